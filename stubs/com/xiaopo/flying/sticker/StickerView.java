/*
 * Stand-in for the sticker library's StickerView, which is not served here: a layout that draws
 * its stickers over its children, so that a capture of it holds them, and while not locked lets a
 * finger drag the sticker it touches.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StickerItem;

public class StickerView extends FrameLayout {

    /**
     * Told of what happens to a sticker. This view adds, clicks and drags; it neither deletes, zooms
     * nor flips.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(StickerItem sticker);

        void onStickerClicked(StickerItem sticker);

        void onStickerDeleted(StickerItem sticker);

        void onStickerDragFinished(StickerItem sticker);

        void onStickerTouchedDown(StickerItem sticker);

        void onStickerZoomFinished(StickerItem sticker);

        void onStickerFlipped(StickerItem sticker);
    }

    public final List<StickerItem> stickers = new ArrayList<>();
    public boolean locked;
    public boolean constrained;
    public OnStickerOperationListener listener;
    public StickerItem touched;
    public float lastX, lastY;
    public boolean moved;

    public StickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /** Adds the sticker in the middle, scaled down to at most half of this view. */
    public void addSticker(StickerItem sticker) {
        float scale = 1;
        if (getWidth() > 0 && getHeight() > 0) {
            scale = Math.min(1, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
        }
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    /** Locks the stickers: no touch moves them. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Keeps each dragged sticker's centre inside this view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    /** The topmost sticker under the point, or null. */
    public StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && event.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(event.getX(), event.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = findSticker(event.getX(), event.getY());
                if (touched == null) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                moved = false;
                if (listener != null) {
                    listener.onStickerTouchedDown(touched);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    float dx = event.getX() - lastX;
                    float dy = event.getY() - lastY;
                    if (constrained) {
                        float[] center = touched.getCenter();
                        dx = Math.max(-center[0], Math.min(getWidth() - center[0], dx));
                        dy = Math.max(-center[1], Math.min(getHeight() - center[1], dy));
                    }
                    touched.matrix.postTranslate(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    moved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null && listener != null) {
                    if (moved) {
                        listener.onStickerDragFinished(touched);
                    } else {
                        listener.onStickerClicked(touched);
                    }
                }
                touched = null;
                return true;
        }
        return touched != null;
    }
}
