package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads a drawable resource into an image view: ImageLoader.with(context).load(id).into(view).
 */
public class ImageLoader {

    public final Context context;
    public int resId;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(int resId) {
        this.resId = resId;
        return this;
    }

    public void into(ImageView imageView) {
        imageView.setImageDrawable(DrawableUtils.getDrawable(context, resId));
    }
}
