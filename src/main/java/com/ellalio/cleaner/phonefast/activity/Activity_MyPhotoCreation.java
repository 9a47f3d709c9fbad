/*
 * Shows the files of one named folder under "Videos Downloader" on external storage as a grid,
 * newest first, and can show an interstitial ad when the user leaves. onCreate binds the views,
 * starts loading the ad, reads the folder name from the "Name" intent extra and then calls
 * getdata, which fills the static path list and attaches a MyPhotosAdapter over that same list.
 * The static list and position are shared with Activity_MyPhotoShowing, which reads and shrinks
 * the list, so onResume refreshes the grid when the user returns. The mIsActivityLeft flag, set by
 * the lifecycle callbacks, stops the ad from being shown once the screen is paused or stopped.
 */
package com.ellalio.cleaner.phonefast.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.MyApplication;
import com.ellalio.cleaner.phonefast.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.ui.listeners.PhotoClickListener;
import app.ui.listeners.PhotoDeleteClickListener;
import app.ui.listeners.PhotoShareClickListener;

public class Activity_MyPhotoCreation extends AppCompatActivity {

    public GridView mGridView;
    public ImageView mBack;
    public TextView txt_foldername;
    /**
     * Static, so Activity_MyPhotoShowing reads the same list object and its deletions show up
     * here; getdata clears it before each reload.
     */
    public static ArrayList<String> stringArrayList = new ArrayList<>();
    public TextView mNo_data;
    /**
     * Static index that tells Activity_MyPhotoShowing which page to open first.
     */
    public static int mCurrentposition;
    /**
     * True between onPause/onStop/onDestroy and the next onResume; onBackPressed shows the ad only
     * while it is false.
     */
    private boolean mIsActivityLeft;
    public MyPhotosAdapter photosAdapter;
    public String mName;

    private InterstitialAd interstitialAd;

    private void bindControls() {
        mGridView = findViewById(R.id.gridView);
        mNo_data = findViewById(R.id.no_data);
        txt_foldername = findViewById(R.id.txtfoldername);
        mBack = findViewById(R.id.back);



        // Without an adapter, or with an empty list, the grid is hidden and the no-data view is
        // shown.
        mGridView.setEmptyView(mNo_data);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }


    /**
     * The ad loads in the background; onBackPressed shows it only if loading has finished by then.
     */
    public void LoadAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));
        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Clears the app-wide flag that onBackPressed set when it showed this ad.
                MyApplication.appOpenManager.isInterstrialShow = false;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }


    /**
     * Rebuilds the shared list from the folder's full paths, sorted newest first, and sets a fresh
     * adapter on the grid. If the folder does not exist, the list stays empty and no adapter is
     * set, so the empty view shows. Any exception along the way is swallowed and leaves the list
     * as filled so far.
     */
    public void getdata() {
        try {
            if (stringArrayList != null) {
                stringArrayList.clear();
            }

            // The folder name comes from the intent, so a missing "Name" extra gives the path
            // ".../Videos Downloader/null/".
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/" + mName + "/");
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // Newest files first
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // Reversed comparison sorts descending: a file modified at 2000 ms comes
                        // before one modified at 1000 ms.
                        return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                    }
                });
                for (int i = 0; i < files.length; i++) {
                    stringArrayList.add(files[i].getAbsolutePath());
                }
                // The adapter keeps a reference to this same static list, not a copy.
                photosAdapter = new MyPhotosAdapter(this, stringArrayList);
                mGridView.setAdapter(photosAdapter);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already starts finishing this screen, so the ad is shown over
        // whatever screen comes next.
        super.onBackPressed();
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                if (!this.mIsActivityLeft) {
                    interstitialAd.show();
                    // Set only when the ad is shown, as only onAdClosed clears it.
                    MyApplication.appOpenManager.isInterstrialShow = true;
                }
            }
        } catch (Exception e) {
        }
        // finish after super is a repeat call on an activity that is already finishing.
        finish();

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.final_drfactivity_my_photo);
        bindControls();
        mIsActivityLeft = false;
        LoadAds();
        // Must be read before getdata, which builds the folder path from mName.
        mName = getIntent().getStringExtra("Name");
        txt_foldername.setText(mName);
        getdata();



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mIsActivityLeft = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsActivityLeft = true;

    }

    @Override
    public void onResume() {
        super.onResume();


        // Only a non-empty list guarantees getdata set photosAdapter, so this check keeps a null
        // adapter from being touched when the folder had no files.
        if (stringArrayList.size() != 0) {
            photosAdapter.notifyDataSetChanged();
        }
        this.mIsActivityLeft = false;


    }

    @Override
    public void onStop() {
        this.mIsActivityLeft = true;
        // Clears FLAG_KEEP_SCREEN_ON before the stop completes.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }


    /**
     * Grid adapter over file paths; each cell shows a thumbnail, a play icon for non-image files,
     * and share and delete buttons.
     */
    public class MyPhotosAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public ArrayList<String> stringArrayList;
        public Activity mActivity;
        public static final int DEFAULT_INDEX = 0;

        public MyPhotosAdapter(Activity activity, ArrayList<String> arrayList) {
            mActivity = activity;
            stringArrayList = arrayList;
            inflater = LayoutInflater.from(activity);
        }

        /**
         * Asks the media scanner to rescan one path so the system media index matches the file on
         * disk, for example after a delete; the completion callback does nothing.
         */
        public void callBroadCast(String path) {
            MediaScannerConnection.scanFile(mActivity, new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });


        }


        public int getCount() {
            return stringArrayList.size();
        }


        /**
         * Returns the position itself, not the path; callers get the path from stringArrayList.
         */
        public Object getItem(int i) {
            return i;
        }


        public long getItemId(int i) {
            return i;
        }

        @SuppressLint({"ResourceType"})

        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view passed in is ignored, so
            // each scroll builds fresh views and listeners.
            View row = inflater.inflate(R.layout.final_shopw_clgadapter_myphoto, null, false);
            Holder holder = new Holder();
            holder.imageView = (ImageView) row.findViewById(R.id.imageView);
            holder.imgDelete = (ImageView) row.findViewById(R.id.imgDelete);
            holder.imgShare = (ImageView) row.findViewById(R.id.imgShare);
            holder.playicon = (ImageView) row.findViewById(R.id.playicon);

            // This is a substring test on the whole path. A path containing ".jpg" or ".png"
            // anywhere hides the play icon, and every other file shows it, for example "clip.mp4".
            if (stringArrayList.get(i).contains(".jpg") || stringArrayList.get(i).contains(".png")) {
                holder.playicon.setVisibility(View.GONE);
            } else {
                holder.playicon.setVisibility(View.VISIBLE);
            }

            // Glide loads the file path directly, showing the placeholder drawable until the image
            // or video frame is ready.
            Glide.with(mActivity).load(stringArrayList.get(i)).placeholder(R.drawable.placeholder).into(holder.imageView);


            // Each listener gets this adapter and the cell's position, so it can look up the path
            // and act on this adapter's list.
            holder.imageView.setOnClickListener(new PhotoClickListener(this, i));
            holder.imgShare.setOnClickListener(new PhotoShareClickListener(this, i));
            holder.imgDelete.setOnClickListener(new PhotoDeleteClickListener(this, i));
            return row;
        }

        public class Holder {
            public ImageView imageView;
            public ImageView imgDelete;
            public ImageView imgShare;
            public ImageView playicon;

            public Holder() {
            }
        }


    }


}
