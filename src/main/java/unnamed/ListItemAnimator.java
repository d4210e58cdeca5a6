package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The animator of the editor's lists: RecyclerView's default one.
 */
public class ListItemAnimator extends DefaultItemAnimator {
}
