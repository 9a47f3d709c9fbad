/*
 * About screen that shows the app's version name and offers privacy policy and contact email
 * actions. init binds the views and fills the version from PackageManager. click then wires the
 * privacy row to open Acitivity_Webview with a URL from Utils, along with the back icon and the
 * email row. The order in onCreate matters, because click uses the views that init looks up.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.cleaner.phonefast.R;

import video.downloader.hdvideodownloader.util.Utils;

public class Activity_AboutUs extends AppCompatActivity {
    public LinearLayout ll_privacy_policy;
    public ImageView img_imBack;
    public LinearLayout ll_email;
    public TextView txt_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        init();
        click();
     }
    private void click() {
        ll_privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity_AboutUs.this, Acitivity_Webview.class);
                // The "URL" and "Title" keys must match what Acitivity_Webview reads in its init.
                intent.putExtra("URL", Utils.PrivacyPolicyUrl);
                intent.putExtra("Title", getResources().getString(R.string.prv_policy));
                startActivity(intent);
            }
        });
        img_imBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }

        });
        ll_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String emailTag=getResources().getString(R.string.email_tag);
                Intent email = new Intent(Intent.ACTION_SEND);
                // EXTRA_EMAIL takes an array of recipient addresses, here a single one from
                // resources.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{ emailTag});
                email.setType("text/html");
                // Setting a package restricts the send intent to that one app, so the chooser can
                // only offer it.
                email.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(email, "Send mail"));
            }
        });
    }
   private void init() {
       ll_privacy_policy =findViewById(R.id.RLPrivacyPolicy);
       img_imBack =findViewById(R.id.imBack);
       ll_email=findViewById(R.id.RLEmail);
       txt_version=findViewById(R.id.version);
       PackageInfo pinfo = null;
       try {
           // Flags 0 ask for basic package info only; looking up this app's own package does not
           // fail in practice, so the catch only satisfies the checked exception.
           pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
           String versionName=pinfo.versionName;
           // Shows the versionName declared for the app, for example "1.2".
           txt_version.setText(versionName);
       } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
       }

     }
}
