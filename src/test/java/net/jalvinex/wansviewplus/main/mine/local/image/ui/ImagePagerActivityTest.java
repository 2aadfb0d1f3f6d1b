package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.AppSession;

/** Saved snapshots open in the image pager; sharing hands the shown one out, deleting removes it and keeps the rest. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    /**
     * Creates the file with a few bytes and wraps its path in an ImageInfo, the item type that
     * startImagePage takes.
     */
    private static ImageInfo snapshot(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ImageInfo info = new ImageInfo();
        info.setImagePath(file.getPath());
        return info;
    }

    @Test
    public void theShownSnapshotIsSharedAndDeletedWhileTheOtherStays() throws Exception {
        AppSession.startDeviceCore();
        // There is no sign-in here; the snapshot folder is looked up directly by the account name
        // passed in.
        File dir = new File(MainApplication.fileIO.getSnapshotPath("album@example.test"));
        assertTrue(dir.mkdirs() || dir.isDirectory());
        ArrayList<ImageInfo> shots = new ArrayList<>();
        shots.add(snapshot(dir, "2025-01-02-10h00m00s-1.png"));
        shots.add(snapshot(dir, "2025-01-02-11h00m00s-1.png"));
        File first = new File(shots.get(0).getImagePath());
        File shown = new File(shots.get(1).getImagePath());
        Activity starter = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 makes the second snapshot the shown page, so that is the one shared and deleted
        // below.
        ImagePagerActivity.startImagePage(starter, shots, 1, null);
        // startImagePage only records a started intent, which Robolectric does not launch, so the
        // pager is built from that intent to receive the same extras.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(starter).getNextStartedActivity()).setup().get();

        pager.findViewById(R.id.ll_share).performClick();
        // The started intent is a chooser, and the actual share intent is inside its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // Other apps receive a content Uri, not a file path, and its path still ends with the
        // shown file's name.
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("11h00m00s-1.png"));

        pager.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Runs the main-thread work queued by the confirm click before the files are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        assertTrue(first.exists());
        // With one snapshot left the pager stays open, and me_local_detail_title formatted with 1
        // and 1 shows the remaining page as one of one.
        assertFalse(pager.isFinishing());
        assertTrue(AppSession.showsText(pager.getWindow().getDecorView(), pager.getString(R.string.me_local_detail_title, 1, 1)));
    }
}
