package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * A colour filter for a photo. The no-argument one leaves colours as they are.
 */
public class PhotoFilter {

    public final ColorMatrix colorMatrix;

    public PhotoFilter() {
        this(new ColorMatrix());
    }

    public PhotoFilter(ColorMatrix colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    public ColorMatrixColorFilter toColorFilter() {
        return new ColorMatrixColorFilter(colorMatrix);
    }
}
