// Stand-in for Google Mobile Ads (not served by any registry here): a banner size; nothing is drawn, so
// it carries no dimensions.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
