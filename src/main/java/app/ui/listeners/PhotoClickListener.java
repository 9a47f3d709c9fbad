/*
 * Opens Activity_MyPhotoShowing for a tapped photo.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoShowing;

public class PhotoClickListener implements View.OnClickListener {
    public final Activity_MyPhotoCreation.MyPhotosAdapter adapter;
    public final int position;

    public PhotoClickListener(Activity_MyPhotoCreation.MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.mActivity, Activity_MyPhotoShowing.class);
        // The chosen position travels through the static
        // Activity_MyPhotoCreation.mCurrentposition, not an intent extra, so it must be set before
        // startActivity and is overwritten by the next tap.
        Activity_MyPhotoCreation.mCurrentposition = position;
        adapter.mActivity.startActivity(intent);
    }
}
