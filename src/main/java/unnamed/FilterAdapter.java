package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.util.ArrayList;

/**
 * A horizontal strip of drawables, one cell each: the editor's filter thumbnails.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ThumbViewHolder> {

    public final ArrayList<Integer> drawableIds;

    public FilterAdapter(ArrayList<Integer> drawableIds) {
        this.drawableIds = drawableIds;
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.du_thumb_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {
        ImageLoader.with(holder.itemView.getContext()).load(drawableIds.get(position)).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return drawableIds.size();
    }

    public static class ThumbViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgThumb);
        }
    }
}
