/*
 * Shows a cover image inside a content area inflated from a layout, and sizes and offsets the
 * image to a 16:9 shape taken from the area's current size. Each constructor inflates the layout
 * and queues a layout pass. setFullAdapter and the three image setters each queue another pass,
 * which runs later on the UI thread through contentView.post. The fullAdapter mode and the host
 * Activity's requested orientation decide which side of the area the 16:9 shape follows.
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

import unnamed.DebugLog;

public class ImageView4To3 extends VideoPlayArea4To3 {
    public static final String TAG = VideoPlayView.class.getSimpleName();
    private static final double WIDTH_16_RATIO_9 = 16.0 / 9.0;
    public Context context;
    // 0: width follows the height at 16:9; 1: fit 16:9 inside the area; other values: fill the area
    public int fullAdapter;
    /**
     * Area whose measured width and height drive every sizing pass.
     */
    public VideoPlayArea4To3 contentView;
    /**
     * Image whose layout params every pass rewrites; they must be MarginLayoutParams or the cast
     * in the pass throws.
     */
    public ImageView coverView;

    public ImageView4To3(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ImageView4To3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ImageView4To3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_imageview_4to3, this);
        coverView = (ImageView) findViewById(R.id.image_cover);
        contentView = (VideoPlayArea4To3) findViewById(R.id.layout_content);
        // The default mode makes the width follow the area's height at 16:9.
        fullAdapter = 0;
        adjustLayout();
    }

    public void adjustLayout() {

        // Posting defers the work until after layout, so getWidth and getHeight return measured
        // sizes rather than the zero they report during inflation.
        contentView.post(new Runnable() {
            @Override
            public void run() {

                // The context must be an Activity, or this cast throws.
                boolean isPortrait = ((Activity)getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                int areaWidth = contentView.getWidth();
                int areaHeight = contentView.getHeight();

                int imageWidth = contentView.getWidth();
                int imageHeight = contentView.getHeight();

                // A zero side means the area has no size yet; the pass logs and leaves the cover
                // as it was.
                if (imageWidth * imageHeight == 0) {
                    DebugLog.error(TAG, "Invalid surface size");
                    return;
                }

                double originalScale = (double)imageWidth / (double)imageHeight;

                // In portrait the mode is ignored and mode 0 sizing applies. Example: an 800x600
                // area in mode 0 keeps height 600 and gets width (int)(600*16/9) = 1066. In mode 1
                // a 1200x600 area (ratio 2.0, above 16:9) keeps width 1200 and gets height 675,
                // while an 800x600 area becomes 1066x600. Other modes keep the area's own size.
                if (isPortrait || fullAdapter == 0) {
                    imageWidth = (int) (imageHeight * WIDTH_16_RATIO_9);
                } else {
                    if (fullAdapter == 1) {
                        if (originalScale > WIDTH_16_RATIO_9) {
                            imageHeight = (int) (imageWidth / WIDTH_16_RATIO_9);
                        } else {
                            imageWidth = (int) (imageHeight * WIDTH_16_RATIO_9);
                        }
                    }
                }
                double wtimes, htimes;
                htimes = imageHeight;
                wtimes = imageWidth;


                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();

                Rect areaRect = new Rect();
                contentView.getGlobalVisibleRect(areaRect);
                DebugLog.debug("changeSurfaceSize", "==========1============");
                // Zeroing left and top makes getLeft and getTop below return 0, so the offsets are
                // plain centering values.
                coverView.setLeft(0);
                coverView.setTop(0);

                // Center the image in the area; clamp the offset to the side that keeps it covering or inside
                int movelength = areaWidth / 2 - imageWidth / 2;
                int newmovelength = coverView.getLeft() + movelength;
                double marginLeft;
                // For the 1066-wide image in an 800-wide area the offset is 400 - 533 = -133, kept
                // by min, so the image shifts left and stays centered. A narrower image gets a
                // positive offset, kept by max.
                if (areaWidth <= imageWidth) {
                    marginLeft = Math.min(newmovelength, 0);
                } else {
                    marginLeft = Math.max(newmovelength, 0);
                }

                movelength = areaHeight / 2 - imageHeight / 2;
                newmovelength = coverView.getTop() + movelength;
                double marginTop;
                if (areaHeight <= imageHeight) {
                    marginTop = Math.min(newmovelength, 0);
                } else {
                    marginTop = Math.max(newmovelength, 0);
                }

                layoutParams.width = (int) wtimes;
                layoutParams.height = (int) htimes;
                // Right and bottom margins are always zeroed; only left and top carry the offsets.
                layoutParams.setMargins((int) marginLeft, (int) marginTop, 0, 0);

                coverView.setLayoutParams(layoutParams);
                coverView.invalidate();
            }
        });
    }

    /**
     * Any int is accepted. Only 0 and 1 have their own branch, and every other value keeps the
     * cover at the area's size.
     */
    public void setFullAdapter(int fullAdapter) {
        this.fullAdapter = fullAdapter;
        adjustLayout();
    }

    public int getFullAdapter() {
        return fullAdapter;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // The pass is only queued here, so the bitmap is set before the resize runs.
        adjustLayout();
        coverView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        adjustLayout();
        coverView.setImageDrawable(drawable);
    }

    public void setImageResource(int resId) {
        adjustLayout();
        coverView.setImageResource(resId);
    }
}
