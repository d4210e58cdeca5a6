package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The parent's height spec is ignored, so the height always follows the width and layout_height
 * has no effect.
 */
public class DU_SquareRelativeLayout extends RelativeLayout {
    public DU_SquareRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Uses the width spec for both dimensions to keep the layout square
    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
