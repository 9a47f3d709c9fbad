/*
 * Covers the saved-files screens: Activity_Creation lists the folders with their counts,
 * Activity_MyPhotoCreation shows one folder as a grid, Activity_MyPhotoShowing pages through it,
 * and the viewers open images, videos and audio. Files are written with their own path as content
 * and a chosen modified time, so the newest-first order is known. follow checks the next started
 * intent's target and builds that activity from the same intent, so the extras arrive as they
 * would on a device. Share and delete are checked through the chooser's inner intent and the files
 * left on storage.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.activity.Activity_Creation;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoCreation;
import com.ellalio.cleaner.phonefast.activity.Activity_MyPhotoShowing;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GalleryTest extends AppCase {

    private File old, recent;

    /**
     * The content is the path itself, so the file is never empty; the time fixes its place in
     * newest-first order.
     */
    private static File file(String path, long time) throws Exception {
        File file = sdcard(path);
        FileUtils.writeByteArrayToFile(file, path.getBytes());
        file.setLastModified(time);
        return file;
    }

    /**
     * new.mp4 is newer than old.jpg, so the grid shows it at position 0 and old.jpg at position 1.
     */
    private void facebookFiles() throws Exception {
        old = file("Videos Downloader/Facebook_Saver/old.jpg", 1_000_000_000_000L);
        recent = file("Videos Downloader/Facebook_Saver/new.mp4", 1_500_000_000_000L);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent shared(Activity from) {
        return shadowOf(from).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Uri uri(File file) {
        return Uri.parse("content://com.ellalio.cleaner.phonefast.provider/external_files/Videos%20Downloader/" + file.getParentFile().getName() + "/" + file.getName());
    }

    /**
     * Presses the positive button of the delete dialog, then idles the main looper so the grid or
     * pager updates before asserting.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Position 1 is Facebook_Saver, as the folder order asserted in the first test shows.
     */
    private Activity_MyPhotoCreation openFacebookFolder() {
        Activity_Creation gallery = start(Activity_Creation.class);
        GridView folders = gallery.findViewById(R.id.gridView);
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        return follow(gallery, Activity_MyPhotoCreation.class);
    }

    @Test
    public void theGalleryCountsEachFolderAndOpensItsGridAndPager() throws Exception {
        file("Videos Downloader/Insta_Saver/story_77.png", 1);
        facebookFiles();
        Activity_Creation gallery = start(Activity_Creation.class);
        GridView folders = gallery.findViewById(R.id.gridView);
        StringBuilder rows = new StringBuilder();
        // Each row gives "name count;", so the expected text fixes both the folder order and the
        // counts, including 0 for an empty Whatsapp_Saver.
        for (int i = 0; i < folders.getChildCount(); i++) {
            rows.append(((TextView) folders.getChildAt(i).findViewById(R.id.foldername)).getText()).append(' ')
                    .append(((TextView) folders.getChildAt(i).findViewById(R.id.totalitem)).getText()).append(';');
        }
        assertEquals("Insta_Saver 1;Facebook_Saver 2;Whatsapp_Saver 0;", rows.toString());

        folders.performItemClick(folders.getChildAt(0), 0, 0);
        GridView grid = follow(gallery, Activity_MyPhotoCreation.class).findViewById(R.id.gridView);
        // A .png is not a video, so its cell has no play icon.
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.playicon).getVisibility());
        folders.performItemClick(folders.getChildAt(1), 1, 1);
        Activity_MyPhotoCreation photos = follow(gallery, Activity_MyPhotoCreation.class);
        grid = photos.findViewById(R.id.gridView);
        assertEquals(2, grid.getChildCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.playicon).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.playicon).getVisibility());
        // Clicking the second cell opens the pager at position 1, on old.jpg.
        grid.getChildAt(1).findViewById(R.id.imageView).performClick();
        Activity_MyPhotoShowing pager = follow(photos, Activity_MyPhotoShowing.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("old.jpg", ((TextView) pager.findViewById(R.id.txtmainname)).getText().toString());
    }

    @Test
    public void theGridSharesAndDeletesItsFiles() throws Exception {
        facebookFiles();
        Activity_MyPhotoCreation photos = openFacebookFolder();
        GridView grid = photos.findViewById(R.id.gridView);
        // The first cell is new.mp4, so it is shared as video/mp4 through its provider URI.
        grid.getChildAt(0).findViewById(R.id.imgShare).performClick();
        Intent share = shared(photos);
        assertEquals(uri(recent), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("video/mp4", share.getType());

        // After deleting, the grid drops to one cell, old.jpg, with no play icon; deleting that
        // too leaves only no_data.
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(recent.exists());
        assertEquals(1, grid.getChildCount());
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.playicon).getVisibility());
        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm();
        assertFalse(old.exists());
        assertTrue(photos.findViewById(R.id.no_data).isShown());
    }

    @Test
    public void thePagerSharesAndDeletesItsCurrentFile() throws Exception {
        facebookFiles();
        Activity_MyPhotoCreation photos = openFacebookFolder();
        ((GridView) photos.findViewById(R.id.gridView)).getChildAt(1).findViewById(R.id.imageView).performClick();
        Activity_MyPhotoShowing pager = follow(photos, Activity_MyPhotoShowing.class);
        click(pager, R.id.menu_share);
        assertEquals(uri(old), shared(pager).getParcelableExtra(Intent.EXTRA_STREAM));

        // Deleting the current file also removes it from the static stringArrayList, leaving only
        // new.mp4; the pager then finishes and starts itself again on the shorter list.
        click(pager, R.id.menu_delete);
        confirm();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertEquals(Collections.singletonList(recent.getPath()), Activity_MyPhotoCreation.stringArrayList);
        assertTrue(pager.isFinishing());
        pager = follow(pager, Activity_MyPhotoShowing.class);
        assertEquals("new.mp4", ((TextView) pager.findViewById(R.id.txtmainname)).getText().toString());
        click(pager, R.id.menu_share);
        assertEquals("video/mp4", shared(pager).getType());
        click(pager, R.id.menu_delete);
        confirm();
        assertFalse(recent.exists());
        // With the list now empty, the restarted pager goes back to Activity_Creation with
        // FLAG_ACTIVITY_CLEAR_TOP.
        Activity_MyPhotoShowing empty = follow(pager, Activity_MyPhotoShowing.class);
        Intent back = shadowOf(empty).getNextStartedActivity();
        assertEquals(Activity_Creation.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void theViewersPlayVideosHandOffAudioAndShowImages() throws Exception {
        File image = file("Videos Downloader/Whatsapp_Saver/a.jpg", 1);
        File video = file("Videos Downloader/Whatsapp_Saver/b.mp4", 1);
        File audio = file("Videos Downloader/Facebook_Saver/c.mp3", 1);
        // Three files from two folders, opened at pos 1, the video.
        Intent list = new Intent(app, Activity_View_Whatsapp_Images.class)
                .putExtra("images", new ArrayList<>(Arrays.asList(image.getPath(), video.getPath(), audio.getPath())))
                .putExtra("pos", 1);
        Activity_View_Whatsapp_Images viewer = Robolectric.buildActivity(Activity_View_Whatsapp_Images.class, list).setup().get();
        ViewPager pages = viewer.findViewById(R.id.vp);
        assertEquals(1, pages.getCurrentItem());
        Intent play = null, listen = null;
        int plays = 0;
        // Each page's rrmain is clicked in turn: an ACTION_VIEW start is the audio hand-off, any
        // other start is kept as the video player.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            plays += page.findViewById(R.id.playbtn).getVisibility() == View.VISIBLE ? 1 : 0;
            page.findViewById(R.id.rrmain).performClick();
            Intent next = shadowOf(viewer).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) listen = next;
            else if (next != null) play = next;
        }
        assertEquals(3, pages.getChildCount());
        // Both the video and the audio pages show a play button; the image page does not.
        assertEquals(2, plays);
        assertEquals(Activity_VideoView.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra("path"));
        assertEquals(uri(audio), listen.getData());
        assertEquals("audio/*", listen.getType());
        assertTrue((listen.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // The player loads its VideoView from the path extra.
        Activity_VideoView player = Robolectric.buildActivity(Activity_VideoView.class, play).setup().get();
        assertEquals(video.getPath(), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());
        // With check "wp", back only finishes the image viewer and starts nothing.
        Activity_View_Image shown = Robolectric.buildActivity(Activity_View_Image.class,
                new Intent(app, Activity_View_Image.class).putExtra("path", image.getPath()).putExtra("check", "wp")).setup().get();
        click(shown, R.id.back);
        assertTrue(shown.isFinishing());
        assertNull(shadowOf(shown).getNextStartedActivity());
    }
}
