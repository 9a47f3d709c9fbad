/*
 * Exercises the settings panel that opens as a fragment inside the home screen, the about screen,
 * and two static helpers of the settings fragment. settings() opens the panel, next() pops one
 * started intent and checks its target, and rate() drives the rating dialog and reports whether it
 * appeared at all. The cache test fills both the internal and the external cache dirs, then uses
 * NoSharedStorage, whose external cache dir is null, to show the size then counts only the
 * internal one.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ellalio.cleaner.phonefast.activity.Acitivity_Webview;
import com.ellalio.cleaner.phonefast.activity.Activity_AboutUs;
import com.ellalio.cleaner.phonefast.activity.Activity_Feedback;
import com.ellalio.cleaner.phonefast.activity.Activity_Main;
import com.ellalio.cleaner.phonefast.fragment.Fragment_Setting;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import video.downloader.hdvideodownloader.util.Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppCase {

    /**
     * Both the share text and the store view intent must carry exactly this address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.ellalio.cleaner.phonefast";

    /** The home screen while shared storage is unmounted: there is no external cache folder. */
    public static class NoSharedStorage extends Activity_Main {
        /**
         * The 1.5 kB expected at the end of the cache test shows the size is read through this
         * getter, so a null here must be tolerated.
         */
        @Override
        public File getExternalCacheDir() {
            return null;
        }
    }

    /**
     * Tapping the settings icon shows Fragment_Setting in the home screen's fragment container.
     */
    private static Activity_Main settings() {
        Activity_Main home = start(Activity_Main.class);
        click(home, R.id.setting);
        return home;
    }

    /**
     * Fails unless the next started intent targets the given screen, and returns it so its extras
     * can be checked.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean rate(Activity_Main home, float stars) {
        // If the latest dialog is the same object before and after the tap, no rating dialog
        // opened, which is how the already-rated case shows.
        Dialog before = ShadowDialog.getLatestDialog();
        click(home, R.id.rateus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == before) return false;
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.txtsubmit).performClick();
        // Submitting closes the dialog whichever branch the star count picks.
        assertFalse(dialog.isShowing());
        return true;
    }

    @Test
    public void settingsShowsVersionOpensAboutFeedbackAndSharesTheApp() {
        Activity_Main home = settings();
        assertEquals("1.0", ((TextView) home.findViewById(R.id.version)).getText().toString());
        click(home, R.id.about_us);
        next(home, Activity_AboutUs.class);
        click(home, R.id.feedback);
        next(home, Activity_Feedback.class);
        click(home, R.id.shareapp);
        // Share opens a chooser, and the send intent sits inside it under EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backArrowOrBackKeyClosesSettingsWithoutTheExitSheet() {
        Activity_Main home = settings();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof Fragment_Setting);
        click(home, R.id.back);
        // The back arrow both hides the container and removes the fragment, so a second open
        // starts fresh.
        assertFalse(home.findViewById(R.id.fragment).isShown());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fragment));
        click(home, R.id.setting);
        home.onBackPressed();
        // Runs work posted by the back handling before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(home.findViewById(R.id.fragment).isShown());
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.fragment));
        // The back key only closes settings here: no exit dialog appears and the activity keeps
        // running.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(home.isFinishing());
    }

    @Test
    public void threeStarsOrLessAskForFeedbackMoreOpenTheStoreOnce() {
        Activity_Main home = settings();
        // Three stars lead to the feedback screen and leave check_rate unset, so the dialog can
        // open again.
        assertTrue(rate(home, 3));
        next(home, Activity_Feedback.class);
        assertFalse(app.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
        // Four stars open the store page and set check_rate in the "rate" preferences.
        assertTrue(rate(home, 4));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(app.getSharedPreferences("rate", 0).getBoolean("check_rate", false));
        // With check_rate set, the tap shows only a toast, with no dialog and no intent.
        assertFalse(rate(home, 5));
        assertEquals("Already Give Rate", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void cacheSizeCountsBothCachesAndClearingEmptiesTheInternalOne() throws Exception {
        // A nested path makes clearing remove a subtree. 1536 + 1024 = 2560 bytes, which is 2.5 kB
        // in powers of 1024.
        File internal = new File(app.getCacheDir(), "a/b.bin");
        FileUtils.writeByteArrayToFile(internal, new byte[1536]);
        FileUtils.writeByteArrayToFile(new File(app.getExternalCacheDir(), "c.bin"), new byte[1024]);
        Activity_Main home = settings();
        TextView cache = home.findViewById(R.id.cache);
        assertEquals("2.5 kB", cache.getText().toString());
        click(home, R.id.cache_clear);
        assertEquals("Cache Cleared...", ShadowToast.getTextOfLatestToast());
        assertFalse(internal.exists());
        // Only the external 1024 bytes remain, so the label, recomputed from both dirs, reads 1
        // kB; clearing left the external cache alone.
        assertEquals("1 kB", cache.getText().toString());

        // With no external dir, the rewritten 1536 bytes alone must read 1.5 kB.
        FileUtils.writeByteArrayToFile(internal, new byte[1536]);
        Activity_Main unmounted = start(NoSharedStorage.class);
        click(unmounted, R.id.setting);
        assertEquals("1.5 kB", ((TextView) unmounted.findViewById(R.id.cache)).getText().toString());
    }

    @Test
    public void readableFileSizeUsesPowersOf1024() {
        // Zero and negative sizes both give "0 Bytes".
        assertEquals("0 Bytes", Fragment_Setting.readableFileSize(0));
        assertEquals("0 Bytes", Fragment_Setting.readableFileSize(-5));
        // Below 1024 the value stays in bytes with a grouping comma. 3 << 19 = 1572864 = 1.5 ×
        // 1048576 shows one decimal, and whole values show none.
        assertEquals("1,023 Bytes", Fragment_Setting.readableFileSize(1023));
        assertEquals("1 kB", Fragment_Setting.readableFileSize(1024));
        assertEquals("1 MB", Fragment_Setting.readableFileSize(1 << 20));
        assertEquals("1.5 MB", Fragment_Setting.readableFileSize(3 << 19));
        assertEquals("5 GB", Fragment_Setting.readableFileSize(5L << 30));
        assertEquals("1 TB", Fragment_Setting.readableFileSize(1L << 40));
    }

    @Test
    public void deleteDirRemovesATreeOrAFile() throws Exception {
        File root = sdcard("tree");
        FileUtils.writeByteArrayToFile(new File(root, "x/y/z.bin"), new byte[3]);
        FileUtils.writeByteArrayToFile(new File(root, "w.bin"), new byte[3]);
        // Returns true for a tree with nested dirs, and also for a single plain file.
        assertTrue(Fragment_Setting.deleteDir(root));
        assertFalse(root.exists());
        File file = sdcard("one.bin");
        FileUtils.writeByteArrayToFile(file, new byte[3]);
        assertTrue(Fragment_Setting.deleteDir(file));
        assertFalse(file.exists());
    }

    @Test
    public void aboutShowsVersionOpensThePrivacyPolicyAndMail() {
        Activity_AboutUs about = start(Activity_AboutUs.class);
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        click(about, R.id.RLPrivacyPolicy);
        Intent policy = next(about, Acitivity_Webview.class);
        // The web screen is built from the popped intent, so its title and URL come from that
        // intent's extras.
        Acitivity_Webview web = Robolectric.buildActivity(Acitivity_Webview.class, policy).setup().get();
        // Lets posted work run before the title and the last loaded URL are read.
        ShadowLooper.idleMainLooper();
        assertEquals("Privacy Policy", ((TextView) web.findViewById(R.id.TVTitle)).getText().toString());
        assertEquals(Utils.PrivacyPolicyUrl, shadowOf((WebView) web.findViewById(R.id.webView1)).getLastLoadedUrl());
        click(about, R.id.RLEmail);
        // Mail also goes through a chooser; the send intent inside names one recipient and one
        // fixed mail app package.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("com.google.android.gm", mail.getPackage());
        click(about, R.id.imBack);
        assertTrue(about.isFinishing());
    }
}
