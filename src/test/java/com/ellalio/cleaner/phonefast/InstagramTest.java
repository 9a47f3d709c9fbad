/*
 * Exercises post downloads on Activity_Instagram_Main, its saved-files tab, the rating prompt, and
 * the paste and help screens it shares with Activity_Facebook, under Robolectric against the test
 * server. open() builds the screen through a kept ActivityController with an empty "CopyIntent"
 * extra, so a test can pause and resume that same screen later. download() types a link and
 * presses the download button; downloadPhotoPost registers a one-photo post, downloads it and
 * waits until the preview card names its file. Files land under Videos Downloader/Insta_Saver on
 * the test sdcard. LegacyMediaStore, emptied and registered before each test, records every path
 * the app inserts into the media store.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellalio.cleaner.phonefast.activity.Activity_FBSlider;
import com.ellalio.cleaner.phonefast.activity.Activity_Facebook;
import com.ellalio.cleaner.phonefast.activity.Activity_Feedback;
import com.ellalio.cleaner.phonefast.activity.Activity_Insta_Slider;
import com.ellalio.cleaner.phonefast.activity.Activity_Instagram_Main;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Image;
import com.ellalio.cleaner.phonefast.activity.Activity_View_Whatsapp_Images;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Download_Insta;
import com.smarteist.autoimageslider.SliderView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import video.downloader.hdvideodownloader.util.Utils_SharePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InstagramTest extends AppCase {

    /**
     * Holds the controller of the screen last built by open(), so a test can call pause() and
     * resume() on it. Tests that use start() leave it untouched.
     */
    private ActivityController<Activity_Instagram_Main> controller;

    /** The media store as a phone gives it to an app on legacy storage: it takes inserts by path. */
    public static class LegacyMediaStore extends ContentProvider {
        static final List<String> paths = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the given uri as is rather than a row uri. Only the recorded path matters to the
         * tests.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { paths.add(values.getAsString(MediaStore.MediaColumns.DATA)); return uri; }
        /**
         * Every other operation answers null or 0, so nothing inserted can be read back through
         * this provider.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void legacyMediaStore() {
        LegacyMediaStore.paths.clear();
        // Registering under MediaStore.AUTHORITY routes the app's media store calls to
        // LegacyMediaStore for this test.
        Robolectric.setupContentProvider(LegacyMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Opens the screen as the home button does: with an empty shared link. */
    private Activity_Instagram_Main open() {
        // The controller is kept in the field; setup() runs create, start and resume before the
        // screen is returned.
        controller = Robolectric.buildActivity(Activity_Instagram_Main.class,
                new Intent(app, Activity_Instagram_Main.class).putExtra("CopyIntent", "")).setup();
        return controller.get();
    }

    /**
     * Only fills the field and presses the button. It does not wait, so each caller waits for its
     * own outcome: a toast, the preview card or a file.
     */
    private static void download(Activity screen, String link) {
        ((EditText) screen.findViewById(R.id.et_text)).setText(link);
        click(screen, R.id.login_btn1);
    }

    /** Registers a photo post named after its file and downloads it; waits for its preview card. */
    private static void downloadPhotoPost(Activity screen, String name) throws Exception {
        // The post URL is registered with one 1000-byte photo named after the post. That file name
        // is what the preview card shows once the save is done.
        server.post("http://www.instagram.com/p/" + name + "/", server.media(name + ".jpg", 1000));
        download(screen, "http://www.instagram.com/p/" + name + "/");
        TextView shown = screen.findViewById(R.id.txtname);
        // The wait ends only when the card names this post's file. A later call therefore cannot
        // pass on the card left by an earlier post.
        waitFor(() -> shown.getText().toString().equals(name + ".jpg"));
    }

    /**
     * Idles first so that a start posted by a click handler is recorded before the next started
     * intent is read.
     */
    private static Intent nextStarted(Activity activity) {
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the chooser wraps a send intent whose stream equals the FileProvider URI for the
     * file under the authority "<package>.provider". Returns that inner intent so the caller can
     * check more, such as its MIME type.
     */
    private Intent assertShares(Activity activity, File file) {
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", file), stream);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void aPostLinkSavesItsPhotoIntoInstaSaver() throws Exception {
        // The media URL carries a query string, yet the file is saved as post1.jpg, so the query
        // is not part of the saved name.
        String photo = server.put(server.url("/media/post1.jpg?stp=dst-jpg&_nc=1"), "image/jpeg", new byte[3000]);
        server.post("http://www.instagram.com/p/ABC/", photo);
        Activity_Instagram_Main screen = open();
        // The link carries ?igshid=1 while the post was registered without it. The download still
        // finds the post.
        download(screen, "http://www.instagram.com/p/ABC/?igshid=1");
        waitFor(() -> screen.findViewById(R.id.dialog).isShown());
        File saved = sdcard("Videos Downloader/Insta_Saver/post1.jpg");
        assertEquals(3000, saved.length());
        // Exactly one media store insert is made, and it carries the saved file's path.
        assertEquals(Arrays.asList(saved.getPath()), LegacyMediaStore.paths);
        assertEquals("post1.jpg", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
        // The play icon stays hidden for a photo; the reel test shows it for a video.
        assertFalse(screen.findViewById(R.id.play).isShown());

        click(screen, R.id.dialog);
        Intent viewer = nextStarted(screen);
        assertEquals(Activity_View_Image.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved.getPath(), new File(viewer.getStringExtra("path")).getPath());
        // The viewer gets the saved path and the "check" extra "wp".
        assertEquals("wp", viewer.getStringExtra("check"));
        click(screen, R.id.shareimg);
        assertShares(screen, saved);
    }

    @Test
    public void aCopiedReelLinkIsPastedAndItsVideoSavedWhenTheScreenOpens() throws Exception {
        server.post("http://www.instagram.com/reel/XYZ/", server.media("reel1.mp4", 5000));
        ((ClipboardManager) app.getSystemService(ClipboardManager.class))
                .setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/reel/XYZ/?utm_source=ig"));
        Activity_Instagram_Main screen = open();
        assertEquals("http://www.instagram.com/reel/XYZ/?utm_source=ig", ((EditText) screen.findViewById(R.id.et_text)).getText().toString());
        waitFor(() -> screen.findViewById(R.id.dialog).isShown());
        assertEquals(5000, sdcard("Videos Downloader/Insta_Saver/reel1.mp4").length());
        assertTrue(screen.findViewById(R.id.play).isShown());
        click(screen, R.id.dialog);
        Intent player = nextStarted(screen);
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertEquals(sdcard("Videos Downloader/Insta_Saver/reel1.mp4").getPath(), new File(player.getStringExtra("path")).getPath());

        // coming back fetches the saved reel again quietly; the next new post is still saved
        controller.pause().resume();
        View loading = screen.findViewById(R.id.animationView);
        // Two requests to the post's "?__a=1" address mean one on opening and one on resume. The
        // loading animation must also be hidden again before the next download starts.
        waitFor(() -> server.requests.stream().filter(r -> r.contains("/reel/XYZ/?__a=1")).count() == 2 && !loading.isShown());
        // A new post downloaded after the quiet refetch is still saved, with its full 1000 bytes.
        downloadPhotoPost(screen, "fresh");
        assertEquals(1000, sdcard("Videos Downloader/Insta_Saver/fresh.jpg").length());
    }

    @Test
    public void thePostIsAskedForWithTheLoginCookiesAndARefusalAsksToLogIn() throws Exception {
        Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(app);
        prefs.putString(Utils_SharePrefs.USERID, "42");
        prefs.putString(Utils_SharePrefs.SESSIONID, server.sessionId);
        Activity_Instagram_Main screen = open();
        download(screen, "http://www.instagram.com/p/PRIVATE/?igshid=1");
        waitFor(() -> "Login with Instagram".equals(ShadowToast.getTextOfLatestToast()));
        // Each request record is the URL, a space, then the Cookie header. So this checks that the
        // stored user id and session id are sent as ds_user_id and sessionid. PRIVATE is never
        // registered with the server, and the screen answers with the "Login with Instagram"
        // toast.
        assertTrue(server.requests.contains("http://www.instagram.com/p/PRIVATE/?__a=1 ds_user_id=42; sessionid=" + server.sessionId));
    }

    @Test
    public void aSidecarPostSavesEveryChild() throws Exception {
        // The post has three children of different sizes and types. Each child is saved with its
        // own length, and the card ends on the last one, c3.jpg.
        server.post("http://www.instagram.com/p/SIDE/", server.media("a1.jpg", 1000), server.media("b2.mp4", 2000), server.media("c3.jpg", 3000));
        Activity_Instagram_Main screen = open();
        download(screen, "http://www.instagram.com/p/SIDE/");
        waitFor(() -> screen.findViewById(R.id.dialog).isShown());
        assertEquals(1000, sdcard("Videos Downloader/Insta_Saver/a1.jpg").length());
        assertEquals(2000, sdcard("Videos Downloader/Insta_Saver/b2.mp4").length());
        assertEquals(3000, sdcard("Videos Downloader/Insta_Saver/c3.jpg").length());
        assertEquals("c3.jpg", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
    }

    @Test
    public void alreadyDownloadedIsShownOnceUntilTheButtonResetsIt() throws Exception {
        Activity_Instagram_Main screen = open();
        downloadPhotoPost(screen, "again");
        // The same link a second time gives exactly one "Already Downloaded" toast.
        download(screen, "http://www.instagram.com/p/again/");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());

        // coming back to the screen with the link on the clipboard fetches it again, without the toast
        ((ClipboardManager) app.getSystemService(ClipboardManager.class))
                .setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/again/?clip"));
        // The clipboard holds the same post with a different query. Resuming pastes it and fetches
        // it again; the toast count staying at 1 shows that this fetch stays silent.
        controller.pause().resume();
        EditText field = screen.findViewById(R.id.et_text);
        View loading = screen.findViewById(R.id.animationView);
        waitFor(() -> field.getText().toString().endsWith("?clip") && !loading.isShown());
        assertEquals(1, ShadowToast.shownToastCount());

        // Pressing the button for the same link again does toast "Already Downloaded" once more.
        click(screen, R.id.login_btn1);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Already Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMixedPostWithItsVideoSavedFetchesItsPhotoAndAnOfflineAnswerLeavesNothingQueued() throws Exception {
        // An empty m2.mp4 already exists before the download. The card then names m1.jpg, and the
        // photo is saved with its 1000 bytes.
        File video = sdcard("Videos Downloader/Insta_Saver/m2.mp4");
        video.getParentFile().mkdirs();
        video.createNewFile();
        server.post("http://www.instagram.com/p/MIX/", server.media("m1.jpg", 1000), server.media("m2.mp4", 2000));
        Activity_Instagram_Main screen = open();
        download(screen, "http://www.instagram.com/p/MIX/");
        TextView shown = screen.findViewById(R.id.txtname);
        waitFor(() -> shown.getText().toString().equals("m1.jpg"));
        assertEquals(1000, sdcard("Videos Downloader/Insta_Saver/m1.jpg").length());

        // the answer for a post comes after the network went; the next post saves only its own file
        server.post("http://www.instagram.com/p/LATE/", server.media("late.jpg", 1000));
        ((EditText) screen.findViewById(R.id.et_text)).setText("http://www.instagram.com/p/LATE/");
        // performClick is used without idling, so the request is under way when the network is
        // switched off. The answer then arrives while offline and ends with the "Check Internet
        // Connection" toast.
        screen.findViewById(R.id.login_btn1).performClick();
        NetworkInfo network = screen.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        waitFor(() -> "Check Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        downloadPhotoPost(screen, "next");
        // With the network back, downloading "next" does not also save late.jpg.
        assertFalse(sdcard("Videos Downloader/Insta_Saver/late.jpg").exists());
    }

    @Test
    public void aFailedDownloadIsToldAndNotShownAsTheLastSavedFile() throws Exception {
        Activity_Instagram_Main screen = open();
        downloadPhotoPost(screen, "kept");
        // The media URL is registered for the post but no body is put on it. Fetching it gives
        // HTTP 404, which the toast reports.
        server.post("http://www.instagram.com/p/GONE/", server.url("/media/gone.jpg"));
        download(screen, "http://www.instagram.com/p/GONE/");
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server returned HTTP 404"));
        // After the failure the preview card is hidden, and the media store still holds only the
        // one insert from "kept".
        assertFalse(screen.findViewById(R.id.dialog).isShown());
        assertEquals(1, LegacyMediaStore.paths.size());

        // in a post of several, the failing item is told and the preview is the last file saved
        server.post("http://www.instagram.com/p/PART/", server.media("p1.jpg", 1000), server.url("/media/gone2.jpg"), server.media("p3.jpg", 1000));
        download(screen, "http://www.instagram.com/p/PART/");
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Server returned HTTP 404"));
        assertEquals("p1.jpg", ((TextView) screen.findViewById(R.id.txtname)).getText().toString());
    }

    @Test
    public void pasteTakesTheCopiedLinkOnScreensOpenedWithoutOne() {
        // Both screens are started without a "CopyIntent" extra. On each, the paste button copies
        // the clipboard text into the field.
        Activity_Instagram_Main insta = start(Activity_Instagram_Main.class);
        Activity_Facebook facebook = start(Activity_Facebook.class);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/ABC/"));
        click(insta, R.id.tv_paste);
        assertEquals("http://www.instagram.com/p/ABC/", ((EditText) insta.findViewById(R.id.et_text)).getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.facebook.com/watch/?v=1"));
        click(facebook, R.id.tv_paste);
        assertEquals("http://www.facebook.com/watch/?v=1", ((EditText) facebook.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void emptyAndInvalidLinksAreRefused() {
        Activity_Instagram_Main screen = open();
        // An empty field gives the enter_url toast. Text that is not a link gives enter_valid_url.
        download(screen, "");
        assertEquals(app.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        download(screen, "not a link");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        // The toasts are reset because the next case expects the same text. The last assertion
        // must see a new toast, not the one left over.
        ShadowToast.reset();
        // A well-formed link on a host other than Instagram is refused in the same way. The
        // loading animation never appears for any of the three inputs.
        download(screen, "http://www.example.com/p/ABC/");
        assertEquals(app.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.animationView).isShown());
    }

    @Test
    public void withoutNetworkTheRetryDialogFetchesOnceItIsBack() throws Exception {
        server.post("http://www.instagram.com/p/NET/", server.media("net.jpg", 1500));
        Activity_Instagram_Main screen = open();
        NetworkInfo network = screen.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With the network off before the press, the download button opens a retry dialog instead
        // of fetching.
        shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        download(screen, "http://www.instagram.com/p/NET/");
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        download(screen, "http://www.instagram.com/p/NET/");
        // A second press while offline does not open a second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        retry.findViewById(R.id.tryagain).performClick();
        // Try-again while still offline toasts "No Internet Connection" and leaves the dialog
        // open.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(retry.isShowing());
        shadowOf(network).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // Once the network is back, try-again closes the dialog and the post is fetched, which the
        // 1500-byte file confirms.
        retry.findViewById(R.id.tryagain).performClick();
        assertFalse(retry.isShowing());
        waitFor(() -> sdcard("Videos Downloader/Insta_Saver/net.jpg").length() == 1500);
    }

    @Test
    public void everyThirdDownloadAsksForARating() throws Exception {
        Activity_Instagram_Main screen = open();
        downloadPhotoPost(screen, "one");
        downloadPhotoPost(screen, "two");
        // After two downloads, the newest dialog has no rating bar, so no rating prompt has
        // appeared yet.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
        downloadPhotoPost(screen, "three");
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(2);
        rating.findViewById(R.id.txtsubmit).performClick();
        assertEquals(Activity_Feedback.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertEquals(0, screen.getSharedPreferences("rate", 0).getInt("rate_count", -1));

        // Setting the count to 2 makes the next download the third, which brings the prompt back
        // without three more downloads.
        screen.getSharedPreferences("rate", 0).edit().putInt("rate_count", 2).apply();
        downloadPhotoPost(screen, "four");
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(5);
        rating.findViewById(R.id.txtsubmit).performClick();
        // Five stars opens the store page for this package and sets "check_rate". With check_rate
        // set, a download at count 2 no longer brings up the rating dialog.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName()), nextStarted(screen).getData());
        assertTrue(screen.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
        screen.getSharedPreferences("rate", 0).edit().putInt("rate_count", 2).apply();
        downloadPhotoPost(screen, "five");
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar));
    }

    @Test
    public void theSavedTabListsNewestFirstAndOpensSharesAndDeletes() throws Exception {
        File old = sdcard("Videos Downloader/Insta_Saver/old.jpg");
        File recent = sdcard("Videos Downloader/Insta_Saver/recent.mp4");
        old.getParentFile().mkdirs();
        old.createNewFile();
        recent.createNewFile();
        // The jpg is made one minute older, so the mp4 must come first in a newest-first list.
        old.setLastModified(System.currentTimeMillis() - 60000);
        // a pager that tells its pages they are shown may do so before it adds them
        new Fragment_Download_Insta().setUserVisibleHint(true);
        Activity_Instagram_Main screen = open();
        // The download button moves the pager to its second page, which holds the saved files.
        click(screen, R.id.download);
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.instavp)).getCurrentItem());
        RecyclerView grid = screen.findViewById(R.id.rvdownload);
        waitFor(() -> grid.getChildCount() == 2);
        // The video is first and shows the play icon; the photo is second and has none.
        assertTrue(grid.getChildAt(0).findViewById(R.id.play).isShown());
        assertFalse(grid.getChildAt(1).findViewById(R.id.play).isShown());

        grid.getChildAt(1).performClick();
        Intent pager = nextStarted(screen);
        assertEquals(Activity_View_Whatsapp_Images.class.getName(), pager.getComponent().getClassName());
        // Tapping the photo opens Activity_View_Whatsapp_Images with the whole list, newest first,
        // and pos 1, the photo's place in it.
        assertEquals(Arrays.asList(recent.getPath(), old.getPath()), (ArrayList<?>) pager.getSerializableExtra("images"));
        assertEquals(1, pager.getIntExtra("pos", -1));
        grid.getChildAt(1).findViewById(R.id.share).performClick();
        // Sharing the photo sends the FileProvider URI with the type image/jpeg.
        assertEquals("image/jpeg", assertShares(screen, old).getType());

        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the video through the confirmation's positive button, then idling, removes the
        // file. The adapter is left with one item.
        ShadowLooper.idleMainLooper();
        assertFalse(recent.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void theInfoIconsOpenTheHowToSliders() {
        Activity_Instagram_Main screen = open();
        click(screen, R.id.imInfo);
        Intent intent = nextStarted(screen);
        assertEquals(Activity_Insta_Slider.class.getName(), intent.getComponent().getClassName());
        Activity_Insta_Slider slider = Robolectric.buildActivity(Activity_Insta_Slider.class, intent).setup().get();
        // The SliderView's first child is its ViewPager. The Instagram help slider has four pages.
        ViewPager pages = (ViewPager) ((SliderView) slider.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(4, pages.getAdapter().getCount());
        // The button under the slider finishes the help screen; on the Facebook help screen, back
        // does the same.
        click(slider, R.id.tv_auto_image_slider);
        assertTrue(slider.isFinishing());

        Activity_Facebook facebook = start(Activity_Facebook.class);
        click(facebook, R.id.imInfo);
        intent = nextStarted(facebook);
        assertEquals(Activity_FBSlider.class.getName(), intent.getComponent().getClassName());
        Activity_FBSlider fbSlider = Robolectric.buildActivity(Activity_FBSlider.class, intent).setup().get();
        click(fbSlider, R.id.back);
        assertTrue(fbSlider.isFinishing());
    }
}
