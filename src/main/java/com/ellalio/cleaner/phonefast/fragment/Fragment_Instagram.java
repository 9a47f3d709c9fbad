/*
 * Fetches Instagram posts and stories and saves their media to local storage. A link from the
 * field, the clipboard or the launching intent is stripped of its query, given "?__a=1" and sent
 * with the saved session cookies through API_CommonClass. instaObserver parses the JSON answer and
 * queues in mStrings the media not yet on disk, then starts DownloadFileAsync for a single-item
 * post or DownloadServerImages for a multi-item post. A finished task registers the file with the
 * media store, shows a preview card that opens or shares it, and counts toward a rating prompt.
 * When the saved login flag is set, a story tray is fetched, and tapping a user loads that user's
 * stories into a grid.
 */
package com.ellalio.cleaner.phonefast.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_Feedback;
import com.ellalio.cleaner.phonefast.activity.Activity_Insta_Slider;
import com.ellalio.cleaner.phonefast.activity.Activity_Login;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.adapter.Adapter_StoriesList;
import com.ellalio.cleaner.phonefast.adapter.Adapter_UserList;
import com.ellalio.cleaner.phonefast.interfaces.Interface_UserList;
import com.ellalio.cleaner.phonefast.model.Model_Download;
import com.ellalio.cleaner.phonefast.model.Model_Edge;
import com.ellalio.cleaner.phonefast.model.Model_EdgeSidecarToChildren;
import com.ellalio.cleaner.phonefast.model.Model_Response;
import com.ellalio.cleaner.phonefast.model.story.Model_FullDetail;
import com.ellalio.cleaner.phonefast.model.story.Model_Story;
import com.ellalio.cleaner.phonefast.model.story.Model_Tray;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import video.downloader.hdvideodownloader.api.API_CommonClass;
import video.downloader.hdvideodownloader.util.Utils;
import video.downloader.hdvideodownloader.util.Utils_SharePrefs;

/**
 * The handlers and tasks below rely on mContext, which onAttach sets, and on the views bound by
 * init during onCreateView.
 */
public class Fragment_Instagram extends Fragment {
    public LinearLayout ll_LoginInstagram;
    public ImageView mImInfo;
    /**
     * Set in initViews and again in onResume; PasteText and the delayed clipboard check in
     * onResume both read it.
     */
    private ClipboardManager mClipBoard;
    /**
     * Editor for the "rate" preferences; both download tasks and rateus write rate_count and
     * check_rate through it.
     */
    private SharedPreferences.Editor mEditor;
    public ImageView mImg;
    public LinearLayout mLllogin;
    public TextView mLogin_btn1;
    public ImageView mPlay;
    public ProgressBar mPr_loading_bar;
    /**
     * Built by initiliazeDialog as a non-cancelable horizontal bar; the download tasks each create
     * their own dialog.
     */
    private ProgressDialog mProgressDialog;
    public FloatingActionButton mShareimg;
    public Switch mSwitchLogin;
    /**
     * The "rate" file, holding rate_count (finished downloads since the last prompt) and
     * check_rate (set once the user gave more than three stars).
     */
    public SharedPreferences mSharedPreferences;
    public RecyclerView mRVUserList;
    public RecyclerView mRV_Stories;
    public TextView mTxt_name;
    public TextView mTxt_nodata;
    public TextView mTv_paste;

    public TextView txt_ViewStories;
    /**
     * Obtained in init; every request method checks it for null before calling it.
     */
    public API_CommonClass api_commonClass;
    public Adapter_UserList mUserListAdapter;
    public Adapter_StoriesList mStoriesListAdapter;
    /**
     * Static, so all instances of this fragment share one field; each init rebinds it to the
     * newest view, and instaObserver.onError reads it.
     */
    public static EditText mEt_text;
    public TextView img_tvLogin;
    public LinearLayout ll_dialog_img;
    public LottieAnimationView mAnimationView; // loading Animation
    /**
     * The URLs of the last parsed photo and video. Each parsed answer starts with both empty.
     */
    private String str_PhotoUrl = "", str_VideoUrl = "";
    /**
     * Written by a download task's doInBackground and read in its onPostExecute, which AsyncTask
     * runs after the background work so those writes are visible there. str_name is cleared at the
     * start of each run, so an empty name means nothing was saved.
     */
    public String str_name, str_path;
    /**
     * Last clipboard text read by the delayed check in onResume.
     */
    public String mTextToPaste = "";
    public Context mContext;
    /**
     * Full path of the file saved last, set in onPostExecute; the preview click and the share
     * button act on it and do nothing while it is empty.
     */
    private String str_videopath = "";
    /**
     * The queue of pending downloads. The parser empties and fills it on the main thread,
     * doInBackground reads it, and onPostExecute clears it.
     */
    public ArrayList<Model_Download> mStrings = new ArrayList<>();
    /**
     * True while the no-internet dialog is showing, so internet() does not stack a second one; the
     * dialog's dismiss listener resets it.
     */
    public boolean mCheck = false;
    /**
     * Link text for which the login hint was last shown by instaObserver.onError; the download
     * button clears it so the hint can show again.
     */
    public String mGettext = "";
    /**
     * Receives the post JSON requested by callDownload; one instance serves every request for the
     * fragment's life and is disposed in onDestroy.
     */
    private DisposableObserver<JsonObject> instaObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onNext(JsonObject jsonObject) {
            // Reset before parsing so leftovers from an earlier post are never downloaded or
            // compared again.
            str_PhotoUrl = "";
            str_VideoUrl = "";
            mStrings.clear();
            try {
                // Gson maps the whole answer onto Model_Response; a missing graphql or
                // shortcode_media node throws below and lands in the catch, which only hides the
                // loading animation.
                Type collectionType = new TypeToken<Model_Response>() {
                }.getType();
                Model_Response user = new Gson().fromJson(jsonObject.toString(), collectionType);
                // A non-null sidecar marks a post with several children; a null one means a single
                // photo or video, handled in the else branch.
                Model_EdgeSidecarToChildren model_edgeSidecarToChildren = user.getGraphql().getShortcode_media().getEdge_sidecar_to_children();
                if (model_edgeSidecarToChildren != null) {
                    List<Model_Edge> mModel_edge = model_edgeSidecarToChildren.getEdges();

                    for (int j = 0; j < mModel_edge.size(); j++) {

                        // Videos use their video_url and photos the src of the last entry in
                        // display_resources. A child is queued only when its file name, from
                        // videoname or photoname, does not yet exist in RootDirectoryInsta.
                        if (mModel_edge.get(j).getNode().isIs_video()) {
                            str_VideoUrl = mModel_edge.get(j).getNode().getVideo_url();
                            if (!new File(Utils.RootDirectoryInsta, videoname(str_VideoUrl)).exists()) {
                                Model_Download modelDownload = new Model_Download();
                                modelDownload.setPath(str_VideoUrl);
                                modelDownload.setName(videoname(str_VideoUrl));
                                modelDownload.setType("video");
                                mStrings.add(modelDownload);
                            }
                        } else {
                            // Index size() - 1 picks the last resource: with three display
                            // resources it reads index 2.
                            str_PhotoUrl = mModel_edge.get(j).getNode().getDisplay_resources().get(mModel_edge.get(j).getNode().getDisplay_resources().size() - 1).getSrc();
                            // Utils.path receives each photo child's file name in turn, so after
                            // the loop it holds the last photo's name.
                            Utils.path = photoname(str_PhotoUrl);
                            if (!new File(Utils.RootDirectoryInsta, photoname(str_PhotoUrl)).exists()) {
                                Model_Download modelDownload = new Model_Download();
                                modelDownload.setPath(str_PhotoUrl);
                                modelDownload.setType("photo");
                                modelDownload.setName(photoname(str_PhotoUrl));
                                mStrings.add(modelDownload);
                            }
                        }
                    }
                    // When RootDirectoryInstaShow holds no files, the queue is downloaded at once,
                    // skipping the already-downloaded check below.
                    if (Utils.RootDirectoryInstaShow.listFiles().length == 0) {
                        mAnimationView.setVisibility(View.GONE);
                        if (isNetworkAvailable()) {
                            // The whole queue, photos and videos alike, is downloaded by this call
                            // even though only the video URL is passed.
                            new DownloadServerImages().execute(str_VideoUrl, Utils.RootDirectoryInsta, videoname(str_VideoUrl));
                        } else {
                            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // str_PhotoUrl and str_VideoUrl hold the last photo and last video seen
                        // in this post. The post counts as downloaded only when none of its
                        // children was queued above.
                        if (str_VideoUrl.equals("")) {
                            if (mStrings.isEmpty()) {
                                mAnimationView.setVisibility(View.GONE);
                                // download_data keeps the notice from repeating: the download
                                // button sets it false and every finished task sets it true.
                                // Example: a two-photo post whose files both exist yields an empty
                                // queue; the first check toasts and sets the flag, and an onResume
                                // refetch of the same link then returns here silently.
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                str_PhotoUrl = "";
                                Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                mAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    // str_PhotoUrl is cleared only after a download starts;
                                    // without a network it keeps its value until the next parse
                                    // resets it.
                                    new DownloadServerImages().execute(str_PhotoUrl, Utils.RootDirectoryInsta, photoname(str_PhotoUrl));
                                    str_PhotoUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (mStrings.isEmpty()) {
                                mAnimationView.setVisibility(View.GONE);
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                str_VideoUrl = "";
                                Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                mAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    new DownloadServerImages().execute(str_VideoUrl, Utils.RootDirectoryInsta, videoname(str_VideoUrl));
                                    str_VideoUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {

                    // Single-item post: at most one entry is queued, taken from video_url or the
                    // last display resource as for sidecar children.
                    if (user.getGraphql().getShortcode_media().isIs_video()) {
                        str_VideoUrl = user.getGraphql().getShortcode_media().getVideo_url();
                        if (!new File(Utils.RootDirectoryInsta, videoname(str_VideoUrl)).exists()) {
                            Model_Download modelDownload = new Model_Download();
                            modelDownload.setPath(str_VideoUrl);
                            modelDownload.setType("video");
                            modelDownload.setName(videoname(str_VideoUrl));
                            mStrings.add(modelDownload);
                        }
                    } else {
                        str_PhotoUrl = user.getGraphql().getShortcode_media().getDisplay_resources().get(user.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        Utils.path = photoname(str_PhotoUrl);
                        if (!new File(Utils.RootDirectoryInsta, photoname(str_PhotoUrl)).exists()) {
                            Model_Download modelDownload = new Model_Download();
                            modelDownload.setPath(str_PhotoUrl);
                            modelDownload.setType("photo");
                            modelDownload.setName(photoname(str_PhotoUrl));
                            mStrings.add(modelDownload);
                        }
                    }


                    // Same empty-directory shortcut as above, but through DownloadFileAsync, which
                    // fetches only mStrings.get(0).
                    if (Utils.RootDirectoryInstaShow.listFiles().length == 0) {
                        mAnimationView.setVisibility(View.GONE);
                        if (isNetworkAvailable()) {
                            new DownloadFileAsync().execute(str_VideoUrl, Utils.RootDirectoryInsta, videoname(str_VideoUrl));
                        } else {
                            Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        // Here the choice rests on whether the target file exists rather than on
                        // the queue. Example: a photo post whose file is already saved leaves
                        // str_VideoUrl empty and fileimg present, so "Already Downloaded" is shown
                        // once.
                        File fileimg = new File(Utils.RootDirectoryInsta, photoname(str_PhotoUrl));
                        File fileVideo = new File(Utils.RootDirectoryInsta, videoname(str_VideoUrl));
                        if (str_VideoUrl.equals("")) {
                            if (fileimg.exists()) {
                                mAnimationView.setVisibility(View.GONE);
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                str_PhotoUrl = "";
                                Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                mAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    new DownloadFileAsync().execute(str_PhotoUrl, Utils.RootDirectoryInsta, photoname(str_PhotoUrl));
                                    str_PhotoUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (fileVideo.exists()) {
                                mAnimationView.setVisibility(View.GONE);
                                if (Utils.download_data) {
                                    return;
                                }
                                Utils.download_data = true;
                                str_VideoUrl = "";
                                Toast.makeText(mContext, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            } else {
                                mAnimationView.setVisibility(View.GONE);
                                if (isNetworkAvailable()) {
                                    new DownloadFileAsync().execute(str_VideoUrl, Utils.RootDirectoryInsta, videoname(str_VideoUrl));
                                    str_VideoUrl = "";
                                } else {
                                    Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }


                }
            } catch (Exception e) {
                // Any parsing failure, such as a missing node or an empty display_resources list,
                // only stops the animation; no message is shown.
                mAnimationView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }

        // Any request error gets the "Login with Instagram" hint, at most once per distinct link
        // text. Example: two failures on the same link show it once; editing the link and failing
        // again shows it again, as does pressing the download button, which clears mGettext.
        @Override
        public void onError(Throwable e) {
            try {
                mAnimationView.setVisibility(View.GONE);
                if (!mGettext.equals("")) {
                    if (!mGettext.equals(mEt_text.getText().toString().trim())) {
                        mGettext = mEt_text.getText().toString().trim();
                        Toast.makeText(mContext, "Login with Instagram", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    mGettext = mEt_text.getText().toString().trim();
                    Toast.makeText(mContext, "Login with Instagram", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();

        }

        @Override
        public void onComplete() {

        }
    };

    //....Api calling for story watch ....//

    private DisposableObserver<Model_Story> storyObserver = new DisposableObserver<Model_Story>() {
        // Receives the story tray from callStoriesApi. Example: a tray of five entries, two
        // without a user, lists three users.
        @Override
        public void onNext(@NotNull Model_Story model_story) {
            try {
                ArrayList<Model_Tray> modelTrays = new ArrayList<>();

                for (int i = 0; i < model_story.getTray().size(); i++) {
                    if (model_story.getTray().get(i).getUser() != null)
                        modelTrays.add(model_story.getTray().get(i));
                }
                // The list is made visible even when no tray had a user; then no new adapter is
                // set and the list keeps any earlier one.
                mRVUserList.setVisibility(View.VISIBLE);
                mPr_loading_bar.setVisibility(View.GONE);
                try {
                    if (modelTrays.size() != 0) {

                        mUserListAdapter = new Adapter_UserList(mContext, modelTrays, new Interface_UserList() {
                            @Override
                            public void userListClick(int position, Model_Tray modelTray) {
                                // Every tray in the list has a user, since trays without one were
                                // dropped above.
                                callStoriesDetailApi(String.valueOf(modelTray.getUser().getPk()));
                            }
                        });
                        mRVUserList.setAdapter(mUserListAdapter);
                        mUserListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
            mPr_loading_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            mPr_loading_bar.setVisibility(View.GONE);

        }
    };


    //.....Api calling for story details watch ....//

    private DisposableObserver<Model_FullDetail> storyDetailObserver = new DisposableObserver<Model_FullDetail>() {
        // Shows one user's story items in the two-column grid; an empty item list still gets an
        // adapter but also reveals the no-data text.
        @Override
        public void onNext(Model_FullDetail model_fullDetail) {

            mRV_Stories.setVisibility(View.VISIBLE);
            mPr_loading_bar.setVisibility(View.GONE);
            try {
                if (model_fullDetail.getReel_feed().getItems().size() != 0) {
                    mTxt_nodata.setVisibility(View.GONE);
                } else {
                    mTxt_nodata.setVisibility(View.VISIBLE);
                }
                mStoriesListAdapter = new Adapter_StoriesList(mContext, model_fullDetail.getReel_feed().getItems());
                mRV_Stories.setAdapter(mStoriesListAdapter);
                mStoriesListAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Throwable e) {
            mPr_loading_bar.setVisibility(View.GONE);
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
            mPr_loading_bar.setVisibility(View.GONE);
        }
    };

    private void GetInstagramData() {
        try {
            Utils.createFileFolder(mContext);

            URL aURL = new URL(mEt_text.getText().toString());
            String host = aURL.getHost();
            if (isNetworkAvailable()) {
                if (host.equals("www.instagram.com")) {
                    // The animation shown here is hidden by whichever instaObserver branch or
                    // error path ends the request.
                    mAnimationView.setVisibility(View.VISIBLE);
                    callDownload(mEt_text.getText().toString());
                } else
                    Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the link field from the launching intent's CopyIntent extra or else from the
     * clipboard, but only with text containing instagram.com; any other source leaves the field
     * empty.
     */
    private void PasteText() {
        try {
            // Clearing first means a non-matching source leaves an empty field rather than an old
            // link.
            mEt_text.setText("");
            // The link may come from the launching intent. An empty or missing extra means the
            // clipboard is used.
            String check = getActivity().getIntent().getStringExtra("CopyIntent");
            if (TextUtils.isEmpty(check)) {
                if (mClipBoard.hasPrimaryClip()) {
                    ClipDescription mDiscription = mClipBoard.getPrimaryClipDescription();
                    // Plain-text clips and other clips are handled alike: the first item's text is
                    // used when it contains instagram.com.
                    if (mDiscription.hasMimeType("text/plain")) {
                        ClipData.Item item = mClipBoard.getPrimaryClip().getItemAt(0);

                        if (item.getText().toString().contains("instagram.com")) {
                            mEt_text.setText(item.getText().toString());
                        }
                    } else if (mClipBoard.getPrimaryClip().getItemAt(0).getText().toString().contains("instagram.com")) {
                        mEt_text.setText(mClipBoard.getPrimaryClip().getItemAt(0).getText().toString());
                    }
                } else {
                    return;
                }
            } else if (check.contains("instagram.com")) {
                mEt_text.setText(check);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row to the media store's image table pointing at the saved file by absolute path;
     * each non-.mp4 download reaches here and is labelled image/jpeg.
     */
    private void addImageGallery(File file) {
        //add the image to the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }

    /**
     * The request goes out with a cookie string of the form ds_user_id=<saved user id>;
     * sessionid=<saved session id>, both read from Utils_SharePrefs, so before login or after
     * logout both values are empty. Nothing is sent while api_commonClass is null.
     */
    private void callDownload(String url) {
        // Example: a link ending in /p/abc/?igshid=1 loses its query and becomes one ending in
        // /p/abc/?__a=1.
        url = getUrlWithoutParameters(url) + "?__a=1";
        try {
            if (new Utils(mContext).isNetworkAvailable()) {
                if (api_commonClass != null) {
                    api_commonClass.callResult(instaObserver, url, "ds_user_id=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.USERID) + "; sessionid=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.SESSIONID));
                }
            } else {
                // Without a network the animation started by GetInstagramData is hidden here,
                // since no observer callback will follow.
                mAnimationView.setVisibility(View.GONE);
                internet();
            }
        } catch (Exception e) {
            mAnimationView.setVisibility(View.GONE);
            e.printStackTrace();
        }

    }

    /**
     * Requests the story tray with the same cookie string; storyObserver fills mRVUserList and
     * hides the loading bar shown here.
     */
    private void callStoriesApi() {
        try {
            if (new Utils(mContext).isNetworkAvailable()) {
                if (api_commonClass != null) {
                    mPr_loading_bar.setVisibility(View.VISIBLE);
                    api_commonClass.getStories(storyObserver, "ds_user_id=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.USERID) + "; sessionid=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.SESSIONID));
                }
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Takes the tapped user's pk as a string and sends it with the cookie string;
     * storyDetailObserver shows the answer.
     */
    private void callStoriesDetailApi(String userId) {
        try {
            if (new Utils(mContext).isNetworkAvailable()) {
                if (api_commonClass != null) {
                    mPr_loading_bar.setVisibility(View.VISIBLE);

                    api_commonClass.getFullDetailFeed(storyDetailObserver, userId, "ds_user_id=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.USERID) + "; sessionid=" + Utils_SharePrefs.getInstance(mContext).getString(Utils_SharePrefs.SESSIONID));
                }
            } else {
                internet();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rebuilds the URI from scheme, authority, path and fragment, dropping only the query. On a
     * syntax error it shows the invalid-URL toast and returns an empty string.
     */
    private String getUrlWithoutParameters(String url) {
        try {
            URI uri = new URI(url);
            return new URI(uri.getScheme(),
                    uri.getAuthority(),
                    uri.getPath(),
                    null, // Ignore the query part of the input url
                    uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            Utils.setToast(mContext,getResources().getString(R.string.enter_valid_url));
        }

        return "";
    }


    /**
     * Binds every view this fragment uses and gets the shared API_CommonClass instance; it must
     * run before initViews, which attaches listeners to these views.
     */
    private void init(View view) {
        // These preferences back the rating prompt counters used by the download tasks and rateus.
        mSharedPreferences = getActivity().getSharedPreferences("rate", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        mImInfo = (ImageView) view.findViewById(R.id.imInfo);
        mLogin_btn1 = (TextView) view.findViewById(R.id.login_btn1);
        // Rebinding the static field here makes it point at this instance's input field.
        mEt_text = (EditText) view.findViewById(R.id.et_text);
        mTv_paste = (TextView) view.findViewById(R.id.tv_paste);
        mRVUserList = (RecyclerView) view.findViewById(R.id.RVUserList);
        mSwitchLogin = (Switch) view.findViewById(R.id.SwitchLogin);
        img_tvLogin = (TextView) view.findViewById(R.id.tvLogin);
        mLllogin = (LinearLayout) view.findViewById(R.id.lllogin);
        ll_LoginInstagram = (LinearLayout) view.findViewById(R.id.RLLoginInstagram);
        mRV_Stories = (RecyclerView) view.findViewById(R.id.RVStories);
        txt_ViewStories = (TextView) view.findViewById(R.id.tvViewStories);
        mPr_loading_bar = (ProgressBar) view.findViewById(R.id.pr_loading_bar);
        mShareimg = (FloatingActionButton) view.findViewById(R.id.shareimg);
        mTxt_name = (TextView) view.findViewById(R.id.txtname);
        mImg = (ImageView) view.findViewById(R.id.img);
        ll_dialog_img = (LinearLayout) view.findViewById(R.id.dialog);
        mPlay = (ImageView) view.findViewById(R.id.play);
        mTxt_nodata = (TextView) view.findViewById(R.id.txt_nodata);
        mAnimationView = (LottieAnimationView) view.findViewById(R.id.animationView);
        // The animation plays continuously; the fetch code switches only its visibility.
        mAnimationView.setAnimation("loading.json");
        mAnimationView.playAnimation();
        api_commonClass = API_CommonClass.getInstance(getActivity());
    }

    /**
     * True only when an active network exists and reports connected; with no network at all the
     * NetworkInfo is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    /**
     * Prepares a non-cancelable, determinate horizontal progress dialog with the downloading-video
     * text.
     */
    public void initiliazeDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage(getResources().getString(R.string.downloadin_video));
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFD4D9D0")));
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(false);
    }

    /**
     * Wires the click handlers, sets up both lists and, when the saved login flag is set, switches
     * to the stories layout and requests the tray at once. It also sets mClipBoard, which
     * PasteText needs, so onCreateView calls it first.
     */
    private void initViews() {
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);


        mImInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Activity_Insta_Slider.class);
                startActivity(intent);
            }
        });

        ll_dialog_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the last saved file: paths containing .mp4 go to the video player,
                // anything else to the image viewer; a file removed since download gives "Data
                // Deleted.".
                if (!str_videopath.equals("")) {
                    if (new File(str_videopath).exists()) {
                        if (str_videopath.contains(".mp4")) {
                            Intent intent = new Intent(mContext, Activity_VideoView.class);
                            intent.putExtra("path", str_videopath);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mContext, Activity_View_Image.class);
                            intent.putExtra("path", str_videopath);
                            intent.putExtra("check", "wp");
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        mShareimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {


                    if (!str_videopath.equals("")) {
                        if (new File(str_videopath).exists()) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("*/*");
                            File filelocation = new File(str_videopath);
                            // The file is shared as a content URI from FileProvider under the
                            // authority package name plus ".provider", which must be declared for
                            // that authority.
                            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", filelocation));
                            startActivity(Intent.createChooser(share, "Share via"));

                        } else {
                            Toast.makeText(mContext, "Data Deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Empty input and text not matching Patterns.WEB_URL stop with a toast before any host
        // check.
        mLogin_btn1.setOnClickListener(view -> {
            String mLink = mEt_text.getText().toString();
            if (mLink.equals("")) {
                Utils.setToast(mContext, getResources().getString(R.string.enter_url));
            } else {
                if (Patterns.WEB_URL.matcher(mLink).matches()) {
                    // Resetting both flags lets this explicit request show the "Already
                    // Downloaded" and login hints again even if an earlier fetch showed them.
                    Utils.download_data = false;
                    mGettext = "";
                    GetInstagramData();
                } else {
                    Utils.setToast(mContext, getResources().getString(R.string.enter_valid_url));
                }
            }


        });
        mTv_paste.setOnClickListener(view -> PasteText());
        // A one-span grid set to horizontal lays the users out as a single scrolling row.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 1);

        mRVUserList.setLayoutManager(linearLayoutManager);
        mRVUserList.setNestedScrollingEnabled(false);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);


        // On start the saved login flag decides between the stories layout with a tray request and
        // the login prompt.
        if (Utils_SharePrefs.getInstance(mContext).getBoolean(Utils_SharePrefs.ISINSTALOGIN)) {
            layoutCondition();
            callStoriesApi();
            mSwitchLogin.setChecked(true);
        } else {
            mSwitchLogin.setChecked(false);
        }

        img_tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Activity_Login.class);
                startActivityForResult(intent, 100);
            }
        });
        // When logged in, a tap offers logout; otherwise it opens the login screen for request
        // code 100, which onActivityResult answers.
        ll_LoginInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils_SharePrefs.getInstance(mContext).getBoolean(Utils_SharePrefs.ISINSTALOGIN)) {

                    final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                    alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // Logout clears the flag and every saved cookie value, so later
                            // requests carry empty ds_user_id and sessionid.
                            Utils_SharePrefs.getInstance(mContext).putBoolean(Utils_SharePrefs.ISINSTALOGIN, false);
                            Utils_SharePrefs.getInstance(mContext).putString(Utils_SharePrefs.COOKIES, "");
                            Utils_SharePrefs.getInstance(mContext).putString(Utils_SharePrefs.CSRF, "");
                            Utils_SharePrefs.getInstance(mContext).putString(Utils_SharePrefs.SESSIONID, "");
                            Utils_SharePrefs.getInstance(mContext).putString(Utils_SharePrefs.USERID, "");

                            // When the flag reads false, both lists are hidden and the login
                            // prompt returns.
                            if (Utils_SharePrefs.getInstance(mContext).getBoolean(Utils_SharePrefs.ISINSTALOGIN)) {
                                mSwitchLogin.setChecked(true);
                            } else {
                                mSwitchLogin.setChecked(false);
                                mRVUserList.setVisibility(View.GONE);
                                mRV_Stories.setVisibility(View.GONE);
                                txt_ViewStories.setText(mContext.getResources().getText(R.string.view_stories));
                                img_tvLogin.setVisibility(View.VISIBLE);
                                mLllogin.setVisibility(View.VISIBLE);
                            }
                            dialogInterface.cancel();
                        }
                    });
                    alert.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.cancel();
                        }
                    });


                    AlertDialog alertDialog = alert.create();
                    alertDialog.setTitle(getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
                    try {
                        // The dialog is shown only while the activity is not finishing, so no
                        // window is attached to a closing activity.
                        if (!getActivity().isFinishing()) {
                            alertDialog.show();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    Intent intent = new Intent(mContext, Activity_Login.class);
                    startActivityForResult(intent, 100);
                }


            }

        });

        // Stories appear in a vertical grid of two columns.
        LinearLayoutManager linearLayoutManager1 = new GridLayoutManager(mContext, 2);

        mRV_Stories.setLayoutManager(linearLayoutManager1);
        mRV_Stories.setNestedScrollingEnabled(false);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);

    }

    /**
     * Shows the no-internet dialog unless one is already up. Try again re-runs GetInstagramData
     * and dismisses the dialog when a network is now available, or toasts otherwise; back
     * dismisses it as well.
     */
    public void internet() {
        try {


            if (!mCheck) {
                final Dialog dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_nointernet);


                TextView mTryAgain = dialog.findViewById(R.id.tryagain);

                mTryAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isNetworkAvailable()) {

                            try {
                                if (!getActivity().isFinishing()) {
                                    dialog.dismiss();
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            GetInstagramData();
                        } else {
                            Toast.makeText(mContext, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mCheck = false;
                    }
                });
                try {
                    if (!getActivity().isFinishing()) {
                        if (!dialog.isShowing()) {
                            dialog.show();
                            // mCheck is set only when the dialog actually appeared, so a finishing
                            // activity does not block later dialogs.
                            mCheck = true;
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // back key closes the dialog
                dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Switches the header to the stories title and hides the login prompt; called whenever the
     * login flag is found set.
     */
    public void layoutCondition() {
        txt_ViewStories.setText(mContext.getResources().getString(R.string.stories));
        img_tvLogin.setVisibility(View.GONE);
        mLllogin.setVisibility(View.GONE);
    }

    /**
     * Handles the return from the login screen, request 100. On RESULT_OK the saved flag, not the
     * result data, decides whether the stories layout and tray request follow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            super.onActivityResult(requestCode, resultCode, data);
            // Check which request we're responding to
            if (requestCode == 100) {
                // Make sure the request was successful
                if (resultCode == Activity.RESULT_OK) {
                    data.getStringExtra("key");
                    if (Utils_SharePrefs.getInstance(mContext).getBoolean(Utils_SharePrefs.ISINSTALOGIN)) {
                        mSwitchLogin.setChecked(true);
                        layoutCondition();
                        callStoriesApi();
                    } else {
                        mSwitchLogin.setChecked(false);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * mContext is taken here and used by every handler and task, so none of them can work before
     * the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Order matters: init binds views, initViews needs them and sets mClipBoard, and PasteText
     * then reads that clipboard. createFileFolder makes sure the save folders exist before any
     * fetch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_insta, container, false);

        init(view);
        Utils.createFileFolder(mContext);

        initViews();
        PasteText();
        initiliazeDialog();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The post and story observers are disposed here, so an answer still on its way no longer
        // reaches this screen.
        instaObserver.dispose();
        storyObserver.dispose();
        storyDetailObserver.dispose();
    }

    /**
     * On each resume, after 200 ms, clipboard text containing instagram.com is put in the link
     * field and fetched at once. This path does not reset download_data, so a saved post found
     * again ends without the "Already Downloaded" toast.
     */
    @Override
    public void onResume() {
        super.onResume();
        mClipBoard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Paste and fetch an Instagram link found on the clipboard
                try {
                    if (mClipBoard.hasPrimaryClip()) {
                        ClipData clipData = mClipBoard.getPrimaryClip();
                        ClipDescription clipDescription = clipData.getDescription();
                        if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            mTextToPaste = clipData.getItemAt(0).getText().toString();
                        }
                        // coerceToText replaces the text read above and also turns non-text clips,
                        // such as a URI, into a string, so the mime check does not limit what is
                        // tested.
                        mTextToPaste = clipData.getItemAt(0).coerceToText(mContext).toString();
                        if (!TextUtils.isEmpty(mTextToPaste)) {
                            if (mTextToPaste.contains("instagram.com")) {
                                mEt_text.setText(mTextToPaste);
                                GetInstagramData();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 200);


    }

    /**
     * Returns the last path segment with the query removed: a URL ending in /abc.jpg?x=1 gives
     * abc.jpg. Without a "?" the whole string is used; without a "/" the result is empty, as it is
     * for an empty input.
     */
    public String photoname(String str_image) {

        String url = StringUtils.substringBeforeLast(str_image, "?");
        String result = StringUtils.substringAfterLast(url, "/");
        return result;
    }

    /**
     * Shows a non-cancelable rating dialog. Three stars or fewer open the feedback screen; more
     * than three set check_rate, which stops further prompts, and open the app's store page. Not
     * now only closes it, so the prompt comes back after three more finished downloads.
     */
    public void rateus() {

        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        dialog.setCancelable(false);
        final RatingBar ratingbar = dialog.findViewById(R.id.rating_bar);
        TextView txtnotnow = dialog.findViewById(R.id.txtnotnow);
        txtnotnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        TextView txtsubmit = dialog.findViewById(R.id.txtsubmit);
        txtsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (ratingbar.getRating() <= 3.0f) {
                    Intent intent = new Intent(mContext, Activity_Feedback.class);
                    startActivity(intent);
                } else {
                    mEditor.putBoolean("check_rate", true);
                    mEditor.apply();
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ellalio.cleaner.phonefast"));
                    startActivity(intent1);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Downloads only the first queued item, mStrings.get(0), into RootDirectoryInsta under its
     * queued name; the execute arguments are not read. instaObserver uses it for single-item
     * posts.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadFileAsync extends AsyncTask<String, Integer, String> {
        private ProgressDialog dialog;

        @Override
        public String doInBackground(String... params) {
            // Cleared first so a failed run leaves an empty name and onPostExecute hides the
            // preview.
            str_name = "";
            try {
                HttpURLConnection connection = null;
                InputStream input = null;
                OutputStream output = null;
                try {
                    // An empty queue makes get(0) throw; the catch below returns that exception's
                    // text, which onPostExecute shows as a toast.
                    URL url = new URL(mStrings.get(0).getPath());
                    connection = (HttpURLConnection) url.openConnection();
                    connection.connect();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();
                    }

                    // getContentLength gives -1 when the server sends no length; then no progress
                    // is published and the bar stays at 0.
                    int fileLength = connection.getContentLength();

                    input = connection.getInputStream();
                    // false opens the stream in overwrite mode, replacing any file of the same
                    // name.
                    output = new FileOutputStream(Utils.RootDirectoryInsta + mStrings.get(0).getName(), false);

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // On cancellation null is returned and str_name stays empty, so nothing is
                        // registered or previewed.
                        if (isCancelled()) {
                            input.close();
                            return null;
                        }
                        total += count;

                        if (fileLength > 0) {
                            // The percent uses the long total so the product cannot overflow: 2048
                            // of 8192 bytes gives 2048 * 100 / 8192 = 25.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                } catch (Exception e) {
                    return e.toString();
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    } catch (IOException ignored) {
                    }
                    if (connection != null)
                        connection.disconnect();
                }
                // str_path and str_name are set only after a complete copy. When the response is
                // not HTTP 200 or an exception occurs, str_name stays empty and the error text is
                // returned for onPostExecute to show.
                str_path = Utils.RootDirectoryInsta;
                str_name = mStrings.get(0).getName();

            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Downloading, Please Wait...");

            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            dialog.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Each finished task, successful or not, counts toward the rating prompt; apply
                // updates the in-memory values at once, so the read below sees the new count.
                // Example: counts 1 and 2 do nothing, 3 resets the counter to 0 and calls rateus
                // unless check_rate is set.
                mEditor.putInt("rate_count", mSharedPreferences.getInt("rate_count", 0) + 1);
                mEditor.apply();

                if (mSharedPreferences.getInt("rate_count", 0) == 3) {
                    mEditor.putInt("rate_count", 0);
                    mEditor.apply();
                    if (mSharedPreferences.getBoolean("check_rate", false)) {

                    } else {
                        rateus();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Clearing the queue and URLs lets the next parse start fresh; download_data is
                // then set so a later repeat of an already saved post stays silent.
                if (mStrings.size() != 0) {
                    mStrings.clear();
                    str_PhotoUrl = "";
                    str_VideoUrl = "";
                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            Utils.download_data = true;
            // result is null on success or cancellation and holds an HTTP status line or exception
            // text on failure.
            if (result != null) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            }

            boolean isVideo = false;

            try {
                // Media type is judged by the ".mp4" in the file name. Videos are announced
                // through a media scan broadcast, and any other saved file is inserted as an image.
                if (str_name.contains(".mp4")) {
                    isVideo = true;
                }

                if (isVideo) {

                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(str_path + str_name)));
                    mContext.sendBroadcast(intent);


                } else if (!str_name.equals("")) {

                    addImageGallery(new File(str_path + str_name));

                }

                // With a saved file the preview card shows its thumbnail through Glide, its name,
                // and a play icon for .mp4 files; str_videopath is updated for the open and share
                // handlers.
                if (!str_name.equals("")) {
                    ll_dialog_img.setVisibility(View.VISIBLE);
                    str_videopath = str_path + str_name;
                    if (!TextUtils.isEmpty(str_videopath)) {
                        Glide.with(mContext).load(str_videopath).into(mImg);
                    }

                    mTxt_name.setText(str_name);
                    if (str_name.contains(".mp4")) {
                        mPlay.setVisibility(View.VISIBLE);
                    } else {
                        mPlay.setVisibility(View.GONE);
                    }
                } else {
                    ll_dialog_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Downloads every queued item in mStrings, in order, into Utils.RootDirectoryInsta. The
     * execute() arguments are not read. The first failing item returns an error text and the rest
     * are skipped. onPostExecute shows that text.
     */
    public class DownloadServerImages extends AsyncTask<String, Integer, String> {

        private ProgressDialog dialog;
        /**
         * The stream and connection are fields reused for each item; the finally block closes them
         * after every item.
         */
        public InputStream input;
        public OutputStream output;
        public HttpURLConnection connection;

        @Override
        public String doInBackground(String... params) {
            str_name = "";
            try {
                // Items are fetched in queue order; a non-200 answer or an exception on any item
                // returns at once, so later items are not tried while earlier ones stay on disk.
                for (int i = 0; i < mStrings.size(); i++) {

                    try {
                        URL url = new URL(mStrings.get(i).getPath());
                        connection = (HttpURLConnection) url.openConnection();

                        connection.connect();
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode()
                                    + " " + connection.getResponseMessage();
                        }
                        int fileLength = connection.getContentLength();
                        input = connection.getInputStream();
                        // Each item overwrites any file of the same name.
                        output = new FileOutputStream(Utils.RootDirectoryInsta + mStrings.get(i).getName(), false);

                        byte data[] = new byte[4096];
                        int count;
                        while ((count = input.read(data)) != -1) {
                            if (isCancelled()) {
                                input.close();
                                return null;
                            }

                            if (fileLength > 0) {
                                // Progress is the index of the item being fetched, against a
                                // maximum of the queue size: with three items the bar reads 1 of 3
                                // during the second and 2 of 3 during the last.
                                publishProgress(i);
                            }
                            output.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        return e.toString();
                    } finally {
                        try {
                            if (output != null)
                                output.close();
                            if (input != null)
                                input.close();
                        } catch (IOException ignored) {
                        }
                        if (connection != null)
                            connection.disconnect();
                    }
                    // After the loop, str_name names the last item that was downloaded in this run,
                    // or is empty when none was. The preview, share and gallery steps in
                    // onPostExecute therefore act on that item only.
                    str_path = Utils.RootDirectoryInsta;
                    str_name = mStrings.get(i).getName();
                }
            } catch (Exception e) {
            }

            return null;
        }


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Downloading, Please Wait...");
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setCanceledOnTouchOutside(false);
            // The bar's maximum is the queue length, matching the index published during the loop.
            dialog.setMax(mStrings.size());
            dialog.setCancelable(false);
            try {
                // Showing the dialog is skipped while the activity is finishing; the dismiss in
                // onPostExecute checks the same condition.
                if (!getActivity().isFinishing()) {
                    dialog.show();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            dialog.setProgress(progress[0]);
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Same rating counter as DownloadFileAsync: one count per finished run, however
                // many items it saved.
                mEditor.putInt("rate_count", mSharedPreferences.getInt("rate_count", 0) + 1);
                mEditor.apply();

                if (mSharedPreferences.getInt("rate_count", 0) == 3) {
                    mEditor.putInt("rate_count", 0);
                    mEditor.apply();
                    if (mSharedPreferences.getBoolean("check_rate", false)) {

                    } else {
                        rateus();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mStrings.size() != 0) {
                mStrings.clear();
                str_PhotoUrl = "";
                str_VideoUrl = "";
            }
            Utils.download_data = true;


            try {
                if (!getActivity().isFinishing()) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
            }
            if (result != null) {
                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
            }

            boolean isVideo = false;
            try {
                if (str_name.contains(".mp4")) {
                    isVideo = true;
                }
                if (isVideo) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(str_path + str_name)));
                    mContext.sendBroadcast(intent);
                } else if (!str_name.equals("")) {
                    addImageGallery(new File(str_path + str_name));
                }


                if (!str_name.equals("")) {
                    ll_dialog_img.setVisibility(View.VISIBLE);
                    str_videopath = str_path + str_name;
                    if (mContext != null && !TextUtils.isEmpty(str_videopath)) {
                        Glide.with(mContext).load(str_videopath).into(mImg);
                    }
                    mTxt_name.setText(str_name);
                    if (str_name.contains(".mp4")) {
                        mPlay.setVisibility(View.VISIBLE);
                    } else {
                        mPlay.setVisibility(View.GONE);
                    }
                } else {
                    ll_dialog_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Same rule as photoname: a URL ending in /clip.mp4?efg=1 gives clip.mp4, whose ".mp4" later
     * marks the saved file as a video.
     */
    public String videoname(String str_image) {

        String url = StringUtils.substringBeforeLast(str_image, "?");
        String result = StringUtils.substringAfterLast(url, "/");
        return result;
    }

}
