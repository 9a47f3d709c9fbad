// Stand-in for Facebook Audience Network (not served by any registry here): renders a native ad as a
// view; with nothing ever filled, an empty frame in the background colour.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(attributes.backgroundColor);
        return view;
    }
}
