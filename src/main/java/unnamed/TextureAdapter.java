/*
 * Shows texture drawable ids as thumbnails in a RecyclerView and reports taps by position. It
 * reuses FilterAdapter's ThumbViewHolder and the du_thumb_item layout. The one activity it is
 * given is the inflater context, the image-loader context and the click listener. It must
 * implement OnTextureClickListener, or the first tap throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.util.List;

/**
 * The text backgrounds. A tap calls onTextureClick, with the position, on the activity given.
 */
public class TextureAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbViewHolder> {

    public interface OnTextureClickListener {
        void onTextureClick(int position);
    }

    public final Activity activity;
    public final List<Integer> textures;

    public TextureAdapter(Activity activity, List<Integer> textures) {
        this.activity = activity;
        this.textures = textures;
    }

    @Override
    public FilterAdapter.ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FilterAdapter.ThumbViewHolder holder = new FilterAdapter.ThumbViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.du_thumb_item, parent, false));
        // The listener is set once per holder and reads the position only when tapped, so a
        // recycled holder reports its current item. During a layout change getAdapterPosition can
        // return RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnTextureClickListener) activity).onTextureClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FilterAdapter.ThumbViewHolder holder, int position) {
        ImageLoader.with(activity).load(textures.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return textures.size();
    }
}
