/*
 * Loads and shows a full-screen app open ad when the app process comes to the foreground. It
 * registers for activity callbacks, which keep currentActivity pointing at the latest started or
 * resumed screen, and for process lifecycle events, whose ON_START calls showAdIfAvailable unless
 * isInterstrialShow is set. A loaded ad waits in appOpenAd until it is shown. Dismissal clears it
 * and fetches the next ad, and a show attempt with nothing loaded starts a fetch. fetchAd and show
 * both read currentActivity, so they rely on some activity having been started first.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    private static final String LOG_TAG = "AppOpenManager";
    public AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * Static, so it is shared by all instances; it becomes true only once an ad is actually
     * displayed and false on dismissal, which blocks a second show on top of the first.
     */
    private static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch of the last successful load.
     */
    private long loadTime = 0;
    public Activity currentActivity;
    /**
     * Public switch for other code; while true, a foreground start skips the ad.
     */
    public Boolean isInterstrialShow = false;

    public AppOpenManager(Application myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void fetchAd() {
        // A loaded but unshown ad is kept rather than requesting another.
        if (isAdAvailable()) return;

        // A fresh callback is built per fetch; on failure appOpenAd stays null, so the next
        // foreground start tries to load again.
        loadCallback =new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
            }
        };
        AdRequest request = getAdRequest();
        // The ad unit id is read through currentActivity's resources, and the ad is requested in
        // portrait orientation.
        AppOpenAd.load(myApplication, currentActivity.getString(R.string.open_app_ad_id),request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (!isInterstrialShow)
        {
            showAdIfAvailable();
        }
        Log.d(LOG_TAG, "onStart");
    }
    public void showAdIfAvailable() {
        // Both checks must pass; otherwise the else branch fetches, so a start with nothing loaded
        // only prepares an ad for a later start.
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            // Preloads the next ad right after the current one closes.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The ad that could not be shown is dropped, so the next attempt
                            // fetches a new one.
                            appOpenAd = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The flag is set when the ad is displayed, not when show is called.
                            isShowingAd = true;
                        }
                    };
            appOpenAd.show(currentActivity, fullScreenContentCallback);
        } else {
            Log.d(LOG_TAG, "Can not show ad.");
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed update the reference, so the ad is shown over whichever screen
        // came forward last.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity=activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity clears the reference; a screen destroyed after a newer one
        // started leaves that newer one in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
