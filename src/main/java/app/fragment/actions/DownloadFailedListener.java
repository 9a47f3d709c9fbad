/*
 * Shows a short "Download Failed" toast when a download is cancelled, using the fragment's
 * mContext, and changes no other state.
 */
package app.fragment.actions;

import android.widget.Toast;

import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;
import com.downloader.OnCancelListener;

public final class DownloadFailedListener implements OnCancelListener {

    public final Fragment_Facebook fragment;

    public DownloadFailedListener(Fragment_Facebook fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel() {
        Toast.makeText(fragment.mContext, "Download Failed", Toast.LENGTH_SHORT).show();
    }
}
