/*
 * Checks the feedback screen against the local server's feedback endpoint. send fills TextTitle
 * and TextDescription and clicks SendEmail; dialog_ll shows while the form is posted and hides
 * once a reply or a failure comes back, so tests wait for it to hide. The server keeps each posted
 * form in server.feedback, cleared by AppCase before each test. The last test clears
 * ClientVideoStatus's static retrofitfeedback field by reflection so that each send builds a
 * client for the BASE_URL_Feedback just set.
 */
package com.ellalio.cleaner.phonefast;

import android.os.Build;
import android.view.View;
import android.widget.EditText;

import com.ellalio.cleaner.phonefast.activity.Activity_Feedback;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntSupplier;

import video.downloader.hdvideodownloader.feedback.ClientVideoStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppCase {

    private static Activity_Feedback send(String title, String description) {
        Activity_Feedback screen = start(Activity_Feedback.class);
        ((EditText) screen.findViewById(R.id.TextTitle)).setText(title);
        ((EditText) screen.findViewById(R.id.TextDescription)).setText(description);
        click(screen, R.id.SendEmail);
        return screen;
    }

    /**
     * VISIBLE only; GONE and INVISIBLE both count as hidden.
     */
    private static boolean shown(Activity_Feedback screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void feedbackIsPostedWithTheAppDetailsAndTheServiceMessageShown() throws Exception {
        Activity_Feedback screen = send("Crash", "It stops on open");
        // The dialog is up as soon as the click returns, before the post completes.
        assertTrue(shown(screen, R.id.dialog_ll));
        waitFor(() -> !shown(screen, R.id.dialog_ll));
        assertEquals(1, server.feedback.size());
        Map<String, String> form = server.feedback.get(0);
        assertEquals("Crash", form.get("title"));
        assertEquals("It stops on open", form.get("description"));
        // Besides the two fields, the form carries the app name, package, version, SDK level,
        // device model and the Authorization value.
        assertEquals("Video Saver", form.get("app_name"));
        assertEquals("com.ellalio.cleaner.phonefast", form.get("package_name"));
        assertEquals("1.0", form.get("version"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), form.get("android_version"));
        assertEquals(Build.MODEL, form.get("device_name"));
        assertEquals("YOUR_AUTH_TOKEN", form.get("Authorization"));
        // The toast quotes the title and app name.
        assertEquals("Thanks for \"Crash\" on Video Saver", ShadowToast.getTextOfLatestToast());
        // Both fields are emptied only after a successful send; after a failed one they keep their
        // text.
        assertEquals("", ((EditText) screen.findViewById(R.id.TextTitle)).getText().toString());
        assertEquals("", ((EditText) screen.findViewById(R.id.TextDescription)).getText().toString());
    }

    @Test
    public void bothFieldsAreRequired() {
        // An empty title, and a description of two spaces, are both refused with no dialog, so
        // whitespace alone counts as empty.
        for (String[] fields : new String[][]{{"", "text"}, {"title", "  "}}) {
            Activity_Feedback screen = send(fields[0], fields[1]);
            assertEquals("Plz Fill", ShadowToast.getTextOfLatestToast());
            assertFalse(shown(screen, R.id.dialog_ll));
        }
    }

    @Test
    public void anUnreachableServiceAsksForFeedbackInTheStoreAndARefusedSendCanBeRetried() throws Exception {
        Field client = ClientVideoStatus.class.getDeclaredField("retrofitfeedback");
        client.setAccessible(true);
        AtomicInteger refused = new AtomicInteger();
        // Port 0 lets the system pick a free port; each request is counted and answered 503 with
        // no body, since -1 means no response body.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            refused.incrementAndGet();
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        refusing.start();
        try {
            // The first round uses port 1, where the send is expected to fail to connect; the
            // second uses the refusing server.
            for (int port : new int[]{1, refusing.getAddress().getPort()}) {
                client.set(null, null);
                ClientVideoStatus.BASE_URL_Feedback = "http://127.0.0.1:" + port + "/";
                ShadowToast.reset();
                // each failed send shows one toast; each refused one reaches the refusing service
                IntSupplier sends = port == 1 ? ShadowToast::shownToastCount : refused::get;
                Activity_Feedback screen = send("Crash", "It stops on open");
                waitFor(() -> !shown(screen, R.id.dialog_ll) && sends.getAsInt() == 1);
                if (port == 1) assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
                // The title is kept after a failure, so pressing SendEmail again resends the same
                // form and the count goes to 2.
                assertEquals("Crash", ((EditText) screen.findViewById(R.id.TextTitle)).getText().toString());
                click(screen, R.id.SendEmail);
                waitFor(() -> !shown(screen, R.id.dialog_ll) && sends.getAsInt() == 2);
            }
        } finally {
            refusing.stop(0);
            // Cleared again so the next send in a later test builds a fresh client.
            client.set(null, null);
        }
    }
}
