/*
 * Click handler that closes the dialog and opens Activity_VideoView. It passes the stored URL
 * under the extra "path" after turning its escapes for : / ? = & back into characters.
 */
package app.fragment.actions;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Facebook;

public final class PlayVideoClick implements View.OnClickListener {

    public final AlertDialog dialog;
    public final String url;
    public final Fragment_Facebook fragment;

    public PlayVideoClick(Fragment_Facebook fragment, AlertDialog dialog, String url) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        // This local copy shadows the final field, so the decoded form can be reassigned while the
        // stored URL stays unchanged.
        String url = this.url;
        dialog.dismiss();
        // Decode the percent-escaped URL characters
        url = url.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&");
        Intent intent = new Intent(fragment.mContext, Activity_VideoView.class);
        intent.putExtra("path", url);
        fragment.mContext.startActivity(intent);
    }
}
