package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The editor's frame strip: the same drawable cells as the filter strip, showing the frames.
 */
public class FrameAdapter extends FilterAdapter {

    public FrameAdapter(Context context, ArrayList<Integer> frameIds) {
        super(frameIds);
    }
}
