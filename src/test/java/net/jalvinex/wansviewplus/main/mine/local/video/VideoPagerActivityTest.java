package net.jalvinex.wansviewplus.main.mine.local.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.LocalHistoryActivity;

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

/** A recording saved in the album opens in the video pager, which shares it and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoPagerActivityTest {

    /**
     * The recording written in setUp; the test checks that its name ends the shared Uri and that
     * the file is gone after the delete.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        CloudAccount account = new CloudAccount(LocalCloud.start(), "pager@example.test", "secret1");
        AppSession.signIn(account, "pager@example.test");
        File dir = new File(MainApplication.fileIO.getUserFolder("pager@example.test"), "20250102");
        assertTrue(dir.mkdirs() || dir.isDirectory());
        video = new File(dir, "2025-01-02-10h00m00s.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
    }

    @After
    public void tearDown() {
        AppSession.signOut();
        LocalCloud.stop();
    }

    /**
     * Builds the album and waits for more than two adapter rows, so the recording's row exists. It
     * lays the list out, clicks that row, and builds the pager from the intent the click started.
     */
    private VideoPagerActivity openFromAlbum() throws Exception {
        LocalHistoryActivity album = Robolectric.buildActivity(LocalHistoryActivity.class).setup().get();
        RecyclerView list = album.findViewById(R.id.rv_data);
        assertTrue(AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2));
        // RecyclerView creates view holders only during measure and layout, so without these two
        // calls findViewHolderForAdapterPosition would find nothing; the 1080 by 1920 bounds leave
        // room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Two title rows come first, then the recording.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(album).getNextStartedActivity();
        assertEquals(VideoPagerActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(VideoPagerActivity.class, opened).setup().get();
    }

    @Test
    public void aSavedRecordingOpensSharesAndDeletes() throws Exception {
        VideoPagerActivity pager = openFromAlbum();

        pager.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser, and the ACTION_SEND intent sits inside its EXTRA_INTENT extra.
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith(video.getName()));

        pager.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Runs the main-thread work queued by the confirm click before the file is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(video.exists());
        // Deleting the only recording also finishes the pager, unlike the image pager, which stays
        // open while pages remain.
        assertTrue(pager.isFinishing());
    }
}
