/*
 * Lists story items, each row showing a thumbnail, a play icon for media type 2, and either a
 * download button or a saved marker depending on whether story_<id>.mp4 or story_<id>.png already
 * exists in Utils.RootDirectoryInsta. Tapping download checks connectivity and passes the chosen
 * URL and file name to downloaddate, which runs a PRDownloader job behind a modal progress dialog
 * and swaps the row's views when it ends. Share sends the saved file through a FileProvider URI,
 * and delete opens a confirmation dialog whose positive action is StoryDeleteConfirmListener.
 * Tapping the row opens the local file if it is saved, or the remote URL when online.
 */
package com.ellalio.cleaner.phonefast.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.model.story.Model_Item;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.util.ArrayList;

import video.downloader.hdvideodownloader.util.Utils;

import app.ui.dialogs.StoryDeleteConfirmListener;
import app.ui.dialogs.CloseDialogListener;

public class Adapter_StoriesList extends RecyclerView.Adapter<Adapter_StoriesList.ViewHolder> {
    /**
     * Holds the dialog of the latest downloaddate call; the download callbacks read this field,
     * not a local, so they update and dismiss whatever dialog it points to when they run.
     */
    public ProgressDialog mProgressDialog;
    private Context mContext;
    /**
     * Used as given; getItemCount treats null as empty, and positions index straight into it.
     */
    private ArrayList<Model_Item> mStoryItemModelList;

    public Adapter_StoriesList(Context context, ArrayList<Model_Item> arrayList) {
        this.mContext = context;
        this.mStoryItemModelList = arrayList;
    }

    /**
     * True only when there is an active network that reports connected; getActiveNetworkInfo
     * returns null when there is no default network, which yields false.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Downloads url to dirPath/fileName while a non-cancelable progress dialog blocks the screen.
     * linearLayout and textView are the row's saved marker and download button: on success the
     * marker is shown and the button hidden, on error the reverse. The row therefore reflects the
     * outcome without a rebind, and both outcomes dismiss the dialog and toast.
     */
    public void downloaddate(String url, String dirPath, String fileName, final LinearLayout linearLayout, final TextView textView) {
        this.mProgressDialog = new ProgressDialog(this.mContext);
        this.mProgressDialog.setMessage("Downloading...");
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
        // The start, pause and cancel listeners are empty; only progress and the final outcome
        // change the UI.
        PRDownloader.download(url, dirPath, fileName).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {
            }
        }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
            }
        }).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Integer percentage of bytes received, e.g. 512 of 2048 bytes gives 51200 / 2048
                // = 25, shown as Downloading...25%.
                long percent = (progress.currentBytes * 100) / progress.totalBytes;
                Adapter_StoriesList.this.mProgressDialog.setMessage("Downloading..." + percent + "%");
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // The view changes and the dismissal sit inside a try, so if one of them throws,
                // the toast below still runs.
                try {
                    linearLayout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    if (Adapter_StoriesList.this.mProgressDialog != null && Adapter_StoriesList.this.mProgressDialog.isShowing()) {
                        Adapter_StoriesList.this.mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Adapter_StoriesList.this.mContext, "Download Complete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(com.downloader.Error error) {
                try {
                    linearLayout.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    if (Adapter_StoriesList.this.mProgressDialog != null && Adapter_StoriesList.this.mProgressDialog.isShowing()) {
                        Adapter_StoriesList.this.mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Adapter_StoriesList.this.mContext, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.mStoryItemModelList == null ? 0 : this.mStoryItemModelList.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        // The listeners below capture this item and holder and are set again on every bind, so a
        // recycled holder acts on the item it currently shows.
        final Model_Item model_Item = this.mStoryItemModelList.get(position);
        try {
            // Media type 2 is handled as video throughout this class (play icon, .mp4 name,
            // video_versions, Activity_VideoView); any other value is handled as a .png image.
            if (model_Item.getMedia_type() == 2) {
                viewHolder.mImg_play.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mImg_play.setVisibility(View.GONE);
            }
            // The thumbnail is the first image candidate's URL for both media kinds; an empty
            // candidate list or a missing field throws into the catch, leaving the play icon
            // already set and only the thumbnail skipped.
            Glide.with(this.mContext).load(model_Item.getImage_versions2().getCandidates().get(0).getUrl()).into(viewHolder.mImg_pcw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (model_Item.getMedia_type() == 2) {
                // Saved state is read from disk by name, e.g. id 42 with media type 2 checks
                // story_42.mp4; this must match the names the download click passes to
                // downloaddate.
                if (!new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".mp4").exists()) {
                    viewHolder.download_show.setVisibility(View.GONE);
                    viewHolder.btn_download.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.download_show.setVisibility(View.VISIBLE);
                    viewHolder.btn_download.setVisibility(View.GONE);
                }
            } else if (!new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".png").exists()) {
                viewHolder.download_show.setVisibility(View.GONE);
                viewHolder.btn_download.setVisibility(View.VISIBLE);
            } else {
                viewHolder.download_show.setVisibility(View.VISIBLE);
                viewHolder.btn_download.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline tap only shows a toast and opens no
                // dialog.
                if (Adapter_StoriesList.this.isNetworkAvailable()) {
                    if (model_Item.getMedia_type() == 2) {
                        // Videos download from the first video version and images from the first
                        // image candidate, into the same directory and under the same name the
                        // bind check looks for.
                        Adapter_StoriesList.this.downloaddate(model_Item.getVideo_versions().get(0).getUrl(), Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".mp4", viewHolder.download_show, viewHolder.btn_download);
                    } else {
                        Adapter_StoriesList.this.downloaddate(model_Item.getImage_versions2().getCandidates().get(0).getUrl(), Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".png", viewHolder.download_show, viewHolder.btn_download);
                    }
                } else {
                    Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        viewHolder.mImg_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Points at the file a download would have written; FileProvider.getUriForFile
                    // throws if no provider is registered for the authority packageName.provider
                    // or the path lies outside its configured paths, and the catch then only logs.
                    File file = model_Item.getMedia_type() == 2 ? new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".mp4") : new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".png");
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Adapter_StoriesList.this.mContext, Adapter_StoriesList.this.mContext.getPackageName() + ".provider", file));
                    Adapter_StoriesList.this.mContext.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewHolder.mImg_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Adapter_StoriesList.this.mContext);
                    builder.setMessage(R.string.collage_lib_delete_message);
                    // The positive button delegates to StoryDeleteConfirmListener, which is handed
                    // this adapter, the item and the holder; the negative button uses the shared
                    // CloseDialogListener.INSTANCE.
                    builder.setPositiveButton(R.string.yes, new StoryDeleteConfirmListener(Adapter_StoriesList.this, model_Item, viewHolder));
                    builder.setNegativeButton(R.string.no, CloseDialogListener.INSTANCE);
                    // Not cancelable, so back or an outside touch does not close it; only one of
                    // the two buttons does.
                    builder.setCancelable(false);
                    builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Prefers the saved local file, then the remote URL if online, otherwise a toast.
                // The remote branches start the activity themselves and return, while the local
                // branches fall through to the single startActivity at the end.
                if (model_Item.getMedia_type() == 2) {
                    if (new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".mp4").exists()) {
                        intent = new Intent(Adapter_StoriesList.this.mContext, Activity_VideoView.class);
                        intent.putExtra("path", Utils.RootDirectoryInsta + "/story_" + model_Item.getId() + ".mp4");
                    } else if (Adapter_StoriesList.this.isNetworkAvailable()) {
                        // Utils.name and Utils.module_name are static, so these values are set
                        // before the viewer starts and stay until something else overwrites them.
                        Utils.name = "story_" + model_Item.getId() + ".mp4";
                        Utils.module_name = "insta";
                        intent = new Intent(Adapter_StoriesList.this.mContext, Activity_VideoView.class);
                        intent.putExtra("path", model_Item.getVideo_versions().get(0).getUrl());
                        Adapter_StoriesList.this.mContext.startActivity(intent);
                        return;
                    } else {
                        Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (new File(Utils.RootDirectoryInsta, "story_" + model_Item.getId() + ".png").exists()) {
                    intent = new Intent(Adapter_StoriesList.this.mContext, Activity_View_Image.class);
                    intent.putExtra("path", Utils.RootDirectoryInsta + "/story_" + model_Item.getId() + ".png");
                    // The check extra is insta here, while the status adapter passes wp to the
                    // same image viewer.
                    intent.putExtra("check", "insta");
                } else if (Adapter_StoriesList.this.isNetworkAvailable()) {
                    Utils.name = "story_" + model_Item.getId() + ".png";
                    intent = new Intent(Adapter_StoriesList.this.mContext, Activity_View_Image.class);
                    intent.putExtra("path", model_Item.getImage_versions2().getCandidates().get(0).getUrl());
                    intent.putExtra("check", "insta");
                    Adapter_StoriesList.this.mContext.startActivity(intent);
                    return;
                } else {
                    Toast.makeText(Adapter_StoriesList.this.mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    return;
                }
                Adapter_StoriesList.this.mContext.startActivity(intent);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates items_whatsapp_view, the same row layout the status adapter uses, with
        // attachToRoot false so RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.items_whatsapp_view, viewGroup, false));
    }

    /**
     * Looks up the row's views once so each bind reuses them; btn_download is a TextView acting as
     * the button, and download_show is the saved marker that downloaddate toggles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView btn_download;
        public LinearLayout download_show;
        public ImageView mImg_pcw;
        public ImageView mImg_play;
        public ImageView mImg_share;
        public ImageView mImg_delete;

        public ViewHolder(View view) {
            super(view);
            this.btn_download = (TextView) view.findViewById(R.id.tv_download);
            this.mImg_pcw = (ImageView) view.findViewById(R.id.pcw);
            this.mImg_play = (ImageView) view.findViewById(R.id.iv_play);
            this.download_show = (LinearLayout) view.findViewById(R.id.ll_download_show);
            this.mImg_share = (ImageView) view.findViewById(R.id.share);
            this.mImg_delete = (ImageView) view.findViewById(R.id.delete);
        }
    }
}
