/*
 * Makes the same request as StoragePermissionClickListener, with the same two permissions and
 * request code 120, so the activity's result handling cannot tell the two apart.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ellalio.cleaner.phonefast.activity.Activity_Permission;

public class StoragePermissionRetryListener implements View.OnClickListener {
    public final Activity_Permission activity;

    public StoragePermissionRetryListener(Activity_Permission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 120);
    }
}
