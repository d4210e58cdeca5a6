package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableUtils {

    /** A new drawable for the resource, themed by the context. */
    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }
}
