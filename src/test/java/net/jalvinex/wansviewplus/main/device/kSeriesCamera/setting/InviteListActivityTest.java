/*
 * Tests the list of receivers for an owner's shared camera. Each test starts its own local cloud,
 * signs the owner in, and pairs and loads CAM1. It then creates receiver accounts and shares to
 * them before opening the list. The first test follows one share from waiting to received,
 * refreshing the list by pausing and resuming. The second uses up all three shares, checks the
 * counters, and checks that the share button only shows a toast. tearDown signs out and stops the
 * cloud.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import net.jalvinex.wansviewplus.R;

import standin.cloud.AppSession;
import standin.cloud.CameraOnCloud;
import standin.cloud.CloudAccount;
import standin.cloud.CloudStandIn;
import standin.cloud.LocalCloud;
/**
 * The receivers of a shared camera: a new share waits, from the day it was made, until its receiver
 * takes it; counted against the three shares a camera has, and no more sharing at the limit.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteListActivityTest {

    /**
     * There is no setUp: each test starts the cloud itself, and this undoes it.
     */
    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void aNewShareWaitsFromTheDayItWasMadeUntilItsReceiverTakesIt() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(owner, "owner@example.test");
        CameraOnCloud.pairAndLoad(cloud, owner, "CAM1", CameraOnCloud.capability());
        // The receiver needs an account on the cloud before it can be shared to; the object itself
        // is not kept.
        new CloudAccount(cloud, "a@example.test", "secret2");
        owner.share("CAM1", "a@example.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteListActivity.class).putExtra("deviceId", "CAM1");
        ActivityController<InviteListActivity> controller = Robolectric.buildActivity(InviteListActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_set_invite_recycle);
        String waiting = controller.get().getString(R.string.set_waiting_to_receive);
        // Waits for the one row to bind, then checks its status text.
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 1
                && waiting.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_status)).getText())));
        String made = ((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_time)).getText().toString();
        // The time is checked only for the current year, and the text itself is the failure
        // message.
        assertTrue(made, made.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        // The receiver takes the share on the cloud side, not through the app.
        cloud.receiveShares("a@example.test");
        // Pausing and resuming is the step this test relies on to refresh the list so the new
        // status shows.
        controller.pause().resume();

        String received = controller.get().getString(R.string.set_received);
        assertTrue(AppSession.waitFor(() -> received.contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_invite_status)).getText())));
    }

    @Test
    public void threeReceiversUseUpTheSharesAndMoreSharingIsRefused() throws Exception {
        CloudStandIn cloud = LocalCloud.start();
        CloudAccount owner = new CloudAccount(cloud, "owner@example.test", "secret1");
        AppSession.signIn(owner, "owner@example.test");
        CameraOnCloud.pairAndLoad(cloud, owner, "CAM1", CameraOnCloud.capability());
        // Three receivers, each given an account before being shared to.
        for (String friend : new String[]{"a@example.test", "b@example.test", "c@example.test"}) {
            new CloudAccount(cloud, friend, "secret2");
            owner.share("CAM1", friend);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteListActivity.class).putExtra("deviceId", "CAM1");
        InviteListActivity activity = Robolectric.buildActivity(InviteListActivity.class, intent).setup().get();
        TextView shared = activity.findViewById(R.id.tv_has_shared_num);
        // The counter is formatted from a string resource, with the count passed as text.
        assertTrue(AppSession.waitFor(() -> shared.getText().toString().equals(activity.getString(R.string.set_has_shared_users, "3"))));
        // Three shares used leaves zero.
        assertEquals(activity.getString(R.string.set_can_shared_users, "0"), ((TextView) activity.findViewById(R.id.tv_can_shared_num)).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();

        assertEquals(activity.getString(R.string.set_share_num_max), ShadowToast.getTextOfLatestToast());
        // At the limit nothing is started, and the toast is the only response.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
