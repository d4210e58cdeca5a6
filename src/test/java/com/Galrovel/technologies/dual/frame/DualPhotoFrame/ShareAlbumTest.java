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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Clicks the share button and gives the ACTION_SEND it sent, unwrapped from a chooser. */
    public static Intent share(android.app.Activity screen, int button) {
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

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(share(screen, R.id.whatsapp_btn));
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
        assertNull(share(screen, R.id.fb_btn));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        for (String app : new String[]{"com.whatsapp", "com.instagram.android", "com.facebook.katana", "com.twitter.android"}) {
            install(app);
        }
        assertSent(share(screen, R.id.whatsapp_btn), "com.whatsapp", screen.imageUri);
        assertSent(share(screen, R.id.instagram_btn), "com.instagram.android", screen.imageUri);
        assertSent(share(screen, R.id.fb_btn), "com.facebook.katana", screen.imageUri);
        assertSent(share(screen, R.id.sharebtn), "com.twitter.android", screen.imageUri);
        assertTrue(screen.shareText.startsWith("Created by :- Two Photo Frame"));

        screen.findViewById(R.id.imgHome).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(DU_MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void albumListsShowsAndDeletesSavedImages() throws Exception {
        File first = save(editorWithPhotos(1));
        File second = new File(first.getParentFile(), "second.png");
        assertTrue(first.renameTo(second));
        File third = save(editorWithPhotos(1));

        DU_MyAlbumActivity album = Robolectric.buildActivity(DU_MyAlbumActivity.class).setup().get();
        assertEquals(View.GONE, album.noImageText.getVisibility());
        RecyclerView grid = album.findViewById(R.id.recyclerview_myAlbum);
        assertEquals(2, grid.getAdapter().getItemCount());

        int shownIndex = album.imagePaths.indexOf(third.getAbsolutePath());
        tap(grid, shownIndex);
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, album.shareLayout.getVisibility());
        assertNotNull(((BitmapDrawable) album.bigImage.getDrawable()).getBitmap());
        install("com.instagram.android");
        assertSent(share(album, R.id.instagram_btn), "com.instagram.android", Uri.fromFile(third));

        album.findViewById(R.id.delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(third.exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(third.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getVisibility());

        tap(grid, 0);
        album.onBackPressed();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertFalse(album.isFinishing());
        album.onBackPressed();
        assertTrue(album.isFinishing());
    }

    @Test
    public void emptyAlbumSaysNoImage() {
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Two Photo Frame").mkdirs();
        DU_MyAlbumActivity album = Robolectric.buildActivity(DU_MyAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, album.noImageText.getVisibility());
    }
}
