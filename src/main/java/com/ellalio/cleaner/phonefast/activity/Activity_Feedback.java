/*
 * Collects a feedback title and description, then posts them with the app version, app name, SDK
 * level, device model and package name through a Retrofit service while a loading overlay is
 * shown. onCreate binds the views, wires the send button, and keeps the soft keyboard hidden on
 * entry. The mIsFatching flag blocks a second request while one is in flight, and every callback
 * branch resets it. A true status in a 200 response shows the server message as a toast and
 * empties both fields.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellalio.cleaner.phonefast.R;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import video.downloader.hdvideodownloader.feedback.ClientVideoStatus;
import video.downloader.hdvideodownloader.feedback.ModelFeedback;
import video.downloader.hdvideodownloader.feedback.ServiceVideoStatus;

public class Activity_Feedback extends Activity {
    /**
     * Set to true when a request is enqueued and reset to false in each callback branch; while it
     * is true, PostFeedback does nothing, so repeated taps send only one request.
     */
    public boolean mIsFatching = false;

    public LinearLayout mDialog_ll;
    public TextView txt_textTitleText, txt_DescriptionTitle, txt_SendEmail;
    public EditText edt_TextTitle, edt_TextDescription;
    public ImageView img_backfeedback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // initUI must run first, because clickListener and the later steps use the view fields it
        // assigns.
        initUI();
        clickListener();
        removeFocus();
        closeKeyboard();
    }

    /**
     * The parameter order here differs from the order sendfeedback takes: AppName, PackageName,
     * title, description, Model, DeviceApi, AppVersion. Any change to either side must keep the
     * two in step.
     */
    private void PostFeedback(final String AppVersion, final String AppName, String DeviceApi, String Model, String PackageName, String FeedbackTitle, String FeedbackDescription) {
        if (!mIsFatching) {
            // The overlay stays visible until a successful response, a refused request or a
            // failure hides it.
            mDialog_ll.setVisibility(View.VISIBLE);
            mIsFatching = true;
            ClientVideoStatus.getClientfeedback().create(ServiceVideoStatus.class).sendfeedback(AppName, PackageName, FeedbackTitle, FeedbackDescription, Model, DeviceApi, AppVersion).enqueue(new Callback<ModelFeedback>() {
                @Override
                public void onResponse(@NotNull Call<ModelFeedback> call, @NotNull Response<ModelFeedback> response) {
                    // Only HTTP 200 counts as an answer. Any other code hides the overlay without
                    // showing a message.
                    if (response.code() == 200) {
                        mIsFatching = false;
                        // The flag is already cleared above. A true status shows the server
                        // message and clears both fields, so the same text is not sitting ready to
                        // send again.
                        if (response.body().getStatus()) {
                            Toast.makeText(Activity_Feedback.this, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            edt_TextDescription.setText("");
                            edt_TextTitle.setText("");
                            mDialog_ll.setVisibility(View.GONE);
                        }
                    } else {
                        mIsFatching = false;
                        mDialog_ll.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NotNull Call<ModelFeedback> call, Throwable t) {
                    mIsFatching = false;
                    mDialog_ll.setVisibility(View.GONE);
                    // Network or parsing failures land here. They reset the same state as a
                    // non-200 code and also show a hint toast.
                    Toast.makeText(Activity_Feedback.this, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void removeFocus() {
        // ALWAYS_HIDDEN hides the keyboard when the window gains focus, so the first EditText does
        // not open it at launch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void closeKeyboard() {
        try {

            // Early in onCreate no view may hold focus yet. In that case getCurrentFocus returns
            // null and no hide call is made.
            View view = getCurrentFocus();
            if (view != null) {
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickListener() {
        txt_SendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the check, so text that is only whitespace counts
                // as empty. For example, a title of "   " leads to the "Plz Fill" toast and no
                // request.
                if (edt_TextTitle.getText().toString().trim().equalsIgnoreCase("") || edt_TextDescription.getText().toString().trim().equalsIgnoreCase("") ) {
                    Toast.makeText(Activity_Feedback.this, "Plz Fill", Toast.LENGTH_SHORT).show();
                } else {
                    PackageInfo pInfo = null;
                    try {
                        // The app's own PackageInfo supplies the version name sent with the
                        // feedback.
                        pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    String versionName = pInfo.versionName;
                    String applicationName = getResources().getString(R.string.app_name);
                    // The SDK level is sent as a decimal string; for example, 33 becomes "33".
                    int sdkVersion = Build.VERSION.SDK_INT;
                    String DeviceModel = Build.MODEL;
                    String packageName = getPackageName();


                    // The title and description are sent untrimmed, exactly as typed; trimming is
                    // used only for the empty check.
                    PostFeedback(versionName, applicationName, String.valueOf(sdkVersion), DeviceModel, packageName, edt_TextTitle.getText().toString(), edt_TextDescription.getText().toString());

                }

            }
        });
    }

    private void initUI() {
        txt_textTitleText = findViewById(R.id.TitleText);
        txt_DescriptionTitle = findViewById(R.id.DescriptionTitle);
        edt_TextTitle = findViewById(R.id.TextTitle);
        edt_TextDescription = findViewById(R.id.TextDescription);
        txt_SendEmail = findViewById(R.id.SendEmail);
        img_backfeedback = findViewById(R.id.backfeedback);

        mDialog_ll = findViewById(R.id.dialog_ll);
        img_backfeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly with finish().
        finish();
    }
}
