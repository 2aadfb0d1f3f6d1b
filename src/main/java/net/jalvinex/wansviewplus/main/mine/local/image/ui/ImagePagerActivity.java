/*
 * Shows a full-screen pager over a list of local images passed in by startImagePage, with share,
 * save and delete actions on the visible page. Deleting first tries a direct file delete. If that
 * fails, it asks the media scanner for the file's content URI and, on Android 11 and later,
 * launches a MediaStore write request through the lifecycle observer; deleteUn retries the delete
 * when the user grants access. After each change, refresh rebuilds the pages and the "current of
 * total" title, or closes the screen once no images remain.
 */
package net.jalvinex.wansviewplus.main.mine.local.image.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.mine.local.StartSenderForResultLifecycleObserver;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;
import net.jalvinex.wansviewplus.main.mine.local.image.adapter.ImagePagerAdapter;
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import unnamed.CommonBottomDialog;
import unnamed.DebugLog;
import unnamed.ToastUtils;

public class ImagePagerActivity extends BaseTittleActivity implements ImageDetailFragment.ImageListener {

    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String STATE_POSITION = "STATE_POSITION";
    private ImagePagerAdapter mAdapter;
    private ArrayList<ImageInfo> mImgs;
    private int pagerPosition;
    private DragViewPager mPager;
    private LinearLayout ll_bottom, ll_share, ll_delete, ll_save;
    private LottieAnimationView progress;
    /**
     * Holds the image whose direct delete failed while the write-access grant is pending; deleteUn
     * reads it, so it is set before showPermission can run.
     */
    private ImageInfo imageUnDelete = null;
    private StartSenderForResultLifecycleObserver startSenderForResultLifecycleObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Removes the image from mImgs only when the file exists and File.delete succeeds; if the file
     * is already gone, nothing is removed and its page stays.
     */
    private void delete(ImageInfo mImg) {
        try {
            File file = new File(mImg.getImagePath());
            if (file.exists()) {
                boolean result = file.delete();
                if (result) {
                    mImgs.remove(mImg);
                } else {
                    // Direct deletion failed: look up the media URI and ask for write access
                    imageUnDelete = mImg;
                    // The scan runs asynchronously, so the permission request and retry happen
                    // after the refresh call below has already run with the image still listed.
                    MediaScannerConnection.scanFile(this, new String[]{mImg.getImagePath()}, new String[]{"image/png"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {

                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // With a null URI no write request can be built, so the image simply
                            // stays listed.
                            if (uri != null) {
                                DebugLog.error("test", "path:" + path + "----uri:" + uri);
                                showPermission(Collections.singletonList(uri));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }

    /**
     * Makes a second delete attempt after the user granted write access. On success the image
     * leaves the list and the pages are rebuilt; on failure the pending image is cleared.
     */
    private void deleteUn() {
        try {
            File file = new File(imageUnDelete.getImagePath());
            if (file.exists()) {
                boolean result = file.delete();
                if (result) {
                    mImgs.remove(imageUnDelete);
                } else {
                    imageUnDelete = null;
                    DebugLog.error("", "删除失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }

    /**
     * Runs after every delete attempt. Example: deleting one of three images leaves two, so the
     * offscreen limit becomes 2, the fragments are rebuilt and the title reads position+1 of 2.
     * Deleting the only image finishes the activity instead.
     */
    private void refresh() {
        if (mImgs.size() == 0) {
            finish();
        } else {
            // Keeping as many offscreen pages as there are images holds every fragment alive, so
            // swiping never recreates one.
            mPager.setOffscreenPageLimit(mImgs.size());
            mAdapter.updateData(mImgs);
            CharSequence title = getString(R.string.me_local_detail_title, (mPager.getCurrentItem() + 1), mPager.getAdapter().getCount());
            getToolbar().setTittle(title.toString());
        }
    }

    /**
     * Deletion runs only from the dialog's confirm callback.
     */
    private void showBottomDialog(ImageInfo mImg) {
        CommonBottomDialog dialog = new CommonBottomDialog(this);
        dialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
        dialog.setConfirmBackground(R.drawable.shape_red_fill);
        dialog.setCancelBackground(R.drawable.shape_blue_stroke);
        dialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
            @Override
            public void onConfirm() {
                delete(mImg);
            }
        });
        dialog.show();
    }

    private void showPermission(List<Uri> uris) {
        // MediaStore.createWriteRequest exists only from API 30, so on older versions a failed
        // delete stops here with no retry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createWriteRequest(this.getContentResolver(), uris);
            startSenderForResultLifecycleObserver.open(pi, new StartSenderForResultLifecycleObserver.ActivityResultCallback() {
                @Override
                public void onResult(ActivityResult result) {
                    // Any other result code, such as the user declining, leaves imageUnDelete set
                    // and the image in the list.
                    if (result.getResultCode() == RESULT_OK) {
                        DebugLog.error("launcher", "授权成功了");
                        deleteUn();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_detail_page;
    }

    @Override
    public boolean hasTittle() {
        return true;
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
    }

    /**
     * Order matters here. The offscreen limit and the adapter need mImgs, the title needs the
     * adapter's count, and the result observer is created here because showPermission calls it
     * later.
     */
    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.ic_back);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // The extra must be present, because a missing list fails at the size call just below.
        mImgs = (ArrayList<ImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        mPager = (DragViewPager) findViewById(R.id.pager);
        mPager.setOffscreenPageLimit(mImgs.size());
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mImgs, mPager);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_save = findViewById(R.id.ll_save);
        ll_delete = findViewById(R.id.ll_delete);
        ll_share = findViewById(R.id.ll_share);
        progress = findViewById(R.id.progress);


        // Uses pagerPosition rather than getCurrentItem because setCurrentItem has not been called
        // yet.
        CharSequence title = getString(R.string.me_local_detail_title, (pagerPosition + 1), mPager.getAdapter().getCount());
        getToolbar().setTittle(title.toString());
        mPager.setCurrentItem(pagerPosition);
        startSenderForResultLifecycleObserver = new StartSenderForResultLifecycleObserver(getActivityResultRegistry());
        getLifecycle().addObserver(startSenderForResultLifecycleObserver);
    }

    @Override
    public void initListener() {
        // Share, delete and save all act on mImgs at the pager's current item, which relies on the
        // list and the adapter's pages staying in the same order.
        ll_share.setOnClickListener(v -> {
            PostHogManager.INSTANCE.shareAlertVideoEvent("", "", "image", "", "local");
            SharedMethod.instance.shareFiles(ImagePagerActivity.this, Collections.singletonList(mImgs.get(mPager.getCurrentItem()).getImagePath()), "image/*");
        });
        ll_delete.setOnClickListener(v -> {
            showBottomDialog(mImgs.get(mPager.getCurrentItem()));
        });
        ll_save.setOnClickListener(v -> {
            try {
                // Scanning the file with null MIME types registers it with the media store; the
                // toast then shows the scanned path.
                MediaScannerConnection.scanFile(ImagePagerActivity.this, new String[]{new File(mImgs.get(mPager.getCurrentItem()).getImagePath()).getPath()}, (String[]) null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                                ToastUtils.show(String.format(getResources().getString(R.string.me_save_photo_file_tip), path));
                            }
                        }
                );
            } catch (Exception e) {
                // If the scan throws, the toast falls back to the app's image directory instead of
                // the file's own path.
                String tip = getResources().getString(R.string.me_save_photo_file_tip);
                MainApplication.getApplication();
                ToastUtils.show(String.format(tip, MainApplication.fileIO.getImageDir()));
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The title is 1-based: selecting index 0 of 5 pages shows 1 and 5.
                CharSequence title = getString(R.string.me_local_detail_title, (mPager.getCurrentItem() + 1), mPager.getAdapter().getCount());
                getToolbar().setTittle(title.toString());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onLoadStart() {
        // The three load callbacks show the progress animation when loading starts and hide it on
        // success or failure; the visibility checks skip calls that would change nothing.
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadSuccess() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailed() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }


    /**
     * Puts the list in the Intent as a Serializable extra, which requires ImageInfo to be
     * Serializable; position becomes the first page shown.
     */
    public static void startImagePage(Context context, ArrayList<ImageInfo> imageUrls, int position, View imageView) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        context.startActivity(intent);
    }
}
