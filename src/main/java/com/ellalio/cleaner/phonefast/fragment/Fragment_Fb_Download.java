/*
 * Lists every entry of a fixed download folder on external storage, newest first, in a two-column
 * grid, and opens a viewer activity with the full path list when one is tapped. onCreateView only
 * inflates the layout and finds the views; the folder is scanned in onResume and whenever the
 * fragment is marked visible to the user. getdata clears the list, rebuilds it from the folder,
 * toggles the empty-state view and installs a new adapter with this fragment as its click
 * listener. It catches and drops any exception.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Download;
import com.ellalio.cleaner.phonefast.interfaces.Interface_InstaClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Fragment_Fb_Download extends Fragment implements Interface_InstaClick
{
    /**
     * Created with the fragment, so getdata can clear it even if it is called before the view
     * exists; onClick positions index into it.
     */
    private ArrayList<String> stringArrayList = new ArrayList<>();
    public RecyclerView mRvfb;
    public FrameLayout ad_frmlay;
    public LinearLayout ll_txtnodata;
    public LottieAnimationView mAnimationView;
    private Adapter_Insta_Download adapter_insta_download;
    private AlertDialog mDialog;

    private void init(View view)
    {
        mRvfb = (RecyclerView) view.findViewById(R.id.rvfb);
        ll_txtnodata = (LinearLayout) view.findViewById(R.id.txtnodata);
        ad_frmlay = (FrameLayout) view.findViewById(R.id.frmlay);
        mAnimationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        // Loads the nodata.json animation asset and starts it as soon as the view is found.
        mAnimationView.setAnimation("nodata.json");
        mAnimationView.playAnimation();
    }

    public void getdata()
    {
        try
        {
            File aFile;
            if (stringArrayList != null)
            {
                stringArrayList.clear();
            }
            // This folder sits under the external storage root. If it is not a directory, a grid
            // already filled is told its list was emptied and the empty view is shown.
            aFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/Facebook_Saver");
            if (aFile.isDirectory())
            {
                File[] aFile1 = aFile.listFiles();
                // An unreadable folder lists as null; it is shown as empty.
                if (aFile1 == null)
                {
                    aFile1 = new File[0];
                }
                // Sorts by last-modified time, newest first: o2 is compared to o1, so a file
                // modified at 200 sorts before one modified at 100.
                Arrays.sort(aFile1, new Comparator<File>()
                {
                    @Override
                    public int compare(File o1, File o2)
                    {
                        return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                    }
                });
                // Each entry, file or subfolder, is added by absolute path in sorted order.
                for (int i = 0; i < aFile1.length; i++)
                {
                    stringArrayList.add(aFile1[i].getAbsolutePath());
                }
                if (stringArrayList.size() == 0)
                {
                    ll_txtnodata.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_txtnodata.setVisibility(View.GONE);
                }
                // Every scan installs a new layout manager and adapter instead of notifying the
                // previous adapter.
                GridLayoutManager mLinearLayoutManager = new GridLayoutManager(getActivity(), 2);
                mRvfb.setLayoutManager(mLinearLayoutManager);
                adapter_insta_download = new Adapter_Insta_Download(getActivity(), stringArrayList, this);
                mRvfb.setAdapter(adapter_insta_download);
            }
            else if (adapter_insta_download != null)
            {
                // The list was cleared above, so the old adapter now reports no items and the grid
                // empties.
                adapter_insta_download.notifyDataSetChanged();
                ll_txtnodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception e)
        {
        }
    }


    @Override
    public void onClick(int position)
    {
        // Opens the viewer only when paths exist, passing the whole list under images and the
        // tapped position under pos.
        if (stringArrayList.size() != 0)
        {
            Intent mIntent = new Intent(getActivity(), Activity_View_Whatsapp_Images.class);
            mIntent.putExtra("images", stringArrayList);
            mIntent.putExtra("pos", position);
            startActivity(mIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fb_download_fragment, container, false);
        init(view);
        // No scan happens here; onResume, which follows view creation, fills the grid.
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
        // Each time the fragment is marked visible, the folder is scanned again.
        if (isVisibleToUser)
        {
            getdata();
        }
    }
}
