/*
 * Shows a swipeable pager of local video files passed in through an Intent, with share, save and
 * delete actions for the page on screen. initView reads the list and start index, builds the
 * adapter (which attaches itself to the pager) and sets a "current/total" title, which the page
 * listener and refresh keep up to date. Delete goes through a confirm dialog. If the plain file
 * delete fails, the file is scanned to get a media URI. On Android 11+ a MediaStore write request
 * is then launched through the observer registered in onCreate, and approval retries the delete.
 * Emptying the list finishes the activity.
 */
package net.jalvinex.wansviewplus.main.mine.local.video;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import net.jalvinex.wansviewplus.main.mine.local.image.widget.DragViewPager;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager;

import unnamed.ActivityStyler;
import unnamed.DebugLog;
import unnamed.CommonBottomDialog;
import unnamed.ToastUtils;

public class VideoPagerActivity extends BaseTittleActivity implements VideoDetailFragment.OnLoadListener {
    public static final String STATE_POSITION = "STATE_POSITION";
    private static final String EXTRA_IMAGE_URLS = "image_urls";
    private static final String EXTRA_IMAGE_INDEX = "image_index";
    private DragViewPager mPager;
    private StartSenderForResultLifecycleObserver startSenderForResultLifecycleObserver;
    private VideoPagerAdapter mAdapter;
    private ArrayList<ImageInfo> mImgs;
    private int pagerPosition;
    private LinearLayout ll_bottom, ll_delete, ll_share, ll_save;
    private LottieAnimationView progress;
    private ImageInfo imageUnDelete = null;

    /**
     * The list travels as a Serializable extra that initView casts back to an ArrayList; a missing
     * index falls back to 0 there.
     */
    public static void startImagePage(Context context, ArrayList<ImageInfo> imgUrls, int pagerPosition, View v) {
        Intent imagePagerIntent = new Intent(context, VideoPagerActivity.class);
        imagePagerIntent.putExtra(EXTRA_IMAGE_URLS, imgUrls);
        imagePagerIntent.putExtra(EXTRA_IMAGE_INDEX, pagerPosition);
        context.startActivity(imagePagerIntent);
    }

    @Override
    public boolean enableSwipeBack() {
        return false;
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
    public void initListener() {
        ll_share.setOnClickListener(v -> {
            //posthog 广播转发 视频区分
            PostHogManager.INSTANCE.shareAlertVideoEvent("", "", "video", "", "local");
            // Only the current page's path is shared, wrapped in a one-element list with a generic
            // video MIME type.
            SharedMethod.instance.shareFiles(this, Collections.singletonList(mImgs.get(mPager.getCurrentItem()).getImagePath()), "video/*");
        });

        ll_delete.setOnClickListener(v -> {
            // The item is captured when the button is tapped, so confirming deletes that video
            // even if the pager moves while the dialog is open.
            showBottomDialog(mImgs.get(mPager.getCurrentItem()));

        });

        ll_save.setOnClickListener(v -> {
            try {
                // Nothing is copied here: the media scanner is asked to index the current file in
                // place, and its callback toasts the scanned path. If anything throws, the toast
                // shows the app's video save path instead.
                MediaScannerConnection.scanFile(VideoPagerActivity.this, new String[]{new File(mImgs.get(mPager.getCurrentItem()).getImagePath()).getPath()}, null,
                        (path, uri) -> {
                            ToastUtils.showToast(String.format(getResources().getString(R.string.me_save_video_file_tip), path));
                        });
            } catch (Exception e) {
                ToastUtils.showToast(String.format(getResources().getString(R.string.me_save_video_file_tip), MainApplication.getApplication().fileIO.getVideoSavePath()));
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                // The title is 1-based: the third of five pages formats 3 and 5 into the string.
                CharSequence text = getString(R.string.me_local_detail_title,
                        mPager.getCurrentItem() + 1, mPager.getAdapter().getCount());
                getToolbar().setTittle(text.toString());
            }

        });

    }

    @Override
    public void initView() {
        getToolbar().setLeftImg(R.drawable.ic_back);
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mImgs = (ArrayList<ImageInfo>) getIntent().getSerializableExtra(EXTRA_IMAGE_URLS);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_delete = findViewById(R.id.ll_delete);
        ll_save = findViewById(R.id.ll_save);
        ll_share = findViewById(R.id.ll_share);
        mPager = findViewById(R.id.pager);
        // A limit equal to the list size keeps every page's fragment alive instead of recreating
        // players while swiping.
        mPager.setOffscreenPageLimit(mImgs.size());
        // The adapter constructor calls setAdapter on the pager, which is why mPager.getAdapter()
        // two lines below is non-null; the adapter must be built before that call.
        mAdapter = new VideoPagerAdapter(getSupportFragmentManager(), mImgs, mPager);
        progress = findViewById(R.id.progress);
        CharSequence text = getString(R.string.me_local_detail_title,
                pagerPosition + 1, mPager.getAdapter().getCount());

        //设置标题
        getToolbar().setTittle(text.toString());

        // This runs after the adapter is attached so the start index selects a page that exists.
        mPager.setCurrentItem(pagerPosition);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this has to precede
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // The result launcher has to be registered early in the lifecycle, so the observer is
        // created and added here rather than when a delete fails.
        startSenderForResultLifecycleObserver = new StartSenderForResultLifecycleObserver(getActivityResultRegistry());
        getLifecycle().addObserver(startSenderForResultLifecycleObserver);

    }

    //删除原子文件
    private void delete(ImageInfo imageInfo) {
        try {
            // Cleared first so that only the item from the latest failed delete is kept for the
            // permission retry.
            imageUnDelete = null;
            File file = new File(imageInfo.getImagePath());
            if (file.exists()) {
                if (file.delete()) {
                    // Removal relies on the passed item being the same object taken from mImgs.
                    mImgs.remove(imageInfo);
                } else {
                    // When the delete is refused, the item is remembered and the file is scanned
                    // as mp4 to get its content URI. Only a non-null URI leads to the permission
                    // request, and that happens asynchronously.
                    imageUnDelete = imageInfo;
                    MediaScannerConnection.scanFile(VideoPagerActivity.this, new String[]{imageInfo.getImagePath()}, new String[]{"video/mp4"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(String path, Uri uri) {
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
        // This runs at once even when the permission flow is still pending; in that case the list
        // is unchanged and the page simply re-renders.
        refresh();
    }

    //删除原子文件
    private void deleteUn() {
        try {
            // This depends on imageUnDelete having been set by delete, and it is reached only from
            // a successful write-permission result.
            File file = new File(imageUnDelete.getImagePath());
            if (file.exists()) {
                if (file.delete()) {
                    mImgs.remove(imageUnDelete);
                } else {
                    // On a second failure the pending item is dropped and the video stays in the
                    // list.
                    imageUnDelete = null;
                    DebugLog.error("", "删除失败");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
    }

    private void refresh() {
        // An empty list closes the viewer rather than leaving a pager with no pages.
        if (mImgs.size() == 0) {
            finish();
            return;
        }

        mPager.setOffscreenPageLimit(mImgs.size());
        // All fragments are rebuilt from the shortened list, and the title is then recomputed from
        // the pager's new count.
        mAdapter.updateData(mImgs);
        CharSequence text = getString(R.string.me_local_detail_title,
                mPager.getCurrentItem() + 1, mPager.getAdapter().getCount());
        getToolbar().setTittle(text.toString());
    }

    private void showBottomDialog(ImageInfo imageInfo) {
        CommonBottomDialog commonBottomDialog = new CommonBottomDialog(this);
        commonBottomDialog.setMessage(getResources().getString(R.string.me_download_delete_tip));
        commonBottomDialog.setConfirmBackground(R.drawable.shape_red_fill);
        commonBottomDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        commonBottomDialog.setOnConfirmListener(new CommonBottomDialog.BottomDialogListener() {
            @Override
            public void onConfirm() {
                //点击确定后执行删除操作
                delete(imageInfo);
            }
        });
        commonBottomDialog.show();
    }

    private void showPermission(List<Uri> uriList) {
        // Below Android 11 nothing is requested, so a video whose delete failed stays on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The PendingIntent asks the user to grant write access to the URIs; a RESULT_OK from
            // the observer triggers deleteUn.
            PendingIntent editIntent = MediaStore.createWriteRequest(getContentResolver(), uriList);
            startSenderForResultLifecycleObserver.open(editIntent, new StartSenderForResultLifecycleObserver.ActivityResultCallback() {
                @Override
                public void onResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        DebugLog.error("launcher", "授权成功了");
                        deleteUn();
                    }
                }
            });
        }
    }


    public void onLoadStart() {
        // The progress animation is shown on load start and hidden on success or failure, and its
        // visibility changes only when it differs.
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadSuccess() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    public void onLoadFailed() {
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    /**
     * set current activity fullscreen mode
     */
    public void fullScreen(boolean isFullscreen) {
        //toggle toolbar
        if (isFullscreen) {
            // Fullscreen hides the toolbar and bottom bar, keeps the screen on and forces
            // landscape. Leaving undoes each step but forces portrait instead of restoring any
            // earlier orientation.
            setToolBarVisible(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ActivityStyler.enterFullScreen(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ll_bottom.setVisibility(View.GONE);
        } else {
            setToolBarVisible(true);
            ActivityStyler.exitFullScreen(this, getWindow().getDecorView(), true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ll_bottom.setVisibility(View.VISIBLE);
        }
    }

}
