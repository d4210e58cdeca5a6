package com.Galrovel.technologies.dual.frame.DualPhotoFrame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui.DU_ImageEditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** What a user does in the app, step by step, for the tests. */
public class UserSteps {

    /** Runs what the main thread has to do, frames included. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A PNG photo, its left half one colour and its right half another. */
    public static File photo(String name, int left, int right) throws IOException {
        return photo(name, 40, left, right);
    }

    public static File photo(String name, int width, int left, int right) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < 30; y++) {
                bitmap.setPixel(x, y, x < width / 2 ? left : right);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finger's tap on the cell at the position. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        View cell = list.getLayoutManager().findViewByPosition(position);
        float x = cell.getX() + cell.getWidth() / 2f;
        float y = cell.getY() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks the photo through the editor's add-photo button and the system's picker. */
    public static void addPhoto(DU_ImageEditorActivity editor, File photo) {
        editor.findViewById(R.id.btn_add_photo).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The editor on the first frame, with a red|blue photo and, when two, a green|yellow one. */
    public static DU_ImageEditorActivity editorWithPhotos(int count) throws IOException {
        DU_ImageEditorActivity editor = Robolectric.buildActivity(DU_ImageEditorActivity.class,
                new Intent().putExtra("FramePosition", 0)).setup().get();
        addPhoto(editor, photo("first.png", Color.RED, Color.BLUE));
        if (count > 1) {
            addPhoto(editor, photo("second.png", Color.GREEN, Color.YELLOW));
        }
        idle();
        return editor;
    }

    /** Taps Save and lets the save run. */
    public static void tapSave(DU_ImageEditorActivity editor) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.findViewById(R.id.btn_save).performClick();
        idle();
    }

    /** Taps Save, lets the save run, and gives the PNG it wrote. */
    public static File save(DU_ImageEditorActivity editor) {
        tapSave(editor);
        return new File(DU_Constant.label);
    }
}
