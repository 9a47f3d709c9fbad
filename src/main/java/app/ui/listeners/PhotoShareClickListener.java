package app.ui.listeners;

import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;

import java.io.File;
import java.net.URLConnection;

public class PhotoShareClickListener implements View.OnClickListener {
    public final Activity_MyPhotoCreation.MyPhotosAdapter adapter;
    public final int position;

    public PhotoShareClickListener(Activity_MyPhotoCreation.MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The path at position becomes a content URI under the authority "<package
        // name>.provider". The file must lie under a path that provider serves, or getUriForFile
        // throws IllegalArgumentException.
        Uri photoURI = FileProvider.getUriForFile(adapter.mActivity, adapter.mActivity.getPackageName() + ".provider", new File(adapter.stringArrayList.get(position)));
        // The content URI is attached as the share stream, and startChooser lets the user pick the
        // receiving app.
        ShareCompat.IntentBuilder shareBuilder = ShareCompat.IntentBuilder.from(adapter.mActivity);
        shareBuilder.setStream(photoURI);
        // The type is guessed from the shared file's own name.
        String type = URLConnection.guessContentTypeFromName(adapter.stringArrayList.get(position));
        // guessContentTypeFromName gives null for an extension it does not know, and that value is
        // passed straight to setType.
        shareBuilder.setType(type);
        shareBuilder.startChooser();
    }
}
