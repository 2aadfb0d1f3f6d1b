/*
 * Checks how PermissionManagerActivity shows and requests each grant. The first test signs in,
 * opens HomeActivity on the "mine" fragment and follows its permissions item. It waits for the
 * camera row to show off, checks that tapping it requests CAMERA, then grants CAMERA and pauses
 * and resumes so the row shows on. The second test checks three rows. The overlay row opens the
 * system overlay settings and notifications request POST_NOTIFICATIONS. A denied microphone
 * request leads to the app details settings.
 */
package net.jalvinex.wansviewplus.main.mine.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;
import net.jalvinex.wansviewplus.main.mine.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** The permissions overview, opened from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerActivityTest {

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theOverviewShowsEachGrantAndAsksForAMissingOne() throws Exception {
        AppSession.signIn(new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123"), "owner@example.test");
        // The "fragmentType" extra selects the mine tab; it is delivered through newIntent after
        // setup, so home receives it as a new intent on an activity that is already running.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup()
                .newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("fragmentType", "mine")).get();
        // Lets the fragment switch caused by the new intent run before the fragment is looked up
        // by its "mine" tag.
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) home.getSupportFragmentManager().findFragmentByTag("mine");
        mine.requireView().findViewById(R.id.item_permissions).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionManagerActivity.class.getName(), opened.getComponent().getClassName());

        // The controller is kept so the activity can later be paused and resumed after the grant
        // changes.
        ActivityController<PermissionManagerActivity> controller = Robolectric.buildActivity(PermissionManagerActivity.class, opened).setup();
        PermissionManagerActivity activity = controller.get();
        String camera = activity.getString(R.string.Common_camera);
        // The rows are filled in asynchronously, so the test polls until the camera label and the
        // set_off text show together.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.showsTogether(activity, camera, activity.getString(R.string.set_off))));

        assertTrue(CameraOnCloud.tapText(activity, camera));
        // Tapping a row whose grant is missing asks the system for it; only the first requested
        // permission is checked.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is made at the application level, and pausing and resuming the activity is
        // what the test uses to make the screen show the changed state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.showsTogether(activity, camera, activity.getString(R.string.set_on))));
    }

    /** Overlay access has its own settings page, notifications their own request, and a refusal the system won't ask again opens the app's settings. */
    @Test
    public void entriesAskTheirOwnWay() throws Exception {
        // Runs without sign-in; the activity is built directly instead of being opened from the
        // account tab.
        AppSession.startDeviceCore();
        PermissionManagerActivity activity = Robolectric.buildActivity(PermissionManagerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.me_permission_window)));
        // Overlay access is not a runtime permission, so its row starts the overlay settings page
        // instead of a permission request.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.me_notification)));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        assertTrue(CameraOnCloud.tapText(activity, activity.getString(R.string.me_permission_record)));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        // The denial is passed straight to onRequestPermissionsResult with the request code and
        // permissions the activity asked for, as the system would report it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs the main-thread work the result handler posts before the started settings intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
