/*
 * Shows the frame thumbnails from DU_Constant.getThumbResIds in a two-column grid and opens
 * DU_ImageEditorActivity for the one tapped, passing its grid position as the int extra
 * FramePosition. The adapter keeps no list of its own and reads the activity's frameIds each time
 * it counts or binds, so that field must be set before the adapter is attached. Taps are caught by
 * a RecyclerItemClickListener on the grid rather than by listeners on each item. Ads follow the
 * same pattern as the album screen: a network check, an AdView, and a BannerView as fallback.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;

import unnamed.AdEventListener;
import unnamed.AdLoadError;
import unnamed.CompatActivity;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.GridItemDecoration;
import unnamed.ImageLoader;
import unnamed.RecyclerItemClickListener;

public class DU_SelectFrameActivity extends CompatActivity {

    public ImageView backButton;

    /**
     * Thumbnail resource ids, replaced in onCreate by the list from DU_Constant. An item's
     * position in this list is the value sent to the editor.
     */
    public ArrayList<Integer> frameIds = new ArrayList<>();
    public RecyclerView frameList;
    //    -------------------------Ads----------------------------\\
    public RelativeLayout dataLayout;
    public AdView adView;
    public BannerView bannerView;
    public FullScreenAd interstitialAd;
    public Interstitial appnextInterstitial;

    public boolean isNetworkAvailable() {
        // A null active network counts as offline. A network that is still connecting counts as
        // online.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts two full-screen ad loads. The callback-based one stores its ad in interstitialAd, or
     * sets it to null on failure. The Interstitial object is created and asked to load at once.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new
                AdRequest.Builder().build();
        FullScreenAd.load(this,
                getString(R.string.interstitial_full_screen),
                adRequest,
                new FullScreenAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(AdLoadError error) {

                        Log.i("TAG123", error.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(FullScreenAd interstitialAd) {
                        DU_SelectFrameActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG123", "onAdLoaded");
                    }
                });
        appnextInterstitial = new Interstitial(this, getString(R.string.placement_id_appnext));
        appnextInterstitial.loadAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.du_activity_select_frame);

        dataLayout = findViewById(R.id.linerdata);
        bannerView = findViewById(R.id.banner);
        adView = findViewById(R.id.adView);

        // Ads are requested only when there is a connection. Offline, both the container and the
        // AdView are hidden.
        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // When the AdView fails to load, it is hidden and the BannerView is shown and loaded
            // in its place.
            adView.setAdListener(new AdEventListener() {
                @Override
                public void onAdClosed() {
                    Log.println(Log.ASSERT, "onAdClosed", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(AdLoadError error) {
                    Log.println(Log.ASSERT, "onAdFailedToLoad", "onAdFailedToLoad" + error.toString() + "/ /" + error.getMessage());
                    DU_SelectFrameActivity.this.adView.setVisibility(View.GONE);
                    DU_SelectFrameActivity.this.bannerView.setVisibility(View.VISIBLE);
                    DU_SelectFrameActivity.this.bannerView.loadAd(new BannerAdRequest());
                }

                @Override
                public void onAdLoaded() {
                    Log.println(Log.ASSERT, "onadloaded", "onadloded");
                }

                @Override
                public void onAdClicked() {
                    Log.println(Log.ASSERT, "onAdClicked", "onAdClicked");
                }

                @Override
                public void onAdOpened() {
                    Log.println(Log.ASSERT, "onAdOpened", "onAdOpened");
                }
            });
        } else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        loadInterstitialAd();

        // Assigned before setAdapter, so the adapter's first count and binds read the real ids
        // instead of the empty starting list.
        frameIds = DU_Constant.getThumbResIds();

        backButton = findViewById(R.id.imageBack);

        frameList = findViewById(R.id.imageListRecycler);
        // GridItemDecoration supplies the spacing between cells, and the layout manager sets two
        // columns per row.
        frameList.addItemDecoration(new GridItemDecoration(this));
        frameList.setHasFixedSize(true);
        frameList.setLayoutManager(new GridLayoutManager(this, 2));
        frameList.setAdapter(new FrameAdapter());

        frameList.addOnItemTouchListener(new RecyclerItemClickListener(this, frameList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(DU_SelectFrameActivity.this, DU_ImageEditorActivity.class);
                // The grid position is passed unchanged, so tapping the third thumbnail sends 2.
                intent.putExtra("FramePosition", position);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.du_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // Loads the resource id at this position through ImageLoader rather than decoding it
            // here.
            ImageLoader.with(DU_SelectFrameActivity.this).load(frameIds.get(position)).into(holder.imageView);
        }

        @Override
        public int getItemCount() {
            // Counts frameIds directly, so the grid size follows whatever list the field holds at
            // that moment.
            return frameIds.size();
        }
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public FrameViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imgNewImage);
        }
    }
}
