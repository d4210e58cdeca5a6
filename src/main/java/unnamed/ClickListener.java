package unnamed;

import android.view.View;

/**
 * A tap and a long press on a list cell, with the cell's position.
 */
public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
