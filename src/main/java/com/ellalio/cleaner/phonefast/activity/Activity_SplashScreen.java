/*
 * Splash screen that initializes mobile ads, starts loading an interstitial, and after a fixed
 * delay moves on. The delayed task opens Activity_Main when both storage permissions are held,
 * otherwise Activity_Permission, then shows the loaded ad over the next screen unless this one has
 * been left, and finishes. onCreate must run initialize, init and LoadAds before HomeScreen,
 * because HomeScreen posts to the handler that init creates. mIsActivityLeft and the handler
 * cleanup in onDestroy keep the ad and the navigation from running after the screen is gone.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ellalio.cleaner.phonefast.MyApplication;
import com.ellalio.cleaner.phonefast.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public class Activity_SplashScreen extends AppCompatActivity {

    public Handler handler;
    private InterstitialAd interstitialAd;
    public AppUpdateManager mAppUpdateManager;
    public boolean mIsActivityLeft;
    public String[] mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // init must come before HomeScreen, which posts through the handler that init creates.
        this.initialize();
        this.init();
        this.LoadAds();
        this.HomeScreen();

    }

    public void HomeScreen() {
        // The 4500 ms delay gives the interstitial time to load; if it is not loaded by then,
        // navigation goes on without it.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = null;
                // Both permissions must be held; on API 22 and below hasPermission is always true,
                // so Activity_Main opens.
                if (Activity_SplashScreen.this.hasPermission(Activity_SplashScreen.this.mPermissions[0]) && Activity_SplashScreen.this.hasPermission(Activity_SplashScreen.this.mPermissions[1])) {
                    intent = new Intent(Activity_SplashScreen.this, Activity_Main.class);
                } else {
                    intent = new Intent(Activity_SplashScreen.this, Activity_Permission.class);
                }
                // The next screen starts first and the ad is then shown over it.
                Activity_SplashScreen.this.startActivity(intent);
                try {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        if (!Activity_SplashScreen.this.mIsActivityLeft) {
                            interstitialAd.show();
                            // Set only when the ad is shown, as only its onAdClosed resets it.
                            MyApplication.appOpenManager.isInterstrialShow = true;
                        }
                    }
                } catch (Exception e) {
                }
                // Closes the splash so back from the next screen does not return here.
                Activity_SplashScreen.this.finish();

            }
        }, 4500);
    }

    public void init() {
        this.mIsActivityLeft = false;
        // Created on the main thread during onCreate, so the delayed runnable also runs on the
        // main thread.
        this.handler = new Handler();

        mAppUpdateManager = AppUpdateManagerFactory.create(this);
    }

    public void initialize() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    public void LoadAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Resets the app-wide flag that HomeScreen set when it showed the ad.
                MyApplication.appOpenManager.isInterstrialShow = false;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }

    /**
     * Empty body: back presses are ignored so the user cannot leave before the delayed navigation.
     */
    @Override
    public void onBackPressed() {

    }


    private boolean isAboveLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }


    private boolean hasPermission(String permission) {
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onPause() {
        super.onPause();
        this.mIsActivityLeft = true;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mIsActivityLeft = true;
        try {
            // Drops the pending navigation runnable, so leaving the splash early does not start
            // the next screen or show an ad later.
            this.handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.mIsActivityLeft = false;

    }

    @Override
    public void onStop() {
        this.mIsActivityLeft = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


}
