/*
 * Carries out a confirmed photo delete: the file at the adapter's stringArrayList entry for
 * position is removed, then that entry, then the list is refreshed and a Snackbar is shown on the
 * activity's content view.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class PhotoDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Activity_MyPhotoCreation.MyPhotosAdapter adapter;
    public final int position;

    public PhotoDeleteConfirmListener(Activity_MyPhotoCreation.MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(adapter.stringArrayList.get(position));

        if (file.exists()) {
            file.delete();
            adapter.callBroadCast(String.valueOf(file));
        }

        // The entry goes even if the file was already missing; callBroadCast runs only when a file
        // was there to delete.
        adapter.stringArrayList.remove(position);
        adapter.notifyDataSetChanged();

        // Removing the last photo shows the activity's mNo_data view; for example, deleting the
        // single entry of a one-item list leaves size 0.
        if (adapter.stringArrayList.size() == 0) {
            ((Activity_MyPhotoCreation) adapter.mActivity).mNo_data.setVisibility(View.VISIBLE);
        }

        Snackbar.make(adapter.mActivity.findViewById(android.R.id.content), adapter.mActivity.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
