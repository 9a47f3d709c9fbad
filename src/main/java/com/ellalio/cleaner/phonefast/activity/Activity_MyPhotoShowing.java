/*
 * Pages through the shared list of file paths from Activity_MyPhotoCreation, titling each page
 * with its file name and offering delete and share. bindControls aliases the static list and sets
 * the title from page 0, and leaves for Activity_Creation if the list is empty. clickEvent then
 * attaches the pager adapter and jumps to the index Activity_MyPhotoCreation chose, and click
 * wires the menu buttons. A delete removes the file and its path from the shared list, records the
 * index, and restarts this screen so the pager is rebuilt from the shorter list.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.AdapterPager;
import com.ellalio.cleaner.phonefast.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class Activity_MyPhotoShowing extends AppCompatActivity {
    public AdapterPager pagerAdapetr;
    public ViewPager viewPager;
    /**
     * Field initializer runs at construction, so mActivity is this instance and is usable in every
     * callback.
     */
    public Activity mActivity = this;
    public ImageView img_menu_delete;
    public ImageView img_menu_share, img_back;
    public int mCurrentPosition;
    public ArrayList<String> mImages = new ArrayList<>();
    public TextView txt_mainname, txt_no_data;
    public LinearLayout ll_content;


    @SuppressLint({"WrongConstant"})
    private void bindControls() {
        // Aliases the static list rather than copying it, so removals here also change what
        // Activity_MyPhotoCreation's adapter shows.
        mImages = Activity_MyPhotoCreation.stringArrayList;
        txt_no_data = findViewById(R.id.no_data);
        ll_content = findViewById(R.id.content);
        img_menu_share = findViewById(R.id.menu_share);
        img_menu_delete = findViewById(R.id.menu_delete);
        txt_mainname = findViewById(R.id.txtmainname);
        img_back = findViewById(R.id.back);
        viewPager = findViewById(R.id.vp);

        if (mImages.size() != 0) {
            // No adapter is set yet, so getCurrentItem is 0 and the first path titles the screen;
            // for "/x/Videos Downloader/a/clip.mp4" the title is "clip.mp4".
            String mainname = StringUtils.substringAfterLast(mImages.get(viewPager.getCurrentItem()), "/");
            txt_mainname.setText(mainname);
        } else {
            // finish only marks the activity to close; the rest of this method still runs.
            finish();
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                String mainname = StringUtils.substringAfterLast(mImages.get(viewPager.getCurrentItem()), "/");
                txt_mainname.setText(mainname);
            }

        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // With an empty list the screen returns to Activity_Creation; FLAG_ACTIVITY_CLEAR_TOP
        // drops screens above an existing Activity_Creation in the back stack.
        if (mImages.size() == 0) {
            txt_no_data.setVisibility(View.VISIBLE);
            finish();
            Intent in = new Intent(getApplicationContext(), Activity_Creation.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }

    }

    /**
     * Runs after bindControls so viewPager and mImages are already set.
     */
    private void clickEvent() {
        if (mImages.size() != 0) {
            pagerAdapetr = new AdapterPager(mImages, Activity_MyPhotoShowing.this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapetr);
            // Opens at the index the creation screen or the last delete stored.
            viewPager.setCurrentItem(Activity_MyPhotoCreation.mCurrentposition);
        }
    }

    /**
     * Rescans a path so the system media index drops a deleted file.
     */
    public void callBroadCast(String newPath) {
        MediaScannerConnection.scanFile(mActivity, new String[]{newPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
            }
        });


    }

    public void click() {
        img_menu_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImages.size() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);

                    builder.setMessage(R.string.collage_lib_delete_message);

                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The index is read when the user confirms, so a page swipe made while
                            // the dialog is open is respected.
                            mCurrentPosition = viewPager.getCurrentItem();
                            File f = new File(mImages.get(mCurrentPosition));
                            if (f.exists()) {
                                f.delete();
                                callBroadCast(String.valueOf(f));
                            }
                            // The path is removed even when the file was already gone, keeping
                            // list and disk in step.
                            mImages.remove(mCurrentPosition);
                            // Saved so the restarted screen opens at the same index, now showing
                            // the item after the deleted one.
                            Activity_MyPhotoCreation.mCurrentposition = mCurrentPosition;

                            if (pagerAdapetr != null) {
                                pagerAdapetr.notifyDataSetChanged();
                            }
                            // Reload the screen without animation to show the remaining items
                            finish();
                            // The zero transitions around finish and restart make the reload look
                            // instant. The restarted screen reopens at the deleted index, now
                            // the next item, and goes to Activity_Creation if the list is now
                            // empty.
                            overridePendingTransition(0, 0);
                            startActivity(getIntent());
                            overridePendingTransition(0, 0);
                        }
                    });

                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismisses only while the activity is alive, as touching the dialog
                            // of a finishing activity can fail.
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    // The dialog closes only through Yes or No, not by back press or an outside
                    // tap.
                    builder.setCancelable(false);
                    if (!isFinishing()) {
                        builder.show();
                    }
                }
            }
        });
        img_menu_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = viewPager.getCurrentItem();
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared for this app.
                Uri uri = FileProvider.getUriForFile(Activity_MyPhotoShowing.this, getPackageName() + ".provider", new File(mImages.get(mCurrentPosition)));
                ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(Activity_MyPhotoShowing.this);
                intentBuilder.setStream(uri);
                // The MIME type is guessed from the shared file's own name.
                String mimeType = URLConnection.guessContentTypeFromName(mImages.get(mCurrentPosition));
                // For "a.jpg" the guessed type is "image/jpeg"; an extension with no known type
                // gives null.
                intentBuilder.setType(mimeType);
                intentBuilder.startChooser();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finish before super; both close this screen.
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fianl_shaoe_activity_my_photo_gallery);
        // On API 21+ paints a white status bar and, via the light-status-bar flag, switches its
        // icons to dark so they stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decor = getWindow().getDecorView();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(mActivity, R.color.white));
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Order matters: bindControls sets mImages and viewPager, which clickEvent and click use.
        bindControls();
        clickEvent();
        click();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clears the bundle after super fills it, so nothing saved, including pager and fragment
        // state, is handed back when the activity is recreated.
        outState.clear();
    }


}
