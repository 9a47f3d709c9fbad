package com.ellalio.cleaner.phonefast.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.Model_Folder_Item;
import com.ellalio.cleaner.phonefast.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import app.ui.listeners.FolderItemClickListener;
import video.downloader.hdvideodownloader.util.Utils;

/**
 * The gallery: one row per saver folder under <external storage>/Videos Downloader/, with its
 * newest file as the image and its item count. A row opens Activity_MyPhotoCreation on that
 * folder's name.
 */
public class Activity_Creation extends AppCompatActivity {

    /**
     * The folder names, as Activity_MyPhotoCreation expects them in its "Name" extra.
     */
    private static final String[] FOLDERS = {"Insta_Saver", "Facebook_Saver", "Whatsapp_Saver"};

    public GridView mGridView;
    public ImageView mBack;
    public TextView mNo_data;
    /**
     * Rows in the order shown, so FolderItemClickListener can index it by the clicked position.
     */
    public ArrayList<Model_Folder_Item> folder_itemArrayList = new ArrayList<>();
    /**
     * The file paths of the folder last read, newest first.
     */
    public ArrayList<String> stringArrayList = new ArrayList<>();
    public FolderAdapter folderAdapter;

    private void bindControls() {
        mGridView = findViewById(R.id.gridView);
        mNo_data = findViewById(R.id.no_data);
        mBack = findViewById(R.id.back);

        mGridView.setEmptyView(mNo_data);
        mGridView.setOnItemClickListener(new FolderItemClickListener(this));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Rebuilds the rows from the folders that exist.
     */
    public void getdata() {
        folder_itemArrayList.clear();
        for (String name : FOLDERS) {
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Videos Downloader/" + name + "/");
            File[] files = folder.listFiles();
            if (files == null) {
                continue;
            }
            // Newest files first, as the folder's grid shows them
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.valueOf(o2.lastModified()).compareTo(o1.lastModified());
                }
            });
            stringArrayList.clear();
            for (File file : files) {
                stringArrayList.add(file.getAbsolutePath());
            }
            Model_Folder_Item item = new Model_Folder_Item();
            item.setFoldername(name);
            item.setFolderPath(folder.getAbsolutePath());
            item.setFolderImage(stringArrayList.size() == 0 ? null : stringArrayList.get(0));
            item.setTotalItem(String.valueOf(stringArrayList.size()));
            folder_itemArrayList.add(item);
        }
        folderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_creation);
        bindControls();
        Utils.createFileFolder(this);
        folderAdapter = new FolderAdapter();
        mGridView.setAdapter(folderAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans so the counts follow what was saved or deleted meanwhile.
        getdata();
    }

    public class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folder_itemArrayList.size();
        }

        @Override
        public Object getItem(int i) {
            return folder_itemArrayList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(Activity_Creation.this).inflate(R.layout.creation_folder_item, viewGroup, false);
            }
            Model_Folder_Item item = folder_itemArrayList.get(i);
            ImageView imageView = (ImageView) view.findViewById(R.id.folderimage);
            TextView txt_name = (TextView) view.findViewById(R.id.foldername);
            TextView txt_count = (TextView) view.findViewById(R.id.totalitem);
            txt_name.setText(item.getFoldername());
            txt_count.setText(item.getTotalItem());
            // An empty folder has no image and shows the placeholder.
            Glide.with(Activity_Creation.this).load(item.getFolderImage()).placeholder(R.drawable.placeholder).into(imageView);
            return view;
        }
    }
}
