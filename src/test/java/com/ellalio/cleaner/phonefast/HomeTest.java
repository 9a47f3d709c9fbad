/*
 * Exercises the entry screens: the splash timer and its permission check, the home buttons, links
 * shared into the home screen, the runtime permission flow under each button's request code, the
 * exit sheet, and the app-open ad manager kept in MyApplication.appOpenManager. share builds
 * Activity_Main from an ACTION_SEND text intent; opens checks the next started screen and its
 * CopyIntent extra, which carries shared text on to the Instagram or Facebook screen. Permission
 * results are delivered with PermissionTest.answer after the shadow application's grants are
 * changed, so the activity sees the new state when the answer arrives.
 */
package com.ellalio.cleaner.phonefast;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.ellalio.cleaner.phonefast.activity.Activity_Creation;
import com.ellalio.cleaner.phonefast.activity.Activity_Facebook;
import com.ellalio.cleaner.phonefast.activity.Activity_Instagram_Main;
import com.ellalio.cleaner.phonefast.activity.Activity_Main;
import com.ellalio.cleaner.phonefast.activity.Activity_Permission;
import com.ellalio.cleaner.phonefast.activity.Activity_SplashScreen;
import com.ellalio.cleaner.phonefast.activity.Activity_Whatsapp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppCase {

    /**
     * Write before read, the order assertArrayEquals expects in each request.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static Activity_Main share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_TITLE, "Shared link");
        return Robolectric.buildActivity(Activity_Main.class, intent).setup().get();
    }

    /**
     * A null copy means the extra is absent; "" means it is present but empty.
     */
    private static Intent opens(Activity activity, Class<?> screen, String copy) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(copy, next.getStringExtra("CopyIntent"));
        return next;
    }

    @Test
    public void splashOpensHomeAfterFourAndHalfSecondsWhenPermittedElseThePermissionScreen() {
        Activity_SplashScreen splash = start(Activity_SplashScreen.class);
        // At 4400 ms nothing has started; 100 ms more reaches 4500 ms and Activity_Main opens.
        ShadowLooper.idleMainLooper(4400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        opens(splash, Activity_Main.class, null);
        assertTrue(splash.isFinishing());
        assertFalse("no interstitial was shown", MyApplication.appOpenManager.isInterstrialShow);

        // With storage denied, the same 4500 ms leads to Activity_Permission instead.
        shadowOf(app).denyPermissions(STORAGE);
        splash = start(Activity_SplashScreen.class);
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        opens(splash, Activity_Permission.class, null);
    }

    @Test
    public void eachHomeButtonOpensItsScreen() {
        Activity_Main home = start(Activity_Main.class);
        click(home, R.id.rvInsta);
        // Instagram and Facebook get an empty CopyIntent; WhatsApp and the gallery get none.
        opens(home, Activity_Instagram_Main.class, "");
        click(home, R.id.rvWhatsApp);
        opens(home, Activity_Whatsapp.class, null);
        click(home, R.id.rvFB);
        opens(home, Activity_Facebook.class, "");
        click(home, R.id.rvGallery);
        opens(home, Activity_Creation.class, null);
        assertFalse("no interstitial was shown", MyApplication.appOpenManager.isInterstrialShow);
    }

    @Test
    public void theAppOpenAdFollowsTheCurrentScreenAndIsDroppedWhenItCannotShow() {
        AppOpenManager manager = MyApplication.appOpenManager;
        ActivityController<Activity_Permission> older = Robolectric.buildActivity(Activity_Permission.class).setup();
        Activity_Permission current = start(Activity_Permission.class);
        // Destroying an older activity after the current one started leaves currentActivity on the
        // current one.
        older.pause().stop().destroy();
        assertEquals(current, manager.currentActivity);
        FullScreenContentCallback[] callback = new FullScreenContentCallback[1];
        // The ad records its callback instead of showing, so the test can fire each outcome by
        // hand.
        AppOpenAd ad = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback fullScreenContentCallback) {
                callback[0] = fullScreenContentCallback;
            }
        };
        manager.appOpenAd = ad;
        manager.showAdIfAvailable();
        // A failed show drops the ad, and so does a show followed by a dismiss.
        callback[0].onAdFailedToShowFullScreenContent(new AdError(0));
        assertFalse(manager.isAdAvailable());
        manager.appOpenAd = ad;
        manager.showAdIfAvailable();
        callback[0].onAdShowedFullScreenContent();
        callback[0].onAdDismissedFullScreenContent();
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void aSharedLinkOpensTheMatchingScreenWithIt() {
        // Text with a word before the link still goes to Instagram, and the whole text is passed
        // along.
        opens(share("look http://www.instagram.com/p/ABC/"), Activity_Instagram_Main.class, "look http://www.instagram.com/p/ABC/");
        String link = "http://www.facebook.com/watch/?v=1234567890123";
        Activity_Main home = share(link);
        Activity_Facebook facebook = Robolectric.buildActivity(Activity_Facebook.class, opens(home, Activity_Facebook.class, link)).setup().get();
        assertEquals(link, ((EditText) facebook.findViewById(R.id.et_text)).getText().toString());
        // A link of neither kind starts no screen.
        assertNull(shadowOf(share("http://example.com/x")).getNextStartedActivity());
        // the shared link is passed on once; Paste on the empty field then takes a copied link
        click(home, R.id.rvFB);
        // The shared link is gone, so Facebook opens with "" and tv_paste fills the field from the
        // clipboard.
        facebook = Robolectric.buildActivity(Activity_Facebook.class, opens(home, Activity_Facebook.class, "")).setup().get();
        EditText field = facebook.findViewById(R.id.et_text);
        assertEquals("", field.getText().toString());
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        click(facebook, R.id.tv_paste);
        assertEquals(link, field.getText().toString());
    }

    @Test
    public void withoutPermissionEachButtonAsksUnderItsCodeAndOpensItsScreenOnceGranted() {
        shadowOf(app).denyPermissions(STORAGE);
        Activity_Main home = share("http://www.instagram.com/p/ABC/");
        // Request codes for the four buttons in order; 103 is not used by any of them.
        int[] codes = {101, 102, 104, 105};
        int[] buttons = {R.id.rvInsta, R.id.rvWhatsApp, R.id.rvFB, R.id.rvGallery};
        Class<?>[] screens = {Activity_Instagram_Main.class, Activity_Whatsapp.class, Activity_Facebook.class, Activity_Creation.class};
        for (int i = 0; i < codes.length; i++) {
            // Round 0 needs no click: the shared Instagram link already asked for permission when
            // the screen started.
            if (i > 0) click(home, buttons[i]);
            ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
            assertEquals(codes[i], request.requestCode);
            assertArrayEquals(STORAGE, request.requestedPermissions);
            shadowOf(app).grantPermissions(STORAGE);
            PermissionTest.answer(home);
            // Only the Instagram round carries the shared link; Facebook gets "", the others no
            // extra.
            opens(home, screens[i], i == 0 ? "http://www.instagram.com/p/ABC/" : i == 2 ? "" : null);
            shadowOf(app).denyPermissions(STORAGE);
        }
    }

    @Test
    public void permissionDeniedForGoodOpensTheAppSettingsElseNothing() {
        Activity_Main home = start(Activity_Main.class);
        // Only read is denied, and the rationale flag starts false, which the screen takes as
        // denied for good.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] buttons = {R.id.rvInsta, R.id.rvWhatsApp, R.id.rvFB, R.id.rvGallery};
        int[] codes = {101, 102, 104, 105};
        for (int i = 0; i < codes.length; i++) {
            click(home, buttons[i]);
            PermissionTest.answer(home);
            ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(codes[i], settings.requestCode);
            // For each button the app settings page opens for result under that button's code, for
            // this package.
            assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
            assertEquals("package:com.ellalio.cleaner.phonefast", settings.intent.getDataString());
            shadowOf(home).clearNextStartedActivities();
        }
        // Once the rationale should be shown, a denial opens nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        click(home, R.id.rvInsta);
        PermissionTest.answer(home);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backOpensTheExitSheetWhoseButtonQuits() {
        Activity_Main home = start(Activity_Main.class);
        // Back does not finish; it opens the exit sheet.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        View exit = ShadowDialog.getLatestDialog().findViewById(R.id.exitBtn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        exit.performClick();
        assertTrue(home.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Quitting through the sheet sets isInterstrialShow.
        assertTrue(MyApplication.appOpenManager.isInterstrialShow);
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xxhdpi")
    public void adsPushAndUpdateCheckAgainstStandInsLeaveTheScreensWorking() {
        // Sets up the process lifecycle provider so start and stop events reach the app-open
        // manager during this test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Activity_SplashScreen> splash = Robolectric.buildActivity(Activity_SplashScreen.class);
        ActivityController<Activity_Main> main = null;
        try {
            splash.setup();
            assertEquals(splash.get(), MyApplication.appOpenManager.currentActivity);
            ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
            main = Robolectric.buildActivity(Activity_Main.class, shadowOf(splash.get()).getNextStartedActivity());
            Activity_Main home = main.setup().get();
            ViewGroup banner = home.findViewById(R.id.linearLayout2);
            // The banner container gets one child, then is hidden after the looper runs, as is
            // rr_ad, with no app-open ad loaded.
            assertEquals(1, banner.getChildCount());
            ShadowLooper.idleMainLooper();
            assertNotNull(home.mAppUpdateManager);
            assertEquals(View.GONE, banner.getVisibility());
            assertEquals(View.GONE, home.contentView.findViewById(R.id.rr_ad).getVisibility());
            assertFalse(MyApplication.appOpenManager.isAdAvailable());
            home.onBackPressed();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // brings the process lifecycle back to stopped, or later tests' apps get ON_START with no activity
            splash.pause().stop().destroy();
            if (main != null) main.pause().stop().destroy();
            // The process lifecycle posts its pause and stop after a short delay, so one second of
            // idling lets them run before the next test.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
