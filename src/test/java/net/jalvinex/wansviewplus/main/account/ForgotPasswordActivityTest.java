/*
 * Runs forgot-password by e-mail against a LocalCloud holding one account. The reset form takes
 * the address and a new password and opens SignupVerifyActivity. The code the cloud recorded for
 * that address is typed into the verify screen, which moves on to SigninActivity without any
 * button press. A final sign-in through the app with the new password shows that the change took
 * effect.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Forgot password by e-mail: the new password holds once the mailed code is entered, and sign-in opens again. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = LocalCloud.start();
        // The account must exist before a reset can be asked for. The cloud holds it, so the
        // object is not kept.
        new CloudAccount(cloud, "owner@example.test", "Secret123");
        AppSession.signOut();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    @Test
    public void theMailedCodeSetsTheNewPassword() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) forgot.findViewById(R.id.editText_userName)).setText("owner@example.test");
        ((EditText) forgot.findViewById(R.id.editText_password)).setText("Newer456");
        forgot.findViewById(R.id.btn_reset).performClick();
        assertTrue(AppSession.waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null));
        assertEquals(SignupVerifyActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());

        // Built without the reset form's intent, because that start is checked only for its class.
        SignupVerifyActivity verify = Robolectric.buildActivity(SignupVerifyActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.vc_email_code)).setText(cloud.verifyCodeFor("owner@example.test"));
        assertTrue(AppSession.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null));
        assertEquals(SigninActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());

        // A null result means signing in with the new password was not refused.
        assertNull(AppSession.signInThroughApp("owner@example.test", "Newer456"));
    }
}
