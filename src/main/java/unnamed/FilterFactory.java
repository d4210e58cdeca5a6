package unnamed;

import android.content.Context;
import android.graphics.ColorMatrix;

/**
 * The editor's filters, one for each thumbnail of DU_Constant.getFilterResIds(), by position.
 */
public class FilterFactory {

    public static PhotoFilter createFilter(Context context, int position) {
        ColorMatrix m = new ColorMatrix();
        switch (position) {
            case 0: // sepia
                m.setSaturation(0);
                m.postConcat(scale(1.07f, 0.74f, 0.43f));
                break;
            case 1: // grey
                m.setSaturation(0);
                break;
            case 2: // negative
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                break;
            case 3: // warm
                m.setScale(1.15f, 1.0f, 0.8f, 1);
                break;
            case 4: // cool
                m.setScale(0.8f, 1.0f, 1.2f, 1);
                break;
            case 5: // strong contrast
                m = contrast(1.5f);
                break;
            case 6: // faded
                m = contrast(0.6f);
                break;
            case 7: // vivid
                m.setSaturation(1.8f);
                break;
            case 8: // muted
                m.setSaturation(0.4f);
                break;
            case 9: // bright
                m = offset(40);
                break;
            case 10: // dark
                m = offset(-40);
                break;
            case 11: // hue turns
            case 12:
            case 13:
            case 14:
            case 15:
                m = hue((position - 10) * 60);
                break;
            case 16: // red tint
                m.setScale(1.3f, 0.85f, 0.85f, 1);
                break;
            case 17: // green tint
                m.setScale(0.85f, 1.3f, 0.85f, 1);
                break;
            case 18: // blue tint
                m.setScale(0.85f, 0.85f, 1.3f, 1);
                break;
            case 19: // vintage: sepia, faded
                m.setSaturation(0);
                m.postConcat(scale(1.07f, 0.74f, 0.43f));
                m.postConcat(contrast(0.7f));
                break;
            case 20: // golden
                m.setSaturation(0.6f);
                m.postConcat(scale(1.2f, 1.1f, 0.7f));
                break;
            case 21: // black and white, strong contrast
                m.setSaturation(0);
                m.postConcat(contrast(1.8f));
                break;
            case 22: // purple tint
                m.setScale(1.15f, 0.8f, 1.2f, 1);
                break;
            case 23: // lomo: vivid, strong contrast
                m.setSaturation(1.4f);
                m.postConcat(contrast(1.3f));
                break;
            case 24: // swapped channels
                m.set(new float[]{0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0});
                break;
            case 25: // cyanotype
                m.setSaturation(0);
                m.postConcat(scale(0.5f, 0.8f, 1.25f));
                break;
            default:
                throw new IllegalArgumentException("No filter at position " + position);
        }
        return new PhotoFilter(m);
    }

    public static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix m = new ColorMatrix();
        m.setScale(red, green, blue, 1);
        return m;
    }

    /** Stretches each channel away from (above 1) or toward (below 1) the middle grey. */
    public static ColorMatrix contrast(float c) {
        float t = 128 * (1 - c);
        return new ColorMatrix(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
    }

    public static ColorMatrix offset(float value) {
        return new ColorMatrix(new float[]{1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0, 1, 0, value, 0, 0, 0, 1, 0});
    }

    /** Turns the hue by the given degrees, keeping the luminance. */
    public static ColorMatrix hue(float degrees) {
        double a = Math.toRadians(degrees);
        float cos = (float) Math.cos(a);
        float sin = (float) Math.sin(a);
        float lr = 0.213f, lg = 0.715f, lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
