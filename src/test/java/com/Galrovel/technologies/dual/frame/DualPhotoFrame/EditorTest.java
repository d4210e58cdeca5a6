/*
 * Drives the frame picker and photo editor under Robolectric the way a user does: taps through
 * UserSteps helpers, button clicks, touch events and slider changes. Results are read back as
 * pixel colours from the shown bitmaps, the frame background or the saved PNG. The three static
 * helpers reduce a view or resource to one colour at a point, so tests compare single pixels
 * rather than whole images. The filter test skips the editor and renders each filter offscreen.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.addPhoto;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.editorWithPhotos;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.photo;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.save;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.tap;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.tapSave;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ImageEditorActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_SelectFrameActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import unnamed.FilterFactory;
import unnamed.FilterRenderer;
import unnamed.OffscreenBuffer;

/** The frame picker and the photo editor, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The cast to BitmapDrawable throws ClassCastException for any other drawable, and a view with
     * no drawable throws NullPointerException. Tests therefore check an empty slot with assertNull
     * first.
     */
    public static int shownPixel(ImageView view, int x, int y) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    /**
     * Reads the top-left pixel of the frame background. Tests compare it with the same pixel of a
     * frame drawable to tell which frame is set.
     */
    public static int frameColor(DU_ImageEditorActivity editor) {
        return ((BitmapDrawable) editor.frameLayout.getBackground()).getBitmap().getPixel(0, 0);
    }

    /**
     * Decodes the resource again on each call and returns pixel (0,0), the point frameColor reads.
     */
    public static int drawableColor(int resId) {
        return BitmapFactory.decodeResource(org.robolectric.RuntimeEnvironment.getApplication().getResources(), resId).getPixel(0, 0);
    }

    @Test
    public void tappedThumbnailOpensEditorWithThatFrame() {
        DU_SelectFrameActivity picker = Robolectric.buildActivity(DU_SelectFrameActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.imageListRecycler);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Position 3 should open du_frame_4, because grid positions start at 0 while frame
        // drawables are numbered from 1. The editor is then built from that same intent, so the
        // FramePosition extra is proven to be read.
        tap(grid, 3);
        Intent opened = shadowOf(picker).getNextStartedActivity();
        assertEquals(DU_ImageEditorActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("FramePosition", -1));
        DU_ImageEditorActivity editor = Robolectric.buildActivity(DU_ImageEditorActivity.class, opened).setup().get();
        assertEquals(drawableColor(R.drawable.du_frame_4), frameColor(editor));

        // Back finishes the picker rather than opening another screen.
        picker.findViewById(R.id.imageBack).performClick();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickedPhotosFillFirstThenSecondSlot() throws Exception {
        DU_ImageEditorActivity editor = Robolectric.buildActivity(DU_ImageEditorActivity.class).setup().get();
        addPhoto(editor, photo("a.png", Color.RED, Color.RED));
        assertEquals(Color.RED, shownPixel(editor.mainImageView, 0, 0));
        // The first photo fills the main slot and leaves the second empty. The next photo goes to
        // the second slot and leaves the main one unchanged.
        assertNull(editor.secondImageView.getDrawable());
        addPhoto(editor, photo("b.png", Color.GREEN, Color.GREEN));
        assertEquals(Color.GREEN, shownPixel(editor.secondImageView, 0, 0));
        assertEquals(Color.RED, shownPixel(editor.mainImageView, 0, 0));
    }

    @Test
    public void pickerIgnoresOtherResultsAndLargePhotosAreShrunkToTheScreen() throws Exception {
        DU_ImageEditorActivity editor = Robolectric.buildActivity(DU_ImageEditorActivity.class).setup().get();
        Intent photo = new Intent().setData(Uri.fromFile(photo("wide.png", 3000, Color.RED, Color.BLUE)));
        editor.findViewById(R.id.btn_add_photo).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Neither a cancelled result nor an OK result sent with request code 1 changes the main
        // slot. The successful receiveResult below reuses the request code the editor started the
        // picker with.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_CANCELED, photo);
        assertNull(editor.mainImageView.getDrawable());
        editor.onActivityResult(1, Activity.RESULT_OK, photo);
        assertNull(editor.mainImageView.getDrawable());

        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, photo);
        int screenHeight = editor.getResources().getDisplayMetrics().heightPixels;
        // The 3000-pixel width lands between half the screen height and the full height, so the
        // photo was scaled down. The rightmost column is still blue, which shows the right edge
        // was kept and not cropped.
        assertTrue(editor.firstBitmap.getWidth() <= screenHeight);
        assertTrue(editor.firstBitmap.getWidth() > screenHeight / 2);
        assertEquals(Color.BLUE, editor.firstBitmap.getPixel(editor.firstBitmap.getWidth() - 1, 0));
    }

    @Test
    public void everyFilterPositionHasItsOwnFilter() throws Exception {
        Bitmap colours = BitmapFactory.decodeFile(photo("colours.png", Color.rgb(200, 120, 40), Color.rgb(30, 90, 160)).getPath());
        Set<String> results = new HashSet<>();
        // Each position goes through FilterFactory and an OffscreenBuffer, with no editor
        // involved, and is reduced to the pixels at x 0 and 39 joined into one string. The set
        // drops repeats, so two positions with the same output would lower the count below 26.
        for (int position = 0; position < DU_Constant.getFilterResIds().size(); position++) {
            FilterRenderer renderer = new FilterRenderer(FilterFactory.createFilter(null, position));
            renderer.setImage(colours, false);
            OffscreenBuffer buffer = new OffscreenBuffer(colours.getWidth(), colours.getHeight());
            buffer.setRenderer(renderer);
            Bitmap filtered = buffer.getBitmap();
            results.add(filtered.getPixel(0, 0) + "/" + filtered.getPixel(39, 0));
        }
        assertEquals(26, results.size());
    }

    @Test
    public void filterChangesSelectedPhotoAndNextStartsFromOriginal() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(2);
        editor.findViewById(R.id.btn_filter).performClick();
        RecyclerView filters = editor.findViewById(R.id.filter_RecyclerView);
        assertEquals(26, filters.getAdapter().getItemCount());

        // Position 1 turns the selected second photo grey: its red and blue channels match and it
        // is no longer green. The view shows secondFilteredBitmap itself.
        tap(filters, 1);
        int grey = shownPixel(editor.secondImageView, 0, 0);
        assertNotEquals(Color.GREEN, grey);
        assertEquals(Color.red(grey), Color.blue(grey));
        assertSame(editor.secondFilteredBitmap, ((BitmapDrawable) editor.secondImageView.getDrawable()).getBitmap());

        // Choosing 2 and then 1 again restores the same grey, so each filter starts from the
        // unfiltered photo rather than the previous result. The main photo stays red.
        tap(filters, 2);
        tap(filters, 1);
        assertEquals(grey, shownPixel(editor.secondImageView, 0, 0));
        assertEquals(Color.RED, shownPixel(editor.mainImageView, 0, 0));
    }

    @Test
    public void frameListChangesBackground() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        editor.findViewById(R.id.btn_frame).performClick();
        // Position 5 gives du_frame_6, the same offset as in the picker.
        tap(editor.findViewById(R.id.frame_RecyclerView), 5);
        assertEquals(drawableColor(R.drawable.du_frame_6), frameColor(editor));
    }

    @Test
    public void flipMirrorsSelectedPhoto() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        // With one photo loaded, the main slot is flipped, so the colours at x 0 and x 39 swap.
        editor.findViewById(R.id.btn_flip_image).performClick();
        assertEquals(Color.BLUE, shownPixel(editor.mainImageView, 0, 0));
        assertEquals(Color.RED, shownPixel(editor.mainImageView, 39, 0));
    }

    @Test
    public void brightnessSliderBrightensAndDarkens() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        editor.findViewById(R.id.btn_brightness).performClick();
        assertEquals(View.VISIBLE, editor.brightnessLayout.getVisibility());
        SeekBar slider = editor.findViewById(R.id.seek_Bright);

        // On a red pixel, progress 200 raises green and blue from 0 to 95 while red stays at 255.
        // Progress 0 lowers red from 255 to 150.
        slider.setProgress(200);
        assertEquals(Color.rgb(255, 95, 95), shownPixel(editor.mainImageView, 0, 0));
        slider.setProgress(0);
        assertEquals(Color.rgb(150, 0, 0), shownPixel(editor.mainImageView, 0, 0));
    }

    @Test
    public void dragMovesPhoto() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        long now = SystemClock.uptimeMillis();
        // Touching down at (10,10) and moving to (40,30) drags by (30,20). The drag is read back
        // as matrix entries 2 and 5, the x and y translation.
        editor.mainImageView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        editor.mainImageView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 40, 30, 0));
        float[] values = new float[9];
        editor.mainImageView.getImageMatrix().getValues(values);
        assertEquals(30f, values[2], 0.01f);
        assertEquals(20f, values[5], 0.01f);
    }

    @Test
    public void removeClearsBothPhotos() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(2);
        editor.findViewById(R.id.btn_remove).performClick();
        // Remove keeps a BitmapDrawable in both views but leaves it without a bitmap, so these
        // casts succeed.
        assertNull(((BitmapDrawable) editor.mainImageView.getDrawable()).getBitmap());
        assertNull(((BitmapDrawable) editor.secondImageView.getDrawable()).getBitmap());
    }

    @Test
    public void saveWritesPngAndOpensShareScreen() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(2);
        // The saved file must be in the album folder under public Pictures, as wide as mainLayout,
        // and carry du_frame_1 at (2,2).
        File saved = save(editor);

        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Two Photo Frame");
        assertEquals(album, saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.mainLayout.getWidth(), png.getWidth());
        assertEquals(drawableColor(R.drawable.du_frame_1), png.getPixel(2, 2));
        assertEquals(DU_ShareImageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndStaysInEditor() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(1);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A file stands where the album folder goes, so the folder cannot be made.
        new File(pictures, "Two Photo Frame").createNewFile();
        // getNextStartedActivity pops from a queue, so earlier starts are cleared. The assertNull
        // below then reflects only this save.
        shadowOf(editor).clearNextStartedActivities();
        tapSave(editor);
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void panelWithoutPhotoToasts() {
        DU_ImageEditorActivity editor = Robolectric.buildActivity(DU_ImageEditorActivity.class).setup().get();
        // With no photo loaded, the filter button is refused with a toast and the filter panel
        // does not become visible.
        editor.findViewById(R.id.btn_filter).performClick();
        assertEquals("Choose at least 2 images.", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.filterLayout.getVisibility() == View.VISIBLE);
    }
}
