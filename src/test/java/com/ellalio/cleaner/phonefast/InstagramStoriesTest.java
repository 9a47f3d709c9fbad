/*
 * Drives the story side of Activity_Instagram_Main under Robolectric against the test server: web
 * login through Activity_Login, logout, the list of users with stories, and saving, opening,
 * sharing and deleting one story file. signedIn writes the login preferences directly, so a test
 * can skip the web login. logIn replays the web login instead: it starts Activity_Login from the
 * screen, fetches the loaded page itself, copies every Set-Cookie header into CookieManager, fires
 * onPageFinished, and hands the page's result back to the screen. Each test registers one story on
 * the server before any screen starts, and uses waitFor wherever background loading must reach the
 * views.
 */
package com.ellalio.cleaner.phonefast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellalio.cleaner.phonefast.activity.Activity_Instagram_Main;
import com.ellalio.cleaner.phonefast.activity.Activity_Login;
import com.ellalio.cleaner.phonefast.activity.Activity_VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import video.downloader.hdvideodownloader.util.Utils_SharePrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InstagramStoriesTest extends AppCase {

    /**
     * Writes the three keys the screen treats as a stored login, pairing the server's user id with
     * the given session id. The last test passes "expired", which does not match server.sessionId,
     * and the user list is then left with no adapter.
     */
    private void signedIn(String sessionId) {
        Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(app);
        prefs.putBoolean(Utils_SharePrefs.ISINSTALOGIN, true);
        prefs.putString(Utils_SharePrefs.USERID, String.valueOf(server.userId));
        prefs.putString(Utils_SharePrefs.SESSIONID, sessionId);
    }

    /**
     * Idles the main looper after the click so that posted work, such as a dialog button's handler
     * or an adapter update, has run before the caller asserts.
     */
    private static void clickAndIdle(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Precondition: the screen is logged out. Only then does the login row start Activity_Login
     * for a result; when logged in, the same row opens a logout confirmation, as the first test
     * shows.
     */
    private static Activity_Login logIn(Activity_Instagram_Main screen) throws Exception {
        click(screen, R.id.RLLoginInstagram);
        // The returned intent is passed back unchanged in receiveResult, so the result is matched
        // to this request.
        Intent login = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity_Login page = Robolectric.buildActivity(Activity_Login.class, login).setup().get();
        // what a phone's web view does: load the page, keep its cookies, report it finished
        String url = shadowOf(page.mWebView).getLastLoadedUrl();
        // The loop starts at index 1 because HttpURLConnection reports the status line at index 0
        // with a null key. It stops at the first null key after that.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if (connection.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                // Headers are read by index, not by name, because getHeaderField(name) gives only
                // one value when several Set-Cookie headers arrive. Each header is stored
                // separately.
                CookieManager.getInstance().setCookie(url, connection.getHeaderField(i));
            }
        }
        // The cookies are stored before onPageFinished fires, so they are in place when the page
        // handles the finish. The first test then expects the page to be finishing with RESULT_OK.
        shadowOf(page.mWebView).getWebViewClient().onPageFinished(page.mWebView, url);
        shadowOf(screen).receiveResult(login, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        return page;
    }

    @Test
    public void loginKeepsTheCookiesAndLogoutClearsThem() throws Exception {
        server.story(7, "Ann", "901", server.media("story1.jpg", 1000));
        Activity_Instagram_Main screen = start(Activity_Instagram_Main.class);
        Activity_Login page = logIn(screen);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Utils_SharePrefs prefs = Utils_SharePrefs.getInstance(app);
        assertTrue(prefs.getBoolean(Utils_SharePrefs.ISINSTALOGIN));
        assertEquals(server.sessionId, prefs.getString(Utils_SharePrefs.SESSIONID));
        assertEquals("42", prefs.getString(Utils_SharePrefs.USERID));
        assertEquals("csrf" + server.sessionId, prefs.getString(Utils_SharePrefs.CSRF));
        assertTrue(((Switch) screen.findViewById(R.id.SwitchLogin)).isChecked());
        assertFalse(screen.findViewById(R.id.tvLogin).isShown());
        RecyclerView users = screen.findViewById(R.id.RVUserList);
        waitFor(() -> users.getChildCount() == 1);
        // The first adapter is kept so that, after logout and a second login, the wait below can
        // tell a newly set adapter apart from the old one, which still has one child.
        RecyclerView.Adapter<?> earlier = users.getAdapter();

        click(screen, R.id.RLLoginInstagram);
        // Logged in, the login row opens a framework AlertDialog. Its positive button logs out:
        // the login flag goes false, the session id and cookies become empty strings, the switch
        // unchecks and the login prompt shows again.
        clickAndIdle(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(prefs.getBoolean(Utils_SharePrefs.ISINSTALOGIN));
        assertEquals("", prefs.getString(Utils_SharePrefs.SESSIONID));
        assertEquals("", prefs.getString(Utils_SharePrefs.COOKIES));
        assertFalse(((Switch) screen.findViewById(R.id.SwitchLogin)).isChecked());
        assertTrue(screen.findViewById(R.id.tvLogin).isShown());

        // a new login shows the users again, and a user's stories
        logIn(screen);
        // All three conditions are needed, because the list is hidden after logout and the old
        // adapter alone would already satisfy the child count.
        waitFor(() -> users.getAdapter() != earlier && users.isShown() && users.getChildCount() == 1);
        clickAndIdle(users.getChildAt(0));
        RecyclerView stories = screen.findViewById(R.id.RVStories);
        // Tapping a user row fills RVStories with that user's stories. Here that is the single
        // story registered with the server.
        waitFor(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 1);
        assertTrue(stories.isShown());
    }

    @Test
    public void aUsersStoryIsSavedOpenedSharedAndDeleted() throws Exception {
        // A 4000-byte video lets the saved file's length confirm the whole body was written. The
        // story id "901" gives the saved name story_901.mp4.
        server.story(7, "Ann", "901", server.media("story1.mp4", 4000));
        signedIn(server.sessionId);
        Activity_Instagram_Main screen = start(Activity_Instagram_Main.class);
        RecyclerView users = screen.findViewById(R.id.RVUserList);
        waitFor(() -> users.getChildCount() == 1);
        assertEquals("Ann", ((TextView) users.getChildAt(0).findViewById(R.id.real_name)).getText().toString());
        clickAndIdle(users.getChildAt(0));
        RecyclerView stories = screen.findViewById(R.id.RVStories);
        waitFor(() -> stories.getChildCount() == 1);
        View item = stories.getChildAt(0);

        // A finished save shows the "Download Complete" toast. It also swaps the item's download
        // button for its row of saved-file actions.
        clickAndIdle(item.findViewById(R.id.tv_download));
        waitFor(() -> "Download Complete".equals(ShadowToast.getTextOfLatestToast()));
        File saved = sdcard("Videos Downloader/Insta_Saver/story_901.mp4");
        assertEquals(4000, saved.length());
        assertTrue(item.findViewById(R.id.ll_download_show).isShown());
        assertFalse(item.findViewById(R.id.tv_download).isShown());

        // Once the file is saved, tapping the item opens Activity_VideoView with the saved path in
        // the "path" extra.
        clickAndIdle(item);
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_VideoView.class.getName(), player.getComponent().getClassName());
        assertEquals(saved.getPath(), new File(player.getStringExtra("path")).getPath());
        clickAndIdle(item.findViewById(R.id.share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream URI ends with the saved file's name.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/story_901.mp4"));

        clickAndIdle(item.findViewById(R.id.delete));
        // The delete confirmation is an androidx AlertDialog, unlike the framework dialog used for
        // logout. That is why it is fetched through ShadowDialog and cast differently.
        clickAndIdle(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(saved.exists());
        // After the delete, the item offers download again.
        assertTrue(stories.getChildAt(0).findViewById(R.id.tv_download).isShown());
    }

    @Test
    public void storiesAreRefusedWithoutTheSessionCookie() throws Exception {
        server.story(7, "Ann", "901", server.media("story1.jpg", 1000));
        // Without a stored login, the screen shows the login prompt and never shows the loading
        // bar.
        Activity_Instagram_Main screen = start(Activity_Instagram_Main.class);
        assertTrue(screen.findViewById(R.id.tvLogin).isShown());
        assertFalse(screen.findViewById(R.id.pr_loading_bar).isShown());

        signedIn("expired");
        // A fresh screen is started after signedIn, because the first one was created while logged
        // out. Its load ends with the loading bar hidden and no adapter on the user list.
        screen = start(Activity_Instagram_Main.class);
        View loading = screen.findViewById(R.id.pr_loading_bar);
        waitFor(() -> !loading.isShown());
        assertNull(((RecyclerView) screen.findViewById(R.id.RVUserList)).getAdapter());
    }
}
