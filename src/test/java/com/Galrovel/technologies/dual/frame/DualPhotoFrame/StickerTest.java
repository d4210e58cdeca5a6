/*
 * Walks the sticker and text-sticker screens opened from the editor under Robolectric. open clicks
 * a button and builds the screen from the intent the editor started for a result. returnTo sends
 * that screen's result code back with no data. The tests then inspect editor.stickerView and the
 * saved picture, and the text screen's output is also read from DU_Constant.sharedHolder. One test
 * swaps in a fake full-screen ad whose show fails.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.editorWithPhotos;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.idle;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.save;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ImageEditorActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_StickerActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_TextStickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.AdLoadError;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdCallback;
import unnamed.ImageSticker;
import unnamed.StickerItem;
import unnamed.TextSticker;

/** Stickers and text on the photo, from the editor. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /** Opens the screen the editor started for a result, and gives it. */
    public static <T extends Activity> T open(DU_ImageEditorActivity editor, int button, Class<T> screen) {
        editor.findViewById(button).performClick();
        // Peeking leaves the intent queued, so returnTo pops the same one later.
        ShadowActivity.IntentForResult started = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    /** Hands the finished screen's result back to the editor. */
    public static void returnTo(DU_ImageEditorActivity editor, Activity screen) {
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Only the result code goes back, with null data, so the sticker reaches the editor some
        // other way than the intent.
        shadowOf(editor).receiveResult(started, shadowOf(screen).getResultCode(), null);
        idle();
    }

    @Test
    public void tappedStickerLandsInEditorAndInSavedPicture() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        DU_StickerActivity stickers = open(editor, R.id.btn_sticker, DU_StickerActivity.class);
        // Position 4 is du_sticker_5, following the array order in StickerData.
        tap(stickers.findViewById(R.id.recyclerviewSticker), 4);
        returnTo(editor, stickers);

        assertEquals(1, editor.stickerView.stickers.size());
        StickerItem sticker = editor.stickerView.stickers.get(0);
        assertTrue(sticker instanceof ImageSticker);
        float[] center = sticker.getCenter();
        // The sticker's centre is read before saving. The saved pixel there must match the sticker
        // image's pixel at (24,24).
        File saved = save(editor);
        int stickerColor = BitmapFactory.decodeResource(editor.getResources(), R.drawable.du_sticker_5).getPixel(24, 24);
        assertEquals(stickerColor, BitmapFactory.decodeFile(saved.getPath()).getPixel((int) center[0], (int) center[1]));
    }

    @Test
    public void typedTextWithFontColourAndTextureBecomesTextSticker() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        DU_TextStickerActivity text = open(editor, R.id.btn_text, DU_TextStickerActivity.class);
        ((EditText) text.findViewById(R.id.editText)).setText("Hello");
        // Font position 2, colour position 2 (red here) and texture position 3. Texture 3 is
        // du_texture_3 because texture position 0 is the plain background.
        tap(text.findViewById(R.id.recyclerViewFont), 2);
        text.findViewById(R.id.laycolor).performClick();
        tap(text.findViewById(R.id.recyclerViewColor), 2);
        text.findViewById(R.id.laytexture).performClick();
        tap(text.findViewById(R.id.recyclerViewBG), 3);
        text.findViewById(R.id.action_done).performClick();
        returnTo(editor, text);

        TextSticker sticker = (TextSticker) editor.stickerView.stickers.get(0);
        assertEquals("Hello", sticker.text);
        assertEquals(Color.RED, sticker.paint.getColor());
        assertEquals(text.typeface, sticker.paint.getTypeface());
        int texture = BitmapFactory.decodeResource(editor.getResources(), R.drawable.du_texture_3).getPixel(0, 0);
        // Point (2,2) in the sticker's own space is mapped through its matrix to picture
        // coordinates, so the check falls just inside the sticker's corner, on its texture.
        float[] corner = {2, 2};
        sticker.matrix.mapPoints(corner);
        File saved = save(editor);
        assertEquals(texture, BitmapFactory.decodeFile(saved.getPath()).getPixel((int) corner[0], (int) corner[1]));
    }

    @Test
    public void doneSavesTextWhenLoadedAdFailsToShow() {
        DU_TextStickerActivity text = Robolectric.buildActivity(DU_TextStickerActivity.class).setup().get();
        // Runs the screen's startup tasks before the fake ad is assigned, so none of them run
        // after it.
        idle();
        ((EditText) text.findViewById(R.id.editText)).setText("Hello");
        text.interstitialAd = new FullScreenAd() {
            FullScreenAdCallback callback;

            @Override
            public void show(Activity activity) {
                // Posting makes the failure arrive after performClick returns; the idle below
                // delivers it.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShow(new AdLoadError(3, "The ad has expired")));
            }

            @Override
            public void setContentCallback(FullScreenAdCallback callback) {
                this.callback = callback;
            }
        };
        text.findViewById(R.id.action_done).performClick();
        idle();
        // After the failed show the screen has dropped the ad, is finishing and has left the text
        // sticker in sharedHolder.
        assertNull(text.interstitialAd);
        assertTrue(text.isFinishing());
        assertEquals("Hello", ((TextSticker) DU_Constant.sharedHolder).text);
    }

    @Test
    public void colourWithoutTextIsRefused() {
        DU_TextStickerActivity text = Robolectric.buildActivity(DU_TextStickerActivity.class).setup().get();
        text.findViewById(R.id.laycolor).performClick();
        // Picking a colour with empty text is refused with a toast and leaves textColor at 0. Done
        // with no text leaves sharedHolder null.
        tap(text.findViewById(R.id.recyclerViewColor), 2);
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, text.textColor);
        text.findViewById(R.id.action_done).performClick();
        assertNull(DU_Constant.sharedHolder);
    }
}
