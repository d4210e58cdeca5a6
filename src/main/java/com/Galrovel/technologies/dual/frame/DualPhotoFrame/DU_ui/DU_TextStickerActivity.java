/*
 * Edits a text sticker. The user types text and picks a font, color or background texture from
 * three horizontal lists, only one of them visible at a time. Each pick is refused with a toast
 * while the text is empty; otherwise it is previewed on the EditText and remembered in typeface,
 * textColor or backgroundIndex. Those values reach the TextSticker only in saveSticker, which
 * stores the sticker in the static DU_Constant.sharedHolder, sets RESULT_OK and finishes. The done
 * button routes through an interstitial first, so saving may wait until the ad is closed.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_Constant;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.appnext.core.callbacks.OnAdClosed;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

import unnamed.AdLoadError;
import unnamed.BannerAdListener;
import unnamed.BaseActivity;
import unnamed.ColorAdapter;
import unnamed.ColorPalette;
import unnamed.DrawableUtils;
import unnamed.FontAdapter;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdCallback;
import unnamed.FullScreenAdLoadCallback;
import unnamed.StickerData;
import unnamed.TextSticker;
import unnamed.TextureAdapter;

public class DU_TextStickerActivity extends BaseActivity implements FontAdapter.OnFontClickListener, ColorAdapter.OnColorClickListener, TextureAdapter.OnTextureClickListener {

    public Activity activity = this;
    public TextureAdapter textureAdapter;
    public RecyclerView textureRecyclerView;
    public ColorAdapter colorAdapter;
    public RecyclerView colorRecyclerView;
    public FontAdapter fontAdapter;
    public RecyclerView fontRecyclerView;
    public LinearLayout layColor, layTextStyle, layTexture;
    public EditText editText;

    public RelativeLayout linerData;
    public AdView adView;
    public BannerView bannerView;

    public FullScreenAd interstitialAd;
    public Interstitial appnextInterstitial;

    public TextSticker sticker;

    /**
     * Null means no font was picked, and the sticker keeps its own default typeface.
     */
    public Typeface typeface = null;
    /**
     * Zero means no color was picked and the sticker text becomes black; a picked color whose int
     * value is 0 is treated the same way.
     */
    public int textColor = 0;
    /**
     * While this is 0, every save builds a fresh TextSticker instead of reusing the sticker field.
     */
    public int stickerInit = 0;
    /**
     * Zero selects the default vector background, so the texture at list position 0 is previewed
     * on the EditText but never applied to the sticker.
     */
    public int backgroundIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.du_text_activity);
        linerData = findViewById(R.id.linerdata);
        bannerView = findViewById(R.id.banner);

        this.adView = findViewById(R.id.adView);

        // Offline the banner area is collapsed; online the Google banner is tried, with the
        // Appnext banner as fallback.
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
                    // The failed Google banner is hidden and the Appnext banner is requested into
                    // the same slot.
                    Log.println(Log.ASSERT, "onAdFailedToLoad", "onAdFailedToLoad" + loadAdError.toString() + "/ /" + loadAdError.getMessage());
                    DU_TextStickerActivity.this.adView.setVisibility(View.GONE);
                    DU_TextStickerActivity.this.bannerView.setVisibility(View.VISIBLE);
                    DU_TextStickerActivity.this.bannerView.loadAd(new BannerAdRequest());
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
        // The interstitials are requested before the views are wired, so the done button sees
        // whatever has loaded by the time it is tapped.
        initViews();

    }

    public final void initViews() {
        findViewById(R.id.action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the AdMob interstitial if one is loaded, else the Appnext one if loaded.
                // Saving waits until the shown ad is closed; with no ad ready, or when the ad fails to
                // show, it saves at once.
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    interstitialAd.setContentCallback(new FullScreenAdCallback() {
                        @Override
                        public void onAdDismissed() {
                            super.onAdDismissed();
                            interstitialAd = null;
                            saveFromActivity(DU_TextStickerActivity.this);
                        }

                        @Override
                        public void onAdFailedToShow(AdLoadError adError) {
                            // An ad that cannot be shown is dropped, and the text is saved at once.
                            interstitialAd = null;
                            saveFromActivity(DU_TextStickerActivity.this);
                        }
                    });
                } else {
                    // The Appnext ad is the fallback, and saving runs from its closed callback; if
                    // it has not loaded either, the text is saved at once.
                    if (appnextInterstitial.isAdLoaded()) {
                        appnextInterstitial.showAd();
                        appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public void onAdClosed() {
                                saveFromActivity(DU_TextStickerActivity.this);
                            }
                        });
                    } else {
                        saveFromActivity(DU_TextStickerActivity.this);
                    }
                }
            }
        });

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DU_TextStickerActivity.this.onBackPressed();
            }
        });

        editText = findViewById(R.id.editText);


        //fontRecycler
        fontRecyclerView = findViewById(R.id.recyclerViewFont);
        // All three lists scroll horizontally; each adapter reports picks back through this
        // activity's click-listener interfaces.
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(activity, StickerData.getFonts());
        fontRecyclerView.setAdapter(fontAdapter);

        //colorRecycler
        colorRecyclerView = findViewById(R.id.recyclerViewColor);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(activity, new ColorPalette());
        colorRecyclerView.setAdapter(colorAdapter);

        //textureRecycler
        textureRecyclerView = findViewById(R.id.recyclerViewBG);
        textureRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        textureAdapter = new TextureAdapter(activity, StickerData.getTextures());
        textureRecyclerView.setAdapter(textureAdapter);

        // The three tab layouts each show their own list and hide the other two, so exactly one
        // list is visible after any tab tap.
        layTextStyle = findViewById(R.id.laytextstyle);
        layTextStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorRecyclerView.setVisibility(View.GONE);
                textureRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        layColor = findViewById(R.id.laycolor);
        layColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fontRecyclerView.setVisibility(View.GONE);
                textureRecyclerView.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        layTexture = findViewById(R.id.laytexture);
        layTexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                colorRecyclerView.setVisibility(View.GONE);
                fontRecyclerView.setVisibility(View.GONE);
                textureRecyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Static hop used from the ad callbacks, which run inside anonymous classes; it just calls
     * saveSticker on the given activity.
     */
    public static void saveFromActivity(DU_TextStickerActivity activity) {
        activity.saveSticker();
    }

    /**
     * With non-empty text, builds the sticker from the remembered picks: background, text,
     * centered alignment, font if any, and color with black as default. With empty text, nothing
     * is built, yet the screen still stores the sticker field and returns RESULT_OK, so the caller
     * gets whatever that field held, null if no sticker was built before.
     */
    public final void saveSticker() {

        if (!editText.getText().toString().equals("")) {

            if (stickerInit == 0) {
                sticker = new TextSticker(activity);
            }
            // Example: backgroundIndex 3 uses the texture resource at list position 3;
            // backgroundIndex 0 falls back to the built-in vector background.
            if (backgroundIndex != 0) {
                sticker.setDrawable(DrawableUtils.getDrawable(activity, StickerData.getTextures().get(backgroundIndex)));
            } else {
                sticker.setDrawable(DrawableUtils.getDrawable(activity, R.drawable.du_vector_stickerbg));//sticker bg
            }
            sticker.setText(editText.getText().toString());

            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);

            if (typeface != null) {
                sticker.setTypeface(typeface);
            }

            if (textColor != 0) {
                sticker.setTextColor(textColor);
            } else {
                sticker.setTextColor(Color.BLACK);
            }
            sticker.refresh();

        }

        // The sticker is handed to the caller only through this static field; the result intent
        // carries no data.
        DU_Constant.sharedHolder = sticker;

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onColorClick(int color) {
        changeColor(color);
    }

    /**
     * The color is both previewed on the EditText and kept in textColor for saveSticker; empty
     * text only shows a toast and changes nothing.
     */
    public final void changeColor(int color) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setTextColor(color);
            textColor = color;
        }
    }

    @Override
    public void onTextureClick(int position) {
        changeBackground(position);
    }

    /**
     * The texture resource at this list position is previewed as the EditText background, and the
     * position is kept for saveSticker.
     */
    public final void changeBackground(int position) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            editText.setBackgroundResource(StickerData.getTextures().get(position));
            backgroundIndex = position;
        }
    }

    @Override
    public void onFontClick(int position) {
        changeFont(position);
    }

    /**
     * Loads the font from assets under the "fontfile" folder, e.g. a font whose file name is a.ttf
     * is read from fontfile/a.ttf. A new Typeface is created on every pick.
     */
    public final void changeFont(int position) {
        if (editText.getText().toString().equals("")) {
            Toast.makeText(activity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "fontfile" + File.separator + StickerData.getFonts().get(position).getFileName());
            editText.setTypeface(font);
            typeface = font;
        }
    }
    
    /**
     * A network that is still connecting counts as available.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Results arrive asynchronously. interstitialAd stays null until the callback fires, and the
     * done button then falls back to Appnext or saves directly.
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
                        DU_TextStickerActivity.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(FullScreenAd interstitialAd) {
                        DU_TextStickerActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG123", "onAdLoaded");
                    }
                });

        appnextInterstitial = new Interstitial(this, getString(R.string.placement_id_appnext));
        appnextInterstitial.loadAd();
    }
}
