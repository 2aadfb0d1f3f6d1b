/*
 * Signs in an account through LocalCloud and writes one small .mp4 into a day-named subfolder of
 * that account's folder from MainApplication.fileIO.getUserFolder. It then checks that
 * LocalHistoryActivity fills its R.id.rv_data list and that its view pager holds two pages.
 * Sign-in happens before each test, and sign-out with LocalCloud.stop after it, because the album
 * finds its folder by account name.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;

/** The local album lists a recording the app saved for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class LocalHistoryActivityTest {

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "album@example.test", "secret1");
        AppSession.signIn(account, "album@example.test");
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void theVideoTabListsASavedRecording() throws Exception {
        File dir = new File(MainApplication.fileIO.getUserFolder("album@example.test"), "20250102");
        // mkdirs returns false when the folder is left over from an earlier run, so isDirectory
        // also accepts that case.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "2025-01-02-10h00m00s.mp4"))) {
            // The file only needs a few bytes of content; its time-stamped name is what the album
            // lists.
            out.write(new byte[]{0, 0, 0, 24});
        }
        LocalHistoryActivity activity = Robolectric.buildActivity(LocalHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_data);
        // The list is filled asynchronously, so waitFor polls until the adapter exists and holds
        // at least one row.
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The album's pager holds two pages, and the video list checked above is one of them.
        assertEquals(2, ((MyViewPager) activity.findViewById(R.id.vp_content)).getAdapter().getCount());
    }
}
