/*
 * Lists every entry in a fixed folder on external storage, newest first, as a two-column grid, and
 * opens a viewer activity when an item is tapped. getdata empties and refills the path list,
 * toggles the empty-state view and, when the folder exists, builds a fresh adapter with this
 * fragment as its click listener. onClick then hands that same list and the tapped position to the
 * viewer. getdata runs when the view is created, on every resume and whenever the fragment becomes
 * visible, and it depends on init having found the views and created the list first. Any exception
 * inside getdata is caught and dropped.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Download;
import com.ellalio.cleaner.phonefast.interfaces.Interface_InstaClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Fragment_Download_Insta extends Fragment implements Interface_InstaClick
{
    /**
     * Absolute paths in grid order; positions from onClick index into it, and getdata clears and
     * refills it on every scan.
     */
    private ArrayList<String> mStrings;
    public RecyclerView mRvdownload;
    public Adapter_Insta_Download mInsta_download_adapter;
    public LinearLayout mTxtnodata;

    private void init(View view)
    {
        mStrings = new ArrayList<>();
        mRvdownload = (RecyclerView) view.findViewById(R.id.rvdownload);
        mTxtnodata = (LinearLayout) view.findViewById(R.id.txtnodata);
    }

    public void getdata()
    {
        try
        {
            File aFile;
            if (mStrings != null)
            {
                mStrings.clear();
            }
            // This folder sits under the external storage root. When it is not a directory, a grid
            // already filled is told its list was emptied and the empty view is shown.
            aFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/Insta_Saver");
            if (aFile.isDirectory())
            {
                File[] aFile1 = aFile.listFiles();
                // An unreadable folder lists as null; it is shown as empty.
                if (aFile1 == null)
                {
                    aFile1 = new File[0];
                }
                // Sorts newest first by comparing o2 to o1: for files modified at 100 and 200,
                // compare(100-file, 200-file) is positive, so the 200 file comes first. Subfolders
                // are listed and sorted alongside files.
                Arrays.sort(aFile1, new Comparator<File>()
                {
                    @Override
                    public int compare(File o1, File o2)
                    {
                        return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                    }
                });
                for (int i = 0; i < aFile1.length; i++)
                {
                    mStrings.add(aFile1[i].getAbsolutePath());
                }
                if (mStrings.size() == 0)
                {
                    mTxtnodata.setVisibility(View.VISIBLE);
                }
                else
                {
                    mTxtnodata.setVisibility(View.GONE);
                }
                // A new layout manager and adapter replace the old ones on every scan rather than
                // notifying the existing adapter.
                GridLayoutManager mLinearLayoutManager = new GridLayoutManager(getActivity(), 2);
                mRvdownload.setLayoutManager(mLinearLayoutManager);
                mInsta_download_adapter = new Adapter_Insta_Download(getActivity(), mStrings, this);
                mRvdownload.setAdapter(mInsta_download_adapter);
            }
            else if (mInsta_download_adapter != null)
            {
                mInsta_download_adapter.notifyDataSetChanged();
                mTxtnodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
        }
    }


    @Override
    public void onClick(int position)
    {
        // With an empty list nothing opens; otherwise the whole list goes under images and the
        // position under pos.
        if (mStrings.size() != 0)
        {
            Intent mIntent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            mIntent.putExtra("images", mStrings);
            mIntent.putExtra("pos", position);
            startActivity(mIntent);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.insta_download_fragment, container, false);
        init(view);
        // On first display this scan is followed by another one from onResume.
        getdata();
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        getdata();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view is made there is nothing to show; onCreateView scans then.
        if (isVisibleToUser && getView() != null)
        {
            // The empty view is first set from the previous scan's list, then getdata rescans and
            // sets it again.
            if (mStrings.size() == 0)
            {
                mTxtnodata.setVisibility(View.VISIBLE);
            }
            else
            {
                mTxtnodata.setVisibility(View.GONE);
            }
            getdata();
        }
    }
}
