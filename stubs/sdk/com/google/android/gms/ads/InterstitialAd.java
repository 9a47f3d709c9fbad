// Stand-in for Google Mobile Ads (not served by any registry here): an interstitial that never loads and
// reports the no-fill to its listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        NoFill.tell(() -> adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never reached while isLoaded() is false; shows nothing. */
    public void show() {
    }
}
