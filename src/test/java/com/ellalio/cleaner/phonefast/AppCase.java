package com.ellalio.cleaner.phonefast;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Environment;
import android.view.View;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;
import video.downloader.hdvideodownloader.util.Utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one local server for the whole run (the app caches its clients), external
 * storage in one folder emptied before each test (the app keeps its folders in static fields), the
 * storage permissions granted, and a way to wait for the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    public static LocalServer server;
    private static File sdcard;
    public Application app;

    @Before
    public void setUpApp() throws Exception {
        if (server == null) {
            server = new LocalServer();
            sdcard = Files.createTempDirectory("sdcard").toFile();
        }
        server.useForApp();
        server.feedback.clear();
        server.requests.clear();
        server.reels.clear();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        FileUtils.cleanDirectory(sdcard);
        Utils.checkfb = false;
        Utils.download_data = false;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static File sdcard(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    public static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("view is shown", view.isShown());
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, while background threads do their part. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("condition met within 10 s", condition.getAsBoolean());
    }
}
