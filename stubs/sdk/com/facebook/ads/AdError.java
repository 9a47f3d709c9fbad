// Stand-in for Facebook Audience Network (not served by any registry here): why an ad failed to load;
// the stand-in only ever reports a no-fill, and the app reads nothing from it.
package com.facebook.ads;

public class AdError {

    AdError() {
    }
}
