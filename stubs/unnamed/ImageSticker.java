/*
 * Stand-in for the sticker library's image sticker, which is not served here: a drawable at its
 * own size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class ImageSticker extends StickerItem {

    public final Drawable drawable;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
