/*
 * Walks the two-page phone account flow against a LocalCloud server. firstPage starts
 * AccountPhoneOneActivity with a startMode extra, fills in the number, password and agreement box,
 * presses next, checks that the second page was started, and then builds AccountPhoneTwoActivity
 * itself. enterCode types in the SMS code the cloud recorded and returns whatever screen the
 * second page starts. Each test begins with a new cloud, a signed-out session and a running device
 * core, and the cloud is stopped afterwards.
 */
package net.jalvinex.wansviewplus.main.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneOneBinding;
import net.jalvinex.wansviewplus.databinding.ActivityAccountPhoneTwoBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/**
 * Sign-up and password reset with a phone number: the number and password on the first page, the
 * SMS code on the second, against the cloud stand-in (a number of the United States, code 1, is
 * kept as 0001 + number).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPhoneOneActivityTest {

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

    /** The first page in a flow, filled in and sent on; the second page it opens. */
    private AccountPhoneTwoActivity firstPage(String flow, String password) throws Exception {
        // startMode selects the flow shared by both pages: "signup" or "reset" in these tests.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AccountPhoneOneActivity.class).putExtra("startMode", flow);
        AccountPhoneOneActivity one = Robolectric.buildActivity(AccountPhoneOneActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form is read from the activity's private binding field by reflection, because the
        // test has no other way to reach the view binding.
        ActivityAccountPhoneOneBinding form = ReflectionHelpers.getField(one, "binding");
        form.etPhone.setText("5550100");
        form.editTextPassword.setText(password);
        form.cbAgree.setChecked(true);
        form.btnNext.performClick();
        // The next press answers asynchronously, so the test polls until a start is recorded and
        // only then pops it.
        assertTrue(AppSession.waitFor(() -> shadowOf(one).peekNextStartedActivity() != null));
        assertEquals(AccountPhoneTwoActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());
        // The second page is built without the first page's intent, because the recorded start is
        // checked only for its class.
        return Robolectric.buildActivity(AccountPhoneTwoActivity.class).setup().get();
    }

    private static Intent enterCode(Activity two, ActivityAccountPhoneTwoBinding page, String code) throws Exception {
        page.etVerificationCode.setText(code);
        page.btnNext.performClick();
        assertTrue(AppSession.waitFor(() -> shadowOf(two).peekNextStartedActivity() != null));
        return shadowOf(two).getNextStartedActivity();
    }

    @Test
    public void signUpWithTheSmsCode() throws Exception {
        AccountPhoneTwoActivity two = firstPage("signup", "Secret123");
        String code = cloud.verifyCodeFor("00015550100");
        Intent next = enterCode(two, ReflectionHelpers.getField(two, "binding"), code);
        assertEquals(ActiveSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signUpGoesOnWhenTheActivationAnswersNoObject() throws Exception {
        // answerNoResult makes the cloud answer the accountactive request without a result object.
        // The flow must still reach ActiveSuccessActivity.
        AppSession.answerNoResult(cloud, "accountactive");
        AccountPhoneTwoActivity two = firstPage("signup", "Secret123");
        Intent next = enterCode(two, ReflectionHelpers.getField(two, "binding"), cloud.verifyCodeFor("00015550100"));
        assertEquals(ActiveSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resetWithTheSmsCodeSentOnRequest() throws Exception {
        // Reset needs an existing account, so one is created on the cloud first. The object itself
        // is not kept.
        new CloudAccount(cloud, "00015550100", "Secret123");
        AccountPhoneTwoActivity two = firstPage("reset", "Newer456");
        ActivityAccountPhoneTwoBinding page = ReflectionHelpers.getField(two, "binding");
        // Keeps the code that the first page caused to be sent, so the wait below can tell when a
        // newer one has arrived.
        String signupCode = cloud.verifyCodeFor("00015550100");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the code button waits out its countdown
        // After the 61 idle seconds the code button must be enabled again for the click to send a
        // new code.
        assertTrue(page.btnCode.isEnabled());
        page.btnCode.performClick();
        assertTrue(AppSession.waitFor(() -> !signupCode.equals(cloud.verifyCodeFor("00015550100"))));
        Intent next = enterCode(two, page, cloud.verifyCodeFor("00015550100"));
        assertEquals(SigninActivity.class.getName(), next.getComponent().getClassName());
        // A null result means signing in with the new password was not refused.
        assertNull(AppSession.signInThroughApp("00015550100", "Newer456"));
    }
}
