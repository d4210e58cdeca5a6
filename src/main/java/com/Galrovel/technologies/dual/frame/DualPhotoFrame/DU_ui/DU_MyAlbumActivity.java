/*
 * Lists every file in the folder named after app_name under the public Pictures directory as a
 * two-column thumbnail grid, and lets the user open, share or delete one. Tapping a thumbnail
 * stores its adapter position in selectedIndex, sets imageUri to a file Uri for it and replaces
 * the grid with a full-size view that has share and delete controls. Back returns to the grid.
 * Each share button rebuilds shareText, then sends imageUri through an ACTION_SEND intent.
 * Deleting removes the file and its entry from imagePaths, which is the same list the adapter
 * reads.
 */
package com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_ui;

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
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrovel.technologies.dual.frame.DualPhotoFrame.DU_mixx_all.DU_TouchImageView;
import com.Galrovel.technologies.dual.frame.DualPhotoFrame.R;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdEventListener;
import unnamed.AdLoadError;
import unnamed.CompatActivity;
import unnamed.DialogButton;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.MessageDialog;

public class DU_MyAlbumActivity extends CompatActivity {

    // store to image array list
    public List<String> imagePaths;
    /**
     * Raw listing of albumDir taken in onCreate. Its entries are copied into imagePaths in the
     * same order, and its length alone decides whether the empty-album text is shown.
     */
    public File[] imageFiles;
    /**
     * The public Pictures directory joined with a subfolder named after app_name, built in
     * onCreate.
     */
    public File albumDir;
    public RecyclerView imageList;
    public ImageView whatsappButton, shareButton, facebookButton, instagramButton;
    public String shareSubject;
    /**
     * Uri of the image open in the full-size view. It starts as a file Uri and may be replaced by
     * the media scanner's Uri. Every share intent sends it as EXTRA_STREAM.
     */
    public Uri imageUri;
    /**
     * Adapter position of the opened image, or -1 before any thumbnail is tapped. The delete
     * callback uses it both to find the file and to remove the list entry.
     */
    public int selectedIndex = -1;
    public LinearLayout backButton, deleteLayout, shareLayout;
    public DU_TouchImageView bigImage;
    public TextView noImageText;
    public AlbumAdapter adapter;
    /**
     * Rebuilt by buildShareText before each share, so the send methods only read it and never
     * build it.
     */
    public String shareText = "";
    public final String tag = DU_MyAlbumActivity.class.getSimpleName();
//    -------------------------Ads----------------------------\\
    public RelativeLayout dataLayout;
    public AdView adView;
    public BannerView bannerView;
    public FullScreenAd interstitialAd;
    public Interstitial appnextInterstitial;

    /**
     * Checks for the target package before sending. When it is absent, only a toast is shown and
     * no intent is started.
     */
    public final void shareToFacebook() {
        if (isFacebookInstalled()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            intent.setPackage("com.facebook.katana");
            intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
            intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            startActivity(intent);
            return;
        }
        Toast.makeText(getApplicationContext(), "Facebook is not installed in device.", Toast.LENGTH_LONG).show();
    }

    /**
     * Has the media scanner index the selected file. When the scan finishes, imageUri is replaced
     * with the Uri the scanner reports, so shares made after that send it instead of the file Uri;
     * a scan that ends after another image was opened leaves imageUri alone.
     * Does nothing while imageUri is null.
     */
    public void scanImageFile() {
        if (this.imageUri != null) {
            final Uri scannedUri = this.imageUri;
            MediaScannerConnection.scanFile(this,
                    new String[]{new File(getRealPathFromUri(this.imageUri)).toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            if (scannedUri.equals(DU_MyAlbumActivity.this.imageUri)) {
                                DU_MyAlbumActivity.this.imageUri = uri;
                            }
                        }
                    });
        }
    }

    /**
     * Same flow as shareToFacebook against a different package, plus the read grant on newer API
     * levels.
     */
    public final void shareToInstagram() {
        if (!isInstagramInstalled()) {
            Toast.makeText(getApplicationContext(), "Instagram is not installed in device.", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/text");
            if (Build.VERSION.SDK_INT >= 23) {
                // The read grant lets the receiving app open the stream Uri. It is added only on
                // API 23 and above.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
            intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            intent.setPackage("com.instagram.android");
            startActivity(intent);
        }
    }

    /**
     * Opens the system chooser instead of a fixed app. The two branches build the same intent and
     * differ only in the read grant, which is added on API 23 and above. shareSubject goes in both
     * as the SMS body and as EXTRA_SUBJECT; once onCreate has run it holds app_name.
     */
    public final void shareImage() {
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (this.shareSubject != null) {
                intent.putExtra("sms_body", this.shareSubject);
                intent.putExtra(Intent.EXTRA_SUBJECT, this.shareSubject);
            }
            intent.setType("image/png");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
            startActivity(Intent.createChooser(intent, "Share image by..."));
            return;
        }
        Intent intent2 = new Intent(Intent.ACTION_SEND);
        if (this.shareSubject != null) {
            intent2.putExtra("sms_body", this.shareSubject);
            intent2.putExtra(Intent.EXTRA_SUBJECT, this.shareSubject);
        }
        intent2.setType("image/png");
        intent2.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        startActivity(Intent.createChooser(intent2, "Share image by..."));
    }

    /**
     * Unlike the other targeted shares, this makes no install check. startActivity throws
     * ActivityNotFoundException when nothing in the set package handles the intent, and that
     * exception is turned into a toast.
     */
    public final void shareToWhatsApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/text");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
        intent.putExtra(Intent.EXTRA_STREAM, this.imageUri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(getApplicationContext(), "WhatsApp is not installed in device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Wires every control of the full-size view. Each share button calls buildShareText before its
     * send method, because the send methods only read shareText.
     */
    public final void setupListeners() {
        this.instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DU_MyAlbumActivity.this.buildShareText();
                DU_MyAlbumActivity.this.shareToInstagram();
            }
        });
        this.whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DU_MyAlbumActivity.this.buildShareText();
                DU_MyAlbumActivity.this.shareToWhatsApp();
            }
        });
        this.facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DU_MyAlbumActivity.this.buildShareText();
                DU_MyAlbumActivity.this.shareToFacebook();
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DU_MyAlbumActivity.this.buildShareText();
                DU_MyAlbumActivity.this.shareImage();
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A hidden grid means the full-size view is open, so back closes it and shows the
                // grid again. With the grid visible, back finishes the activity. onBackPressed
                // repeats this check for the system back key.
                if (DU_MyAlbumActivity.this.imageList.getVisibility() == View.GONE) {
                    DU_MyAlbumActivity.this.imageList.setVisibility(View.VISIBLE);
                    DU_MyAlbumActivity.this.shareLayout.setVisibility(View.GONE);
                    DU_MyAlbumActivity.this.deleteLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                DU_MyAlbumActivity.this.finish();
            }
        });
        // Deletion asks for confirmation first. Nothing changes on disk or in the list unless the
        // positive button is pressed.
        this.deleteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new MessageDialog.Builder(DU_MyAlbumActivity.this)
                        .title(R.string.title1)
                        .positiveText(R.string.agree)
                        .negativeText(R.string.negative)
                        .onPositive(new MessageDialog.ButtonCallback() {
                            @Override
                            public void onClick(MessageDialog dialog, DialogButton which) {
                                dialog.dismiss();
                                DU_MyAlbumActivity.this.shareLayout.setVisibility(View.GONE);
                                DU_MyAlbumActivity.this.imageList.setVisibility(View.VISIBLE);
                                DU_MyAlbumActivity.this.deleteLayout.setVisibility(View.GONE);
                                // The path must be read before the entry is removed below, because
                                // removal shifts later entries down by one. For example, deleting
                                // index 1 of [a, b, c] reads b and then leaves [a, c].
                                File file = new File(DU_MyAlbumActivity.this.imagePaths.get(DU_MyAlbumActivity.this.selectedIndex));
                                if (file.exists()) {
                                    file.delete();
                                }
                                // imagePaths is the same list object the adapter holds, so
                                // removing the entry here and calling notifyDataSetChanged is
                                // enough to redraw the grid without the deleted item.
                                DU_MyAlbumActivity.this.imagePaths.remove(DU_MyAlbumActivity.this.selectedIndex);
                                DU_MyAlbumActivity.this.adapter.notifyDataSetChanged();
                            }
                        })
                        .onNegative(new MessageDialog.ButtonCallback() {
                            @Override
                            public void onClick(MessageDialog dialog, DialogButton which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }

        });

    }

    /**
     * Puts the app name on one line and a store listing link ending in getPackageName() on the
     * next. It is called on every share click.
     */
    public void buildShareText() {
        String packageName = "http://play.google.com/store/apps/details?id=" + getPackageName();
        this.shareText = "Created by :- " + getResources().getString(R.string.app_name) + "\n" + packageName;
    }

    @Override
    public void onBackPressed() {
        // Same rule as the back control: close the full-size view if it is showing, otherwise fall
        // through to the default back handling.
        if (this.imageList.getVisibility() == View.GONE) {
            this.imageList.setVisibility(View.VISIBLE);
            this.shareLayout.setVisibility(View.GONE);
            this.deleteLayout.setVisibility(View.INVISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The no-title feature has to be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.du_myalbum_activity);

        // The ad container is shown and the AdView loaded only when isNetworkAvailable reports a
        // connection. Otherwise both are hidden.
        dataLayout = findViewById(R.id.linerdata);
        bannerView = findViewById(R.id.banner);
        adView = findViewById(R.id.adView);

        if (isNetworkAvailable()) {
            dataLayout.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

            // If the AdView fails to load, it is hidden and the BannerView in the same layout is
            // shown and loaded in its place.
            adView.setAdListener(new AdEventListener() {
                @Override
                public void onAdClosed() {
                    Log.println(Log.ASSERT, "onAdClosed", "onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(AdLoadError error) {
                    Log.println(Log.ASSERT, "onAdFailedToLoad", "onAdFailedToLoad" + error.toString() + "/ /" + error.getMessage());
                    DU_MyAlbumActivity.this.adView.setVisibility(View.GONE);
                    DU_MyAlbumActivity.this.bannerView.setVisibility(View.VISIBLE);
                    DU_MyAlbumActivity.this.bannerView.loadAd(new BannerAdRequest());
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

        // Requested on every creation. The callback result arrives later, asynchronously, in
        // interstitialAd.
        loadInterstitialAd();
        this.imageList = findViewById(R.id.recyclerview_myAlbum);
        this.shareLayout = findViewById(R.id.lin_share);
        this.bigImage = findViewById(R.id.img_big);
        this.instagramButton = findViewById(R.id.instagram_btn);
        this.whatsappButton = findViewById(R.id.whatsapp_btn);
        this.facebookButton = findViewById(R.id.fb_btn);
        this.shareButton = findViewById(R.id.sharebtn);
        this.backButton = findViewById(R.id.back);
        this.deleteLayout = findViewById(R.id.delete);
        this.noImageText = findViewById(R.id.txt_no_img);
        this.imagePaths = new ArrayList<>();
        this.imageList.setHasFixedSize(true);
        // Two thumbnails per row.
        this.imageList.setLayoutManager(new GridLayoutManager(this, 2));
        this.shareSubject = getString(R.string.app_name);
        StringBuilder sb = new StringBuilder();
        // The album path is the public Pictures directory, a separator, then app_name, for example
        // <Pictures>/<app_name>.
        sb.append(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        sb.append(File.separator);
        sb.append(getResources().getString(R.string.app_name));
        this.albumDir = new File(sb.toString());
        if (this.albumDir.exists()) {
            if (this.albumDir.isDirectory()) {
                // Every entry returned is added in listing order, with no filtering by type. The
                // adapter is created and attached only when at least one entry exists; otherwise
                // the no-image text is shown.
                this.imageFiles = this.albumDir.listFiles();
                int i = 0;
                while (true) {
                    if (i >= this.imageFiles.length) {
                        break;
                    }
                    this.imagePaths.add(this.imageFiles[i].getAbsolutePath());
                    i++;
                }
                if (this.imageFiles.length == 0) {
                    this.noImageText.setVisibility(View.VISIBLE);
                } else {
                    this.noImageText.setVisibility(View.GONE);
                    this.adapter = new AlbumAdapter(this, this.imagePaths);
                    this.imageList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A plain file at the album path counts as an empty album, just as a missing
                // folder does.
                this.noImageText.setVisibility(View.VISIBLE);
            }
        } else {
            this.noImageText.setVisibility(View.VISIBLE);
        }
        setupListeners();
        scanImageFile();
    }

    public final String getRealPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    public boolean isNetworkAvailable() {
        // A null active network counts as offline. A network that is still connecting counts as
        // online.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts two full-screen ad loads. One reports through a callback that stores its ad in
     * interstitialAd, or sets it to null on failure. The other is an Interstitial object that is
     * created and asked to load at once.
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
                        DU_MyAlbumActivity.this.interstitialAd = interstitialAd;
                        Log.i("TAG123", "onAdLoaded");
                    }
                });
        appnextInterstitial = new Interstitial(this, getString(R.string.placement_id_appnext));
        appnextInterstitial.loadAd();
    }

    /**
     * Detects an installed package by looking up its ApplicationInfo. NameNotFoundException means
     * the package is absent.
     */
    public final boolean isFacebookInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Same lookup as isFacebookInstalled, for another package.
     */
    public final boolean isInstagramInstalled() {
        try {
            getPackageManager().getApplicationInfo("com.instagram.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so changes the activity makes
     * to imagePaths appear after a notify call.
     */
    public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
        public Context context;
        public List<String> paths;

        public AlbumAdapter(Context context, List<String> list) {
            this.context = context;
            this.paths = list;
        }

        @Override
        public int getItemCount() {
            // A null list reads as zero items.
            if (this.paths != null) {
                return this.paths.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int i) {
            // Decodes the whole file at its stored path on every bind, with no downsampling.
            holder.imageView.setImageBitmap(BitmapFactory.decodeFile(this.paths.get(i)));
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            final AlbumViewHolder holder = new AlbumViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.du_recyclerview_myalbum, viewGroup, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it stays correct after items above it are deleted.
                    int position = holder.getAdapterPosition();
                    DU_MyAlbumActivity.this.selectedIndex = position;
                    DU_MyAlbumActivity.this.deleteLayout.setVisibility(View.VISIBLE);
                    DU_MyAlbumActivity.this.shareLayout.setVisibility(View.VISIBLE);
                    DU_MyAlbumActivity.this.imageList.setVisibility(View.GONE);
                    // Switches to the full-size view: the grid is hidden, the share and delete
                    // controls are shown, and the tapped file is decoded into bigImage.
                    DU_MyAlbumActivity.this.bigImage.setImageBitmap(BitmapFactory.decodeFile(AlbumAdapter.this.paths.get(position)));
                    DU_MyAlbumActivity.this.imageUri = Uri.fromFile(new File(AlbumAdapter.this.paths.get(position)));
                    if (DU_MyAlbumActivity.this.imageUri == null) {
                        Log.e("wrong Uri:", "Please send the image uri.");
                        DU_MyAlbumActivity.this.finish();
                        return;
                    }
                    // Scans the newly opened file. The scan callback replaces imageUri only if
                    // this image is still the open one.
                    DU_MyAlbumActivity.this.scanImageFile();
                }
            });
            return holder;
        }
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public AlbumViewHolder(View view) {
            super(view);
            // Only the thumbnail view is looked up here. Click handling is attached by the adapter
            // in onCreateViewHolder.
            this.imageView = view.findViewById(R.id.sticker);
        }

        public void onClick(View view) {

        }
    }
}
