package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a small even gap around every cell of a grid.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public GridItemDecoration(Context context) {
        spacing = Math.round(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
