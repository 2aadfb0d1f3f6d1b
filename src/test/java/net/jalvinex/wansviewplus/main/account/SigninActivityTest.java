/*
 * Signs in through SigninActivity against a LocalCloud account. The test polls for the refusal
 * error, then for the start of home. Third-party buttons are pressed with no provider answering,
 * and a forced sign-out start is checked for its dialog and for that dialog not coming back. Each
 * test begins with a new cloud holding one account, a signed-out session and a running device
 * core.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** Sign-in with e-mail and password against the cloud stand-in: a wrong password is refused with the cloud's message and the tries left. */
@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {

    @Before
    public void startCloud() throws Exception {
        new CloudAccount(LocalCloud.start(), "owner@example.test", "Secret123");
        AppSession.signOut();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensHome() throws Exception {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        // Two views share the id btn_sign_in, so each lookup starts from its parent. The one in
        // layout_sign_choose opens the form, and the one in nsv_sign_in sends it.
        activity.findViewById(R.id.layout_sign_choose).findViewById(R.id.btn_sign_in).performClick();
        EditText password = activity.findViewById(R.id.editText_password);
        ((EditText) activity.findViewById(R.id.editText_userName)).setText("owner@example.test");
        password.setText("Wrong999");
        activity.findViewById(R.id.nsv_sign_in).findViewById(R.id.btn_sign_in).performClick();

        // The error is set only once the cloud's answer arrives, so the test polls for it.
        assertTrue(AppSession.waitFor(() -> password.getError() != null));
        // the cloud's message and the tries left (the stand-in allows 5, one used)
        assertEquals("wrong password," + activity.getString(R.string.login_retry_times_tips, "4"), password.getError().toString());
        // A refused password starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        password.setText("Secret123");
        activity.findViewById(R.id.nsv_sign_in).findViewById(R.id.btn_sign_in).performClick();
        // Success finishes sign-in and starts HomeActivity. The test waits for finishing and then
        // pops that start.
        assertTrue(AppSession.waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Google, LINE and WeChat answer that nobody signed in: Google's own sign-in screen (the library's, which the
     * manifest lists) as on a phone without Google services, the LINE stand-in, no WeChat here.
     */
    @Test
    public void thirdPartySignInThatNobodyAnswersStaysOnSignIn() throws Exception {
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class).setup().get();
        View choose = activity.findViewById(R.id.layout_sign_choose);

        choose.findViewById(R.id.iv_google).performClick();
        // The Google button starts the library's sign-in activity for a result. Its class is
        // resolved through the package manager so Robolectric can build and run it.
        Intent google = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity hub = Robolectric.buildActivity(Class.forName(google.resolveActivityInfo(activity.getPackageManager(), 0).name)
                .asSubclass(Activity.class), google).setup().get();
        // That activity's result is handed back by hand, after which sign-in shows the library's
        // text for SIGN_IN_FAILED as a toast.
        shadowOf(activity).receiveResult(google, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        String failed = GoogleSignInStatusCodes.getStatusCodeString(GoogleSignInStatusCodes.SIGN_IN_FAILED);
        assertTrue(AppSession.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // The loading dialog shown for the attempt must be dismissed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog

        choose.findViewById(R.id.iv_line).performClick();
        Intent line = shadowOf(activity).getNextStartedActivityForResult().intent;
        // RESULT_OK with an empty intent carries no sign-in data, so sign-in must go no further.
        shadowOf(activity).receiveResult(line, Activity.RESULT_OK, new Intent());

        choose.findViewById(R.id.iv_we_chat).performClick();
        // Idling runs the posted work so the not-installed toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.login_wechat_not_installed), ShadowToast.getTextOfLatestToast());
        // Drains every recorded start. Starts without a component, such as implicit intents, are
        // allowed, but none may open HomeActivity.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || !HomeActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // Sign-in must still be open after all three attempts.
        assertFalse(activity.isFinishing());
    }

    /** A forced sign-out starts sign-in with its text in a dialog; once that screen is gone, a plain start of sign-in shows it no more. */
    @Test
    public void aForcedSignOutsDialogIsNotShownAgainOnTheNextPlainSignIn() throws Exception {
        // as the app's sign-out starts it when the cloud ended the session
        Intent forced = new Intent(MainApplication.getApplication(), SigninActivity.class).putExtra("account", "owner@example.test")
                .putExtra("isForce", true).putExtra("detail", "Signed in on another phone");
        // With isForce true and a detail, setup shows a dialog that carries the detail text.
        ActivityController<SigninActivity> first = Robolectric.buildActivity(SigninActivity.class, forced).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing() && AppSession.showsText(dialog.getWindow().getDecorView(), "Signed in on another phone"));
        // btn_ok closes the dialog. The first screen is then finished and destroyed, so it is
        // fully gone before the next start.
        dialog.findViewById(R.id.btn_ok).performClick();
        first.get().finish();
        first.pause().stop().destroy();

        // A plain start with no extras. After idling, whichever dialog is the latest must not be
        // showing, so the forced-sign-out text does not return.
        Robolectric.buildActivity(SigninActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
