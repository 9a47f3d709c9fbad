/*
 * Lists the image files in WhatsApp's .Statuses folder under external storage as a two-column
 * grid, and rescans the folder on every resume. onAttach keeps the context, onCreateView builds
 * the grid and finds the empty view, and getdata, called from onResume, refills mStatusList and
 * gives the grid a new Adapter_WhatsappStatus. A subclass changes which files are listed and their
 * order by overriding isStatus and comparator, as the video fragment does.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.content.Context;
import android.net.Uri;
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
import com.ellalio.cleaner.phonefast.adapter.Adapter_WhatsappStatus;
import com.ellalio.cleaner.phonefast.model.Model_WhatsappStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.fragment.actions.WhatsappImageNewestFirst;

/**
 * The image statuses in WhatsApp's status folder as a two-column grid, newest first.
 */
public class Fragment_WhatsappImage extends Fragment {

    public Context mContext;
    public RecyclerView mRv_status;
    public LinearLayout ll_nodata;
    /**
     * Reused across scans and cleared at the start of each getdata, so a rescan never keeps rows
     * for files deleted since.
     */
    private ArrayList<Model_WhatsappStatus> mStatusList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the layout manager and the adapters are built later, in onCreateView and
        // getdata.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.whatsapp_status_fragment, container, false);
        mRv_status = view.findViewById(R.id.rv_status);
        ll_nodata = view.findViewById(R.id.txtnodata);
        mRv_status.setLayoutManager(new GridLayoutManager(mContext, 2));
        return view;
    }

    /**
     * Rescans the status folder. A missing folder shows the empty view.
     */
    public void getdata() {
        mStatusList.clear();
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "WhatsApp/Media/.Statuses");
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty and shows the empty view.
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, comparator());
            for (File file : files) {
                // Lower-cased so that an upper-case extension such as .JPG also matches in
                // isStatus.
                String name = file.getName().toLowerCase();
                if (isStatus(name)) {
                    mStatusList.add(new Model_WhatsappStatus(Uri.fromFile(file), file.getAbsolutePath()));
                }
            }
        }
        ll_nodata.setVisibility(mStatusList.size() == 0 ? View.VISIBLE : View.GONE);
        // Each scan gives the grid a new adapter in place of the old one rather than notifying it.
        mRv_status.setAdapter(new Adapter_WhatsappStatus(mContext, mStatusList));
    }

    /**
     * The grid's order.
     */
    public Comparator comparator() {
        return WhatsappImageNewestFirst.instance;
    }

    /**
     * Whether a status file, by its lower-case name, belongs in this grid.
     */
    public boolean isStatus(String name) {
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans so statuses that arrived while the screen was away show up.
        getdata();
    }
}
