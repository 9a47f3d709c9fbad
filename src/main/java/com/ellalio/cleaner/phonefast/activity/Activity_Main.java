/*
 * Runs the app's home screen: it sets a white status bar, starts analytics, crash reporting and
 * push messaging, builds the tiles and the exit bottom sheet, loads ads, reads shared text from
 * the launching intent and wires the click handlers. Each tile, and shared text containing
 * instagram.com or facebook.com, maps to request code 101, 102, 104 or 105. On API 23 and up
 * checkPermissions asks for any missing storage permission, and onRequestPermissionsResult later
 * opens the matching screen; on older versions the screen opens at once. Opening the Instagram,
 * Facebook or WhatsApp screen shows the loaded interstitial and sets a flag on
 * MyApplication.appOpenManager, which the interstitial's onAdClosed clears. A Facebook native ad
 * fills frm_adlty and falls back to an AdMob native ad, a second AdMob native ad fills the exit
 * sheet, and a banner loads only on tall screens.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ellalio.cleaner.phonefast.MyApplication;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Setting;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import app.ui.listeners.UpdateFailureListener;
import app.ui.listeners.UpdateSuccessListener;

import org.jetbrains.annotations.NotNull;

import video.downloader.hdvideodownloader.util.Utils;

/**
 * Implements View.OnClickListener so the four tile views share the single onClick dispatch near
 * the end of the class.
 */
public class Activity_Main extends AppCompatActivity implements View.OnClickListener {
    /**
     * The exit layout, inflated without a parent in init; it holds the exit sheet's native ad
     * container, rr_ad and the exit button, and becomes the bottom sheet's content.
     */
    public View contentView;
    /**
     * Display height in raw pixels, read in init and read again in click. It sets the Facebook
     * native ad height (over 1450 gives 750 px, otherwise 500 px) and decides whether a banner
     * loads at all (over 1300).
     */
    public int mHeight;
    /**
     * Static reference to the latest instance, set in init and again in onResume.
     * checkPermissions, initViews and the call*Activity methods use it as their context and intent
     * source, so init must run before any of them.
     */
    public static Activity_Main activity_main;
    public TextView cv_rvInsta;
    public TextView cv_rvWhatsApp;
    public LinearLayout cv_rvGallery;
    public TextView cv_rvFB;
    public FrameLayout addView;
    public FrameLayout frm_adlty;
    public FrameLayout frm_fragment;
    public ImageView setting;
    /**
     * str_CopyKey holds the last extra key visited in initViews. str_CopyValue holds the shared
     * EXTRA_TEXT and is sent as the CopyIntent extra to the Instagram and Facebook screens, then
     * reset to "" so it travels with only one launch.
     */
    public String str_CopyKey = "";
    public String str_CopyValue = "";
    /**
     * Holds the latest AdMob native ad from either refreshAd or refreshAd_dailog. Both loaders
     * share this field, so each new load destroys whichever ad was stored before, whichever
     * container it came from, and onDestroy frees the last one.
     */
    private UnifiedNativeAd mNativeAd;
    private BottomSheetDialog bottomSheetDialog;
    private FrameLayout frameLayout;
    /**
     * A new settings fragment is created on every settings click. finish_fragment and
     * onBackPressed remove this instance, so they rely on a settings click having set it.
     */
    private Fragment newFragment1;
    public AppUpdateManager mAppUpdateManager;
    private RelativeLayout rr_ad;
    private AdView mAdView;
    private NativeAd nativeAdFB;
    /**
     * Called first in onCreate, before any view is built. It enables AppCompat vector drawables
     * from resources, obtains the Firebase Analytics and Crashlytics instances, and initialises
     * OneSignal with the app id stored in resources.
     */
    public void Analyctics() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_id));
    }
    /**
     * The order matters: onRequestPermissionsResult checks index 0 and 1 but asks for the
     * rationale of index 0, the write permission, only.
     */
    public String[] mPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Matches by substring; text containing neither domain is ignored. From API 23 the screen
     * opens through checkPermissions, which may show the permission dialog first. Exceptions,
     * including one from null text, are caught here.
     */
    private void callText(String text) {
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            // instagram.com is tested first, so text that contains both domains opens only the
            // Instagram screen.
            if (text.contains("instagram.com")) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    checkPermissions(101);
                } else {
                    callInstaActivity();
                }
            } else if (text.contains("facebook.com")) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    checkPermissions(104);
                } else {
                    callFacebookActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the storage permissions not yet granted. If any are missing, it requests only those
     * under requestCode and returns false, and the screen opens later from
     * onRequestPermissionsResult. If all are granted, it opens the screen for 101, 102, 104 or 105
     * directly and returns true. Example: read granted and write denied gives a request for write
     * alone with code 101.
     */
    private boolean checkPermissions(int requestCode) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String permission : this.mPermissions) {
            if (ContextCompat.checkSelfPermission(activity_main, permission) != PackageManager.PERMISSION_GRANTED) {
                arrayList.add(permission);
            }
        }
        if (!arrayList.isEmpty()) {
            ActivityCompat.requestPermissions(activity_main, arrayList.toArray(new String[arrayList.size()]), requestCode);
            return false;
        } else if (requestCode == 101) {
            callInstaActivity();
        } else if (requestCode == 102) {
            callWhatsappActivity();
        } else if (requestCode == 104) {
            callFacebookActivity();
        } else if (requestCode != 105) {
            // Any code other than 101, 102, 104 and 105 opens nothing and reports true.
            return true;
        } else {
            callGalleryActivity();
            return true;
        }
        return true;
    }

    /**
     * Converts the display width from pixels to dp, which the anchored adaptive banner needs. For
     * example, 1080 px at density 2.75 gives 392 dp after the int cast truncates 392.7.
     */
    private AdSize getAdSize() {
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
    }

    private boolean hasPermission(String permission) {
        // Below API 23 this always reports the permission as granted.
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True from API 23, since LOLLIPOP_MR1 is API 22, so hasPermission queries the runtime state
     * only where runtime permissions exist.
     */
    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * Needs mAdView to exist already; loadbanner creates it, adds it to the layout and attaches
     * its listener before calling this. The size is set before loadAd, as the banner view
     * requires.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        AdSize adSize = getAdSize();
        this.mAdView.setAdSize(adSize);
        this.mAdView.loadAd(adRequest);
    }
    /**
     * Requests a Facebook native ad for the given container. On success it renders a black-themed
     * template from nativeAdFB and adds it to the container. On error it falls back to an AdMob
     * native ad loaded through refreshAd into frm_adlty, which is the container that onCreate
     * passes here.
     */
    private void loadFBNative(final FrameLayout frameLayout) {
        nativeAdFB = new NativeAd(this, getResources().getString(R.string.fbnative));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                refreshAd(Activity_Main.this, frm_adlty);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(Color.BLACK)
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(Color.WHITE)
                        .setButtonTextColor(Color.BLACK);

                View adView = NativeAdView.render(Activity_Main.this, nativeAdFB, viewAttributes);
                if (mHeight > 1450) {
                    // The view is added without clearing the container first, and the heights are
                    // in raw pixels: 750 on screens taller than 1450 px, 500 on the rest.
                    frameLayout.addView(adView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 750));
                } else {
                    frameLayout.addView(adView, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500));
                }
                // Native ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeAdFB.loadAd(nativeAdFB.buildLoadAdConfig().withAdListener(nativeAdListener).build() );

    }
    /**
     * Binds the ad's assets to the views of the inflated unifiednativead layout. Registering each
     * view tells the SDK which asset it shows, and setNativeAd comes last so every view is
     * registered when the ad is attached.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);
        // The MediaView adds its image children later; each ImageView is switched to CENTER_CROP
        // as it arrives.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewRemoved(View parent, View child) {
            }

            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }
        });
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call to action becomes INVISIBLE and keeps its layout space, while a
        // missing icon becomes GONE and frees its space.
        if (nativeAd.getBody() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        unifiedNativeAdView.setNativeAd(nativeAd);
    }
    /**
     * Loads one AdMob native ad. On load it destroys the previous mNativeAd, keeps the new one so
     * onDestroy can free it, inflates and fills the layout, and then puts it into the container.
     * Both failure callbacks do nothing, so on failure the container keeps whatever it already
     * showed.
     */
    private void refreshAd(Context context, FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder( this, context.getResources().getString(R.string.native_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                mNativeAd = nativeAd;
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativead, null);
                populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
                // Clearing the container first makes a repeat load replace the ad rather than
                // stack a second one under it.
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Performs the same load and binding as refreshAd, for the exit sheet's container. Here the
     * listener also hides rr_ad from the exit layout on failure and shows it on load. init calls
     * this before the sheet is ever shown, so the ad can be ready when back is pressed.
     */
    private void refreshAd_dailog(Context context, FrameLayout frameLayout) {
        AdLoader.Builder builder = new AdLoader.Builder( this, context.getResources().getString(R.string.native_ad));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                mNativeAd = nativeAd;
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.unifiednativead, null);
                populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
                frameLayout.removeAllViews();
                frameLayout.addView(unifiedNativeAdView);
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                rr_ad.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                rr_ad.setVisibility(View.VISIBLE);

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    //--Interstrial Ad--//
    private InterstitialAd interstitialAd;
    /**
     * Only onCreate calls this, so one interstitial object is created per activity creation. The
     * call*Activity methods show it only while isLoaded reports true.
     */
    public void LoadAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // The one place in this class that resets the flag that the call*Activity methods
                // set when they show the interstitial.
                MyApplication.appOpenManager.isInterstrialShow=false;
            }
        });

    }

    //---App Update

    public void UpdateApp() {
        // Fetches update info from Play asynchronously, and the two listeners handle the result.
        // An exception while creating the manager or registering the listeners is only printed.
        try {
            mAppUpdateManager = AppUpdateManagerFactory.create(this);
            mAppUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(new UpdateSuccessListener(this))
                    .addOnFailureListener(UpdateFailureListener.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Facebook screen with the pending shared text as the CopyIntent extra, then clears
     * it, so a later tile click sends an empty extra. The interstitial is shown after
     * startActivity, and only if it has loaded.
     */
    public void callFacebookActivity() {
        Intent intent = new Intent(activity_main, Activity_Facebook.class);
        intent.putExtra("CopyIntent", str_CopyValue);
        startActivity(intent);
        str_CopyValue = "";
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                // The flag is set only when the interstitial is shown. It goes back to false only
                // in the interstitial's onAdClosed.
                MyApplication.appOpenManager.isInterstrialShow=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments the shared Utils.count and opens the creations screen. Unlike the other three
     * screens, this path never shows the interstitial.
     */
    public void callGalleryActivity() {
        Utils.count++;
        startActivity(new Intent(activity_main, Activity_Creation.class));

    }

    /**
     * Works the same way as callFacebookActivity, but for the Instagram screen: it passes the
     * pending shared text, clears it, then shows a loaded interstitial.
     */
    public void callInstaActivity() {
        Intent intent = new Intent(activity_main, Activity_Instagram_Main.class);
        intent.putExtra("CopyIntent", str_CopyValue);
        startActivity(intent);
        str_CopyValue = "";
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                MyApplication.appOpenManager.isInterstrialShow=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Increments Utils.count like the gallery path, passes no shared text, and shows a loaded
     * interstitial like the Instagram and Facebook paths.
     */
    public void callWhatsappActivity() {
        Utils.count++;
        startActivity(new Intent(activity_main, Activity_Whatsapp.class));
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                MyApplication.appOpenManager.isInterstrialShow=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the display height again, after init already did so. It then installs the settings
     * listener, which shows frm_fragment and replaces the fragment container's content with a new
     * Fragment_Setting on every click.
     */
    public void click() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mHeight = displayMetrics.heightPixels;
        this.setting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                frm_fragment.setVisibility(View.VISIBLE);
                newFragment1 = new Fragment_Setting();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment, newFragment1);
                // the transaction goes on the back stack without a name
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    /**
     * Restores the white status bar, removes newFragment1, pops the back stack entry that the
     * settings click added, and hides the container. This matches the settings branch of
     * onBackPressed, and it fails if no settings click has created newFragment1.
     */
    public void finish_fragment() {
        // setStatusBarColor exists from API 21, and it only takes effect with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(newFragment1);
        transaction.commit();
        getSupportFragmentManager().popBackStack();
        frm_fragment.setVisibility(View.GONE);
    }


    /**
     * Sets activity_main first, because checkPermissions and initViews reach the activity through
     * it. It finds the views that initViews, loadFBNative, loadbanner and click use, so onCreate
     * calls it before all of them.
     */
    public void init() {
        activity_main = this;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        mHeight = displayMetrics.heightPixels;

        this.cv_rvInsta = (TextView) findViewById(R.id.rvInsta);
        this.cv_rvWhatsApp = (TextView) findViewById(R.id.rvWhatsApp);
        this.cv_rvFB = (TextView) findViewById(R.id.rvFB);
        this.cv_rvGallery = (LinearLayout) findViewById(R.id.rvGallery);
        frm_adlty = findViewById(R.id.adlty);
        addView = (FrameLayout) findViewById(R.id.linearLayout2);
        frm_fragment = findViewById(R.id.fragment);
        setting = findViewById(R.id.setting);
        // The exit layout is built now and its ad requested immediately, so the sheet is already
        // populated when onBackPressed shows it.
        contentView = View.inflate(this, R.layout.ack_press_lay, null);
        frameLayout = contentView.findViewById(R.id.admob_native_container);
        rr_ad = contentView.findViewById(R.id.rr_ad);
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BaseBottomSheetDialog);
        refreshAd_dailog(this, frameLayout);
        TextView exitBtn = contentView.findViewById(R.id.exitBtn);
        // Acts only while the sheet is showing: it sets the shared interstitial flag to true,
        // dismisses the sheet and finishes the activity. This is the only finish() in the class.
        exitBtn.setOnClickListener(view -> {
            if (bottomSheetDialog.isShowing()) {
                MyApplication.appOpenManager.isInterstrialShow=true;
                bottomSheetDialog.dismiss();
                finish();
            }
        });
        bottomSheetDialog.setContentView(contentView);
    }

    /**
     * Passes every launch extra through callText, so a screen can open straight from shared text
     * before the tiles are wired. Bundle.getString gives null for an extra that isn't a string,
     * and callText catches the resulting exception. Example: EXTRA_TEXT containing instagram.com
     * sets str_CopyValue and calls checkPermissions(101) on API 23 and up.
     */
    public void initViews() {
        if (activity_main.getIntent().getExtras() != null) {
            for (String key : activity_main.getIntent().getExtras().keySet()) {
                str_CopyKey = key;
                String value = activity_main.getIntent().getExtras().getString(str_CopyKey);
                // str_CopyValue is set only for EXTRA_TEXT; other keys leave it, so the shared
                // text still reaches a screen that opens later from the permission result.
                if (str_CopyKey.equals(Intent.EXTRA_TEXT)) {
                    str_CopyValue = value;
                }
                // callText runs for every key, not just EXTRA_TEXT, so any string extra that
                // contains one of the two domains also opens a screen.
                callText(value);
            }
        }
        this.cv_rvInsta.setOnClickListener(this);
        this.cv_rvWhatsApp.setOnClickListener(this);
        this.cv_rvFB.setOnClickListener(this);
        this.cv_rvGallery.setOnClickListener(this);
    }

    /**
     * Runs only on screens taller than 1300 px: it creates the AdView, sets the unit id, adds it
     * to addView and attaches a listener that shows addView on load and hides it on failure.
     * Shorter screens hide addView and never create mAdView, so loadBanner must not be called
     * there.
     */
    public void loadbanner() {
        if (mHeight > 1300) {
            this.mAdView = new AdView(this);
            this.mAdView.setAdUnitId(getString(R.string.banner_id));
            this.addView.addView(this.mAdView);
            this.mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    addView.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    addView.setVisibility(View.VISIBLE);

                }
            });
            loadBanner();
        } else {
            addView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the last AdMob native ad is still held here; each earlier one was destroyed when a
     * newer load replaced it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroy the native ad to free resources.

        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    /**
     * While settings is visible, back closes it the same way finish_fragment does. Otherwise back
     * opens the exit sheet instead of leaving, and only that sheet's exit button finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (frm_fragment.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(newFragment1);
            transaction.commit();
            getSupportFragmentManager().popBackStack();
            frm_fragment.setVisibility(View.GONE);
        } else {
            // The sheet was built and given its content in init, so init must have run before back
            // is pressed.
            bottomSheetDialog.show();
        }
    }

    /**
     * Maps each tile id to its request code: Facebook 104, gallery 105, Instagram 101 and WhatsApp
     * 102. Below API 23 it opens the screen directly, and any other id is ignored.
     */
    public void onClick(View view) {
        int id = view.getId();
        int sdkInt = Build.VERSION.SDK_INT;
        if (id == R.id.rvFB) {
            if (sdkInt >= Build.VERSION_CODES.M) {
                checkPermissions(104);
                return;
            } else {
                callFacebookActivity();
                return;
            }
        } else if (id == R.id.rvGallery) {
            if (sdkInt >= Build.VERSION_CODES.M) {
                checkPermissions(105);
                return;
            } else {
                callGalleryActivity();
                return;
            }
        } else if (id == R.id.rvInsta) {
            if (sdkInt >= Build.VERSION_CODES.M) {
                checkPermissions(101);
                return;
            } else {
                callInstaActivity();
                return;
            }
        } else if (view.getId() != R.id.rvWhatsApp) {
        } else {
            if (sdkInt >= Build.VERSION_CODES.M) {
                checkPermissions(102);
            } else {
                callWhatsappActivity();
            }
        }
    }

    /**
     * The call order matters. init finds the views the later calls use, and LoadAds comes before
     * initViews so the interstitial field is already set if shared text opens a screen at once.
     * loadbanner follows init because it needs addView and mHeight.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Analyctics();
        init();
        LoadAds();
        Utils.createFileFolder(this);

        // frm_adlty was found in init, and it is also the fallback target when this Facebook ad
        // fails.
        loadFBNative(frm_adlty);
        initViews();
        UpdateApp();

        loadbanner();
        click();
    }

    /**
     * Ignores grantResults and re-checks both permissions. For 101, 102, 104 and 105: if both are
     * granted, it opens the matching screen. If either is missing and no rationale would be shown
     * for the write permission, as after "don't ask again", it opens this app's system settings
     * page. If a rationale would be shown, it does nothing. Any other code returns at once.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        Intent intent;
        int sdkInt = Build.VERSION.SDK_INT;
        if (requestCode == 101) {
            // Below API 23 hasPermission reports true, so this branch opens the Instagram screen.
            if (!hasPermission(this.mPermissions[0]) || !hasPermission(this.mPermissions[1])) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(this.mPermissions[0])) {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The package: URI points the details screen at this app; NO_HISTORY and
                        // EXCLUDE_FROM_RECENTS keep that settings page out of the back stack and
                        // the recents list.
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                callInstaActivity();
                return;
            }
        } else if (requestCode == 102) {
            if (!hasPermission(this.mPermissions[0]) || !hasPermission(this.mPermissions[1])) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(this.mPermissions[0])) {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                callWhatsappActivity();
                return;
            }
        } else if (requestCode == 104) {
            if (!hasPermission(this.mPermissions[0]) || !hasPermission(this.mPermissions[1])) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(this.mPermissions[0])) {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                callFacebookActivity();
                return;
            }
        } else if (requestCode != 105) {
            return;
        } else {
            if (!hasPermission(this.mPermissions[0]) || !hasPermission(this.mPermissions[1])) {
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (!shouldShowRequestPermissionRationale(this.mPermissions[0])) {
                        intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                callGalleryActivity();
                return;
            }
        }
        // Reached only from the four settings branches, where intent is always assigned. The
        // settings page is launched with the original request code.
        startActivityForResult(intent, requestCode);
    }

    /**
     * Points the static activity_main back at this instance each time it resumes, so the static
     * methods' context is the activity in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity_main = this;

    }
}
