/*
 * Follows a saved picture onto the share screen and into My Album under Robolectric. install
 * registers a bare package, share clicks a button and extracts the ACTION_SEND it started, and
 * assertSent checks its action, target package and image URI. The tests cover the missing-app
 * toast, sending to each installed package, album listing, viewing, confirmed deletion and back
 * handling. They also check the touch view's initial fit, drag and zoom limit.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.editorWithPhotos;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.idle;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.save;
import static com.Galrovel.technologies.dual.frame.DualPhotoFrame.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_TouchImageView;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ImageEditorActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_MainActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_MyAlbumActivity;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ShareImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The share screen after a Save, and My Album. */
@RunWith(RobolectricTestRunner.class)
public class ShareAlbumTest {

    /**
     * Only a named PackageInfo is added, with no activities, so package lookups find it but it has
     * nothing to start.
     */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Clicks the share button and gives the ACTION_SEND it sent, unwrapped from a chooser. */
    public static Intent share(android.app.Activity screen, int button) {
        // Starts are queued, so older ones are cleared first; otherwise this click could return an
        // earlier intent. Returns null when the click started nothing.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(button).performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        if (sent != null && Intent.ACTION_CHOOSER.equals(sent.getAction())) {
            sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return sent;
    }

    public static void assertSent(Intent sent, String packageName, Uri image) {
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(packageName, sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareScreenShowsSavedImageAndSendsIt() throws Exception {
        DU_ImageEditorActivity editor = editorWithPhotos(2);
        File saved = save(editor);
        Intent opened = shadowOf(editor).getNextStartedActivity();
        DU_ShareImageActivity screen = Robolectric.buildActivity(DU_ShareImageActivity.class, opened).setup().get();
        Bitmap shown = ((BitmapDrawable) screen.shareImg.getDrawable()).getBitmap();
        assertEquals(screen.imageUri.getPath(), saved.getPath());
        assertTrue(shown.getWidth() > 0);

        // With activity checking on, starting an intent that no activity resolves is not recorded,
        // so both clicks return null and the first also shows the no-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(share(screen, R.id.whatsapp_btn));
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
        assertNull(share(screen, R.id.fb_btn));
        // Checking is turned off before installing, because the bare packages declare no
        // activities and would still not resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        for (String app : new String[]{"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"}) {
            install(app);
        }
        assertSent(share(screen, R.id.whatsapp_btn), "com.whatsapp", screen.imageUri);
        assertSent(share(screen, R.id.instagram_btn), "com.instagram.android", screen.imageUri);
        assertSent(share(screen, R.id.fb_btn), "com.facebook.katana", screen.imageUri);
        // sharebtn targets the fourth installed package rather than any app the user picks.
        assertSent(share(screen, R.id.sharebtn), "com.twitter.android", screen.imageUri);
        assertTrue(screen.shareText.startsWith("Created by :- Two Photo Frame"));

        screen.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(DU_MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void albumListsShowsAndDeletesSavedImages() throws Exception {
        // After the rename the folder holds second.png and the third save, which is why the grid
        // shows two items.
        File first = save(editorWithPhotos(1));
        File second = new File(first.getParentFile(), "second.png");
        assertTrue(first.renameTo(second));
        File third = save(editorWithPhotos(1));

        DU_MyAlbumActivity album = Robolectric.buildActivity(DU_MyAlbumActivity.class).setup().get();
        assertEquals(View.GONE, album.noImageText.getVisibility());
        RecyclerView grid = album.findViewById(R.id.recyclerview_myAlbum);
        assertEquals(2, grid.getAdapter().getItemCount());

        // The tapped position is found in imagePaths by absolute path, so the album's listing
        // order does not matter.
        int shownIndex = album.imagePaths.indexOf(third.getAbsolutePath());
        // Tapping hides the grid and shows the big image with the share panel. Sharing from there
        // sends that file's URI.
        tap(grid, shownIndex);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, album.shareLayout.getVisibility());
        assertNotNull(((BitmapDrawable) album.bigImage.getDrawable()).getBitmap());
        install("com.instagram.android");
        assertSent(share(album, R.id.instagram_btn), "com.instagram.android", Uri.fromFile(third));

        // The first delete is cancelled and the file stays. The second is confirmed: the file is
        // gone, the grid drops to one item and is shown again. idle lets the posted work finish.
        album.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(third.exists());
        album.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(third.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // While an image is open, back returns to the grid and keeps the screen open; a second
        // back finishes it.
        tap(grid, 0);
        album.onBackPressed();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertFalse(album.isFinishing());
        album.onBackPressed();
        assertTrue(album.isFinishing());
    }

    @Test
    public void bigImageDragsAndPinchZooms() {
        // A 100 by 50 bitmap in a 200 by 200 view fits by width. The scale is 200 / 100 = 2,
        // giving a shown height of 100, centred with (200 - 100) / 2 = 50 above it.
        DU_TouchImageView view = new DU_TouchImageView(RuntimeEnvironment.getApplication(), null);
        view.layout(0, 0, 200, 200);
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(50f, values[Matrix.MTRANS_Y], 0.01f);

        long t = SystemClock.uptimeMillis();
        // Dragging from (100,100) to (110,95) moves the image 10 right and 5 up, so the
        // translation goes from (0,50) to (10,45).
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 110, 95, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 110, 95, 0));
        view.getImageMatrix().getValues(values);
        assertEquals(10f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(45f, values[Matrix.MTRANS_Y], 0.01f);

        t += 100;
        // The finger spread grows from 20 to 20 + 60 × 20 = 1220, a 61-fold pinch. The scale must
        // still stop at MAX_ZOOM times the fitted scale of 2.
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 100, 0));
        for (int step = 0; step <= 20; step++) {
            float spread = 20 + 60 * step;
            // Step 0 adds the second finger as ACTION_POINTER_DOWN with pointer index 1 in the
            // action's index bits; later steps are moves.
            view.onTouchEvent(fingers(t, t + step * 20, step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE, spread));
        }
        view.getImageMatrix().getValues(values);
        assertEquals(2f * DU_TouchImageView.MAX_ZOOM, values[Matrix.MSCALE_X], 0.01f);
    }

    /** Two fingers on a horizontal line through (100, 100), the given distance apart. */
    public static MotionEvent fingers(long down, long time, int action, float spread) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = 100 + (i == 0 ? -spread : spread) / 2;
            coords[i].y = 100;
        }
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void emptyAlbumSaysNoImage() {
        // An album folder that exists but is empty makes the no-image text show.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Two Photo Frame").mkdirs();
        DU_MyAlbumActivity album = Robolectric.buildActivity(DU_MyAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, album.noImageText.getVisibility());
    }
}
