/*
 * Click handler for a dialog button: it closes the dialog and starts an audio download of the URL
 * into Utils.RootDirectoryFacebook, unless a file with the derived name is already there. The
 * existence check and the download both derive the name from the same partly decoded URL, so they
 * refer to the same file.
 */
package app.fragment.actions;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

import video.downloader.hdvideodownloader.util.Utils;

public final class AudioDownloadClick implements View.OnClickListener {

    public final AlertDialog dialog;
    public final String url;
    public final Fragment_Facebook fragment;

    public AudioDownloadClick(Fragment_Facebook fragment, AlertDialog dialog, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // The file name is the last path segment of the decoded URL, saved with an .mp3 extension
        File file = new File(Utils.RootDirectoryFacebook + StringUtils.substringAfterLast(StringUtils.substringBeforeLast(url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/").replace(".mp4", ".mp3"));
        if (!file.exists()) {
            fragment.Download_IAV(url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), StringUtils.substringAfterLast(StringUtils.substringBeforeLast(url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/").replace(".mp4", ".mp3"), "Audio");
        } else if (!Utils.checkfb) {
            // Setting checkfb stops repeat clicks from showing the toast again while the flag
            // stays true.
            Utils.checkfb = true;
            Toast.makeText(fragment.getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
        }
    }
}
