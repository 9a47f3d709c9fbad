/*
 * Opens Activity_MyPhotoCreation for a tapped folder, passing that folder's name under the "Name"
 * intent extra.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellalio.cleaner.phonefast.activity.Activity_Creation;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;

public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final Activity_Creation activity;

    public FolderItemClickListener(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity's stringArrayList is emptied before launching; position indexes
        // folder_itemArrayList of the same activity, so that list must match the rows shown.
        activity.stringArrayList.clear();
        Intent intent = new Intent(activity.getApplicationContext(), Activity_MyPhotoCreation.class);
        intent.putExtra("Name", activity.folder_itemArrayList.get(position).getFoldername());
        activity.startActivity(intent);
    }
}
