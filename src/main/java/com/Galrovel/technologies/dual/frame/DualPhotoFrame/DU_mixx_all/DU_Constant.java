/*
 * Holds process-wide static state and lists of drawable resource IDs. The static state is a
 * sticker item, a label and a preview bitmap, which stay null or empty until something assigns
 * them. Three getters list the drawable IDs for filters, frames and thumbnails. Each getter builds
 * a new ArrayList on every call, so a caller can change its copy without affecting other callers.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all;

import android.graphics.Bitmap;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.StickerItem;

public class DU_Constant {
    /**
     * Static and mutable, so any writer replaces the value for all readers. Both object fields
     * start as null.
     */
    public static StickerItem sharedHolder = null;
    /**
     * Starts as an empty string rather than null.
     */
    public static String label = "";
    public static Bitmap previewBitmap = null;

    public static ArrayList<Integer> getFilterResIds(){
        // Arrays.asList is wrapped in a new ArrayList so the result can be resized. The IDs are
        // numbered 1 through 25 and then 27, giving 26 entries, so index 25 holds du_filter_27.
        return new ArrayList<Integer>(Arrays.asList(R.drawable.du_filter_1, R.drawable.du_filter_2, R.drawable.du_filter_3, R.drawable.du_filter_4,
                R.drawable.du_filter_5, R.drawable.du_filter_6, R.drawable.du_filter_7, R.drawable.du_filter_8, R.drawable.du_filter_9,
                R.drawable.du_filter_10, R.drawable.du_filter_11, R.drawable.du_filter_12, R.drawable.du_filter_13, R.drawable.du_filter_14,
                R.drawable.du_filter_15, R.drawable.du_filter_16, R.drawable.du_filter_17, R.drawable.du_filter_18, R.drawable.du_filter_19,
                R.drawable.du_filter_20, R.drawable.du_filter_21, R.drawable.du_filter_22, R.drawable.du_filter_23, R.drawable.du_filter_24,
                R.drawable.du_filter_25,R.drawable.du_filter_27));
    }
    public static ArrayList<Integer> getFrameResIds() {
        // Twelve entries, with du_frame_n at index n-1.
        ArrayList<Integer> du_frameResIds = new ArrayList<>();
        du_frameResIds.add(R.drawable.du_frame_1);
        du_frameResIds.add(R.drawable.du_frame_2);
        du_frameResIds.add(R.drawable.du_frame_3);
        du_frameResIds.add(R.drawable.du_frame_4);
        du_frameResIds.add(R.drawable.du_frame_5);
        du_frameResIds.add(R.drawable.du_frame_6);
        du_frameResIds.add(R.drawable.du_frame_7);
        du_frameResIds.add(R.drawable.du_frame_8);
        du_frameResIds.add(R.drawable.du_frame_9);
        du_frameResIds.add(R.drawable.du_frame_10);
        du_frameResIds.add(R.drawable.du_frame_11);
        du_frameResIds.add(R.drawable.du_frame_12);
        return du_frameResIds;
    }
    public static ArrayList<Integer> getThumbResIds() {
        // Twelve entries, with du_thumbn at index n-1, the same length and order as
        // getFrameResIds.
        ArrayList<Integer> du_thumbResIds = new ArrayList<>();
        du_thumbResIds.add(R.drawable.du_thumb1);
        du_thumbResIds.add(R.drawable.du_thumb2);
        du_thumbResIds.add(R.drawable.du_thumb3);
        du_thumbResIds.add(R.drawable.du_thumb4);
        du_thumbResIds.add(R.drawable.du_thumb5);
        du_thumbResIds.add(R.drawable.du_thumb6);
        du_thumbResIds.add(R.drawable.du_thumb7);
        du_thumbResIds.add(R.drawable.du_thumb8);
        du_thumbResIds.add(R.drawable.du_thumb9);
        du_thumbResIds.add(R.drawable.du_thumb10);
        du_thumbResIds.add(R.drawable.du_thumb11);
        du_thumbResIds.add(R.drawable.du_thumb12);
        return du_thumbResIds;
    }
}
