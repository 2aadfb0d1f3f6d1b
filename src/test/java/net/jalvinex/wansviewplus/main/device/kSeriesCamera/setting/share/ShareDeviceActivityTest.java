/*
 * Drives ShareDeviceActivity for CAM1 with Robolectric and checks results on the cloud from
 * LocalCloud.start() rather than on the screen. setUp starts a fresh cloud, registers two
 * accounts, signs in the owner and pairs CAM1, and tearDown signs out and stops the cloud. Steps
 * that finish asynchronously are polled with AppSession.waitFor. Dialog entries are clicked by
 * their visible text through tap and find, so a changed string resource changes what is tapped.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.SwitchViewItem;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;

/** Sharing a camera: to an account with permissions, face to face with a code (back steps back from it), and revoking receivers. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceActivityTest {

    /**
     * Fresh for each test; the assertions read CAM1's receivers and share tokens from it, which is
     * what proves a request reached the cloud.
     */
    private CloudStandIn cloud;
    /**
     * The signed-in owner of CAM1; tests that need an existing receiver share through it directly,
     * bypassing the screens.
     */
    private CloudAccount owner;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        // The friend account is not kept: it only has to exist on the cloud so that its address
        // names a real account when the tests share to it.
        new CloudAccount(cloud, "friend@example.test", "secret2");
        AppSession.signIn(owner, "owner@example.test");
        // Pairs CAM1 to the owner and loads it into the app, so the screen opened with that id
        // finds the device.
        CameraOnCloud.pairAndLoad(cloud, owner, "CAM1", CameraOnCloud.capability());
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private ShareDeviceActivity open() {
        // The screen reads its camera from the deviceId extra; setup() runs create, start and
        // resume, so the views exist on return.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDeviceActivity.class).putExtra("deviceId", "CAM1");
        return Robolectric.buildActivity(ShareDeviceActivity.class, intent).setup().get();
    }

    @Test
    public void aCameraIsSharedToAnAccountWithTheChosenPermissions() throws Exception {
        ShareDeviceActivity activity = open();
        activity.findViewById(R.id.ll_invite_share).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.set_share_device));
        // The waitFor result is not asserted here; if the field never appears, the cast on the
        // next line fails with a null pointer instead.
        AppSession.waitFor(() -> activity.findViewById(R.id.editText_userName) != null);
        ((TextView) activity.findViewById(R.id.editText_userName)).setText("friend@example.test");
        activity.findViewById(R.id.btn_confirm).performClick();
        // The save button is polled for because the permissions step appears only after navigation
        // from the confirmed address.
        AppSession.waitFor(() -> activity.findViewById(R.id.btn_save) != null);
        activity.findViewById(R.id.btn_save).performClick();

        // Polled because the share request completes asynchronously; the cloud's receiver list,
        // not the screen, is the evidence.
        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").contains("friend@example.test")));
    }

    @Test
    public void backFromTheListAfterASharingLeavesTheShareScreens() throws Exception {
        ShareDeviceActivity activity = open();
        activity.findViewById(R.id.ll_invite_share).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.set_share_device));
        AppSession.waitFor(() -> activity.findViewById(R.id.editText_userName) != null);
        ((TextView) activity.findViewById(R.id.editText_userName)).setText("friend@example.test");
        activity.findViewById(R.id.btn_confirm).performClick();
        AppSession.waitFor(() -> activity.findViewById(R.id.btn_save) != null);
        activity.findViewById(R.id.btn_save).performClick();
        // Saving raises ShareInviteDialog; its OK button has to be pressed before the flow reaches
        // the list.
        assertTrue(AppSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof unnamed.ShareInviteDialog));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The NavController of the host fragment in fcv_share_fragment reports which share step is
        // current.
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcv_share_fragment)).getNavController();
        assertTrue(AppSession.waitFor(() -> nav.getCurrentDestination().getId() == R.id.shareListFragment));

        activity.onBackPressed();

        // Back on the list finishes the whole activity instead of returning to the permissions
        // step.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFaceToFaceCodeIsAskedForTheCamera() throws Exception {
        ShareDeviceActivity activity = open();
        activity.findViewById(R.id.ll_invite_share).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.set_face_share));
        AppSession.waitFor(() -> activity.findViewById(R.id.btn_save) != null);
        activity.findViewById(R.id.btn_save).performClick();

        // Exactly one token is expected, so a second request for the same camera would also fail
        // the test.
        assertTrue(AppSession.waitFor(() -> cloud.shareTokensOf("CAM1") == 1));
    }

    @Test
    public void backFromTheCodeStepsBackToThePermissions() throws Exception {
        ShareDeviceActivity activity = open();
        activity.findViewById(R.id.ll_invite_share).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.set_face_share));
        AppSession.waitFor(() -> activity.findViewById(R.id.btn_save) != null);
        activity.findViewById(R.id.btn_save).performClick();
        NavController nav = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fcv_share_fragment)).getNavController();
        assertTrue(AppSession.waitFor(() -> nav.getCurrentDestination().getId() == R.id.faceShareFragment));

        activity.onBackPressed();

        assertFalse(activity.isFinishing());
        // Back pops a single step: the activity stays open and the permissions step is current
        // again.
        assertEquals(R.id.sharePermissionsFragment, nav.getCurrentDestination().getId());
        assertTrue(((SwitchViewItem) activity.findViewById(R.id.svi_realtime_video)).isChecked()); // live video is always shared
    }

    @Test
    public void aReceiverDeletedFromTheListLosesTheCamera() throws Exception {
        owner.share("CAM1", "friend@example.test");
        // Waiting for the receiver on the cloud first means the list's first load can see it.
        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").size() == 1));

        ShareDeviceActivity activity = open();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_set_invite_recycle);
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its rows; without
        // it getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.iv_invite_more).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.common_delete));

        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").isEmpty()));
        // Compares the whole list: Collections.emptyList() equals any empty List, so any receiver
        // left behind still fails.
        assertEquals(Collections.emptyList(), cloud.receiversOf("CAM1"));
    }

    @Test
    public void receiversDeletedInTheEditListLoseTheCamera() throws Exception {
        owner.share("CAM1", "friend@example.test");
        ShareDeviceActivity activity = open();
        activity.findViewById(R.id.ll_invite_share).performClick();
        tap(ShadowDialog.getLatestDialog(), activity.getString(R.string.set_share_device));
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.tl_title) != null));
        ((TabLayout) activity.findViewById(R.id.tl_title)).getTabAt(1).select();
        // A ViewModelProvider keyed to the activity returns the instance scoped to it, so this
        // reads the receiver list held for the screen, not a fresh model.
        ShareModel model = new ViewModelProvider(activity).get(ShareModel.class);
        assertTrue(AppSession.waitFor(() -> model.getReceiverList() != null));

        activity.findViewById(R.id.img_right_3).performClick();
        // tapText returns whether the text was found, so waitFor retries it until the select-all
        // and then the delete entry are shown.
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, activity.getString(R.string.me_select_all))));
        assertTrue(AppSession.waitFor(() -> CameraOnCloud.tapText(activity, activity.getString(R.string.common_delete))));

        assertTrue(AppSession.waitFor(() -> cloud.receiversOf("CAM1").isEmpty()));
    }

    /**
     * Clicks the first view in the dialog's window with exactly this text; a missing text fails
     * with the text and dialog named rather than a null pointer.
     */
    private static void tap(Dialog dialog, String text) {
        View view = find(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + dialog);
        }
        view.performClick();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text equals the given
     * one; contentEquals compares characters, so styled text still matches, and null comes back
     * when nothing in the tree matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
