// Stand-in for Google Mobile Ads (not served by any registry here): the error of a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
