/*
 * Exercises the security screens of a signed-in account against a LocalCloud instance: changing
 * the password, deleting the account, a refused log-off, and changing the account name. setUp
 * starts the cloud, creates the account there and signs in through the app's own sign-in. tearDown
 * signs out and stops the cloud, so each test starts from a fresh account. Compose screens are
 * driven by their visible text through CameraOnCloud, inside the withFrames helper, which advances
 * the main looper while it polls. Results that come back from the cloud are awaited with
 * AppSession.waitFor or waitForCloud.
 */
package net.jalvinex.wansviewplus.main.mine.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.ChangeAccountNameActivity;
import net.jalvinex.wansviewplus.main.account.LogoffActivity;
import net.jalvinex.wansviewplus.main.account.SigninActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.DeviceLists;
import standin.cloud.LocalCloud;

/** Account and security of a signed-in account, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * Started fresh in setUp and kept so that tests can register more accounts on the same cloud.
     */
    private CloudStandIn cloud;

    @Before
    public void signIn() throws Exception {
        cloud = LocalCloud.start();
        // Registers the account on the cloud side before the app signs in with it; the returned
        // object is not needed here.
        new CloudAccount(cloud, "owner@example.test", "Secret123");
        AppSession.startDeviceCore();
        // The app's own sign-in, which stores the account where deleting it removes it from.
        assertNull(AppSession.signInThroughApp("owner@example.test", "Secret123"));
    }

    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void changePasswordWantsTheCurrentPassword() throws Exception {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_change_password).performClick();
        Intent started = shadowOf(security).getNextStartedActivity();
        // Android starts what the manifest lists.
        assertEquals(ChangePasswordActivity.class.getName(), started.resolveActivityInfo(security.getPackageManager(), 0).name);

        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, started).setup().get();
        EditText current = change.findViewById(R.id.et_pwd);
        ((EditText) change.findViewById(R.id.et_new_pwd)).setText("Newer456");
        current.setText("Wrong999");
        // The new password is already filled in; with a wrong current password the request is
        // refused, a "wrong password" toast appears, and the screen stays open.
        change.findViewById(R.id.btn_ok).performClick();
        // ShadowToast has no text until a toast shows, so String.valueOf keeps the poll from
        // comparing against null.
        assertTrue(AppSession.waitFor(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(change.isFinishing());

        // Only the current password is corrected, and the new one typed earlier stays; success
        // finishes the screen.
        current.setText("Secret123");
        change.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppSession.waitFor(change::isFinishing));
    }

    @Test
    public void deleteAccountTakesThePasswordAndEndsTheAccount() throws Exception {
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_log_off).performClick();
        assertEquals(DeleteAccountActivity.class.getName(), shadowOf(security).getNextStartedActivity().getComponent().getClassName());

        // Built directly; the flow below relies on no extras from the intent checked above.
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        // Each step is retried while frames advance, since the next page or field may still be
        // animating in.
        assertTrue(withFrames(() -> CameraOnCloud.tapText(delete, delete.getString(R.string.next_step))));
        assertTrue(withFrames(() -> CameraOnCloud.typeText(delete, delete.getString(R.string.login_password), "Secret123")));
        String logOff = delete.getString(R.string.me_log_off);
        String confirm = delete.getString(R.string.confirm);
        // Confirm is tapped until the page after it shows (the button is enabled a frame after the
        // typing); Log off is tapped once the pager has settled on that page, not while it slides in.
        assertTrue(withFrames(() -> {
            CameraOnCloud.tapText(delete, confirm);
            return CameraOnCloud.shows(delete, logOff);
        }));
        // Waits until the confirm page has left the screen, so the log-off tap lands on the
        // settled page.
        assertTrue(withFrames(() -> !CameraOnCloud.shows(delete, confirm)));
        assertTrue(CameraOnCloud.tapText(delete, logOff));

        // Each poll takes one recorded intent from the application's shadow, so earlier starts are
        // skipped until SigninActivity turns up.
        assertTrue(AppSession.waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && SigninActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        new CloudAccount(cloud, "owner@example.test", "Other789"); // the name is free again
    }

    /** A deletion the cloud refuses (a wrong password) leaves the account's cameras pushing their alerts. */
    @Test
    public void aRefusedLogoffKeepsTheCamerasPushSetting() throws Exception {
        // A second account on the same cloud, with one paired camera, so there is a push setting
        // for the refused log-off to leave in place.
        CloudAccount keeper = new CloudAccount(cloud, "keeper@example.test", "Secret123");
        keeper.pair("CAM1", "K9");
        // Signing in as this account replaces the session from setUp.
        AppSession.signIn(keeper, "keeper@example.test");
        // Loading the device list is expected to make the app push a setting for CAM1, and the
        // test waits until the cloud holds it as a JSON object.
        DeviceLists.load();
        assertTrue(AppSession.waitForCloud(() -> keeper.pushSetting("CAM1").isJsonObject()));

        LogoffActivity logoff = Robolectric.buildActivity(LogoffActivity.class).setup().get();
        ((EditText) logoff.findViewById(R.id.et_pwd)).setText("Wrong999");
        logoff.findViewById(R.id.btn_logoff).performClick();
        // The log-off button opens a dialog, and its continue button sends the request with the
        // wrong password.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        assertTrue(AppSession.waitFor(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // Checked after the refusal toast, so the test would catch any clearing of the camera's
        // setting made before or despite the refused request.
        assertTrue(keeper.pushSetting("CAM1").isJsonObject());
    }

    @Test
    public void theNameSavedOnTheCloudShowsOnTheSecurityScreen() throws Exception {
        // The controller is kept so the same security screen can be paused and resumed later to
        // show the saved name.
        ActivityController<SecurityActivity> controller = Robolectric.buildActivity(SecurityActivity.class).setup();
        controller.get().findViewById(R.id.rl_account_name).performClick();
        assertEquals(ChangeAccountNameActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        ChangeAccountNameActivity name = Robolectric.buildActivity(ChangeAccountNameActivity.class).setup().get();
        assertTrue(withFrames(() -> CameraOnCloud.typeText(name, name.getString(R.string.me_first_name), "Ada")));
        // The second name field is on the page the first one needed frames to reach, so it is
        // typed at once.
        assertTrue(CameraOnCloud.typeText(name, name.getString(R.string.me_last_name), "Lovelace"));
        // Confirm is retried until a tap has also finished the name screen.
        assertTrue(withFrames(() -> CameraOnCloud.tapText(name, name.getString(R.string.common_confirm)) && name.isFinishing()));

        // After resume the security screen shows the saved first and last names joined by one
        // space.
        controller.pause().resume();
        assertEquals("Ada Lovelace", ((TextView) controller.get().findViewById(R.id.tv_account_name_value)).getText().toString());
    }

    /** As AppSession.waitFor, with the main looper's clock moving on, so that Compose's pages and buttons animate. */
    private static boolean withFrames(BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the main looper's clock on by 50 ms before testing the condition, so
        // animations and delayed posts run between checks.
        return AppSession.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
