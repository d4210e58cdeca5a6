package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * Draws an image through a PhotoFilter, turned and flipped as set, onto a canvas.
 */
public class FilterRenderer {

    public PhotoFilter filter;
    public Bitmap image;
    public boolean recycleImage;
    public ImageRotation rotation = ImageRotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;

    public FilterRenderer(PhotoFilter filter) {
        this.filter = filter;
    }

    public void setFilter(PhotoFilter filter) {
        this.filter = filter;
    }

    /** recycle: the image is the renderer's to recycle once it is released. */
    public void setImage(Bitmap image, boolean recycle) {
        this.image = image;
        this.recycleImage = recycle;
    }

    public void setRotation(ImageRotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }

    public boolean isFlippedHorizontally() {
        return flipHorizontal;
    }

    public boolean isFlippedVertically() {
        return flipVertical;
    }

    /** Draws the image filling width x height. */
    public void draw(Canvas canvas, int width, int height) {
        if (image == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(-image.getWidth() / 2f, -image.getHeight() / 2f);
        matrix.postRotate(rotation.degrees);
        matrix.postScale((flipHorizontal ? -1 : 1) * width / (float) image.getWidth(),
                (flipVertical ? -1 : 1) * height / (float) image.getHeight());
        matrix.postTranslate(width / 2f, height / 2f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(filter.toColorFilter());
        canvas.drawBitmap(image, matrix, paint);
    }

    public void release() {
        if (recycleImage && image != null) {
            image.recycle();
        }
        image = null;
    }
}
