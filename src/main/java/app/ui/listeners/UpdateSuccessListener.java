/*
 * Receives Play Core AppUpdateInfo and may start an update flow through Activity_Main's
 * mAppUpdateManager.
 */
package app.ui.listeners;

import android.content.IntentSender;

import com.ellalio.cleaner.phonefast.activity.Activity_Main;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

public class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final Activity_Main activity;

    public UpdateSuccessListener(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo)
    {
        // Both checks must pass, or nothing happens. The same type 1 that is checked here is the
        // one passed to startUpdateFlowForResult, so the flow only starts with a type the info
        // allows.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1))
        {
            try
            {
                // Launches from the static Activity_Main.activity_main, not from activity. The
                // result comes back with request code 101.
                activity.mAppUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, Activity_Main.activity_main, 101);
            }
            catch (IntentSender.SendIntentException e)
            {
                // A failed launch is only printed; the update is not retried.
                e.printStackTrace();
            }


        }
    }
}
