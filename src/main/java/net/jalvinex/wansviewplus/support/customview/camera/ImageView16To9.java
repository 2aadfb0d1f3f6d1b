/*
 * Holds a cover ImageView inside an inflated content area, and sizes and positions it as a 16:9
 * box inside that area. Construction, the mode setter and every image setter call
 * fitContentTo16By9. That method posts its work to the image view's queue, so it runs later on the
 * UI thread rather than inside the caller. The result is written into the cover image's layout
 * params as width, height and top/left margins. The static read helpers give the posted Runnable
 * access to the instance fields.
 */
package net.jalvinex.wansviewplus.support.customview.camera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.video.VideoPlayView;

import unnamed.CdnRouter;
import unnamed.DebugLog;
import unnamed.ImageLoader;

public class ImageView16To9 extends VideoPlayArea16To9 {
    /**
     * The tag is taken from VideoPlayView, so this class's log lines appear under that name.
     */
    public static final String TAG = VideoPlayView.class.getSimpleName();

    public ImageView coverImage;
    public VideoPlayArea16To9 contentLayout;

    public Context context;

    /**
     * 横屏时的缩放方式：
     * 0 ：按高度适配 16:9
     * 1 ：在内容区域内按 16:9 适配
     */
    public int fullAdapter;

    public ImageView16To9(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ImageView16To9(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ImageView16To9(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void fitContentTo16By9() {
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                boolean isPortrait = false;
                // getContext() must be an Activity or the cast fails. Only an explicit portrait
                // request counts as portrait; any other requested orientation takes the landscape
                // branch.
                if (((Activity) getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isPortrait = true;
                }

                // The screen and surface sizes both start as the content area's current size. Only
                // the surface size is reshaped below.
                int screenWidth = readContentLayout(ImageView16To9.this).getWidth();
                int screenHeight = readContentLayout(ImageView16To9.this).getHeight();
                int surfaceWidth = readContentLayout(ImageView16To9.this).getWidth();
                int surfaceHeight = readContentLayout(ImageView16To9.this).getHeight();

                // Before the content area has been laid out, its size is 0. Returning here also
                // avoids dividing by zero in aspectRatio.
                if (surfaceWidth * surfaceHeight == 0) {
                    DebugLog.error(getLogTag(), "Invalid surface size");
                    return;
                }

                double aspectRatio = surfaceWidth / (double) surfaceHeight;
                if (!isPortrait) {
                    // A fullAdapter value other than 0 or 1 leaves the box at the area's own size.
                    if (readFullAdapter(ImageView16To9.this) == 0) {
                        // Mode 0 keeps the height. For example, an area of 1920x900 gives a
                        // 1600x900 box.
                        surfaceWidth = (int) (surfaceHeight * (16.0 / 9.0));
                    } else if (readFullAdapter(ImageView16To9.this) == 1) {
                        // Mode 1 makes the box cover the area. For example, 2400x900 (ratio 2.67)
                        // gives 2400x1350 and overflows vertically, while 1200x900 gives 1600x900
                        // and overflows horizontally.
                        if (aspectRatio > 16.0 / 9.0) {
                            surfaceHeight = (int) (surfaceWidth / (16.0 / 9.0));
                        } else {
                            surfaceWidth = (int) (surfaceHeight * (16.0 / 9.0));
                        }
                    }
                } else {
                    // Portrait keeps the width. For example, 1080 gives 1080/1.777… = 607.5,
                    // truncated to a height of 607.
                    surfaceHeight = (int) (surfaceWidth / (16.0 / 9.0));
                }

                double dw = surfaceWidth;
                double dh = surfaceHeight;

                // set display size
                final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) readCoverImage(ImageView16To9.this).getLayoutParams();
                Rect drawBounds = new Rect();
                readContentLayout(ImageView16To9.this).getGlobalVisibleRect(drawBounds);
                DebugLog.debug("changeSurfaceSize", "==========1============");
                // Zeroing left and top makes the getLeft()/getTop() terms below add nothing, so
                // the offset depends only on the two sizes.
                readCoverImage(ImageView16To9.this).setLeft(0);
                readCoverImage(ImageView16To9.this).setTop(0);

                // The box is centered by half the size difference. A smaller box is clamped to a
                // margin of at least 0, and a larger one to at most 0. For example, an area 900
                // high with a 1350-high box gives top 450-675 = -225, trimming 225 pixels from
                // each end.
                double left = (screenWidth / 2 - surfaceWidth / 2 + readCoverImage(ImageView16To9.this).getLeft());
                left = screenWidth > surfaceWidth ? Math.max((int) left, 0) : Math.min((int) left, 0);
                double top = (screenHeight / 2 - surfaceHeight / 2 + readCoverImage(ImageView16To9.this).getTop());
                top = screenHeight > surfaceHeight ? Math.max((int) top, 0) : Math.min((int) top, 0);

                layoutParams.width = (int) dw;
                layoutParams.height = (int) dh;
                layoutParams.setMargins((int) left, (int) top, 0, 0);

                readCoverImage(ImageView16To9.this).setLayoutParams(layoutParams);
                readCoverImage(ImageView16To9.this).invalidate();
            }
        });
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_16to9, this);
        coverImage = (ImageView) findViewById(R.id.image_cover);
        contentLayout = (VideoPlayArea16To9) findViewById(R.id.layout_content);
        fullAdapter = 0;

        // Because the fit is posted, it runs after the constructor finishes.
        fitContentTo16By9();
    }

    public void loadCoverImage(Context context, String thumbUrl) {
        fitContentTo16By9();
        // When CdnRouter is active, the URL is passed through routeUrl and loaded with the
        // context. Otherwise the raw URL goes to the fallback loader.
        if (CdnRouter.isActive()) {
            ImageLoader.getInstance().loadUrlWithContext(context, CdnRouter.routeUrl(thumbUrl), coverImage);
        } else {
            ImageLoader.getInstance().loadUrlWithFallback(context, thumbUrl, coverImage);
        }
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        fitContentTo16By9();
    }

    public void setImageBitmap(Bitmap bitmap) {
        // The fit is only queued here, so the image is already set when the resize runs.
        fitContentTo16By9();
        coverImage.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        fitContentTo16By9();
        coverImage.setImageDrawable(drawable);
    }

    public void setImageResource(int resid) {
        fitContentTo16By9();
        coverImage.setImageResource(resid);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static readers let the anonymous Runnable in fitContentTo16By9 read the fields through
     * ImageView16To9.this.
     */
    public static int readFullAdapter(ImageView16To9 view) {
        return view.fullAdapter;
    }

    public static VideoPlayArea16To9 readContentLayout(ImageView16To9 view) {
        return view.contentLayout;
    }

    public static ImageView readCoverImage(ImageView16To9 view) {
        return view.coverImage;
    }
}
