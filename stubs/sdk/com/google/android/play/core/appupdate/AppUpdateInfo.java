// Stand-in for Play Core in-app update (not served by any registry here): what the store says about an
// update. Here always "no update available".
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    private static final int UPDATE_NOT_AVAILABLE = 1;

    AppUpdateInfo() {
    }

    public int updateAvailability() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
