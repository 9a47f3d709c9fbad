/*
 * Lets the user paste or type a Facebook page link, fetches that page off the main thread with
 * Jsoup, and reads its og:video or, failing that, its og:image meta tag to offer or start a
 * download. Control flows from the fetch button, the paste action or the clipboard check in
 * onResume through GetFacebookData into the callGetFacebookData task. That task's result opens the
 * video/audio choice dialog, downloads an image with Download_IAV, or reports that nothing usable
 * or nothing new was found. Download_IAV drives PRDownloader, shows a progress dialog while bytes
 * arrive and, on completion, fills the preview panel, whose taps open or share the saved file. The
 * fields link and mGettext and the flag Utils.checkfb remember what was last handled, so repeated
 * fetches of the same link do not reopen dialogs or repeat toasts; mCheck keeps a second
 * no-internet dialog from being built while one is showing.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_FBSlider;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import video.downloader.hdvideodownloader.util.Utils;

import app.fragment.actions.AudioDownloadClick;
import app.fragment.actions.DismissClick;
import app.fragment.actions.DownloadFailedListener;
import app.fragment.actions.PauseListener;
import app.fragment.actions.PlayVideoClick;
import app.fragment.actions.VideoDownloadClick;

public class Fragment_Facebook extends Fragment {

    /**
     * Static, so this field is shared by every instance of the fragment; each onCreateView call
     * points it at the newest inflated view.
     */
    public static EditText mEt_text;
    /**
     * Set in onAttach and used for toasts, dialogs, Glide loads, system services and file-provider
     * lookups.
     */
    public Context mContext;
    public TextView mLogin_btn1, mTv_paste, mTxtname;
    private ClipboardManager mClipBoard;
    public ImageView imInfo;
    public FloatingActionButton mShareimg;
    public ImageView mImg, mPlay;
    /**
     * mVideopath stays empty until a download completes, and the preview and share handlers do
     * nothing while it is empty. mVideoUrl holds the og:video or og:image content read from the
     * last fetched page.
     */
    private String mVideopath = "", mVideoUrl;
    public LinearLayout mDialog;
    private Dialog mAlertdialog, progdialog;
    /**
     * Read from the hosting activity's "CopyIntent" extra in PasteText; when it is non-empty it
     * replaces the clipboard as the paste source.
     */
    public String mCopyIntent;
    public LottieAnimationView mLottie;
    /**
     * True while the no-internet dialog is showing, so internet() does not build a second one; it
     * is reset when that dialog is dismissed or closed with the back key.
     */
    private boolean mCheck = false;
    /**
     * Last link text for which the no-image dialog was shown. The same text again shows nothing,
     * and the fetch button clears the field.
     */
    private String mGettext = "";
    /**
     * Last link text that led to a download offer or an image download. onPostExecute skips the
     * action while this still matches the field, and the fetch button clears it so a deliberate
     * tap offers the download again.
     */
    public String link = "";

    /**
     * Created by progDownloading when the download starts. The progress listener writes into them,
     * so they are null until the first start callback.
     */
    private RoundCornerProgressBar seekbar;
    private TextView tv_prog;

    /**
     * Validates the field and starts the background page fetch. Blank text does nothing. Text the
     * URL constructor rejects, such as a link without a scheme, ends in the catch with no message.
     * Without a network, the no-internet dialog is shown instead of fetching.
     */
    private void GetFacebookData() {
        try {
            Utils.createFileFolder(mContext);

            if (!mEt_text.getText().toString().trim().equals("")) {

                URL javaUrl = new URL(mEt_text.getText().toString());

                if (isNetworkAvailable()) {

                    if (javaUrl.getHost().contains("facebook.com")) {
                        // The loading animation stays visible until onPostExecute hides it while
                        // handling the page result.
                        mLottie.setVisibility(View.VISIBLE);
                        new callGetFacebookData().execute(mEt_text.getText().toString());
                    } else {
                        Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
                    }
                } else {
                    internet();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null NetworkInfo means there is no active network, so it counts as unavailable, just like
     * a connected value of false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Clears the field first, so a source that holds no Facebook link leaves it empty. Any
     * failure, such as a clip item without text, is caught and printed.
     */
    private void PasteText() {
        try {
            mEt_text.setText("");
            ClipData clip;
            mCopyIntent = getActivity().getIntent().getStringExtra("CopyIntent");

            // An empty or missing CopyIntent extra means the clipboard is used. Otherwise the extra
            // alone decides what is pasted.
            if (TextUtils.isEmpty(mCopyIntent)) {
                if (!mClipBoard.hasPrimaryClip()) {

                } else if (!(mClipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                    // Even when the clip is not described as plain text, the text of its first
                    // item is still read. A null text throws and ends in the catch.
                    clip = mClipBoard.getPrimaryClip();
                    if (clip.getItemAt(0).getText().toString().contains("facebook.com")) {
                        clip = mClipBoard.getPrimaryClip();
                        ClipData.Item item = clip.getItemAt(0);
                        mEt_text.setText(item.getText().toString());
                    }
                } else {
                    if (mClipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("facebook.com")) {
                        mEt_text.setText(mClipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                }
            } else {
                if (mCopyIntent.contains("facebook.com")) {
                    mEt_text.setText(mCopyIntent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the layout's views and starts the loading animation from the loading.json asset. It
     * must run before initViews, which attaches listeners to these views.
     */
    private void init(View view) {

        mLogin_btn1 = (TextView) view.findViewById(R.id.login_btn1);
        mTv_paste = (TextView) view.findViewById(R.id.tv_paste);
        mEt_text = (EditText) view.findViewById(R.id.et_text);

        mShareimg = (FloatingActionButton) view.findViewById(R.id.shareimg);
        mImg = (ImageView) view.findViewById(R.id.img);
        mPlay = (ImageView) view.findViewById(R.id.play);
        mTxtname = (TextView) view.findViewById(R.id.txtname);
        mDialog = (LinearLayout) view.findViewById(R.id.dialog);
        mLottie = (LottieAnimationView) view.findViewById(R.id.animationView);
        imInfo = view.findViewById(R.id.imInfo);
        mLottie.setAnimation("loading.json");
        mLottie.playAnimation();
    }

    /**
     * Gets the clipboard service that PasteText needs, then wires the handlers. Info opens
     * Activity_FBSlider, the preview panel opens the saved file, the share button sends it, the
     * fetch button validates and fetches, and paste fills the field.
     */
    private void initViews() {
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        imInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent i = new Intent(mContext, Activity_FBSlider.class);
                startActivity(i);
            }
        });
        mDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the viewer by a substring of the saved path. A path containing .mp4 goes
                // to the video screen, .mp3 goes to any app that handles audio through a content
                // URI, and anything else goes to the image screen; for example, a path ending in
                // photo.jpg opens Activity_View_Image.
                Intent intent = null;
                if (!mVideopath.equals("")) {
                    File file = new File(mVideopath);
                    if (file.exists()) {
                        if (mVideopath.contains(".mp4")) {
                            intent = new Intent(mContext, Activity_VideoView.class);
                            intent.putExtra("path", mVideopath);
                        } else if (mVideopath.contains(".mp3")) {
                            intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);

                            Uri uri;
                            File fff = new File(mVideopath);

                            // The authority, the package name plus .provider, has to match a
                            // FileProvider declared for the app, or getUriForFile throws.
                            String authority = getActivity().getPackageName() + ".provider";
                            uri = FileProvider.getUriForFile(mContext, authority, fff);

                            intent.setDataAndType(uri, "audio/*");
                            // Without this flag, the receiving app could not read the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        } else {
                            intent = new Intent(mContext, Activity_View_Image.class);
                            intent.putExtra("path", mVideopath);
                            intent.putExtra("check", "wp");
                        }
                        startActivity(intent);
                    } else {
                        // The path was recorded, but the file no longer exists on storage.
                        Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mShareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (!mVideopath.equals("")) {
                        File file = new File(mVideopath);
                        if (file.exists()) {
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("*/*");

                            Uri uri;
                            File fff = new File(mVideopath);
                            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", fff);
                            i.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(i, "Share via"));
                        } else {
                            Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Patterns.WEB_URL gates the text before fetching. On a match, the remembered state is
        // reset so that the same link can produce its dialog or toast again.
        mLogin_btn1.setOnClickListener(view -> {

            String Url = mEt_text.getText().toString();
            if (Url.equals("")) {
                Utils.setToast(mContext, getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(Url).matches()) {
                    // Resetting this flag lets the next existing-file result show its Already
                    // Downloaded toast once more.
                    Utils.checkfb = false;
                    mGettext="";
                    link="";
                    GetFacebookData();
                } else {
                    Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
                }
            }

        });

        // Applies the same rules as the automatic paste run from onCreateView.
        mTv_paste.setOnClickListener(view -> PasteText());
    }

    /**
     * Prepares a destination under the Facebook_Saver folder of external storage, replacing any
     * file of the same name, then downloads url into it with PRDownloader. The type is matched
     * ignoring case. The Audio and Image branches always prepare the file, while the Video branch
     * does so only when the URL contains .mp4.
     */
    public void Download_IAV(final String url, final String filename, String type) {

        FileOutputStream fos = null;
        File destinationFile = null, folder = null;
        String path = null;

        folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Videos Downloader/Facebook_Saver/");

        if (type.equalsIgnoreCase("Video")) {
            if (url.contains(".mp4")) {
                if (!folder.exists()) {
                    // mkdir creates only this last directory, so the parent Videos Downloader
                    // folder must already exist for the call to succeed.
                    folder.mkdir();
                }
                path = folder.getAbsolutePath();
                destinationFile = new File(path, filename);
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
            }

        } else if (type.equalsIgnoreCase("Audio")) {

            if (!folder.exists()) {
                folder.mkdir();
            }
            path = folder.getAbsolutePath();
            destinationFile = new File(path, filename);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }

        } else if (type.equalsIgnoreCase("Image")) {

            if (!folder.exists()) {
                folder.mkdir();
            }
            path = folder.getAbsolutePath();
            destinationFile = new File(path, filename);
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
        }

        // Creates the (empty) destination file before the download starts
        try {
            fos = new FileOutputStream(destinationFile);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The start callback builds progdialog and the views that the progress listener writes
        // into. The completion and error callbacks both dismiss that dialog.
        PRDownloader.download(url, path, filename)
                .build()
                .setOnStartOrResumeListener(() -> progDownloading())
                .setOnPauseListener(PauseListener.instance)
                .setOnCancelListener(new DownloadFailedListener(Fragment_Facebook.this))
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Without a known length there is no percentage to show.
                        if (progress.totalBytes <= 0) {
                            return;
                        }
                        // Whole-number percentage by long arithmetic: 2,500,000 of 10,000,000
                        // bytes gives 250,000,000 / 10,000,000 = 25. Multiplying before dividing
                        // keeps small fractions from rounding down to zero.
                        long per = progress.currentBytes * 100 / progress.totalBytes;
                        seekbar.setProgress((int) per);
                        tv_prog.setText(per + "%");
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        // Asks the media scanner to index the file so gallery apps can see it. The
                        // path is built from Utils.RootDirectoryFacebook and the filename.
                        mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(Utils.RootDirectoryFacebook + filename))));
                        mDialog.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, "Download Complete", Toast.LENGTH_SHORT).show();
                        progdialog.dismiss();
                        mTxtname.setText(new File(filename).getName());
                        // From here on, the preview click, the share button and onResume act on
                        // this path.
                        mVideopath = Utils.RootDirectoryFacebook + filename;
                        try {
                            if (mContext != null) {
                                // Audio has no frame to show, so the headphone drawable is
                                // displayed; other files are loaded by Glide from the path itself.
                                if (mVideopath.contains(".mp3")) {
                                    Glide.with(mContext).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(mImg);
                                } else {
                                    Glide.with(mContext).load(mVideopath).into(mImg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The play icon appears only for names containing .mp4 or .mp3.
                        if (new File(filename).getName().contains(".mp4") || new File(filename).getName().contains(".mp3")) {
                            mPlay.setVisibility(View.VISIBLE);
                        } else {
                            mPlay.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Toast.makeText(mContext, "Something went wrong....", Toast.LENGTH_SHORT).show();
                        progdialog.dismiss();
                    }
                });
    }

    /**
     * Shows a choice dialog with a transparent background for a found video URL. The btn_close,
     * cl_watch, cl_sd and cl_audio views each get a listener that holds this dialog and the URL.
     * The dialog is shown before those listeners are attached.
     */
    public void Download_Video_Audio(final String url) {

        View dailogView = getLayoutInflater().inflate(R.layout.dialog_videodown, null);

        ImageView imclose = dailogView.findViewById(R.id.btn_close);
        LinearLayout llwatch = dailogView.findViewById(R.id.cl_watch);
        LinearLayout llsd = dailogView.findViewById(R.id.cl_sd);
        LinearLayout llaudio = dailogView.findViewById(R.id.cl_audio);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dailogView);
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        imclose.setOnClickListener(new DismissClick(dialog));
        llwatch.setOnClickListener(new PlayVideoClick(this, dialog, url));
        llsd.setOnClickListener(new VideoDownloadClick(this, dialog, url));
        llaudio.setOnClickListener(new AudioDownloadClick(this, dialog, url));
    }

    /**
     * Builds a full-width dialog from image_not_download_dialog that cannot be cancelled, so only
     * its txtok view closes it. Both showing and dismissing are guarded by isFinishing, so a
     * closing activity gets no new window.
     */
    public void NoImage_Download_Dailog() {
        mAlertdialog = new Dialog(mContext);
        mAlertdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertdialog.setContentView(R.layout.image_not_download_dialog);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(mAlertdialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mAlertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mAlertdialog.getWindow().setAttributes(layoutParams);
        mAlertdialog.setCancelable(false);

        TextView txtok = (TextView) mAlertdialog.findViewById(R.id.txtok);
        txtok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!getActivity().isFinishing()) {
                        if (mAlertdialog != null && mAlertdialog.isShowing())
                            mAlertdialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            if (!getActivity().isFinishing()) {
                if (mAlertdialog != null && !mAlertdialog.isShowing())
                    mAlertdialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getFilenameFromURL(String url) {
        try {
            return new File(new URL(url).getPath()).getName() + ".mp4";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return (System.currentTimeMillis() + ".mp4");
        }
    }


    /**
     * Fetches the page in doInBackground and inspects it on the UI thread in onPostExecute, so
     * views are touched only in that second step.
     */
    public class callGetFacebookData extends AsyncTask<String, Void, Document> {

        public Document facebookDoc;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        public Document doInBackground(String... Params) {
            try {
                // Params[0] is the field text captured when the task started. An IOException
                // leaves the result null.
                facebookDoc = Jsoup.connect(Params[0]).get();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return facebookDoc;
        }

        @Override
        public void onPostExecute(Document doc) {

            try {
                mVideoUrl = doc.select("meta[property=\"og:video\"]").last().attr("content");
                if (!mVideoUrl.equals("")) {

                    try {
                        if (!(new File(Utils.RootDirectoryFacebook + getFilenameFromURL(mVideoUrl)).exists())) {
                            mLottie.setVisibility(View.GONE);
                            // If the field still holds the last handled link, this fetch repeats
                            // one already offered, so no second dialog opens.
                            if (!link.equals("")) {
                                if (link.equals(mEt_text.getText().toString().trim())) {

                                } else {
                                    link = mEt_text.getText().toString().trim();
                                    Download_Video_Audio(mVideoUrl);
                                }
                            } else {
                                link = mEt_text.getText().toString().trim();
                                Download_Video_Audio(mVideoUrl);
                            }

                        } else {
                            mLottie.setVisibility(View.GONE);
                            // Utils.checkfb limits the toast to one until the fetch button resets
                            // it, even though the clipboard-driven fetch in onResume can repeat
                            // the lookup.
                            if (!Utils.checkfb) {
                                Utils.checkfb = true;
                                Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        mLottie.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                } else {
                    mLottie.setVisibility(View.GONE);
                }

            } catch (NullPointerException e) {
                // No usable video tag: fall back to the page's og:image
                try {
                    mVideoUrl = doc.select("meta[property=\"og:image\"]").last().attr("content");
                    String decodedUrl = mVideoUrl.replaceAll("%3A", ":");
                    decodedUrl = decodedUrl.replaceAll("%2F", "/");
                    decodedUrl = decodedUrl.replaceAll("%3F", "?");
                    decodedUrl = decodedUrl.replaceAll("%3D", "=");
                    decodedUrl = decodedUrl.replaceAll("%26", "&");

                    decodedUrl = StringUtils.substringBeforeLast(decodedUrl, "?");
                    String filename = StringUtils.substringAfterLast(decodedUrl, "/");
                    File file = new File(Utils.RootDirectoryFacebook + filename);
                    mLottie.setVisibility(View.GONE);

                    // The existence check and the download use the decoded name, while the
                    // download URL passed on stays the undecoded og:image content.
                    if (!(file.exists())) {
                        if (!link.equals("")) {
                            if (link.equals(mEt_text.getText().toString().trim())) {

                            } else {
                                link = mEt_text.getText().toString().trim();
                                Download_IAV(mVideoUrl, filename, "Image");
                            }

                        } else {
                            link = mEt_text.getText().toString().trim();
                            Download_IAV(mVideoUrl, filename, "Image");
                        }
                    } else {
                        if (!Utils.checkfb) {
                            Utils.checkfb = true;
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }

                } catch (Exception ee) {

                    // Reached when neither tag yields a usable URL or the image download setup
                    // throws. The no-image dialog appears once per distinct link text, tracked in
                    // mGettext the same way link is for downloads.
                    ee.printStackTrace();
                    mLottie.setVisibility(View.GONE);
                    try {
                        if (!mGettext.equals("")) {
                            if (mGettext.equals(mEt_text.getText().toString().trim())) {

                            } else {
                                mGettext = mEt_text.getText().toString().trim();
                                if (!getActivity().isFinishing())
                                    NoImage_Download_Dailog();
                            }
                        } else {
                            mGettext = mEt_text.getText().toString().trim();
                            if (!getActivity().isFinishing())
                                NoImage_Download_Dailog();
                        }
                    } catch (Exception eee) {

                    }

                }

            }
        }

    }

    /**
     * Shows the no-internet dialog unless one is already up. Try again reruns GetFacebookData and
     * closes the dialog only once a network is present; otherwise it shows a toast and the dialog
     * stays. The back key closes the dialog and is consumed.
     */
    public void internet() {

        try {
            if (mCheck == false) {
                final Dialog listdialog = new Dialog(mContext);
                listdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                listdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                listdialog.setContentView(R.layout.dialog_nointernet);

                final TextView tryagain = (TextView) listdialog.findViewById(R.id.tryagain);
                tryagain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (isNetworkAvailable()) {
                            GetFacebookData();
                            try {
                                if (!getActivity().isFinishing()) {
                                    listdialog.dismiss();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                // mCheck is cleared on any dismissal, so the next offline fetch can show the
                // dialog again.
                listdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        mCheck = false;
                    }
                });

                try {
                    if (!getActivity().isFinishing()) {
                        if (!listdialog.isShowing()) {
                            listdialog.show();
                            // Set only after a show; if the activity is finishing, nothing is
                            // shown and mCheck stays false.
                            mCheck = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listdialog.setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        try {
                            if (!getActivity().isFinishing()) {
                                listdialog.dismiss();
                                mCheck = false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.facebook_activity, container, false);
        init(view);
        Utils.createFileFolder(mContext);
        initViews();
        PasteText();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mClipBoard.hasPrimaryClip()) {
                        ClipData clipData = mClipBoard.getPrimaryClip();
                        if ((mClipBoard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                            String tabText = clipData.getItemAt(0).getText().toString();
                        }
                        ClipData.Item item = clipData.getItemAt(0);
                        // coerceToText turns non-text items such as URIs or intents into a string,
                        // so this path does not need the plain-text MIME type that PasteText
                        // checks.
                        String copyText = item.coerceToText(mContext).toString();
                        if (!TextUtils.isEmpty(copyText)) {
                            if (copyText.contains("facebook.com")) {
                                mEt_text.setText(copyText);
                                // Utils.checkfb is not reset here and link still matches the
                                // field, so repeated resumes with the same clip neither reopen the
                                // choice dialog nor repeat an Already Downloaded toast that was
                                // already shown.
                                GetFacebookData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);

        try {
            if (!mVideopath.equals("")) {
                File file = new File(mVideopath);
                if (file.exists()) {
                    mDialog.setVisibility(View.VISIBLE);
                } else {
                    mDialog.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new full-width progress dialog that cannot be cancelled on each start or resume
     * callback. It points seekbar and tv_prog at this dialog's views, so progress updates land in
     * the newest one; the callbacks in Download_IAV dismiss it.
     */
    public void progDownloading() {

        progdialog = new Dialog(getContext());
        progdialog.setContentView(R.layout.dialog_download_prog);
        progdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progdialog.setCancelable(false);
        progdialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        seekbar = (RoundCornerProgressBar) progdialog.findViewById(R.id.seekbar);
        tv_prog = (TextView) progdialog.findViewById(R.id.tv_prog);

        progdialog.show();
    }

}
