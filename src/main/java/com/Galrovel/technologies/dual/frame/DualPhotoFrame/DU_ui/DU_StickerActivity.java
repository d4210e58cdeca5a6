/*
 * Lists built-in stickers in a three-column grid and returns the tapped one to the calling screen.
 * The banner and interstitial setup mirrors the other editor screens. RecyclerTouchListener turns
 * touches into taps. On a tap, the sticker's drawable is decoded into the static
 * DU_Constant.previewBitmap, then RESULT_OK is set and the screen finishes, so the caller has to
 * read that static field after the result arrives. The back arrow and the toolbar home item both
 * go through onBackPressed and set no result.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.AdLoadError;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.ClickListener;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.StickerAdapter;
import unnamed.StickerData;

public class DU_StickerActivity extends BaseActivity {
    public StickerAdapter stickerAdapter;
    public RecyclerView recyclerView;

    /**
     * Holds both banner views and is hidden when there is no network at startup.
     */
    public RelativeLayout linerData;
    public AdView adView;
    public BannerView bannerView;

    /**
     * Loaded in onCreate and nulled on load failure; nothing in this activity shows it.
     */
    public FullScreenAd interstitialAd;
    public Interstitial appnextInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.du_sticker_activity);
        linerData = findViewById(R.id.linerdata);
        bannerView = findViewById(R.id.banner);

        this.adView = findViewById(R.id.adView);

        // Offline the banner area is collapsed and no request is made; online the Google banner is
        // tried first.
        if (isNetworkAvailable()) {
            linerData.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            adView.setAdListener(new BannerAdListener() {
                @Override
                public void onAdClicked() {
                    Log.println(Log.ASSERT, "onAdClicked", "onAdClicked");
                }

                @Override
                public void onAdClosed() {
                    Log.println(Log.ASSERT, "onAdClosed", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(AdLoadError loadAdError) {
                    // If the Google banner fails, the Appnext banner replaces it in the same slot
                    // with a new request.
                    Log.println(Log.ASSERT, "onAdFailedToLoad", "onAdFailedToLoad" + loadAdError.toString() + "/ /" + loadAdError.getMessage());
                    DU_StickerActivity.this.adView.setVisibility(View.GONE);
                    DU_StickerActivity.this.bannerView.setVisibility(View.VISIBLE);
                    DU_StickerActivity.this.bannerView.loadAd(new BannerAdRequest());
                }

                @Override
                public void onAdLoaded() {
                    Log.println(Log.ASSERT, "onadloaded", "onadloded");
                }

                @Override
                public void onAdOpened() {
                    Log.println(Log.ASSERT, "onAdOpened", "onAdOpened");
                }
            });
        } else {
            linerData.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        loadInterstitialAd();
        // setupRecycler must run after setContentView, since it looks up the grid and the back
        // arrow.
        setupRecycler();

    }

    /**
     * Only the toolbar home item is handled here, as a back press; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    /**
     * Also wires the back arrow, then fills a three-column grid from StickerData.getStickers().
     */
    public final void setupRecycler() {
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DU_StickerActivity.this.onBackPressed();
            }
        });
        this.recyclerView = findViewById(R.id.recyclerviewSticker);
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        this.stickerAdapter = new StickerAdapter(this, StickerData.getStickers());
        this.recyclerView.setAdapter(this.stickerAdapter);
        // Taps are detected by this touch listener rather than by the adapter's item views.
        this.recyclerView.addOnItemTouchListener(new DU_StickerActivity.RecyclerTouchListener(this, this.recyclerView, new ClickListener() {
            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public void onClick(View view, int position) {
                // The position indexes StickerData.getStickers(), the same list given to the
                // adapter, so both must keep the same order. The bitmap is stored before finish.
                DU_Constant.previewBitmap = BitmapFactory.decodeResource(DU_StickerActivity.this.getResources(), StickerData.getStickers().get(position).getImageRes());
                DU_StickerActivity.this.setResult(RESULT_OK);
                DU_StickerActivity.this.finish();
            }

            // Long presses reach this empty method, so they do nothing on this screen.
            @Override
            public void onLongClick(View view, int i) {
            }
        }));
    }

    /**
     * Turns raw touches on a RecyclerView into item taps and long presses. onInterceptTouchEvent
     * feeds each event to a GestureDetector. A completed single tap reports onClick with the
     * adapter position of the child under the finger, and a long press reports onLongClick the
     * same way.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        public ClickListener listener;
        public GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.listener = clickListener;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector's onTouchEvent return true on the ACTION_UP
                // that ends a tap, which onInterceptTouchEvent uses as its click signal.
                @Override
                public boolean onSingleTapUp(MotionEvent motionEvent) {
                    return true;
                }

                // Looks up the item under the press point, so a long press on empty grid space
                // reports nothing.
                @Override
                public void onLongPress(MotionEvent motionEvent) {
                    View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        /**
         * Example: finger down on the third item and lifted quickly, so ACTION_UP makes the
         * detector return true and onClick gets position 2. When no child is under the finger, or
         * no listener is set, the event is not passed to the detector at all. The method always
         * returns false, so the RecyclerView keeps scrolling normally.
         */
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child == null || this.listener == null || !this.gestureDetector.onTouchEvent(e)) {
                return false;
            }
            this.listener.onClick(child, recyclerView.getChildAdapterPosition(child));
            return false;
        }

        /**
         * Left empty: there is no state to reset when a child asks to stop interception.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        /**
         * Never receives events, because onInterceptTouchEvent never returns true.
         */
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        }
    }

    /**
     * A network that is only connecting still counts, so a banner request may go out before it is
     * usable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Both interstitials load asynchronously; the Google one reaches the field only through the
     * callback.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        FullScreenAd.load(this,
                getString(R.string.interstitial_full_screen),
                adRequest,
                new FullScreenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError loadAdError) {
                        Log.i("TAG123", loadAdError.getMessage());
                        DU_StickerActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(FullScreenAd interstitialAd) {
                        DU_StickerActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG123", "onAdLoaded");
                    }
                });

        appnextInterstitial = new Interstitial(this, getString(R.string.placement_id_appnext));
        appnextInterstitial.loadAd();
    }
}
