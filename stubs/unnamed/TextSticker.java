/*
 * Stand-in for the sticker library's text sticker, which is not served here: its text, laid out
 * by refresh() in its typeface, colour and alignment, drawn over its background drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends StickerItem {

    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final int padding;
    public Drawable drawable;
    public String text = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    public StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(28 * density);
        padding = Math.round(12 * density);
        refresh();
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /** Lays the text out again with the values set so far. */
    public void refresh() {
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(alignment).build();
    }

    /**
     * Size comes from the laid-out text plus padding on each side, so it changes only after
     * refresh(); the library's TextSticker takes its size from its drawable's intrinsic size
     * instead.
     */
    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * padding;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + 2 * padding;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        canvas.save();
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
