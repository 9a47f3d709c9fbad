/*
 * Lists the files in the "Videos Downloader/Whatsapp_Saver" folder of external storage as a
 * two-column grid and opens a viewer when one is tapped. Each onResume calls getdata, which clears
 * the shared list, refills it with absolute paths, reverses it and binds a new
 * Adapter_Insta_Download. A tap comes back through onClick with a position, which is sent with the
 * same list to Activity_View_Whatsapp_Images, so the index matches what the grid shows.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Download;
import com.ellalio.cleaner.phonefast.interfaces.Interface_InstaClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Fragment_Whatsapp_Saved extends Fragment implements Interface_InstaClick {

    /**
     * Saved in onAttach and used as the Intent's source in onClick.
     */
    public Context mContext;
    public RecyclerView mRv_images;


    public LinearLayout ll_nodata;
    /**
     * One list object for the fragment's life: getdata clears and refills it in place, and the
     * same object goes to the adapter and to the viewer Intent.
     */
    private ArrayList<String> mStringsList = new ArrayList<>();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_saved_fragment, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Both views must be found here before getdata runs, which holds because onResume follows
        // onCreateView.
        mRv_images = view.findViewById(R.id.rv_images);
        ll_nodata = view.findViewById(R.id.txtnodata);
    }

    @Override
    public void onClick(int pos) {
        Intent mIntent = new Intent(mContext, Activity_View_Whatsapp_Images.class);
        // The ArrayList goes in as a Serializable extra under the "images" key.
        mIntent.putExtra("images", mStringsList);
        mIntent.putExtra("pos", pos);
        startActivity(mIntent);

    }

    public void getdata() {
        // Any exception inside this block is caught and dropped, so the views keep whatever state
        // the steps before it left.
        try {
            if (mStringsList != null) {
                mStringsList.clear();
            }
            File filelist = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/Whatsapp_Saver");
            // If the folder does not exist, a grid already filled is told its list was emptied and
            // the no-data view is shown.
            if (filelist.isDirectory()) {
                File[] files = filelist.listFiles();
                // An unreadable folder lists as null; it is shown as empty.
                if (files == null) {
                    files = new File[0];
                }
                for (int i = 0; i < files.length; i++) {
                    mStringsList.add(files[i].getAbsolutePath());
                }
                // This check runs before binding, so an existing folder with no files shows the
                // no-data view over an empty grid.
                if (mStringsList.size() == 0) {
                    ll_nodata.setVisibility(View.VISIBLE);
                } else {
                    ll_nodata.setVisibility(View.GONE);
                }
                // A fresh layout manager and adapter are built on every call that finds the
                // folder, replacing those from an earlier resume.
                RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
                mRv_images.setLayoutManager(mLayoutManager);
                // Reverses listFiles' order, e.g. [a, b, c] becomes [c, b, a]; the adapter and
                // onClick both use this order.
                Collections.reverse(mStringsList);
                Adapter_Insta_Download mAdapter_image = new Adapter_Insta_Download(getActivity(), mStringsList, Fragment_Whatsapp_Saved.this);
                mRv_images.setAdapter(mAdapter_image);
            } else if (mRv_images.getAdapter() != null) {
                mRv_images.getAdapter().notifyDataSetChanged();
                ll_nodata.setVisibility(View.VISIBLE);
            }
        } catch (Exception mE) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getdata();
    }
}
