package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.util.List;

/**
 * The sticker grid's cells. Taps are read by the screen's own touch listener.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public final Context context;
    public final List<StickerData.Sticker> stickers;

    public StickerAdapter(Context context, List<StickerData.Sticker> stickers) {
        this.context = context;
        this.stickers = stickers;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.du_sticker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        ImageLoader.with(context).load(stickers.get(position).getImageRes()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.sticker);
        }
    }
}
