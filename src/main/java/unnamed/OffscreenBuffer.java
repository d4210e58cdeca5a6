package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A width x height surface that a FilterRenderer draws into; getBitmap gives the filtered image.
 */
public class OffscreenBuffer {

    public final int width;
    public final int height;
    public FilterRenderer renderer;

    public OffscreenBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setRenderer(FilterRenderer renderer) {
        this.renderer = renderer;
    }

    public Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        renderer.draw(new Canvas(bitmap), width, height);
        return bitmap;
    }

    public void destroy() {
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }
}
