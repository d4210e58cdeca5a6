package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

/**
 * The text colours. A tap calls onColorClick, with the colour, on the activity given.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    public interface OnColorClickListener {
        void onColorClick(int color);
    }

    public final Activity activity;
    public final ColorPalette palette;

    public ColorAdapter(Activity activity, ColorPalette palette) {
        this.activity = activity;
        this.palette = palette;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ColorViewHolder holder = new ColorViewHolder(LayoutInflater.from(activity).inflate(R.layout.du_color_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((OnColorClickListener) activity).onColorClick(palette.get(holder.getAdapterPosition()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(palette.get(position));
    }

    @Override
    public int getItemCount() {
        return palette.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        public final View colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorView);
        }
    }
}
