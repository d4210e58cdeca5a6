/*
 * Shows a finished image, read as a URI string from DU_Constant.label, and lets the user send it
 * to one social app or go back to the main screen. onCreate sets up the banner: online it requests
 * the Google banner and swaps in the Appnext banner if that fails, offline it hides the banner
 * area. It then preloads both interstitials, binds the views, loads the image and wires the back
 * arrow, in that order because loadImage writes into shareImg, which initViews finds. Each share
 * button rebuilds shareText, then sends an ACTION_SEND intent limited to one package. A missing
 * app shows a toast instead. imageUri is shared state: loadImage sets it, the media scan callback
 * may replace it, and the share methods read whatever it holds at click time.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AdLoadError;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;

public class DU_ShareImageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * URI of the image to share: first parsed from DU_Constant.label, later possibly replaced by
     * the URI the media scanner reports.
     */
    public Uri imageUri;
    public String appName;
    public Activity activity = this;

    public LinearLayout homeLayout;
    public RelativeLayout shareBtn, instagramBtn, whatsappBtn, fbBtn;
    public ImageView shareImg;
    public LinearLayout backLayout;

    /**
     * Empty until buildShareText runs; every share button except the home one rebuilds it just
     * before sending.
     */
    public String shareText = "";

    /**
     * Container of both banner views; hidden entirely when there is no network at startup.
     */
    public RelativeLayout linerData;
    public AdView adView;
    public BannerView bannerView;

    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails; this
     * activity loads both interstitials but never shows either.
     */
    public FullScreenAd interstitialAd;
    public Interstitial appnextInterstitial;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.du_share_activity);

        linerData = findViewById(R.id.linerdata);
        bannerView = findViewById(R.id.banner);

        this.adView = findViewById(R.id.adView);

        // Offline, no banner request is made and the area is collapsed; online the Google banner
        // is tried first.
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
                    // On failure the Google banner is hidden and the Appnext banner takes the same
                    // slot with a fresh request, so the slot serves either network.
                    Log.println(Log.ASSERT, "onAdFailedToLoad", "onAdFailedToLoad" + loadAdError.toString() + "/ /" + loadAdError.getMessage());
                    DU_ShareImageActivity.this.adView.setVisibility(View.GONE);
                    DU_ShareImageActivity.this.bannerView.setVisibility(View.VISIBLE);
                    DU_ShareImageActivity.this.bannerView.loadAd(new BannerAdRequest());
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

        // initViews must run before loadImage, which sets the image on shareImg.
        loadInterstitialAd();
        initViews();
        loadImage();
        setBackListener();

    }

    @Override
    public void onClick(View v) {
        onButtonClicked(v);
    }

    /**
     * Only the four share buttons and home are routed through onClick/onButtonClicked; the back
     * arrow gets its own listener in setBackListener.
     */
    public final void initViews() {
        shareBtn = findViewById(R.id.sharebtn);

        instagramBtn = findViewById(R.id.instagram_btn);
        whatsappBtn = findViewById(R.id.whatsapp_btn);
        fbBtn = findViewById(R.id.fb_btn);
        shareImg = findViewById(R.id.shareImg);
        backLayout = findViewById(R.id.imgBack);
        homeLayout = findViewById(R.id.imgHome);

        instagramBtn.setOnClickListener(this);
        whatsappBtn.setOnClickListener(this);
        fbBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
    }

    /**
     * Unlike the other share methods, this one skips the isAppInstalled check and relies on
     * startActivity throwing ActivityNotFoundException when nothing in that package accepts the
     * intent, which gives the same toast.
     */
    public final void shareToWhatsApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/text");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the package is installed before building the intent; the read-URI grant is added only
     * on API 23 and above.
     */
    public final void shareToInstagram() {
        if (isAppInstalled("com.instagram.android")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            if (Build.VERSION.SDK_INT >= 23) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.setPackage("com.instagram.android");
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareToTwitter() {
        if (isAppInstalled("com.twitter.android")) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.twitter.android");
            startActivity(Intent.createChooser(shareIntent, "send"));
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    public final void shareToFacebook() {
        if (isAppInstalled("com.facebook.katana")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolves imageUri to a file path and asks the media scanner to scan that file. The scan is
     * asynchronous: shares made before onScanCompleted send the parsed URI, and later ones send
     * the URI the scanner hands back. A null imageUri skips the scan.
     */
    public void refreshMediaStore() {
        if (imageUri != null) {
            String imagePath = getFilePath(imageUri);
            File file = new File(imagePath);
            MediaScannerConnection.scanFile(this, new String[]{file.toString()},
                    null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            imageUri = uri;
                        }
                    });
        }

    }

    /**
     * An app counts as installed when the package manager can return info for its package name;
     * NameNotFoundException means it is absent.
     */
    public final boolean isAppInstalled(String packageName) {
        try {
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Share cases all refresh shareText first, then hand off to the matching share method; an id
     * not listed here is ignored.
     */
    public final void onButtonClicked(View v) {

        switch (v.getId()) {
            case R.id.fb_btn:
                buildShareText();
                shareToFacebook();
                break;
            case R.id.imgHome:
                Intent home = new Intent(getApplicationContext(), DU_MainActivity.class);
                // CLEAR_TOP reuses an existing main activity and removes the screens above it;
                // finish then also drops this one.
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(home);
                finish();
                break;
            case R.id.instagram_btn:
                buildShareText();
                shareToInstagram();
                break;
            case R.id.sharebtn:
                buildShareText();
                shareToTwitter();
                break;
            case R.id.whatsapp_btn:
                buildShareText();
                shareToWhatsApp();
                break;
        }
    }

    /**
     * The ImageView gets the URI parsed here, not the scanner's, because the scan started on the
     * line below finishes later.
     */
    public final void loadImage() {
        this.imageUri = Uri.parse(DU_Constant.label);
        refreshMediaStore();
        this.appName = getString(R.string.app_name);
        BitmapFactory.decodeFile(String.valueOf(this.imageUri));
        this.shareImg.setImageURI(this.imageUri);
    }

    public final void setBackListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds two lines: "Created by :- " plus the app name, then a store details link ending in
     * id= and this app's package name, e.g. id=com.example.app for package com.example.app.
     */
    public void buildShareText() {
        String link = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        this.shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + link;
    }

    /**
     * Queries the content resolver for the URI and reads the "_data" column of the first row. When
     * the resolver returns no cursor, the URI's own path is used instead.
     */
    public final String getFilePath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }


    /**
     * A network that is still connecting counts as available, so the banner may be requested
     * before the connection is up.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Both requests are asynchronous: the Google result lands in interstitialAd via the callback,
     * and the Appnext one is kept in appnextInterstitial.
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
                        DU_ShareImageActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(FullScreenAd interstitialAd) {
                        DU_ShareImageActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG123", "onAdLoaded");
                    }
                });

        appnextInterstitial = new Interstitial(this, getString(R.string.placement_id_appnext));
        appnextInterstitial.loadAd();
    }
}
