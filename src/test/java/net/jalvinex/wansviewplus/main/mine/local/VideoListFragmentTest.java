/*
 * Writes four files into the signed-in account's folder and checks how the album's video list
 * groups them, shows them and deletes them. clip.mov and the recording with a date in its name are
 * listed. The upper-case .MP4 and the .png are not. The recording's last-modified time is cleared,
 * so it falls on the older day taken from its name. Each test gets a fresh sign-in and account
 * folder in setUp, and tearDown signs out and stops LocalCloud.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.adapter.MultimediaAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;
import standin.cloud.CloudAccount;
import standin.cloud.LocalCloud;
import unnamed.CommonBottomDialog;
import unnamed.DateUtils;

/**
 * The album's recordings: only .mp4/.mov files are listed, each under its day (taken from a
 * recording's name when the file has no time); edit mode deletes the checked ones after the
 * confirmation, and deletes nothing while none is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoListFragmentTest {

    /**
     * The account folder that setUp creates and that save writes into.
     */
    private File dir;

    /**
     * Writes a few bytes to a file of the given name in dir and returns the File, so the test can
     * later check whether it still exists.
     */
    private File save(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file;
    }

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "list@example.test", "secret1");
        AppSession.signIn(account, "list@example.test");
        // The folder is taken from the same fileIO lookup the album uses for the signed-in account
        // name, so the album finds the files written here.
        dir = new File(MainApplication.fileIO.getUserFolder("list@example.test"));
        assertTrue(dir.mkdirs() || dir.isDirectory());
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    @Test
    public void videosAreListedByDayAndTheCheckedOnesDeleted() throws Exception {
        File recent = save("clip.mov");
        File old = save("vlc-record-2022-05-10-09h28m34s-CAM1.mp4");
        // A last-modified time of zero leaves the file with no usable time, so its day must come
        // from the name; this puts it on an older day than clip.mov.
        assertTrue(old.setLastModified(0));
        // This file and the .png must be left out. With only clip.mov and the named .mp4 listed,
        // two days of four rows each give the eight counted below.
        save("clip.MP4");
        save("snapshot.png");

        LocalHistoryActivity activity = Robolectric.buildActivity(LocalHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_data);
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        MultimediaAdapter adapter = (MultimediaAdapter) list.getAdapter();
        // Each day: two title rows, its video and a placeholder; the newest day first.
        assertEquals(8, adapter.getItemCount());
        // Rows 0 to 3 belong to the newest day, so position 4 is the first row of the older day,
        // and its group title is the day parsed from the recording's name.
        assertEquals(DateUtils.formatDateLocalized("20220510"), adapter.getGroupTittle(4));

        activity.findViewById(R.id.iv_edit).performClick();
        // In edit mode with nothing checked, delete must not open the CommonBottomDialog
        // confirmation.
        activity.findViewById(R.id.iv_delete).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof CommonBottomDialog);

        // Select-all checks both listed videos, so the confirmed delete removes both files, and
        // the list then shows its empty image_ly view.
        activity.findViewById(R.id.tv_selectAll).performClick();
        activity.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        View empty = activity.findViewById(R.id.image_ly);
        // Deletion may finish after the click returns, so the test polls until both files are gone
        // and the empty view is visible.
        assertTrue(AppSession.waitFor(() -> !recent.exists() && !old.exists() && empty.getVisibility() == View.VISIBLE));
    }
}
