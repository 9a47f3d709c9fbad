/*
 * Confirming a story deletion removes that story's saved copy from Utils.RootDirectoryInsta, then
 * puts the row's controls back to the download state and refreshes the adapter.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.view.View;

import com.ellalio.cleaner.phonefast.adapter.Adapter_StoriesList;
import com.ellalio.cleaner.phonefast.model.story.Model_Item;

import java.io.File;

import video.downloader.hdvideodownloader.util.Utils;

public class StoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final Adapter_StoriesList adapter;
    public final Model_Item model;
    public final Adapter_StoriesList.ViewHolder holder;

    public StoryDeleteConfirmListener(Adapter_StoriesList adapter, Model_Item model, Adapter_StoriesList.ViewHolder holder) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file;

        // Media type 2 selects story_<id>.mp4 and any other value story_<id>.png; for id 42 with
        // type 2 the file is story_42.mp4 in that directory.
        if (model.getMedia_type() == 2) {
            file = new File(Utils.RootDirectoryInsta, "story_" + model.getId() + ".mp4");
        } else {
            file = new File(Utils.RootDirectoryInsta, "story_" + model.getId() + ".png");
        }

        if (file.exists()) {
            file.delete();
        }

        // The row is reset whether or not a file existed: download_show is hidden and btn_download
        // shown again.
        holder.download_show.setVisibility(View.GONE);
        holder.btn_download.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
