/*
 * Requests read and write external storage permissions for Activity_Permission on tap. The outcome
 * arrives in that activity's permission result callback under request code 120.
 */
package app.ui.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ellalio.cleaner.phonefast.activity.Activity_Permission;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final Activity_Permission activity;

    public StoragePermissionClickListener(Activity_Permission activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(activity, PERMISSIONS, 120);
    }
}
