/*
 * Confirming this dialog deletes the file whose path is at position in the adapter's mStrings
 * list. It then drops that entry, refreshes the adapter and shows a Snackbar anchored to the given
 * view.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.ellalio.cleaner.phonefast.R;
import com.ellalio.cleaner.phonefast.adapter.Adapter_Insta_Download;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

public class ImageDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Adapter_Insta_Download adapter;
    public final int position;
    public final View view;

    public ImageDeleteConfirmListener(Adapter_Insta_Download adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(adapter.mStrings.get(position));

        if (file.exists()) {
            file.delete();
            // callBroadCast is only reached when a file was found and delete was attempted.
            adapter.callBroadCast(String.valueOf(file));
        }

        // The entry is removed even when the file was already missing, so the list no longer shows
        // it either way.
        adapter.mStrings.remove(position);
        adapter.notifyDataSetChanged();

        Snackbar.make(view, adapter.mContext.getString(R.string.photo_delete), Snackbar.LENGTH_SHORT).show();
    }
}
