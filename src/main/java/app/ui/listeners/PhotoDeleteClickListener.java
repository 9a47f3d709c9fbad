/*
 * Asks for confirmation before deleting the photo at position. The dialog's yes button runs
 * PhotoDeleteConfirmListener with the same adapter and position, and its no button only dismisses.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;

public class PhotoDeleteClickListener implements View.OnClickListener {
    public final Activity_MyPhotoCreation.MyPhotosAdapter adapter;
    public final int position;

    public PhotoDeleteClickListener(Activity_MyPhotoCreation.MyPhotosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mActivity);
        builder.setMessage(R.string.collage_lib_delete_message);
        builder.setPositiveButton(R.string.yes, new PhotoDeleteConfirmListener(adapter, position));
        builder.setNegativeButton(R.string.no, DeleteCancelListener.INSTANCE);
        // Not cancelable, so the back key and outside touches do not close it; only the two
        // buttons do.
        builder.setCancelable(false);

        // Nothing is shown once the activity is finishing.
        if (!adapter.mActivity.isFinishing()) {
            builder.show();
        }
    }
}
