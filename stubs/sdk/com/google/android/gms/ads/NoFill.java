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

    /** Tells the listener set by the time the main thread runs, if any, that no ad was filled. */
    public static void tell(java.util.function.Supplier<AdListener> listener) {
        post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(error());
            }
        });
    }

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL);
    }
}
