/*
 * Checks the status saver screen. Its image and video pages list files from the hidden status
 * folder, newest modification time first, save a chosen file into the saver folder, and open files
 * in viewers. Its saved page opens a saved file in the image pager. file() writes a file whose
 * bytes are its own path, with a chosen modification time, and row() finds an attached fragment by
 * type and returns one row of its grid.
 */
package com.ellalio.cleaner.phonefast;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;
import com.ellalio.cleaner.phonefast.activity.Activity_Whatsapp;
import com.ellalio.cleaner.phonefast.fragment.Fragment_WhatsappImage;
import com.ellalio.cleaner.phonefast.fragment.Fragment_WhatsappVideo;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Whatsapp_Saved;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WhatsappTest extends AppCase {

    private static File file(String path, long time) throws Exception {
        File file = sdcard(path);
        // Each file's content is its own path, so contents differ and the byte comparison below
        // proves the right file was copied.
        FileUtils.writeByteArrayToFile(file, path.getBytes());
        file.setLastModified(time);
        return file;
    }

    private static File status(String name, long time) throws Exception {
        return file("WhatsApp/Media/.Statuses/" + name, time);
    }

    /** The row at position of the grid on the page of the given fragment type. */
    private static View row(Activity_Whatsapp screen, Class<? extends Fragment> page, int grid, int position) {
        // The pager can attach several pages, so all attached fragments are searched; the test
        // fails if none has the given type.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(grid);
                // findViewHolderForAdapterPosition gives null for a row that is not laid out, so
                // the position must be on screen.
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError(page + " not shown");
    }

    @Test
    public void statusesAreListedNewestFirstSavedAndOpened() throws Exception {
        // Times are in milliseconds: 1.6e12 > 1.5e12 > 1.1e12 > 1.0e12. The image page therefore
        // lists new before old, and the video page lists clip before older.
        status("AAAAAAAAAAAAold.jpg", 1_000_000_000_000L);
        File recent = status("BBBBBBBBBBBBnew.png", 1_500_000_000_000L);
        File clip = status("CCCCCCCCCCCCclip.mp4", 1_600_000_000_000L);
        status("DDDDDDDDDDDDolder.mp4", 1_100_000_000_000L);
        // An old.jpg already in the saver folder makes the second image row count as saved, so its
        // download button is hidden.
        file("Videos Downloader/Whatsapp_Saver/old.jpg", 1);
        Activity_Whatsapp screen = start(Activity_Whatsapp.class);

        assertEquals(View.GONE, row(screen, Fragment_WhatsappImage.class, R.id.rv_status, 1).findViewById(R.id.tv_download).getVisibility());
        View first = row(screen, Fragment_WhatsappImage.class, R.id.rv_status, 0);
        assertEquals(View.GONE, first.findViewById(R.id.iv_play).getVisibility());
        first.findViewById(R.id.tv_download).performClick();
        // The copy drops the twelve-character prefix of the status name: BBBBBBBBBBBBnew.png is
        // stored as new.png.
        File saved = sdcard("Videos Downloader/Whatsapp_Saver/new.png");
        assertArrayEquals(FileUtils.readFileToByteArray(recent), FileUtils.readFileToByteArray(saved));
        assertEquals(app.getString(R.string.saved_to) + saved.getPath(), ShadowToast.getTextOfLatestToast());
        // After a successful save, that row's download button hides.
        assertEquals(View.GONE, first.findViewById(R.id.tv_download).getVisibility());
        first.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_View_Image.class.getName(), open.getComponent().getClassName());
        // Tapping an image row opens the single-image viewer with the status file's path and the
        // "wp" check extra.
        assertEquals(recent.getPath(), open.getStringExtra("path"));
        assertEquals("wp", open.getStringExtra("check"));

        click(screen, R.id.video);
        View video = row(screen, Fragment_WhatsappVideo.class, R.id.rv_status, 0);
        // The play icon shows on video rows only; the image row at 399 hides it.
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        video.performClick();
        open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_VideoView.class.getName(), open.getComponent().getClassName());
        assertEquals(clip.getPath(), open.getStringExtra("path"));
        // a status gone before it is saved leaves the button and tells of no save
        clip.delete();
        video.findViewById(R.id.tv_download).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.tv_download).getVisibility());
        // The one toast counted is the earlier saved message, so the failed save added none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theSavedTabOpensASavedStatusInTheViewer() throws Exception {
        File saved = file("Videos Downloader/Whatsapp_Saver/new.png", 1);
        Activity_Whatsapp screen = start(Activity_Whatsapp.class);
        click(screen, R.id.saved);
        // Tapping the first saved row opens the pager.
        row(screen, Fragment_Whatsapp_Saved.class, R.id.rv_images, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), open.getComponent().getClassName());
        // The pager receives the saved paths as a list and the tapped index as pos, with -1 as the
        // default when the extra is missing.
        assertEquals(Collections.singletonList(saved.getPath()), open.getStringArrayListExtra("images"));
        assertEquals(0, open.getIntExtra("pos", -1));
    }
}
