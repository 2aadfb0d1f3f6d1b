package net.jalvinex.wansviewplus.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.home.HomeActivity;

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

/** The system messages of the account, from the cloud; a message's web action opens its page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest {

    /**
     * Set anew in each setUp, so every test sees only the messages it adds.
     */
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        cloud = LocalCloud.start();
        AppSession.signIn(new CloudAccount(cloud, "msg@example.test", "secret1"), "msg@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    private static JsonObject message(String msgid, String title, String actTag, String actUrl) {
        JsonObject message = new JsonObject();
        message.addProperty("msgid", msgid);
        message.addProperty("title", title);
        message.add("images", new JsonArray());
        JsonArray acts = new JsonArray();
        if (actUrl != null) {
            JsonObject act = new JsonObject();
            act.addProperty("tags", actTag);
            act.addProperty("url", actUrl);
            acts.add(act);
        }
        message.add("acts", acts);
        return message;
    }

    @Test
    public void theMessagesShowAndAWebActionOpensItsPage() throws Exception {
        cloud.addSystemMessage(message("m1", "Plans renewed", "web", "https://example.test/plans"));
        JsonObject welcome = message("m2", "Welcome", null, null);
        // Only this message gets content, so only its row shows body text.
        welcome.addProperty("content", "Our help pages: www.example.com/help");
        cloud.addSystemMessage(welcome);

        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_system_msg_recycle);

        // Both counts are checked because the adapter can report two items before the RecyclerView
        // has laid out two child views to click.
        assertTrue(AppSession.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(AppSession.showsText(list, "Welcome"));
        // Row 0 is the message added first, the one with the web action, and clicking it starts an
        // activity whose data is the action's URL.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.test/plans"), opened.getData());

        // The message's text shows, and its link is a button that opens the page.
        ViewGroup content = list.getChildAt(1).findViewById(R.id.rmv_text);
        // The text is split at the link into a plain TextView with the prefix and a clickable view
        // for the link; the link, written without a scheme, opens as https.
        assertEquals(2, content.getChildCount());
        assertEquals("Our help pages: ", ((TextView) content.getChildAt(0)).getText().toString());
        content.getChildAt(1).performClick();
        assertEquals(Uri.parse("https://www.example.com/help"), shadowOf(activity).getNextStartedActivity().getData());
    }

    /** A message shows the day the cloud sent it (its time in ms, as the list reads it). */
    @Test
    public void aMessageShowsTheDayItWasSent() throws Exception {
        cloud.addSystemMessage(message("m1", "Plans renewed", null, null));

        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_system_msg_recycle);
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 1));

        String sent = ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_time)).getText().toString();
        // Only the current year, read from Calendar when the assertion runs, is looked for; the
        // shown text is the failure message.
        assertTrue(sent, sent.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }

    @Test
    public void theMallActionOpensHomeOnItsMallTab() throws Exception {
        cloud.addSystemMessage(message("m1", "Mall open", "app", "app://mallHome"));

        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_system_msg_recycle);
        assertTrue(AppSession.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // The mall action names its target tab in the fragmentType extra that HomeActivity reads.
        assertEquals("mall", opened.getStringExtra("fragmentType"));
    }

    @Test
    public void withoutMessagesTheEmptyPanelShows() throws Exception {
        SystemMsgActivity activity = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();

        // The list turning GONE marks that the empty result has arrived, and only then must the
        // empty panel be visible.
        assertTrue(AppSession.waitFor(() -> activity.findViewById(R.id.rv_system_msg_recycle).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_msg_none).getVisibility());
    }
}
