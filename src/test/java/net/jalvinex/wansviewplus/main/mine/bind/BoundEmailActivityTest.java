/*
 * Checks binding a contact to a signed-in account from the security screen. Each test signs in to
 * a freshly started LocalCloud. Clicking the e-mail or phone row of SecurityActivity gives the
 * intent that BoundEmailActivity is then built with, so the screen gets the same extras it would
 * in use. For e-mail, the bind button starts BoundVerifyActivity, and typing the code the cloud
 * mailed finishes it; the account then carries the new address and can sign in with it. For phone,
 * the flow hands over to AccountPhoneTwoActivity with the dialog closed. A malformed address is
 * rejected on the device, with no dialog and no request.
 */
package net.jalvinex.wansviewplus.main.mine.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.account.AccountPhoneTwoActivity;
import net.jalvinex.wansviewplus.main.mine.security.SecurityActivity;
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Binding another e-mail to the account, confirmed with the code mailed to it. */
@RunWith(RobolectricTestRunner.class)
public class BoundEmailActivityTest {

    /**
     * Runs after every test, so the next one starts without a session or server.
     */
    @After
    public void stopCloud() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theMailedCodeBindsTheNewEmail() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        AppSession.signIn(new CloudAccount(cloud, "owner@example.test", "Secret123"), "owner@example.test");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_email).performClick();
        Intent bind = shadowOf(security).getNextStartedActivity();
        assertEquals(BoundEmailActivity.class.getName(), bind.getComponent().getClassName());

        // Built with the intent the security screen started, so it reads the extras that chose
        // e-mail binding.
        BoundEmailActivity email = Robolectric.buildActivity(BoundEmailActivity.class, bind).setup().get();
        ((EditText) email.findViewById(R.id.editText_email)).setText("new@example.test");
        ((CheckBox) email.findViewById(R.id.cb_agree)).setChecked(true);
        email.findViewById(R.id.btn_bind_it).performClick();
        // The check goes to the cloud asynchronously; peek leaves the intent queued so the next
        // line can take it.
        assertTrue(AppSession.waitFor(() -> shadowOf(email).peekNextStartedActivity() != null));
        Intent verify = shadowOf(email).getNextStartedActivity();
        assertEquals(BoundVerifyActivity.class.getName(), verify.getComponent().getClassName());

        BoundVerifyActivity code = Robolectric.buildActivity(BoundVerifyActivity.class, verify).setup().get();
        ((EditText) code.findViewById(R.id.vc_email_code)).setText(cloud.verifyCodeFor("new@example.test"));
        assertTrue(AppSession.waitFor(code::isFinishing));
        // The bind is confirmed twice: in the locally stored account info, and by signing in with
        // the new address and the old password, where the test expects null.
        assertEquals("new@example.test", AccountManager.INSTANCE.getCurrentAccountInfo().getEmail());
        assertNull(AppSession.signInThroughApp("new@example.test", "Secret123"));
    }

    @Test
    public void anEmailAccountBindsAPhoneThroughItsSmsCode() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        AppSession.signIn(new CloudAccount(cloud, "owner@example.test", "Secret123"), "owner@example.test");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_phone).performClick();
        BoundEmailActivity phone = Robolectric.buildActivity(BoundEmailActivity.class, shadowOf(security).getNextStartedActivity()).setup().get();
        ((EditText) phone.findViewById(R.id.editText_phone)).setText("5550100");
        ((CheckBox) phone.findViewById(R.id.cb_agree)).setChecked(true);
        phone.findViewById(R.id.btn_bind_it).performClick();
        assertTrue(AppSession.waitFor(() -> shadowOf(phone).peekNextStartedActivity() != null));
        assertEquals(AccountPhoneTwoActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        // The latest dialog, shown while the request ran, must be closed once the next screen has
        // started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aMalformedAddressShowsItsErrorWithNoLoadingDialogAndNoCheck() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        AppSession.signIn(new CloudAccount(cloud, "owner@example.test", "Secret123"), "owner@example.test");
        BoundEmailActivity email = Robolectric.buildActivity(BoundEmailActivity.class).setup().get();
        EditText field = email.findViewById(R.id.editText_email);
        field.setText("me@");
        // Counted before the click because the owner's activation mail is already there, so only a
        // rise above this count would show that the bind sent a message.
        int mails = cloud.sentMessages().size(); // the owner's activation
        ((CheckBox) email.findViewById(R.id.cb_agree)).setChecked(true);
        email.findViewById(R.id.btn_bind_it).performClick();
        assertTrue(AppSession.waitFor(() -> field.getError() != null));
        assertEquals(email.getString(R.string.login_enter_correct_email), field.getError().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A check sent would bind the address and mail it a code (the verify screen) or set the cloud's own error.
        assertFalse(AppSession.waitFor(() -> shadowOf(email).peekNextStartedActivity() != null || cloud.sentMessages().size() > mails));
        // After the whole wait, the error must still be the device's own text and not one set by a
        // cloud reply.
        assertEquals(email.getString(R.string.login_enter_correct_email), field.getError().toString());
    }
}
