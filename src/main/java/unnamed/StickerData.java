/*
 * Builds the fixed choices for the sticker and text screens: nine drawable ids wrapped as Sticker,
 * five font file names wrapped as Font, and six background drawable ids. Each call makes a new
 * list, and a list position is the index in the array literal below. The tests rely on this:
 * tapping sticker position 4 gives du_sticker_5, and texture position 3 gives du_texture_3.
 */
package unnamed;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stickers, the fonts (files under assets/fontfile) and the text background textures.
 */
public class StickerData {

    public static class Sticker {
        public final int imageRes;

        public Sticker(int imageRes) {
            this.imageRes = imageRes;
        }

        public int getImageRes() {
            return imageRes;
        }
    }

    public static class Font {
        public final String fileName;

        public Font(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

    public static List<Sticker> getStickers() {
        List<Sticker> stickers = new ArrayList<>();
        // Positions follow array order with one Sticker per id, so positions run 0 to 8 against
        // drawables numbered 1 to 9.
        for (int id : new int[]{R.drawable.du_sticker_1, R.drawable.du_sticker_2, R.drawable.du_sticker_3,
                R.drawable.du_sticker_4, R.drawable.du_sticker_5, R.drawable.du_sticker_6,
                R.drawable.du_sticker_7, R.drawable.du_sticker_8, R.drawable.du_sticker_9}) {
            stickers.add(new Sticker(id));
        }
        return stickers;
    }

    public static List<Font> getFonts() {
        List<Font> fonts = new ArrayList<>();
        // Only bare names are kept, with no folder, in positions 0 to 4.
        for (String name : new String[]{"DejaVuSerif.ttf", "DejaVuSerif-Italic.ttf", "DejaVuSansMono.ttf",
                "DejaVuSansMono-BoldOblique.ttf", "DejaVuSans-ExtraLight.ttf"}) {
            fonts.add(new Font(name));
        }
        return fonts;
    }

    /** Position 0 is the plain background that a new text sticker has. */
    public static List<Integer> getTextures() {
        // Arrays.asList returns a fixed-size list backed by its array, so add or remove throws
        // UnsupportedOperationException. For i from 1 to 5, index i holds du_texture_i.
        return Arrays.asList(R.drawable.du_vector_stickerbg, R.drawable.du_texture_1, R.drawable.du_texture_2,
                R.drawable.du_texture_3, R.drawable.du_texture_4, R.drawable.du_texture_5);
    }
}
