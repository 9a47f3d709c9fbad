/*
 * Shows status files as rows with a thumbnail, a play icon for entries whose URI ends in .mp4, and
 * a download button that is hidden once a saved copy exists under str_SaveFilePath. Saving copies
 * the file into that folder under its own name, requests a media scan, then renames the copy to
 * its name with the first 12 characters removed. That shortened name is the one the bind step
 * checks. Tapping a row opens the source path in the video or image viewer.
 */
package com.ellalio.cleaner.phonefast.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.model.Model_WhatsappStatus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import video.downloader.hdvideodownloader.util.Utils;

public class Adapter_WhatsappStatus extends RecyclerView.Adapter<Adapter_WhatsappStatus.ViewHolder> {
    private Context mContext;
    private ArrayList<Model_WhatsappStatus> mFileArrayList;
    /**
     * Carries a trailing slash so it can be joined to a bare file name by plain concatenation.
     */
    public String str_SaveFilePath = (Utils.RootDirectoryWhatsappShow + "/");

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView btn_download;
        public ImageView img_pcw;
        public ImageView img_play;
        public RelativeLayout mRr_main;

        public ViewHolder(View view) {
            super(view);
            this.mRr_main = (RelativeLayout) view.findViewById(R.id.rl_main);
            this.img_pcw = (ImageView) view.findViewById(R.id.pcw);
            this.img_play = (ImageView) view.findViewById(R.id.iv_play);
            this.btn_download = (TextView) view.findViewById(R.id.tv_download);
        }
    }

    public Adapter_WhatsappStatus(Context context, ArrayList<Model_WhatsappStatus> arrayList) {
        this.mContext = context;
        this.mFileArrayList = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.mFileArrayList == null ? 0 : this.mFileArrayList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final Model_WhatsappStatus model_WhatsappStatus = this.mFileArrayList.get(position);
        // The play icon depends on the URI ending in .mp4, while the row click below tests whether
        // the path contains .mp4 anywhere.
        if (model_WhatsappStatus.getUri().toString().endsWith(".mp4")) {
            viewHolder.img_play.setVisibility(View.VISIBLE);
        } else {
            viewHolder.img_play.setVisibility(View.GONE);
        }
        String path = model_WhatsappStatus.getPath();
        // The saved name is the last path segment minus its first 12 characters, e.g.
        // 123456789012photo.jpg becomes photo.jpg; a segment shorter than 12 characters makes
        // substring throw StringIndexOutOfBoundsException.
        String savedName = path.substring(path.lastIndexOf("/") + 1).substring(12);
        if (new File(this.str_SaveFilePath + savedName).exists()) {
            viewHolder.btn_download.setVisibility(View.GONE);
        } else {
            viewHolder.btn_download.setVisibility(View.VISIBLE);
        }
        Glide.with(this.mContext).load(model_WhatsappStatus.getPath()).into(viewHolder.img_pcw);
        viewHolder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Utils.createFileFolder runs with the context on every tap, before any file work.
                Utils.createFileFolder(Adapter_WhatsappStatus.this.mContext);
                String path = model_WhatsappStatus.getPath();
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                try {
                    // After a failed copy the button stays and no "saved" toast is shown.
                    FileUtils.copyFileToDirectory(new File(path), new File(Adapter_WhatsappStatus.this.str_SaveFilePath));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                String savedName = fileName.substring(12);
                File file = new File(Adapter_WhatsappStatus.this.str_SaveFilePath + savedName);
                String mimeType = model_WhatsappStatus.getUri().toString().endsWith(".mp4") ? "video/*" : "image/*";
                // The scan is requested for the final renamed path before the rename below runs;
                // both client callbacks are empty, so its result is not used.
                MediaScannerConnection.scanFile(Adapter_WhatsappStatus.this.mContext, new String[]{file.getAbsolutePath()}, new String[]{mimeType}, new MediaScannerConnection.MediaScannerConnectionClient() {
                    @Override
                    public void onMediaScannerConnected() {
                    }

                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                    }
                });
                // If the target name already exists, renameTo returns false and the result is not
                // checked.
                new File(Adapter_WhatsappStatus.this.str_SaveFilePath, fileName).renameTo(new File(Adapter_WhatsappStatus.this.str_SaveFilePath, savedName));
                // Hides the button directly instead of rebinding; a later bind reaches the same
                // state through the exists check on savedName.
                viewHolder.btn_download.setVisibility(View.GONE);
                // The toast shows the saved_to string followed by the full target path.
                Toast.makeText(Adapter_WhatsappStatus.this.mContext, Adapter_WhatsappStatus.this.mContext.getResources().getString(R.string.saved_to) + Adapter_WhatsappStatus.this.str_SaveFilePath + savedName, Toast.LENGTH_LONG).show();
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Opens the original status path, not the saved copy, so this works whether or not
                // the file was saved.
                if (model_WhatsappStatus.getPath().contains(".mp4")) {
                    intent = new Intent(Adapter_WhatsappStatus.this.mContext, Activity_VideoView.class);
                    intent.putExtra("path", model_WhatsappStatus.getPath());
                } else {
                    intent = new Intent(Adapter_WhatsappStatus.this.mContext, Activity_View_Image.class);
                    intent.putExtra("path", model_WhatsappStatus.getPath());
                    // The check extra is wp for this adapter and insta in the stories adapter.
                    intent.putExtra("check", "wp");
                }
                Adapter_WhatsappStatus.this.mContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, leaving RecyclerView to add the row.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }
}
