/*
 * Asks for storage read and write access and sends the user to Activity_Main as soon as both are
 * held. The check runs in onCreate and again in onResume, so returning from the system settings
 * screen with access granted also moves on. The allow button hands the request to a listener
 * class, and onRequestPermissionsResult either continues or, when the system will no longer show
 * the prompt, opens this app's settings page. Below API 23 both permissions count as held, so the
 * screen moves on at once.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ellalio.cleaner.phonefast.R;

import app.ui.listeners.StoragePermissionClickListener;
import app.ui.listeners.StoragePermissionRetryListener;

public class Activity_Permission extends AppCompatActivity {

    public TextView txt_allowbtn;
    /**
     * Both entries are checked together; access counts as given only when both are granted.
     */
    private static final String[] mPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.permission_status));
        }

        this.txt_allowbtn = findViewById(R.id.btn_check);
        // If access is already held, Activity_Main starts and this screen closes before the user
        // sees it.
        if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
            Intent intent = new Intent(this, Activity_Main.class);
            startActivity(intent);
            finish();
        }
        this.txt_allowbtn.setOnClickListener(new StoragePermissionRetryListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
            Intent intent = new Intent(this, Activity_Main.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Same check as onCreate, but wires the button to StoragePermissionClickListener instead of
     * the retry listener.
     */
    public void init() {
        this.txt_allowbtn = findViewById(R.id.btn_check);
        if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
            Intent intent = new Intent(this, Activity_Main.class);
            startActivity(intent);
            finish();
        }
        this.txt_allowbtn.setOnClickListener(new StoragePermissionClickListener(this));
    }
    private boolean isAboveLollipop() {
        // True from API 23 on, where storage access is granted at runtime; on API 22 and below it
        // is granted at install.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }


    private boolean hasPermission(String permission) {
        // Below API 23 this always returns true without asking the system.
        return !isAboveLollipop() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 120 are handled; other codes are ignored.
        if (requestCode == 120) {
            if (hasPermission(mPermissions[0]) && hasPermission(mPermissions[1])) {
                startActivity(new Intent(this, Activity_Main.class));
                finish();
                return;
            }
            // Permission denied for good: open the app's settings page instead
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(mPermissions[0])) {
                Intent i = new Intent();
                i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                i.setData(Uri.parse("package:" + getPackageName()));
                // The settings page opens in its own task and is left out of history and the
                // recents list; onResume repeats the check when the user comes back.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivityForResult(i, 120);
            }
        }
    }
}
