/*
 * Drives the storage-permission gate screen through three paths: permission already present,
 * granted after Allow asks for it, and refused for good so the gate opens the app's system details
 * page and forwards home once the user returns with it granted. The started-activity queues are
 * read in order, so each intent is taken off before the next check.
 */
package com.ellalio.cleaner.phonefast;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.ellalio.cleaner.phonefast.activity.Activity_Main;
import com.ellalio.cleaner.phonefast.activity.Activity_Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PermissionTest extends AppCase {

    /**
     * assertArrayEquals also checks order, so the gate must request these two in this order;
     * STORAGE[0] is the one whose rationale flag steers the denied path.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The user answers the pending permission request; the app reads what is granted now. */
    static void answer(Activity activity) {
        // Robolectric records a runtime permission request as an activity started for result with
        // the request-permissions action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        // The same request also sits in the plain started queue; dropping it keeps later
        // getNextStartedActivity checks on screens the app opens itself.
        shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
    }

    private static void forwardsHome(Activity gate) {
        // The gate's only exit is opening home and finishing itself.
        assertEquals(Activity_Main.class.getName(), shadowOf(gate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gate.isFinishing());
    }

    @Test
    public void withPermissionTheGateForwardsHomeAtOnce() {
        forwardsHome(start(Activity_Permission.class));
    }

    @Test
    public void allowAsksForStorageAndForwardsHomeOnceGranted() {
        shadowOf(app).denyPermissions(STORAGE);
        Activity_Permission gate = start(Activity_Permission.class);
        // While storage is denied, the gate stays open on its Allow button.
        assertFalse(gate.isFinishing());
        click(gate, R.id.btn_check);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(120, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        shadowOf(app).grantPermissions(STORAGE);
        answer(gate);
        forwardsHome(gate);
    }

    @Test
    public void deniedForGoodOpensTheAppSettingsAndComingBackGrantedForwardsHome() {
        shadowOf(app).denyPermissions(STORAGE);
        // Built through a controller so the same instance can be paused and resumed later.
        ActivityController<Activity_Permission> controller = Robolectric.buildActivity(Activity_Permission.class).setup();
        Activity_Permission gate = controller.get();
        // With the rationale still shown after a refusal, the user can be asked again, so the gate
        // opens nothing.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        click(gate, R.id.btn_check);
        answer(gate);
        assertNull(shadowOf(gate).getNextStartedActivity());

        // With the rationale off after a refusal, the refusal is for good, and the gate opens this
        // app's details page for result with the same code 120.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        click(gate, R.id.btn_check);
        answer(gate);
        ShadowActivity.IntentForResult settings = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(120, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.ellalio.cleaner.phonefast", settings.intent.getDataString());
        assertFalse(gate.isFinishing());
        // Removes the settings intent from the plain queue so forwardsHome reads the home intent
        // next.
        shadowOf(gate).clearNextStartedActivities();

        shadowOf(app).grantPermissions(STORAGE);
        // Returning from settings is a pause then a resume, so the gate must check again on
        // resume.
        controller.pause().resume();
        forwardsHome(gate);
    }
}
