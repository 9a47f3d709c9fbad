// Stand-in for Play Core in-app update (not served by any registry here): an app store that never has an
// update for this app.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo());
    }

    /** There is no store here to run an update flow, so it cannot be started. */
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                           int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No app store to start an update from");
    }
}
