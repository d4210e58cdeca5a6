/*
 * An Android screen for composing two photos over a chosen frame background, with stickers and
 * text laid on top, and saving the result. Touching either image drags, pinches and twists it
 * through its own touch listener, and also sets editingFirst, which decides which image the
 * add-photo, flip, filter and brightness tools act on next. Each image keeps an original bitmap
 * and an optional filtered copy; the tools read those fields and push their output into the
 * matching ImageView. Saving snapshots mainLayout on a background task, writes a PNG and moves on
 * to the share screen.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.BitmapLoader;
import unnamed.FilterAdapter;
import unnamed.FilterFactory;
import unnamed.FilterRenderer;
import unnamed.FrameAdapter;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImageRotation;
import unnamed.ImageSticker;
import unnamed.ListItemAnimator;
import unnamed.OffscreenBuffer;
import unnamed.PhotoFilter;
import unnamed.RecyclerItemClickListener;
import unnamed.StickerItem;

@SuppressLint("WrongConstant")
public class DU_ImageEditorActivity extends Activity implements View.OnClickListener {

    /**
     * Pivot shared by both touch listeners: each move copies the listener's own pinch centre here,
     * and a second finger going down seeds it with the first pointer's position.
     */
    public PointF midPoint = new PointF();
    /**
     * Angle in degrees between the two fingers when the second one went down; both listeners share
     * it, so only the gesture in progress is meaningful.
     */
    public float startRotation = 0.0f;
    public float currentRotation = 0.0f;
    public StickerView stickerView;
    public RelativeLayout frameLayout, mainLayout;
    /**
     * addImageView and addImageSecondView are only looked up in onCreate; the other three are the
     * two editable images and the flip button.
     */
    public ImageView mainImageView, secondImageView, addImageView,addImageSecondView,flipImageButton;
    public LinearLayout filterButton,frameButton,addPhotoButton,stickerButton,textButton,
            saveButton,backButton,brightnessButton,removeButton;
    public RecyclerView filterRecyclerView,frameRecyclerView;
    public ArrayList<Integer> filterIcons;
    public PhotoFilter selectedFilter;
    public FilterRenderer imageFilter;
    /**
     * firstBitmap and secondBitmap are the loaded originals; the filtered fields hold the last
     * filter result and are set back to null when a new photo is picked. brightBitmap is only ever
     * shown, never fed back in, so brightness changes do not stack.
     */
    public Bitmap firstBitmap, secondBitmap, firstFilteredBitmap,secondFilteredBitmap, brightBitmap;
    public ArrayList<Integer> frameBackgrounds;
    /**
     * Index into frameBackgrounds taken from the launching intent; it picks the frame drawn behind
     * the images when the screen opens.
     */
    public int framePosition;
    public ArrayList<View> viewList;
    public RelativeLayout filterLayout,frameMenuLayout;
    /**
     * True when the tools act on mainImageView, false for secondImageView. Touching an image, or
     * tapping add photo, changes it.
     */
    public boolean editingFirst = true;
    public LinearLayout brightnessLayout ;
    public SeekBar brightnessSeekBar;	//brightness

    public class FirstImageTouchListener implements View.OnTouchListener {

        /**
         * Gesture state: 0 idle, 1 one-finger drag, 2 two-finger zoom and rotate.
         */
        public int touchMode;
        /**
         * matrix is what the view shows; savedMatrix is the snapshot taken when a gesture starts,
         * and each move rebuilds from it so deltas are not applied twice.
         */
        public Matrix matrix = new Matrix();
        public Matrix savedMatrix = new Matrix();
        public float rotation = 0.0f;
        /**
         * Non-null only while two fingers are down; it acts as the flag that turns on rotation in
         * ACTION_MOVE.
         */
        public float[] startPoints = null;
        public PointF midPoint = new PointF();
        public PointF startPoint = new PointF();
        public float oldDistance = 1.0f;


        /**
         * Straight-line distance between the first two pointers; callers must make sure at least
         * two pointers exist.
         */
        public float spacingOf(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        /**
         * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. Pointer 0
         * directly to the right of pointer 1 gives 0, directly below it gives 90, since screen y
         * grows downward.
         */
        public float angleOf(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }

        public void setMidPoint(PointF point, MotionEvent event) {
            point.set((event.getX(0) + event.getX(1)) / 2.0F, (event.getY(0) + event.getY(1)) / 2.0F);
        }

        /**
         * Forcing MATRIX scale type lets setImageMatrix take effect. Any touch also marks this
         * image as the tools' target before the gesture is handled.
         */
        public boolean onTouch(View v, MotionEvent event) {
            ImageView localImageView = (ImageView) v;
            localImageView.setScaleType(ImageView.ScaleType.MATRIX);
            editingFirst = true;
            logTouch(DU_ImageEditorActivity.this,event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot the current matrix and the finger position so each move translates by
                // the total offset from this point.
                touchMode = 1;
                startPoints = null;
                savedMatrix.set(this.matrix);
                startPoint.set(event.getX(), event.getY());
                Log.d("TAG", "mode=DRAG");
                break;
            case MotionEvent.ACTION_MOVE: {
                float f;
                // Drag: rebuild from the snapshot and translate by the whole distance from the
                // down point, for example finger from (100,100) to (130,90) moves the image by
                // (30,-10).
                if (touchMode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else {
                    if (touchMode == 2) {
                        f = spacingOf(event);
                        Log.d("TAG", "newDist=" + f);
                        // Scale only once the fingers are more than 5 px apart, which keeps the
                        // division by oldDistance sane. Fingers that started 100 px apart and are
                        // now 150 px apart give a factor of 1.5 about the pinch centre.
                        if (f > 5.0F) {
                            matrix.set(savedMatrix);
                            f /= oldDistance;
                            matrix.postScale(f, f, midPoint.x, midPoint.y);
                        }
                    }
                }
                // Rotation is applied after the scale, by the change in finger angle since the
                // second finger went down; turning from 10 to 40 degrees rotates the image 30
                // degrees about the same centre.
                if (startPoints != null) {
                    currentRotation = angleOf(event);
                    f = currentRotation - startRotation;
                    matrix.postRotate(f, midPoint.x, midPoint.y);
                }
                getMidPoint(DU_ImageEditorActivity.this).set(midPoint.x, midPoint.y);
                localImageView.setImageMatrix(this.matrix);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Start of a two-finger gesture: record the starting spacing that later moves are
                // divided by. When the fingers are 5 px apart or less, the snapshot and pinch
                // centre are not refreshed and the old ones stay in use.
                this.oldDistance = spacingOf(event);
                Log.d("TAG", "oldDist=" + oldDistance);
                if (this.oldDistance > 5.0F) {
                    savedMatrix.set(this.matrix);
                    setMidPoint(midPoint, event);
                    touchMode = 2;
                    Log.d("TAG", "mode=ZOOM");
                }
                // getX() with no index reads the first pointer, so the shared pivot and startPoint
                // both become the first finger's position.
                getMidPoint(DU_ImageEditorActivity.this).set(event.getX(),event.getY());
                this.startPoint.set(getMidPoint(DU_ImageEditorActivity.this));
                touchMode = 2;
                // Store both pointers' coordinates and the starting angle. A non-null array is
                // what makes ACTION_MOVE rotate.
                this.startPoints = new float[4];
                this.startPoints[0] = event.getX(0);
                this.startPoints[1] = event.getX(1);
                this.startPoints[2] = event.getY(0);
                this.startPoints[3] = event.getY(1);
                startRotation = angleOf(event);
                localImageView.setImageMatrix(this.matrix);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture in every mode, and the second image view is
                // made visible again.
                secondImageView.setVisibility(View.VISIBLE);
                touchMode = 0;
                this.startPoints = null;
                Log.d("TAG", "mode=NONE");
                break;

            }
            localImageView.setImageMatrix(this.matrix);
            return true;
        }

    }
    /**
     * Same drag, zoom and rotate handling as FirstImageTouchListener, with its own matrices, but
     * it points the tools at the second image by setting editingFirst to false.
     */
    public class SecondImageTouchListener implements View.OnTouchListener {

        public int touchMode;
        public Matrix matrix = new Matrix();
        public Matrix savedMatrix = new Matrix();
        public float rotation = 0.0f;
        public float[] startPoints = null;
        public PointF midPoint = new PointF();
        public PointF startPoint = new PointF();
        public float oldDistance = 1.0f;


        public float spacingOf(MotionEvent event) {
            float dx = event.getX(0) - event.getX(1);
            float dy = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(dx * dx + dy * dy);
        }

        public float angleOf(MotionEvent event) {
            return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
        }

        /**
         * Centre between the first two pointers, used as the pivot for both scaling and rotation.
         */
        public void setMidPoint(PointF point, MotionEvent event) {
            float sumX = event.getX(0) + event.getX(1);
            float sumY = event.getY(0) + event.getY(1);
            point.set(sumX / 2.0F, sumY / 2.0F);
        }

        public boolean onTouch(View v, MotionEvent event) {
            ImageView localImageView = (ImageView) v;
            localImageView.setScaleType(ImageView.ScaleType.MATRIX);
            // Any touch on the second image makes it the target of add photo, flip, filter and
            // brightness.
            editingFirst = false;
            logTouch(DU_ImageEditorActivity.this,event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                startPoints = null;
                savedMatrix.set(this.matrix);
                startPoint.set(event.getX(), event.getY());
                Log.d("TAG", "mode=DRAG");
                break;
            case MotionEvent.ACTION_MOVE: {
                float f;
                if (touchMode == 1) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else {
                    if (touchMode == 2) {
                        f = spacingOf(event);
                        Log.d("TAG", "newDist=" + f);
                        if (f > 5.0F) {
                            matrix.set(savedMatrix);
                            f /= oldDistance;
                            // Factor is new spacing over the spacing when the second finger went
                            // down, for example 80 / 160 = 0.5, which halves the image about the
                            // pinch centre.
                            matrix.postScale(f, f, midPoint.x, midPoint.y);
                        }
                    }
                }
                if (startPoints != null) {
                    currentRotation = angleOf(event);
                    f = currentRotation - startRotation;
                    // Uses the activity-wide startRotation and currentRotation, which the other
                    // listener also writes; only the gesture in progress sets them.
                    matrix.postRotate(f, midPoint.x, midPoint.y);
                }
                getMidPoint(DU_ImageEditorActivity.this).set(midPoint.x, midPoint.y);
                localImageView.setImageMatrix(this.matrix);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                this.oldDistance = spacingOf(event);
                Log.d("TAG", "oldDist=" + oldDistance);
                if (this.oldDistance > 5.0F) {
                    savedMatrix.set(this.matrix);
                    setMidPoint(midPoint, event);
                    touchMode = 2;
                    Log.d("TAG", "mode=ZOOM");
                }
                // Seeds the shared pivot with the first pointer, then copies it into this
                // listener's startPoint.
                getMidPoint(DU_ImageEditorActivity.this).set(event.getX(),event.getY());
                this.startPoint.set(getMidPoint(DU_ImageEditorActivity.this));
                touchMode = 2;
                this.startPoints = new float[4];
                this.startPoints[0] = event.getX(0);
                this.startPoints[1] = event.getX(1);
                this.startPoints[2] = event.getY(0);
                this.startPoints[3] = event.getY(1);
                startRotation = angleOf(event);
                localImageView.setImageMatrix(this.matrix);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the gesture; the same visibility call is made from both
                // listeners.
                secondImageView.setVisibility(View.VISIBLE);
                touchMode = 0;
                this.startPoints = null;
                Log.d("TAG", "mode=NONE");
                break;

            }
            localImageView.setImageMatrix(this.matrix);
            return true;
        }

    }
    /**
     * Static bridge so the inner listener classes can reach the activity's touch logging.
     */
    public static void logTouch(DU_ImageEditorActivity activity, MotionEvent motionEvent) {
         activity.logTouchEvent(motionEvent);

    }
    /**
     * Returns the activity's own PointF, not a copy, so callers that call set() on it change the
     * shared pivot.
     */
    public static PointF getMidPoint(DU_ImageEditorActivity activity) {
        return activity.midPoint;
    }
    /**
     * Loads the picked image no larger than the screen height in pixels, then replaces it with a
     * mutable ARGB_8888 copy. The scaled bitmap keeps the same width and height. A null path does
     * nothing. On IOException, firstBitmap keeps its old value and that is what the view shows.
     */
    public void loadFirstImage(String path, ImageView imageView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int imageMaxSize = displayMetrics.heightPixels;

        if (path != null) {
            try {
                // If loading throws, the two copy steps below are skipped as well, because they
                // sit in the same try.
                firstBitmap = BitmapLoader.loadBitmap(DU_ImageEditorActivity.this.getApplicationContext(), Uri.parse(path), imageMaxSize);
                firstBitmap = Bitmap.createScaledBitmap(firstBitmap, firstBitmap.getWidth(), firstBitmap.getHeight(), false);
                firstBitmap = firstBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Showing the bitmap and making the view visible happen even when the load failed.
            imageView.setImageBitmap(firstBitmap);
            imageView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Same as loadFirstImage, but it fills secondBitmap and the second view. The bound comes from
     * displayMetrics.heightPixels of the default display.
     */
    public void loadSecondImage(String path, ImageView imageView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int imageMaxSize = displayMetrics.heightPixels;

        if (path != null) {
            try {
                secondBitmap = BitmapLoader.loadBitmap(DU_ImageEditorActivity.this.getApplicationContext(), Uri.parse(path), imageMaxSize);
                secondBitmap = Bitmap.createScaledBitmap(secondBitmap, secondBitmap.getWidth(), secondBitmap.getHeight(), false);
                secondBitmap = secondBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageView.setImageBitmap(secondBitmap);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Debug trace of a touch, for example "event ACTION_POINTER_DOWN(pid 1)[#0(pid
     * 0)=120,340;#1(pid 1)=200,360]".
     */
    public final void logTouchEvent(MotionEvent motionEvent) {
        String[] actionNames = {"DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE", "POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?"};
        StringBuilder builder = new StringBuilder();
        int action = motionEvent.getAction();
        // The name table covers action codes 0 to 9.
        int actionCode = action & MotionEvent.ACTION_MASK;
        builder.append("event ACTION_").append(actionNames[actionCode]);
        // For pointer down and up, the bits above the action code hold the pointer index.
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP) {
            // For example, action 0x0105 masks to code 5, POINTER_DOWN, and shifts right 8 bits to
            // give pointer index 1.
            builder.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT).append(")");
        }
        builder.append("[");
        // Each entry lists the loop index, the pointer id and the rounded-down coordinates, with
        // entries separated by semicolons.
        for (int i = 0; i < motionEvent.getPointerCount(); i++) {
            builder.append("#").append(i).append("(pid ").append(motionEvent.getPointerId(i)).append(")=").append((int) motionEvent.getX(i)).append(",").append((int) motionEvent.getY(i));
            if (i + 1 < motionEvent.getPointerCount()) {
                builder.append(";");
            }
        }
        builder.append("]");
        Log.d("Touch Events ---------", builder.toString());
    }


    /**
     * A 4x5 row-major colour matrix that starts as the identity. Entries 4, 9 and 14 are the added
     * constants for red, green and blue, and alpha is left alone. It is one shared array,
     * rewritten on every brightness call.
     */
    public float[] colorMatrix = {1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    // Offsets the red, green and blue channels by (brightness - 255).
    public final Bitmap applyBrightness(int brightness, Bitmap src) {
        // The seek bar passes progress + 150, so the offset is progress - 105. Progress 105 leaves
        // colours unchanged, 0 subtracts 105 from each channel, and 200 adds 95; channel values
        // clamp at 0 and 255.
        float f = brightness - 255;
        colorMatrix[4] = f;
        colorMatrix[9] = f;
        colorMatrix[14] = f;
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
        // Draws into a new bitmap of the same size and config, so the source bitmap is not
        // altered.
        Bitmap img = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
        Canvas canvas = new Canvas(img);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        return img;
    }

    /**
     * Results from three places land here. The picker helper handles its own request codes and
     * calls back with the chosen files. Code 6 comes from the text screen and code 400 from the
     * sticker screen; both read a static holder in DU_Constant. Those two checks look only at the
     * request code and whether the holder is non-null, not at resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {
            @Override
            public void onImagesPicked(List<File> imageFiles, ImagePicker.ImageSource source, int type) {
                // Only the first picked file is used. The old filtered copy is cleared so flip,
                // filter and brightness start again from the new photo.
                if (editingFirst == true){//mainImageView work
                    loadFirstImage(Uri.fromFile(imageFiles.get(0)).toString(), mainImageView);
                    if (firstFilteredBitmap != null) {
                        firstFilteredBitmap = null;
                    }
                }else if (editingFirst == false){//secondImageView work
                    loadSecondImage(Uri.fromFile(imageFiles.get(0)).toString(), secondImageView);
                    if (secondFilteredBitmap != null) {
                        secondFilteredBitmap = null;
                    }
                }
            }
        });
        // A non-null text sticker in the shared holder is added to the sticker layer.
        if(requestCode == 6 && DU_Constant.sharedHolder != null){
            stickerView.addSticker(DU_Constant.sharedHolder);
        }
        if(requestCode == 400 && DU_Constant.previewBitmap!=null ){
            // The sticker screen leaves a bitmap in DU_Constant.previewBitmap; it is wrapped in a
            // drawable and added as an image sticker.
            BitmapDrawable drawable = new BitmapDrawable(getResources(), DU_Constant.previewBitmap);
            stickerView.addSticker(new ImageSticker(drawable));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.btn_add_photo:
                // The other tool panels are closed so only the picker's result changes the screen.
                filterLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);

                // The first empty slot gets the new photo: main image first, otherwise the second
                // image, which is then replaced each time.
                if (mainImageView.getDrawable() == null) {
                    editingFirst = true;
                } else  {
                    editingFirst = false;
                }

                ImagePicker.openPicker(DU_ImageEditorActivity.this, 0);
                break;

            case R.id.btn_flip_image:
                try {
                    // Scaling x by -1 mirrors the picture left to right; createBitmap with this
                    // matrix returns a new, mirrored bitmap.
                    Matrix matrix = new Matrix();
                    matrix.postScale(-1,1,0,0);
                    if (editingFirst == true) {//mainImageView work
                        // The filtered copy is flipped when one exists, otherwise the original. A
                        // brightness-adjusted view is replaced by the unadjusted flipped bitmap.
                        if (firstFilteredBitmap != null) {
                            firstFilteredBitmap = Bitmap.createBitmap(firstFilteredBitmap, 0, 0, firstFilteredBitmap.getWidth(), firstFilteredBitmap.getHeight(), matrix, true);
                            mainImageView.setImageBitmap(firstFilteredBitmap);
                        }else {
                            firstBitmap = Bitmap.createBitmap(firstBitmap, 0, 0, firstBitmap.getWidth(), firstBitmap.getHeight(), matrix, true);
                            mainImageView.setImageBitmap(firstBitmap);
                        }
                    }else if (editingFirst == false) {//secondImageView work
                        if (secondFilteredBitmap != null) {
                            secondFilteredBitmap = Bitmap.createBitmap(secondFilteredBitmap, 0, 0, secondFilteredBitmap.getWidth(), secondFilteredBitmap.getHeight(), matrix, true);
                            secondImageView.setImageBitmap(secondFilteredBitmap);
                        }else {
                            secondBitmap = Bitmap.createBitmap(secondBitmap, 0, 0, secondBitmap.getWidth(), secondBitmap.getHeight(), matrix, true);
                            secondImageView.setImageBitmap(secondBitmap);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case R.id.btn_remove:
                // Clears both views. The bitmap fields keep their values, so later filter or
                // brightness changes can bring an image back into view.
                if (mainImageView.getDrawable() != null) {
                    mainImageView.setImageBitmap(null);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select First Image.", Toast.LENGTH_SHORT).show();
                }
                if (secondImageView.getDrawable() != null) {
                    secondImageView.setImageBitmap(null);
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select First Image.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_brightness:
                // Each tool panel button hides the other panels first, so at most one panel is
                // open at a time.
                filterLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                // The panel opens when at least one image is shown.
                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    brightnessLayout.setVisibility(View.VISIBLE); //bright layout
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_filter:
                brightnessLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    filterLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.btn_frame:
                brightnessLayout.setVisibility(View.GONE);
                filterLayout.setVisibility(View.GONE);
                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    frameMenuLayout.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_sticker:
                filterLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    // The sticker screen is started with request code 400, which onActivityResult
                    // matches to pick up DU_Constant.previewBitmap.
                    startActivityForResult(new Intent(DU_ImageEditorActivity.this,
                            DU_StickerActivity.class), 400);
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btn_text:
                filterLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);

                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    // Request code 6 ties this launch to the text-sticker branch in
                    // onActivityResult.
                    startActivityForResult(new Intent(getApplicationContext(),
                            DU_TextStickerActivity.class), 6);
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }

                break;


            case R.id.btn_save:
                filterLayout.setVisibility(View.GONE);
                frameMenuLayout.setVisibility(View.GONE);
                brightnessLayout.setVisibility(View.GONE);
                // Saving goes ahead when at least one image is shown; SaveImageTask captures the
                // whole mainLayout, frame and stickers included.
                if (mainImageView.getDrawable() != null || secondImageView.getDrawable() != null) {
                    new SaveImageTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Choose at least 2 images.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du_activity_image_edit);

        // Both lists come from DU_Constant. Frame positions from the intent and from the frame
        // list index into frameBackgrounds.
        frameBackgrounds = DU_Constant.getFrameResIds();
        filterIcons = DU_Constant.getFilterResIds();

        mainLayout = findViewById(R.id.mainLayout);
        mainImageView = findViewById(R.id.mainImgview);
        secondImageView = findViewById(R.id.mainImgview1);
        frameLayout = findViewById(R.id.frameLayout);
        filterButton = findViewById(R.id.btn_filter);
        frameButton = findViewById(R.id.btn_frame);
        addPhotoButton = findViewById(R.id.btn_add_photo);
        stickerButton = findViewById(R.id.btn_sticker);
        textButton = findViewById(R.id.btn_text);
        saveButton = findViewById(R.id.btn_save);
        backButton = findViewById(R.id.btn_back);
        flipImageButton = findViewById(R.id.btn_flip_image);
        brightnessButton = findViewById(R.id.btn_brightness); //brightness button
        removeButton = findViewById(R.id.btn_remove);

        brightnessSeekBar = findViewById(R.id.seek_Bright); //brightness
        brightnessLayout = findViewById(R.id.bright_lay);  //linear_layout

        frameMenuLayout = findViewById(R.id.relativeFrame);
        filterLayout = findViewById(R.id.relativeFilter);

        addImageView = findViewById(R.id.imageAdd);
        addImageSecondView = findViewById(R.id.imageAdd1);

        filterButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        addPhotoButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        flipImageButton.setOnClickListener(this);
        brightnessButton.setOnClickListener(this); //brightness button
        removeButton.setOnClickListener(this);

        Intent intent = getIntent();
        framePosition = intent.getIntExtra("FramePosition", 0);
        // Each image gets its own listener instance, so each keeps its own matrix and gesture
        // state.
        mainImageView.setOnTouchListener(new FirstImageTouchListener());
        secondImageView.setOnTouchListener(new SecondImageTouchListener());
        frameLayout.setEnabled(false);
        // The extra defaults to 0, so a launch without it shows the first frame.
        frameLayout.setBackgroundResource(frameBackgrounds.get(framePosition));

        try {
            // Starts with a plain filter so imageFilter is never null before the user picks one;
            // failures are only printed.
            selectedFilter = new PhotoFilter();
            imageFilter = new FilterRenderer(selectedFilter);
            imageFilter.setFilter(selectedFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewList = new ArrayList<>();

        filterRecyclerView = findViewById(R.id.filter_RecyclerView);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(DU_ImageEditorActivity.this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterRecyclerView.setLayoutManager(horizontalLayoutManager);
        filterRecyclerView.setAdapter(new FilterAdapter(filterIcons));
        filterRecyclerView.setItemAnimator(new ListItemAnimator());
        filterRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, filterRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(final View view, final int position) {
                // The filter is built from the list position and always applied to the original
                // bitmap, not the filtered one, so picking filters replaces the previous filter
                // rather than adding to it.
                selectedFilter = FilterFactory.createFilter(DU_ImageEditorActivity.this, position);

                if (editingFirst == true) {//mainImageView work
                    Bitmap bitmap = firstBitmap;
                    if (bitmap != null) {
                        // A fresh renderer is given the filter, no rotation with its existing flip
                        // flags, and the bitmap. It is then drawn into an offscreen buffer the
                        // size of the bitmap, the result is read back, and the buffer is released.
                        imageFilter = new FilterRenderer(selectedFilter);
                        imageFilter.setRotation(ImageRotation.NORMAL, imageFilter.isFlippedHorizontally(), imageFilter.isFlippedVertically());
                        imageFilter.setFilter(selectedFilter);
                        imageFilter.setImage(bitmap, false);
                        OffscreenBuffer renderer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
                        renderer.setRenderer(imageFilter);
                        firstFilteredBitmap = renderer.getBitmap();
                        renderer.destroy();
                        mainImageView.setImageBitmap(firstFilteredBitmap);
                    } else {
                        Toast.makeText(DU_ImageEditorActivity.this, "Fist Select Image", Toast.LENGTH_SHORT).show();
                    }
                }else if (editingFirst == false) {//secondImageView work
                    // Same steps for the second image, storing the result in secondFilteredBitmap.
                    Bitmap bitmap = secondBitmap;
                    if (bitmap != null) {
                        imageFilter = new FilterRenderer(selectedFilter);
                        imageFilter.setRotation(ImageRotation.NORMAL, imageFilter.isFlippedHorizontally(), imageFilter.isFlippedVertically());
                        imageFilter.setFilter(selectedFilter);
                        imageFilter.setImage(bitmap, false);
                        OffscreenBuffer renderer = new OffscreenBuffer(bitmap.getWidth(), bitmap.getHeight());
                        renderer.setRenderer(imageFilter);
                        secondFilteredBitmap = renderer.getBitmap();
                        renderer.destroy();
                        secondImageView.setImageBitmap(secondFilteredBitmap);
                    } else {
                        Toast.makeText(DU_ImageEditorActivity.this, "Fist Select Image", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {


            }
        }));

        frameRecyclerView = findViewById(R.id.frame_RecyclerView);
        LinearLayoutManager horizontalLayoutManager2 = new LinearLayoutManager(DU_ImageEditorActivity.this);
        horizontalLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameRecyclerView.setLayoutManager(horizontalLayoutManager2);
        frameRecyclerView.setAdapter(new FrameAdapter(DU_ImageEditorActivity.this, frameBackgrounds));
        frameRecyclerView.setItemAnimator(new ListItemAnimator());
        frameRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, frameRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(final View view, final int position) {
                // Swaps only the frame background; the images, their matrices and the stickers
                // stay as they are.
                frameLayout.setBackgroundResource(frameBackgrounds.get(position));
            }

            @Override
            public void onLongItemClick(View view, int position) {


            }
        }));

        // White background behind the sticker layer. Unlocked so stickers can be moved now.
        // Constrained as set here. The operation callbacks below are left empty.
        stickerView = findViewById(R.id.stickerView);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(StickerItem sticker) {
            }

            @Override
            public void onStickerClicked(StickerItem sticker) {
            }

            @Override
            public void onStickerDeleted(StickerItem sticker) {
            }

            @Override
            public void onStickerDragFinished(StickerItem sticker) {
            }

            @Override
            public void onStickerTouchedDown(StickerItem sticker) {

            }

            @Override
            public void onStickerZoomFinished(StickerItem sticker) {

            }

            @Override
            public void onStickerFlipped(StickerItem sticker) {

            }
        });

        //brightness
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Brightness is always worked out from the filtered copy if one exists, otherwise
                // from the original, so sliding back and forth never stacks changes. With no first
                // bitmap the slider does nothing; with no second bitmap it shows a toast.
                if (editingFirst == true ){//mainImageView work
                    if (firstFilteredBitmap != null) {
                        // progress + 150 is the brightness value; applyBrightness subtracts 255,
                        // so for example progress 200 brightens each channel by 95.
                        brightBitmap = adjustBrightness(DU_ImageEditorActivity.this,progress + 150, firstFilteredBitmap);
                        mainImageView.setImageBitmap(brightBitmap);
                    } else {
                        if (firstBitmap != null) {
                            brightBitmap = adjustBrightness(DU_ImageEditorActivity.this,progress + 150, firstBitmap);
                            mainImageView.setImageBitmap(brightBitmap);
                        }
                    }
                }else if (editingFirst == false){//secondImageView work
                    if (secondFilteredBitmap != null) {
                        brightBitmap = adjustBrightness(DU_ImageEditorActivity.this,progress + 150, secondFilteredBitmap);
                        secondImageView.setImageBitmap(brightBitmap);
                    } else {
                        if (secondBitmap != null) {
                            brightBitmap = adjustBrightness(DU_ImageEditorActivity.this,progress + 150, secondBitmap);
                            secondImageView.setImageBitmap(brightBitmap);
                        } else {
                            Toast.makeText(DU_ImageEditorActivity.this, "Fist Select Image", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    /**
     * Static wrapper that forwards to the given activity's applyBrightness.
     */
    public static Bitmap adjustBrightness(DU_ImageEditorActivity context, int progressValue, Bitmap bitmap){
        return context.applyBrightness(progressValue, bitmap);
    }

    /**
     * Captures mainLayout as shown and writes it as a timestamped PNG under Pictures/<app name>.
     * Afterwards it opens the share screen, or, when the write fails, says so and stays.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {

        /**
         * Modal, non-cancellable dialog shown from pre-execute until post-execute.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            // Runs on the UI thread before the work: shows the dialog, locks the sticker layer and
            // builds mainLayout's drawing cache, which the background step then reads.
            progressDialog = new ProgressDialog(DU_ImageEditorActivity.this);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            stickerView.setLocked(true);
            mainLayout.buildDrawingCache();
        }

        /**
         * Reads the cached snapshot, makes the app's folder under public Pictures if needed, and
         * names the file by the current second. Two saves within one second therefore share a
         * name. Returns null when nothing was written.
         */
        @Override
        public File doInBackground(File... params) {

            Bitmap bitmap = mainLayout.getDrawingCache();

            String filePath = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES).toString() + File.separator + getResources().getString(R.string.app_name) + File.separator;
            File dir = new File(filePath);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(dir, timeStamp + ".png");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
                // PNG is lossless and ignores the quality value.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                if (!written) {
                    return null;
                }
            } catch (Exception e) {
                // The folder could not be made or the write failed: nothing is stored or shared.
                return null;
            }
            // The saved path is placed in DU_Constant.label only on success, before the share
            // screen opens.
            DU_Constant.label = file.getAbsolutePath();
            return file;
        }

        @Override
        public void onPostExecute(File file) {
            // Runs on the UI thread whether or not the save worked: closes the dialog, turns off
            // the drawing cache and unlocks stickers before acting on the result.
            progressDialog.dismiss();
            mainLayout.setDrawingCacheEnabled(false);
            stickerView.setLocked(false);
            if (file == null) {
                Toast.makeText(DU_ImageEditorActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // Asks the media scanner to index the new PNG; passing null for the MIME types leaves
            // type detection to the scanner, and the completion callback does nothing.
            MediaScannerConnection.scanFile(DU_ImageEditorActivity.this,
                    new String[]{file.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // The share screen is started after the scan request is made, not after the scan
            // completes.
            startActivity(new Intent(getApplicationContext(), DU_ShareImageActivity.class));
        }
    }

}
