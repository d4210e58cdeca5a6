package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.io.File;
import java.util.List;

/**
 * The fonts, each cell a sample in its font. A tap calls onFontClick, with the position, on the
 * activity given.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public interface OnFontClickListener {
        void onFontClick(int position);
    }

    public final Activity activity;
    public final List<StickerData.Font> fonts;

    public FontAdapter(Activity activity, List<StickerData.Font> fonts) {
        this.activity = activity;
        this.fonts = fonts;
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FontViewHolder holder = new FontViewHolder(LayoutInflater.from(activity).inflate(R.layout.du_font_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnFontClickListener) activity).onFontClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        holder.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(),
                "fontfile" + File.separator + fonts.get(position).getFileName()));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public FontViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtFont);
        }
    }
}
