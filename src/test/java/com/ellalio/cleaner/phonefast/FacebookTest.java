/*
 * Drives the Facebook screen end to end against the shared local server. Each test has
 * server.facebookPage serve PAGE with a video link, an image link or neither, types a link into
 * et_text, presses login_btn1, then waits on the choice dialog, toasts and started intents. Saved
 * files land under Videos Downloader/Facebook_Saver on the external storage that AppCase empties
 * before each test, so byte lengths show what was written. The helpers follow that order: fetch
 * starts the screen and calls press, choice waits for the dialog the press brings up, and next
 * reads what a click started.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.cleaner.phonefast.activity.Activity_Facebook;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FacebookTest extends AppCase {

    /**
     * One watch-page link shared by every test; unlike the example.com link in
     * badLinksPagesAndDownloadsAreReported, it passes the screen's link check.
     */
    private static final String PAGE = "http://www.facebook.com/watch/?v=1";

    /**
     * Returns the started screen so callers can keep pressing and asserting on it.
     */
    private static Activity_Facebook fetch(String link) {
        Activity_Facebook screen = start(Activity_Facebook.class);
        press(screen, link);
        return screen;
    }

    /**
     * AppCase.click asserts the button is shown and idles the main looper once, so the fetch has
     * only started when this returns; callers wait for its dialog or toast.
     */
    private static void press(Activity_Facebook screen, String link) {
        ((EditText) screen.findViewById(R.id.et_text)).setText(link);
        click(screen, R.id.login_btn1);
    }

    /**
     * Also checks for cl_sd so it does not return an error dialog with txtok or tryagain, which
     * badLinksPagesAndDownloadsAreReported shows can be the latest dialog instead.
     */
    private static Dialog choice() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.cl_sd) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Only the latest toast is compared; text.equals also covers the null returned before any
     * toast is shown.
     */
    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Each call takes the next intent off the shadow's queue, so two calls read two different
     * starts.
     */
    private static Intent next(Activity_Facebook screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aVideoPageOffersTheChoiceAndSavesTheVideo() throws Exception {
        // Serves a 5000-byte clip.mp4 and a 100-byte clip.jpg; the saved file should match the
        // first size exactly.
        server.facebookPage(PAGE, server.media("clip.mp4", 5000), server.media("clip.jpg", 100));
        Activity_Facebook screen = fetch(PAGE);
        Dialog choice = choice();
        // cl_sd picks saving the video to storage.
        choice.findViewById(R.id.cl_sd).performClick();
        waitForToast("Download Complete");
        File saved = sdcard("Videos Downloader/Facebook_Saver/clip.mp4");
        assertEquals(5000, saved.length());
        // The latest broadcast should be the media scan of the saved file, so it shows up in the
        // device's gallery.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertFalse(choice.isShowing());
        // The latest dialog is checked as well as the choice, so no progress dialog is left
        // showing after the save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("clip.mp4", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.play).getVisibility());
        // Once saved, a click on R.id.dialog opens the player on the local file path and not on
        // the remote link.
        click(screen, R.id.dialog);
        Intent open = next(screen);
        assertEquals(Activity_VideoView.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getPath(), open.getStringExtra("path"));
        // A second press on the same link shows the choice again; saving then gives "Already
        // Downloaded" straight away, with no wait, and the file keeps its 5000 bytes.
        click(screen, R.id.login_btn1);
        choice().findViewById(R.id.cl_sd).performClick();
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, saved.length());
    }

    @Test
    public void anEscapedVideoLinkIsWatchedOrSavedAsMp3WithoutItsQuery() throws Exception {
        String video = server.put("/media/clip.mp4?x=1", "video/mp4", new byte[4000]);
        String escaped = video.replace(":", "%3A").replace("/", "%2F").replace("?", "%3F").replace("=", "%3D");
        server.facebookPage(PAGE, escaped, server.media("clip.jpg", 100));
        Activity_Facebook screen = fetch(PAGE);
        // cl_watch streams the decoded remote link in the player; nothing is written to storage.
        choice().findViewById(R.id.cl_watch).performClick();
        Intent watch = next(screen);
        assertEquals(Activity_VideoView.class.getName(), watch.getComponent().getClassName());
        assertEquals(video, watch.getStringExtra("path"));

        click(screen, R.id.login_btn1);
        // cl_audio saves the same 4000 bytes under an .mp3 name with the ?x=1 query dropped.
        choice().findViewById(R.id.cl_audio).performClick();
        waitForToast("Download Complete");
        File audio = sdcard("Videos Downloader/Facebook_Saver/clip.mp3");
        assertEquals(4000, audio.length());
        assertEquals("clip.mp3", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
        click(screen, R.id.dialog);
        Intent play = next(screen);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The audio is handed to another app through the package's provider URI, with the space in
        // the folder name encoded as %20 and a read grant.
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".provider/external_files/Videos%20Downloader/Facebook_Saver/clip.mp3"), play.getData());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aPageWithoutVideoSavesItsImageToOpenAndShare() throws Exception {
        // With no video link there is no choice dialog: the image is saved at once, as photo.jpg
        // without its ?oh=1 query.
        server.facebookPage(PAGE, null, server.put("/media/photo.jpg?oh=1", "image/jpeg", new byte[700]));
        Activity_Facebook screen = fetch(PAGE);
        waitForToast("Download Complete");
        File saved = sdcard("Videos Downloader/Facebook_Saver/photo.jpg");
        assertEquals(700, saved.length());
        assertEquals(View.GONE, screen.findViewById(R.id.play).getVisibility());
        click(screen, R.id.dialog);
        Intent open = next(screen);
        assertEquals(Activity_View_Image.class.getName(), open.getComponent().getClassName());
        assertEquals(saved.getPath(), open.getStringExtra("path"));
        // The image viewer gets "wp" in its check extra.
        assertEquals("wp", open.getStringExtra("check"));
        click(screen, R.id.shareimg);
        // The share goes through a chooser, whose EXTRA_INTENT carries the ACTION_SEND with the
        // file's provider URI.
        Intent share = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("content://" + app.getPackageName() + ".provider/external_files/Videos%20Downloader/Facebook_Saver/photo.jpg"), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void alreadyDownloadedIsToldOncePerPress() throws Exception {
        server.facebookPage(PAGE, null, server.media("photo.jpg", 700));
        // An empty file already at the target path makes the screen treat the image as downloaded;
        // a length of 0 at the end shows nothing was written over it.
        File saved = sdcard("Videos Downloader/Facebook_Saver/photo.jpg");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // The controller is kept so the same activity can be paused and resumed below.
        ActivityController<Activity_Facebook> controller = Robolectric.buildActivity(Activity_Facebook.class).setup();
        press(controller.get(), PAGE);
        waitForToast("Already Downloaded");
        assertEquals(1, ShadowToast.shownToastCount());
        // the automatic fetch of a copied link on resume does not tell it again
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", PAGE));
        // The field is cleared so the wait below can only pass once the resume has refilled it
        // from the clipboard.
        EditText text = controller.get().findViewById(R.id.et_text);
        text.setText("");
        controller.pause().resume();
        View loading = controller.get().findViewById(R.id.animationView);
        // The fetch from the clipboard is done when the text is PAGE and animationView is hidden
        // again; only then is the toast count meaningful.
        waitFor(() -> text.getText().toString().equals(PAGE) && loading.getVisibility() == View.GONE);
        assertEquals(1, ShadowToast.shownToastCount());
        // A manual press on the same link does tell again, giving the second toast.
        press(controller.get(), PAGE);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0, saved.length());
    }

    @Test
    public void badLinksPagesAndDownloadsAreReported() throws Exception {
        // A link with a non-Facebook host is rejected before any network call, so the toast is
        // there with no wait.
        Activity_Facebook screen = fetch("http://www.example.com/watch/1");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // A page with neither link gives a dialog with txtok, which is closed before the next
        // case.
        server.put(PAGE, "text/html", "<html><head></head></html>".getBytes());
        press(screen, PAGE);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.txtok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txtok).performClick();
        // gone.jpg is never put on the server, so the download fails with a toast and the progress
        // dialog is closed.
        server.facebookPage(PAGE, null, server.url("/media/gone.jpg"));
        press(screen, PAGE);
        waitForToast("Something went wrong....");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no active network the press shows the tryagain dialog at once, with no wait.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(screen, PAGE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tryagain) != null);
    }

    @Test
    public void theSavedTabListsFacebookFilesNewestFirst() throws Exception {
        File old = sdcard("Videos Downloader/Facebook_Saver/old.jpg");
        File recent = sdcard("Videos Downloader/Facebook_Saver/recent.mp4");
        old.getParentFile().mkdirs();
        old.createNewFile();
        recent.createNewFile();
        // Modified times of 1_000_000_000_000 ms and 1_600_000_000_000 ms fix the order:
        // recent.mp4 first, old.jpg second.
        old.setLastModified(1_000_000_000_000L);
        recent.setLastModified(1_600_000_000_000L);
        Activity_Facebook screen = start(Activity_Facebook.class);
        click(screen, R.id.download);
        RecyclerView grid = screen.findViewById(R.id.rvfb);
        // Position 1 is old.jpg, so the viewer gets the whole newest-first list and pos 1.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = next(screen);
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), open.getStringArrayListExtra("images"));
        assertEquals(1, open.getIntExtra("pos", -1));
    }
}
