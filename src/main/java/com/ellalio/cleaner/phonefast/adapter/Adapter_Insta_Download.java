/*
 * Binds a list of media file paths into grid items, each with a thumbnail, a play badge and share
 * and delete buttons. mStrings is the caller's list itself, not a copy, so changes the caller
 * makes show up once the adapter rebinds. Item clicks hand the position to Interface_InstaClick.
 * Delete only opens a confirmation dialog and passes this adapter, the position and the tapped
 * view to ImageDeleteConfirmListener, which acts on a yes.
 */
package com.ellalio.cleaner.phonefast.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.interfaces.Interface_InstaClick;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import app.ui.dialogs.DismissDialogListener;
import app.ui.dialogs.ImageDeleteConfirmListener;

public class Adapter_Insta_Download extends RecyclerView.Adapter<Adapter_Insta_Download.ViewHolder> {
    /**
     * Holds the most recently inflated item view. Every onCreateViewHolder call overwrites it.
     */
    public View mView;
    public Context mContext;
    public Interface_InstaClick mInstaClick;
    public ArrayList<String> mStrings;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImgdelete;
        public ImageView mImg_insta;
        public ImageView mImg_play;
        public ImageView mImg_share;

        public ViewHolder(View view) {
            super(view);
            this.mImg_insta = (ImageView) view.findViewById(R.id.imginsta);
            this.mImgdelete = (ImageView) view.findViewById(R.id.delete);
            this.mImg_share = (ImageView) view.findViewById(R.id.share);
            this.mImg_play = (ImageView) view.findViewById(R.id.play);
        }
    }

    public Adapter_Insta_Download(Context context, ArrayList<String> arrayList, Interface_InstaClick interface_InstaClick) {
        this.mContext = context;
        this.mStrings = arrayList;
        this.mInstaClick = interface_InstaClick;
    }

    /**
     * Asks the media scanner to index one file path. The completion callback ignores the result.
     */
    public void callBroadCast(String path) {
        MediaScannerConnection.scanFile(this.mContext, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {

            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    public int getItemCount() {
        return this.mStrings.size();
    }

    public void onBindViewHolder(ViewHolder instaItemHolder, final int position) {
        // A substring test anywhere in the path. For example, "/a/song.mp3" shows the headphone
        // drawable, while other paths load the file itself as the thumbnail.
        if (this.mStrings.get(position).contains("mp3")) {
            Glide.with(this.mContext).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(instaItemHolder.mImg_insta);
        } else {
            Glide.with(this.mContext).load(this.mStrings.get(position)).into(instaItemHolder.mImg_insta);
        }
        // Both branches set visibility because holders are recycled. A reused holder that last
        // showed a video would otherwise keep its play badge.
        if (this.mStrings.get(position).contains(".mp4") || this.mStrings.get(position).contains(".mp3")) {
            instaItemHolder.mImg_play.setVisibility(View.VISIBLE);
        } else {
            instaItemHolder.mImg_play.setVisibility(View.GONE);
        }
        // This and the two listeners below use the position captured when the item was bound, not
        // the holder's current adapter position.
        instaItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Adapter_Insta_Download.this.mStrings.size() != 0) {
                    Adapter_Insta_Download.this.mInstaClick.onClick(position);
                }
            }
        });
        instaItemHolder.mImg_share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    if (Adapter_Insta_Download.this.mStrings.size() != 0) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        // The MIME type is guessed from the file name, so "clip.mp4" gives
                        // "video/mp4". An unknown extension yields null, and the intent then has
                        // no type.
                        intent.setType(URLConnection.guessContentTypeFromName(Adapter_Insta_Download.this.mStrings.get(position)));
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app. A path outside its configured roots
                        // throws IllegalArgumentException, which the catch below swallows.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Adapter_Insta_Download.this.mContext, Adapter_Insta_Download.this.mContext.getPackageName() + ".provider", new File(Adapter_Insta_Download.this.mStrings.get(position))));
                        Adapter_Insta_Download.this.mContext.startActivity(Intent.createChooser(intent, "Share Video!"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        instaItemHolder.mImgdelete.setOnClickListener(new View.OnClickListener() {

            @SuppressLint({"WrongConstant"})
            public void onClick(final View view) {
                if (Adapter_Insta_Download.this.mStrings.size() != 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Adapter_Insta_Download.this.mContext);
                    builder.setMessage(R.string.collage_lib_delete_message);
                    builder.setPositiveButton(R.string.yes, new ImageDeleteConfirmListener(Adapter_Insta_Download.this, position, view));
                    builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
                    // The dialog is not cancelable, so only the yes or no button closes it.
                    builder.setCancelable(false);
                    builder.show();
                }
            }
        });
    }

    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent but without attaching, so the item's layout params resolve
        // against the RecyclerView.
        this.mView = LayoutInflater.from(this.mContext).inflate(R.layout.insta_download_item, viewGroup, false);
        return new ViewHolder(this.mView);
    }
}
