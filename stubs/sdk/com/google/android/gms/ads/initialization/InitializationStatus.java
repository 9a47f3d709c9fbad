// Stand-in for Google Mobile Ads (not served by any registry here): the status handed to the
// initialization listener; the app reads nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
