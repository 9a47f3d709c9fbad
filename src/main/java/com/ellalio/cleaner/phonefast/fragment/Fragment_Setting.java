/*
 * Builds the settings screen: its rows open the about and feedback activities, share the app,
 * start a rating dialog, and clear the app's cache while showing its current size. onCreateView
 * colours the status bar, then init finds the views and opens the private rate preferences. Only
 * after that does click attach the listeners that read those fields. The cache label sums the
 * internal and external cache directories and is recomputed on every resume and after each clear.
 * A rating above 3 stores check_rate in the preferences, after which the rate row only shows a
 * toast.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_AboutUs;
import com.ellalio.cleaner.phonefast.activity.Activity_Feedback;
import com.ellalio.cleaner.phonefast.activity.Activity_Main;

import java.io.File;
import java.text.DecimalFormat;

import video.downloader.hdvideodownloader.util.Utils;

public class Fragment_Setting extends Fragment
{
    public RelativeLayout about_us, feedback, rateus, shareapp, cache_clear;
    public TextView version, cache;
    public ImageView back;
    /**
     * Private preferences file rate; its only key here is check_rate, written through mEditor.
     */
    public SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;


    private void click()
    {
        about_us.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), Activity_AboutUs.class);
                startActivity(intent);
            }
        });

        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The cast requires the host activity to be Activity_Main; any other host throws
                // ClassCastException here.
                Activity_Main activity_main = (Activity_Main) getActivity();
                activity_main.finish_fragment();
            }
        });

        feedback.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(getActivity(), Activity_Feedback.class);
                startActivity(intent);
            }
        });

        rateus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // check_rate defaults to false and is set only in rateus for a rating above 3, so
                // after a low rating this row can reopen the dialog.
                if (!mSharedPreferences.getBoolean("check_rate", false))
                {
                    rateus();
                }
                else
                {
                    Toast.makeText(getActivity(), "Already Give Rate", Toast.LENGTH_SHORT).show();
                }
            }
        });

        shareapp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Utils.ShareApp(getActivity());
            }
        });

        cache_clear.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only the internal cache is deleted, so the recomputed label still counts
                // anything left in the external cache.
                trimCache(getActivity());
                initializeCache();
            }
        });
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. The first child that
     * cannot be deleted stops the walk and returns false, leaving later entries in place. The
     * directory passed in is removed too, and a plain file goes straight to delete.
     */
    public static boolean deleteDir(File mFile)
    {
        if (mFile != null && mFile.isDirectory())
        {
            String[] aStrings = mFile.list();
            for (int i = 0; i < aStrings.length; i++)
            {
                boolean success = deleteDir(new File(mFile, aStrings[i]));
                if (!success)
                {
                    return false;
                }
            }
        }

        return mFile.delete();
    }

    private void init(View view)
    {
        // Opened before the listeners are attached, since the rate row reads it on every tap.
        mSharedPreferences = getActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        version = (TextView) view.findViewById(R.id.version);
        back = (ImageView) view.findViewById(R.id.back);
        about_us = (RelativeLayout) view.findViewById(R.id.about_us);
        feedback = (RelativeLayout) view.findViewById(R.id.feedback);
        rateus = (RelativeLayout) view.findViewById(R.id.rateus);
        shareapp = (RelativeLayout) view.findViewById(R.id.shareapp);
        cache = (TextView) view.findViewById(R.id.cache);
        cache_clear = (RelativeLayout) view.findViewById(R.id.cache_clear);
        try
        {
            // Shows the versionName of this app's own package; if the lookup fails, the label
            // stays as laid out.
            String versionname = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            version.setText(versionname);
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    private void initializeCache()
    {
        File internal_file = getActivity().getCacheDir();
        File external_file = getActivity().getExternalCacheDir();
        long internal_Cache = 0;
        long external_cache = 0;
        internal_Cache = internal_Cache + getDirSize(internal_file);
        external_cache = external_cache + getDirSize(external_file);
        long cache_size = internal_Cache + external_cache;
        cache.setText(readableFileSize(cache_size));
    }

    public static String readableFileSize(long size)
    {
        if (size <= 0)
        {
            return "0 Bytes";
        }
        final String[] units = new String[]{"Bytes", "kB", "MB", "GB", "TB"};
        // digitGroups is the floor of the base-1024 logarithm. For 1536, log10(1536)/log10(1024)
        // is about 1.06, giving 1, so the text is 1.5 kB; for 1023 it is 0, giving 1,023 Bytes.
        int digitGroups = (int) (Math.log10((double) size) / Math.log10(1024));
        // The pattern keeps at most one decimal and groups thousands, using the default locale's
        // symbols.
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups))
                + " "
                + units[digitGroups];
    }

    public static void trimCache(Context context)
    {
        try
        {
            // Only the internal cache directory is cleared. The toast shows only when that
            // directory existed and all of it was deleted.
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory())
            {
                if (deleteDir(dir))
                {
                    Toast.makeText(context, "Cache Cleared...", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Sums file lengths recursively; directories add only what they contain, and entries that are
     * neither files nor directories are skipped.
     */
    public long getDirSize(File mFile)
    {
        // A missing directory (no external cache while shared storage is unmounted) or an
        // unreadable one counts as empty.
        File[] flist = mFile != null ? mFile.listFiles() : null;
        long size = 0;
        if (flist == null)
        {
            return size;
        }
        for (File f : flist)
        {
            if (f != null && f.isDirectory())
            {
                size = size + getDirSize(f);
            }
            else if (f != null && f.isFile())
            {
                size = size + f.length();
            }
        }
        return size;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // On API 21 and above, the status bar colour is set on the host activity's window; older
        // devices keep the existing bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.statusbar));
        }
        init(view);
        click();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        initializeCache();
    }

    public void rateus()
    {
        final Dialog dialog = new Dialog(getActivity());
        // A transparent window background lets only the dialog layout's own shape show; the title
        // feature has to be requested before setContentView.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // The dialog is not cancelable, so back presses and outside touches leave it open; only
        // the two buttons dismiss it.
        dialog.setCancelable(false);
        final RatingBar ratingbar = dialog.findViewById(R.id.rating_bar);
        View txt_no = dialog.findViewById(R.id.txtnotnow);
        View txt_submit = dialog.findViewById(R.id.txtsubmit);
        txt_no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        txt_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
                float rating = ratingbar.getRating();
                // A rating of 3 or less (say 2.5) goes to the feedback screen without setting
                // check_rate; anything above, such as 3.5, records the flag and opens the store
                // listing.
                if (rating <= 3)
                {
                    Intent intent = new Intent(getActivity(), Activity_Feedback.class);
                    startActivity(intent);
                }
                else
                {
                    // The flag is saved before the store page opens, so it stays set whether or
                    // not the rating is finished there; apply writes it in the background.
                    mEditor.putBoolean("check_rate", true);
                    mEditor.apply();
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ellalio.cleaner.phonefast")));
                }
            }
        });
        dialog.show();
    }
}
