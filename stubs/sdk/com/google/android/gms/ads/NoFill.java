// Stand-in for Google Mobile Ads (not served by any registry here): the shared "no ad filled" answer,
// delivered on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {

    private static final int ERROR_CODE_NO_FILL = 3;

    private NoFill() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL);
    }
}
