/*
 * Drives e-mail sign-up through the form, the code screen and the success screen, against a local
 * cloud. submitTheForm fills in the user name, password and agreement box, presses Next, and
 * expects the code screen to be started. Each test then builds the code screen itself, because
 * Robolectric only records started intents. The code read back from the cloud for the address
 * decides what the code field is given. The @Before starts the cloud, signs out and starts the
 * device core, and the @After stops the cloud.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;


import net.jalvinex.wansviewplus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Sign-up with e-mail: the form, the mailed code (a wrong one is refused), then the success page. */
@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = LocalCloud.start();
        AppSession.signOut();
        AppSession.startDeviceCore();
    }

    @After
    public void stopCloud() {
        LocalCloud.stop();
    }

    @Test
    public void theMailedCodeActivatesTheNewAccount() throws Exception {
        submitTheForm();
        // The code the cloud generated for this address during the form's request; it is read only
        // after submitTheForm has returned.
        String code = cloud.verifyCodeFor("new@example.test");

        SignupVerifyActivity verify = Robolectric.buildActivity(SignupVerifyActivity.class).setup().get();
        EditText codeField = verify.findViewById(R.id.vc_email_code);
        TextView error = verify.findViewById(R.id.tv_error_code);
        // A wrong code is one that surely differs from the mailed one: 111111 if the mailed code
        // is 000000, otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        // Entering text alone starts the check, with no button press. A wrong code shows the error
        // view and starts nothing.
        assertTrue(AppSession.waitFor(() -> error.getVisibility() == View.VISIBLE));
        assertNull(shadowOf(verify).getNextStartedActivity());

        codeField.setText(code);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        assertTrue(AppSession.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null));
        assertEquals(ActiveSuccessActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anActivationThatAnswersNoObjectStillActivates() throws Exception {
        // The cloud is set to answer the activation request with no result object. Even so, the
        // screen must still move on to the success page.
        AppSession.answerNoResult(cloud, "accountactive");
        submitTheForm();

        SignupVerifyActivity verify = Robolectric.buildActivity(SignupVerifyActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.vc_email_code)).setText(cloud.verifyCodeFor("new@example.test"));
        assertTrue(AppSession.waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null));
        assertEquals(ActiveSuccessActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    private static void submitTheForm() throws Exception {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.editText_userName)).setText("new@example.test");
        ((EditText) signup.findViewById(R.id.editText_password)).setText("Secret123");
        ((CheckBox) signup.findViewById(R.id.cb_agree)).setChecked(true);
        signup.findViewById(R.id.btn_next).performClick();
        // The form's request is answered before the code screen is started, hence the wait rather
        // than an immediate check.
        assertTrue(AppSession.waitFor(() -> shadowOf(signup).peekNextStartedActivity() != null));
        assertEquals(SignupVerifyActivity.class.getName(), shadowOf(signup).getNextStartedActivity().getComponent().getClassName());
    }
}
