package unnamed;

import android.graphics.Color;

/**
 * The colours a text can take.
 */
public class ColorPalette {

    public final int[] colors = {Color.BLACK, Color.WHITE, Color.RED, Color.rgb(255, 128, 0), Color.YELLOW,
            Color.GREEN, Color.rgb(0, 128, 0), Color.CYAN, Color.BLUE, Color.rgb(128, 0, 128), Color.MAGENTA,
            Color.rgb(128, 64, 0), Color.GRAY};

    public int size() {
        return colors.length;
    }

    public int get(int position) {
        return colors[position];
    }
}
