package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_StickerActivity;

/**
 * Reports a tap on a cell as onItemClick and a long press as onLongItemClick, each with the
 * cell's adapter position, through the sticker screen's RecyclerTouchListener.
 */
public class RecyclerItemClickListener extends DU_StickerActivity.RecyclerTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onLongItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, RecyclerView recyclerView, final OnItemClickListener listener) {
        super(context, recyclerView, listener == null ? null : new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                listener.onItemClick(view, position);
            }

            @Override
            public void onLongClick(View view, int position) {
                listener.onLongItemClick(view, position);
            }
        });
    }
}
