// Stand-in for OneSignal push (not served by any registry here): initialization that registers nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
