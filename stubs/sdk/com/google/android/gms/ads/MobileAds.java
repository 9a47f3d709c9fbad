// Stand-in for Google Mobile Ads (not served by any registry here): initialization reports completion at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        NoFill.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
