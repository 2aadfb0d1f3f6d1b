/*
 * Shows one camera stream in two video views, each hosted in its own VideoPlayLayout. setupMedia
 * builds the first player and, when the camera supports double frames, a second one that is twice
 * its layout's size so that scrolling the layout pans across it. applyLayout places the two
 * layouts from precomputed LayoutParams: stacked in displayMode 1, or one full and one floating in
 * displayMode 2, with swapped choosing which is which. reset and resume switch between the two
 * modes, and swapViews trades the roles, rescaling the second layout's scroll and the
 * LocateAnimView marker each time. Playback, cover and setting calls go to firstMedia and, where
 * present, secondVlcMedia; queries read only firstMedia.
 */
package net.jalvinex.wansviewplus.support.customview.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.core.video.player.HWMedia;
import net.jalvinex.wansviewplus.support.core.video.player.PrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.SecondaryPrivateMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia;
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2;
import net.jalvinex.wansviewplus.support.core.video.player.WebRTCMedia;
import net.jalvinex.wansviewplus.support.customview.camera.LocateAnimView;

import unnamed.DensityUtil;

/**
 * 双路视频播放视图
 */
public class DoubleVideoPlayView extends AbstractVideoPlayView {

    /**
     * Hosts firstMedia and coverView; in displayMode 2 it is the full-size layout while swapped is
     * true.
     */
    public VideoPlayLayout firstLayout;
    /**
     * Hosts secondMedia and the lazily created secondaryCover; set movable in initViews so it can
     * be dragged.
     */
    public VideoPlayLayout secondLayout;

    /**
     * PrivateMedia when hwDecode is set, otherwise VlcMedia; replaced on every setupMedia call.
     */
    public CustomMedia firstMedia;
    /**
     * Either secondaryPrivateMedia or secondVlcMedia, whichever setupMedia built last; applyLayout
     * and the touch listeners dereference it, so they are only reached once double frames are set
     * up.
     */
    public View secondMedia;
    /**
     * Only created for software decoding with double frames; playback, volume and snapshot calls
     * are sent to it alongside firstMedia, and setupMedia nulls it after deinit.
     */
    public VlcMedia2 secondVlcMedia;
    public ImageView coverView;
    public ImageView secondaryCover;
    public LocateAnimView locateAnimView;
    /**
     * Draws from a render copy taken from the PrivateMedia in firstMedia rather than opening its
     * own stream.
     */
    public SecondaryPrivateMedia secondaryPrivateMedia;

    /**
     * Final and set to 2 by every constructor.
     */
    public final int modeCount;
    /**
     * Centring offsets for the full-size layout; initLayoutParams sets only one of them, so the
     * other keeps its initial 0.
     */
    public int offsetY = 0, offsetX = 0;
    /**
     * Default position of the floating window: 48dp from the top, and from the left the screen
     * height minus offsetY minus the window width.
     */
    public int smallTopMargin = 0, smallLeftMargin = 0;
    /**
     * Ratio of the screen width to the floating window width; reset and resume scale the second
     * layout's scroll by it when the layout switches between those two widths.
     */
    public float scaleRatio;

    /**
     * Built once in initLayoutParams; swapViews overwrites the margins of firstLayoutParams and
     * floatLayoutParams, and reset restores the defaults.
     */
    public RelativeLayout.LayoutParams singleLayoutParams, firstLayoutParams, secondLayoutParams, floatLayoutParams;

    /**
     * Caps the two-finger tap count and is the scale factor swapViews applies when the second
     * layout trades the full and floating sizes.
     */
    public final int maxZoomLevel = 4;
    /**
     * touchDownX/Y hold the drag start point; focusRatioX/Y hold the last centre sent to
     * locateAnimView.
     */
    public float touchDownX, touchDownY, focusRatioX, focusRatioY;

    /**
     * True means firstLayout fills the view and secondLayout floats in displayMode 2; swapViews
     * toggles it.
     */
    public boolean swapped = true;
    public int displayMode = 1;//1：两路上下排列；2：一路铺满，另一路为悬浮小窗
    /**
     * Each constructor sets modeCount and then initViews, which inflates the layout and
     * precomputes the LayoutParams.
     */
    public DoubleVideoPlayView(Context context) {
        super(context);
        modeCount = 2;
        initViews();
    }

    public DoubleVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        modeCount = 2;
        initViews();
    }

    public DoubleVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        modeCount = 2;
        initViews();
    }

    @Override
    public void setCover(Bitmap cover) {
        // Glide rejects loads for a destroyed Activity, so the cover update is skipped in that
        // case.
        if(context instanceof Activity && ((Activity) context).isDestroyed())
            return;
        if(context!=null&&coverView!=null)
            Glide.with(context).load(cover).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(coverView);
        // secondaryCover stays null until resizeSecondMedia first runs, so before that only the
        // main cover is loaded.
        if(context!=null&&secondaryCover!=null)
            Glide.with(context).load(cover).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(secondaryCover);
    }

    @Override
    public void setCover(int resvalue) {
        if(context instanceof Activity && ((Activity) context).isDestroyed())
            return;
        if(context!=null&&coverView!=null)
            Glide.with(context).load(resvalue).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(coverView);
        if(context!=null&&secondaryCover!=null)
            Glide.with(context).load(resvalue).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(secondaryCover);
    }

    @Override
    public void prepare() {
        // Destroys both players but keeps the references; setupMedia later deinits and replaces
        // them.
        if(firstMedia!=null)
            firstMedia.destroy();
        if(secondVlcMedia!=null)
            secondVlcMedia.destroy();
    }

    @Override
    public void clearSurface() {
        if(context instanceof Activity && ((Activity) context).isDestroyed())
            return;
        // Both covers get a gray background and the default device drawable, cropped to fill.
        int color = ContextCompat.getColor(context, R.color.gray_first);
        if(context!=null&&coverView!=null){
            Glide.with(context).clear(coverView);
            coverView.setBackgroundColor(color);
            coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);//以充满范围的方式进行缩放
            Glide.with(context).load(R.drawable.ic_device_default).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(coverView);
        }
        if(context!=null&&secondaryCover!=null){
            Glide.with(context).clear(secondaryCover);
            secondaryCover.setBackgroundColor(color);
            secondaryCover.setScaleType(ImageView.ScaleType.CENTER_CROP);//以充满范围的方式进行缩放
            Glide.with(context).load(R.drawable.ic_device_default).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(secondaryCover);
        }
    }

    /**
     * 读取屏幕比例，计算各布局的尺寸和边距
     */
    private void initLayoutParams(){
        // Worked example for a 1080x2400 screen: the ratio 2.22 exceeds 16:9, so bigHeight = 1920,
        // smallHeight = 480, offsetY = 240, smallLeftMargin = 1680 and scaleRatio = 2.25.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        int bigHeight, smallHeight;
        // The big layout's width is bigHeight, so it is taken from the long side of the portrait
        // metrics and kept at 16:9; the else branch centres it horizontally instead.
        if((double)screenHeight/screenWidth>16.0/9){
            //高宽比超过16:9的情况
            bigHeight = screenWidth * 16 / 9;
            smallHeight = bigHeight / 4;
            offsetY = (screenHeight - bigHeight) / 2;
        }else{
            smallHeight = screenHeight / 4;
            // For 1080x1920 exactly 16:9 this branch gives smallHeight 480, offsetX (1080 - 1080)
            // / 2 = 0 and bigHeight 1920.
            offsetX = (screenWidth - screenHeight * 9 / 16) / 2;
            bigHeight = screenHeight;
        }
        smallTopMargin = DensityUtil.dpToPx(getContext(),48);
        smallLeftMargin = screenHeight - offsetY - smallHeight;//屏幕竖着放的高，即为左间距
        scaleRatio = 1.0f * displayMetrics.widthPixels / smallHeight;

        // Stacked mode: the first layout spans the screen width at 16:9, 1080x607 for a 1080-wide
        // screen.
        singleLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        singleLayoutParams.width = displayMetrics.widthPixels;
        singleLayoutParams.height = singleLayoutParams.width * 9 / 16;
        singleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // Full-size layout for displayMode 2, 1920x1080 in the example, with offsetY on the left
        // and right and offsetX on the top and bottom.
        firstLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        firstLayoutParams.width = bigHeight;
        firstLayoutParams.height = bigHeight * 9 / 16;
        firstLayoutParams.setMargins(offsetY, offsetX, offsetY, offsetX);

        // Same size as the single params, placed below layout_first, so the two layouts are
        // stacked in displayMode 1.
        secondLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        secondLayoutParams.width = displayMetrics.widthPixels;
        secondLayoutParams.height = secondLayoutParams.width * 9 / 16;
        secondLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        secondLayoutParams.addRule(RelativeLayout.BELOW, R.id.layout_first);

        // Floating window, 480x270 in the example, placed by left and top margins only.
        floatLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatLayoutParams.width = smallHeight;
        floatLayoutParams.height = floatLayoutParams.width * 9 / 16;
        floatLayoutParams.setMargins(smallLeftMargin, smallTopMargin, 0, 0);
    }

    @Override
    public void init2(int playMode, int mode, String url, String resolution, boolean developerAnalyse, boolean isFalse) {
        // setupMedia follows super.init2 and reads playMode, mode, hwDecode, videoWidth,
        // videoHeight and camera from the superclass.
        super.init2(playMode, mode, url, resolution, developerAnalyse, isFalse);
        setupMedia(url, resolution);
    }

    /**
     * 布局初始化
     */
    private void initViews(){
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflates into this view; the layout has to provide layout_first, layout_two, iv_cover
        // and locate_anim_view.
        layoutInflater.inflate(R.layout.double_view_player, this);

        firstLayout = findViewById(R.id.layout_first);
        coverView = findViewById(R.id.iv_cover);
        locateAnimView = findViewById(R.id.locate_anim_view);
        secondLayout = findViewById(R.id.layout_two);

        firstLayout.setFloatAble(false);
        firstLayout.setMovable(false);
        secondLayout.setFloatAble(false);
        secondLayout.setMovable(true);

        // Runs after inflation because secondLayoutParams refers to R.id.layout_first.
        initLayoutParams();
    }

    public void setupMedia(String url, String resolution){
        // The previous first player is deinitialised and removed from its layout before a new one
        // is built, so repeated calls never leave two surfaces in firstLayout.
        if(firstMedia !=null){
            firstMedia.deinit();
            firstLayout.removeView(firstMedia);
        }
        if(secondVlcMedia !=null){
            secondVlcMedia.deinit();
            secondVlcMedia = null;
        }
        if(hwDecode){
            firstMedia = new PrivateMedia(context);
        }else{
            firstMedia = new VlcMedia(context);
        }

        // Index 0 puts the surface beneath the layout's other children, such as the cover image.
        firstLayout.addView(firstMedia, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        firstMedia.init(playMode,mode,url, resolution, videoWidth, videoHeight);
        firstMedia.setOnSurfaceTouchListener(surfaceTouchListener);
        // Without double-frame support no second player is built and applyLayout is not run, so
        // secondLayout keeps its inflated state.
        if(camera!=null&&camera.isSupportDoubleFrames()){
            locateAnimView.centerInView();
            // The scroll of the second layout is reset so the new, larger player starts centred.
            secondLayout.postResetScroll();
            secondLayout.removeView(secondMedia);
            if(hwDecode){
                secondaryPrivateMedia = new SecondaryPrivateMedia(context);
                // This cast relies on hwDecode having produced a PrivateMedia for firstMedia just
                // above.
                secondaryPrivateMedia.setMyRender(((PrivateMedia)firstMedia).getRenderCopy());
                secondMedia = secondaryPrivateMedia;
            }else{
                secondVlcMedia = new VlcMedia2(context);
                // The second VLC player opens the same URL but is passed a null resolution.
                secondVlcMedia.init(playMode, mode, url, null,videoWidth, videoHeight);
                secondMedia = secondVlcMedia;
            }
            secondLayout.addView(secondMedia,0,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            applyLayout();

            if(hwDecode){
                locateAnimView.setVisibility(VISIBLE);
                // The marker is shown for hardware decoding and its animation starts 500 ms later.
                locateAnimView.postDelayed(()->hideLocateAnimAfterLoad(),500);
            }else{
                locateAnimView.setVisibility(GONE);
            }
        }else{
            locateAnimView.setVisibility(View.GONE);
        }
    }

    private void applyLayout(){
        // Mode 1 stacks the layouts; the second gets the higher elevation and the drag listener so
        // its zoomed view can be panned.
        if(displayMode==1){
            firstLayout.setLayoutParams(singleLayoutParams);
            firstLayout.setElevation(1);
            firstLayout.setFloatAble(false);

            secondLayout.setLayoutParams(secondLayoutParams);
            secondLayout.setElevation(2);
            secondLayout.setFloatAble(false);

            firstMedia.setOnSurfaceTouchListener(surfaceTouchListener);
            secondMedia.setOnTouchListener(dragTouchListener);
        }else{
            // In mode 2 the floating layout gets elevation 2 so it draws over the full-size one,
            // and its media loses its touch listener.
            if (swapped) {
                //第一路铺满，第二路为悬浮小窗
                firstLayout.setLayoutParams(firstLayoutParams);
                firstLayout.setElevation(1);
                firstLayout.setFloatAble(false);

                secondLayout.setLayoutParams(floatLayoutParams);
                secondLayout.setElevation(2);
                secondLayout.setFloatAble(true);

                firstMedia.setOnSurfaceTouchListener(surfaceTouchListener);
                secondMedia.setOnTouchListener(null);
            } else {
                //第二路铺满，第一路为悬浮小窗
                firstLayout.setLayoutParams(floatLayoutParams);
                firstLayout.setElevation(2);
                firstLayout.setFloatAble(true);

                secondLayout.setLayoutParams(firstLayoutParams);
                secondLayout.setElevation(1);
                secondLayout.setFloatAble(false);

                firstMedia.setOnSurfaceTouchListener(null);
                secondMedia.setOnTouchListener(dragTouchListener);
            }
        }
        invalidate();
        // Resizing is posted so that the new LayoutParams have been laid out before the media
        // sizes are read from the layouts.
        postSizeUpdates();

        // In mode 2 only the floating layout gets swapClickListener, so a click on the floating
        // window calls swapViews; in mode 1 neither layout reacts to clicks.
        if(displayMode==2){
            if (swapped) {
                firstLayout.setOnClickListener(null);
                secondLayout.setOnClickListener(swapClickListener);
            } else {
                firstLayout.setOnClickListener(swapClickListener);
                secondLayout.setOnClickListener(null);
            }
        }else{
            firstLayout.setOnClickListener(null);
            secondLayout.setOnClickListener(null);
        }
    }

    private void postSizeUpdates(){
        // Each resize runs on its layout's message queue, after that layout's next pass.
        firstLayout.post(()->resizeFirstMedia());
        secondLayout.post(()->resizeSecondMedia());
    }

    public final void resizeFirstMedia(){
        FrameLayout.LayoutParams firstMediaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The first player takes its layout's exact current size.
        firstMediaParams.width = firstLayout.getWidth();
        firstMediaParams.height = firstLayout.getHeight();
        firstMedia.setLayoutParams(firstMediaParams);
        firstMedia.setFixedSize(videoWidth,videoHeight);
        invalidate();
    }

    public final void resizeSecondMedia(){
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The media is twice the layout's size and centred (Gravity.CENTER), so the layout shows its
        // middle half. Scrolling the layout by up to half its own size reaches each edge. For a
        // 1080x607 layout the media is 2160x1214 and the scroll range is ±540 by ±303.
        layoutParams.width = secondLayout.getWidth()*2;
        layoutParams.height = secondLayout.getHeight()*2;
        secondMedia.setLayoutParams(layoutParams);

        // Only the VLC variant is given the enlarged size as a fixed surface size.
        if(secondMedia instanceof VlcMedia2){
            secondVlcMedia.setFixedSize(layoutParams.width,layoutParams.height);
        }
        // The secondary cover is created on the first resize and then given the same doubled size,
        // so it covers the whole player.
        if(secondaryCover==null){
            secondaryCover = new ImageView(context);
            secondaryCover.setImageResource(R.drawable.ic_device_default);
            secondLayout.addView(secondaryCover);
        }
        secondaryCover.setLayoutParams(layoutParams);
        invalidate();
    }

    private void hideLocateAnimAfterLoad(){
        locateAnimView.playAnimation();
    }

    /**
     * Posted 500 ms after resume; both hide methods and hideLocateAnimAfterLoad only start the
     * marker animation.
     */
    public final void hideLocateAnimOnZoomIn(){
        locateAnimView.playAnimation();
    }

    public final void hideLocateAnimOnZoomOut(){
        locateAnimView.playAnimation();
    }

    /**
     * Attached to firstMedia. On touch down it moves the second layout to match the touched point;
     * on two-finger presses it counts repeated taps.
     */
    public final OnTouchListener surfaceTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int pointerCount = event.getPointerCount();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if(camera!=null&&camera.isSupportDoubleFrames()){
                        float currentX = event.getX();
                        float currentY = event.getY();
                        float xOnSecondView,yOnSecondView;
                        if(displayMode==2){
                            // The second player is twice its layout, so the tap maps to a doubled
                            // coordinate; in mode 2 the first layout is maxZoomLevel times larger,
                            // which gives currentX / 2. Example in mode 1 with a 2160-wide player:
                            // x = 810 gives 1620 - 1080 = 540, and x = 540 gives 0.
                            xOnSecondView = 2 * currentX / maxZoomLevel - secondMedia.getWidth() / 2f;
                            yOnSecondView = 2 * currentY / maxZoomLevel - secondMedia.getHeight() / 2f;
                        }else{
                            xOnSecondView = 2 * currentX - secondMedia.getWidth() / 2f;
                            yOnSecondView = 2 * currentY - secondMedia.getHeight() / 2f;
                        }

                        // The offset is clamped to half of the second layout's size, the same
                        // range dragTouchListener allows; getWidth() / 2 is integer division.
                        float realXOnSecondView = xOnSecondView > 0 ? Math.min(xOnSecondView, secondLayout.getWidth() / 2) : Math.max(xOnSecondView, -1 * secondLayout.getWidth() / 2);
                        float realYOnSecondView = yOnSecondView > 0 ? Math.min(yOnSecondView, secondLayout.getHeight() / 2) : Math.max(yOnSecondView, -1 * secondLayout.getHeight() / 2);

                        // The scroll target is the negated offset, so the 540 from the example
                        // scrolls to -540.
                        int dx_new = (int) (-1 * realXOnSecondView);
                        int dy_new = (int) (-1 * realYOnSecondView);

                        secondLayout.smoothScrollTo(dx_new, dy_new);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Counting: the first two-finger press sets fullAdapter to 1, each further one
                    // within 500 ms adds 1 up to maxZoomLevel, and a longer gap starts again at 1.
                    // A third or later finger resets it to 0. fullAdapter and time are shared with
                    // the superclass.
                    if (pointerCount == 2) {
                        //两指按下计数，间隔超过500ms重新计数
                        long doubleClickTime = System.currentTimeMillis();
                        if (fullAdapter == 0) {
                            fullAdapter = 1;
                        } else if (doubleClickTime - time > 500) {
                            fullAdapter = 1;
                        } else if(fullAdapter<maxZoomLevel){
                            fullAdapter = fullAdapter + 1;
                        }
                        time = doubleClickTime;
                    } else {
                        fullAdapter = 0;
                    }
                    break;
            }

            // The event goes to touchListener only in mode 2 or when the camera lacks double
            // frames; in stacked dual mode the first view's touches only drive the second layout.
            if(touchListener!=null&&(displayMode==2 ||camera!=null&&!camera.isSupportDoubleFrames())){
                touchListener.onVideoTouch(event);
            }
            // Returning true consumes every event, which is why firstMedia's listener is cleared
            // when it floats, leaving clicks to the layout.
            return true;
        }
    };

    public final OnClickListener swapClickListener = (view)->{
        swapViews(view);
    };

    /**
     * Before toggling, the current on-screen positions are saved into the shared params: the full
     * layout's left and top go to firstLayoutParams and the floating layout's bounds go to
     * floatLayoutParams as margins. applyLayout then hands these params to the other layout, so
     * the floating window stays where it was dragged.
     */
    public final void swapViews(View clickedView) {
        if (swapped) {
            firstLayoutParams.setMargins(firstLayout.getLeft(), firstLayout.getTop(), 0, 0);
            int floatLayoutMarginLeft = secondLayout.getLeft();
            int floatLayoutMarginTop = secondLayout.getTop();
            int floatLayoutMarginRight = this.getWidth() - secondLayout.getRight();
            int floatLayoutMarginBottom = this.getHeight() - secondLayout.getBottom();
            floatLayoutParams.setMargins(floatLayoutMarginLeft, floatLayoutMarginTop, floatLayoutMarginRight, floatLayoutMarginBottom);
            // The second layout grows by maxZoomLevel when it becomes the full view, and the
            // marker scales by the inverse so it keeps pointing at the same area.
            secondLayout.postScaleScroll(maxZoomLevel);
            locateAnimView.scaleCenter(1F/maxZoomLevel);
            locateAnimView.setClickAnimatable(false);
        } else {
            firstLayoutParams.setMargins(secondLayout.getLeft(), secondLayout.getTop(), 0, 0);
            int floatLayoutMarginLeft = firstLayout.getLeft();
            int floatLayoutMarginTop = firstLayout.getTop();
            int floatLayoutMarginRight = this.getWidth() - firstLayout.getRight();
            int floatLayoutMarginBottom = this.getHeight() - firstLayout.getBottom();
            floatLayoutParams.setMargins(floatLayoutMarginLeft, floatLayoutMarginTop, floatLayoutMarginRight, floatLayoutMarginBottom);
            // In this branch the second layout shrinks back to the floating size, so its scroll
            // and the marker scale the other way.
            secondLayout.postScaleScroll(1F/maxZoomLevel);
            locateAnimView.scaleCenter(maxZoomLevel);
            locateAnimView.setClickAnimatable(true);

        }
        swapped = !swapped;
        applyLayout();
        locateAnimView.playAnimation();
    }
    /**
     * Pans the second layout's scroll across the doubled player and moves the locate marker to
     * match.
     */
    public final OnTouchListener dragTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            View parent = (View) view.getParent();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is measured from the down point, not from the previous move event.
                    int dx_touchable = (int) (touchDownX - event.getX());
                    int dy_touchable = (int) (touchDownY - event.getY());

                    //滚动范围限制在父布局宽高的一半以内
                    float viewWidthLeavable = (float)parent.getWidth() / 2;
                    float viewHeightLeavable = (float)parent.getHeight() / 2;
                    // Keeps the total scroll within half of the parent's size. Example: width
                    // 1080, scrollX 500, delta 100 gives 600 > 540, so the delta becomes min(540 -
                    // 500, 100) = 40.
                    if (dx_touchable + (float) parent.getScrollX() > (float) parent.getWidth() / 2) {
                        dx_touchable = (int) Math.min(viewWidthLeavable - (float) parent.getScrollX(), (float) dx_touchable);
                    } else if (dx_touchable + (float) parent.getScrollX() < (float) (-1 * parent.getWidth()) / 2) {
                        dx_touchable = (int) Math.max((float) (-1 * parent.getWidth()) / 2 - (float) parent.getScrollX(), (float) dx_touchable);
                    }
                    if (dy_touchable + (float) parent.getScrollY() > (float) parent.getHeight() / 2) {
                        dy_touchable = (int) Math.min(viewHeightLeavable - (float) parent.getScrollY(), (float) dy_touchable);
                    } else if (dy_touchable + (float) parent.getScrollY() < (float) (-1 * parent.getHeight()) / 2) {
                        dy_touchable = (int) Math.max((float) (-1 * parent.getHeight()) / 2 - (float) parent.getScrollY(), (float) dy_touchable);
                    }

                    parent.scrollBy(dx_touchable, dy_touchable);
                    if (locateAnimView!=null && locateAnimView.getVisibility() == View.VISIBLE) {
                        // The divisor is 8 when the second layout is the full view in mode 2 and 2
                        // otherwise. Example: a 2160-wide player with scrollX 0 gives (1080 + 0) /
                        // 2 = 540.
                        int times = displayMode == 2 && !swapped ? 8 : 2;
                        focusRatioX = (view.getWidth() / 2f + parent.getScrollX()) / times;
                        focusRatioY = (view.getHeight() / 2f + parent.getScrollY()) / times;
                        locateAnimView.resetCenter(
                                focusRatioX, focusRatioY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (locateAnimView !=null && locateAnimView.getVisibility() == View.VISIBLE) {
                        locateAnimView.playAnimation();
                    }
                    break;
                default:
                    break;
            }
            // Unlike surfaceTouchListener, this forwards only when the camera supports double
            // frames.
            if (touchListener != null && (camera!=null&&camera.isSupportDoubleFrames())) {
                touchListener.onVideoTouch(event);
            }
            // Always consumes the event so the drag continues through MOVE and UP.
            return true;
        }
    };

    @Override
    public void reset() {
        // Switches to stacked mode 1 and restores the default margins from initLayoutParams,
        // undoing positions saved by swapViews.
        displayMode = 1;
        if(camera!=null&&camera.isSupportDoubleFrames()){
            firstLayoutParams.setMargins(offsetY, offsetX, offsetY, offsetX);
            floatLayoutParams.setMargins(smallLeftMargin, smallTopMargin, 0, 0);
            locateAnimView.setClickAnimatable(true);
            if (swapped) {
                // In the example the floating second layout grows from 480 to 1080 wide, a factor
                // of scaleRatio 2.25. When it was full size (1920 wide) the factor is 2.25 / 4 =
                // 0.5625, which also gives 1080.
                secondLayout.postScaleScroll(scaleRatio);
                locateAnimView.scaleCenter(scaleRatio/(maxZoomLevel));
            } else {
                secondLayout.postScaleScroll(scaleRatio/(maxZoomLevel));
                locateAnimView.scaleCenter(scaleRatio);
            }
            applyLayout();
            locateAnimView.postDelayed(()->hideLocateAnimOnZoomOut(),500);
        }
    }

    @Override
    public void resume() {
        // Switches to mode 2; the scale factors are the inverses of those in reset: 1/2.25 shrinks
        // 1080 to 480, and 4/2.25 grows 1080 to 1920.
        displayMode = 2;
        if(camera!=null&&camera.isSupportDoubleFrames()){
            if (swapped) {
                secondLayout.postScaleScroll(1f/scaleRatio);
                locateAnimView.scaleCenter(maxZoomLevel/scaleRatio);
                locateAnimView.setClickAnimatable(true);
            } else {
                secondLayout.postScaleScroll(maxZoomLevel/scaleRatio);
                locateAnimView.scaleCenter(1f/scaleRatio);
                locateAnimView.setClickAnimatable(false);
            }
            applyLayout();
            locateAnimView.postDelayed(()->hideLocateAnimOnZoomIn(),500);
        }
    }

    @Override
    public int getCoverState(int newState) {
        // Both players are told of the focus change, but only firstMedia's result is returned, and
        // 0 when there is no first player.
        int state = 0;
        if(firstMedia !=null)
            state = firstMedia.changeFocus(newState);
        if(secondVlcMedia!=null)
            secondVlcMedia.changeFocus(newState);
        return state;
    }

    @Override
    public int getCoverVisible() {
        // With no cover view the reported visibility is GONE.
        return coverView==null?GONE:coverView.getVisibility();
    }

    @Override
    public CustomMedia getCustomMedia() {
        return firstMedia;
    }

    @Override
    public long getLength() {
        return firstMedia.getLength();
    }

    @Override
    public int getPlayerState() {
        // Getters without a null check read firstMedia directly and need setupMedia to have run.
        return firstMedia==null?0:firstMedia.getPlayerState();
    }

    @Override
    public float getPosition() {
        return firstMedia.getPosition();
    }

    @Override
    public float getRate() {
        return firstMedia.getRate();
    }

    @Override
    public long getTime() {
        return firstMedia.getTime();
    }

    @Override
    public int getVolume() {
        return firstMedia.getVolume();
    }

    @Override
    public void setFullscreen(boolean fullScreen) {
        if(firstMedia!=null)
            firstMedia.initAudioPlay(fullScreen);
        // The second VLC player is initialised for audio with true whatever fullScreen is.
        if(secondVlcMedia!=null)
            secondVlcMedia.initAudioPlay(true);
    }

    @Override
    public void setUrl(String url) {
        if(firstMedia!=null)
            firstMedia.initPlayer(url);
        if(secondVlcMedia!=null)
            secondVlcMedia.initPlayer(url);
    }

    @Override
    public boolean isReady() {
        return firstMedia.isNowPlaying();
    }

    @Override
    public boolean isSeekable() {
        return firstMedia==null ?false:firstMedia.isPlaying();
    }

    @Override
    public boolean isPlaying() {
        return firstMedia!=null && firstMedia.isVideoOut();
    }

    @Override
    public void pause() {
        if(firstMedia!=null)
            firstMedia.pause();
        if(secondVlcMedia!=null){
            secondVlcMedia.pause();
        }
    }

    @Override
    public void play(int index, int force) {
        if(firstMedia!=null)
            firstMedia.play(index, force);
        if(secondVlcMedia!=null)
            secondVlcMedia.play(index, force);
    }

    @Override
    public void setVideoQuality(int index, boolean isLandscape) {
        if(firstMedia!=null){
            firstMedia.play(index, isLandscape);
        }
        if(secondVlcMedia!=null){
            // The second VLC player gets the index with a fixed true in place of isLandscape.
            secondVlcMedia.play(index, true);
        }
    }

    @Override
    public void setAspectMode(int mode) {
        if(firstMedia==null)
            return;
        int realMode = mode;
        boolean local = true;
        // For these three player types the incoming code is remapped: 8/9/10/11 become 3/4/1/2
        // with local true, 1/2/3/4 become 3/4/1/2 with local false, 5 stays 5 and local, and any
        // other code becomes 0 with local false. Other player types receive the code unchanged
        // with local true.
        if(firstMedia instanceof PrivateMedia || firstMedia instanceof HWMedia || firstMedia instanceof WebRTCMedia){
                switch (mode){
                    case 8:
                        realMode  = 3;
                        break;
                    case 9:
                        realMode = 4;
                        break;
                    case 10:
                        realMode = 1;
                        break;
                    case 11:
                        realMode = 2;
                        break;
                    case 4:
                        realMode = 2;
                        local = false;
                        break;
                    case 3:
                        realMode = 1;
                        local = false;
                        break;
                    case 2:
                        realMode = 4;
                        local = false;
                        break;
                    case 1:
                        realMode = 3;
                        local = false;
                        break;
                    case 5:
                        realMode = 5;
                        break;
                    default:
                        realMode = 0;
                        local = false;
                        break;
            }
        }
        firstMedia.ptzControl(realMode,local);
    }

    @Override
    public void setCoverVisible(int visible){
        // The change is posted through the superclass handler rather than applied directly, so it
        // runs in order on that handler's thread.
        handler.post(()->applyCoverVisible(visible));

    }

    public final void applyCoverVisible(int visible){
        if(coverView!=null)
            coverView.setVisibility(visible);
        if(secondaryCover!=null)
            secondaryCover.setVisibility(visible);
    }

    @Override
    public void setMute(boolean mute) {
        if(firstMedia!=null)
            firstMedia.setMute(mute);
        // Only firstMedia follows the mute setting; the second VLC player is set muted every time.
        if(secondVlcMedia!=null)
            secondVlcMedia.setMute(true);
    }

    @Override
    public void setOnChangeListener(VideoChangeLitener listener) {
        if(firstMedia!=null){
            firstMedia.setOnVideoChangeListener(listener);
        }
    }

    @Override
    public void setRate(float rate) {
        // Rates outside 1 to 8 are ignored: 0.5 is dropped and 8 is applied.
        if(rate>8||rate<1)
            return;
        if(firstMedia!=null)
            firstMedia.setRate(rate);
        if(secondVlcMedia!=null)
            secondVlcMedia.setRate(rate);
    }

    @Override
    public void setTime(long progress) {
        if(firstMedia!=null){
            firstMedia.setTime(progress);
        }
        if(secondVlcMedia!=null)
            secondVlcMedia.setTime(progress);
    }

    @Override
    public void setVolume(int progress) {
        if(firstMedia!=null){
            firstMedia.setVolume(progress);
        }
        // Volume changes go to the first player only; the second VLC player is set to 0 every
        // time.
        if(secondVlcMedia!=null)
            secondVlcMedia.setVolume(0);
    }

    @Override
    public void setposition(float progress) {
        if(firstMedia!=null){
            firstMedia.setposition(progress);
        }
        if(secondVlcMedia!=null){
            secondVlcMedia.setposition(progress);
        }
    }
    @Override
    public void setBrightness(int progress) {
        if(firstMedia!=null){
            // The progress value goes to seek on both players.
            firstMedia.seek(progress);
        }
        if(secondVlcMedia!=null){
            secondVlcMedia.seek(progress);
        }
    }

    @Override
    public void setSourceHeaders(String video, String detail) {
        if(context instanceof Activity && ((Activity) context).isDestroyed())
            return;
        if(context!=null&&coverView!=null){
            // The video string is loaded as the image for both covers, with the same
            // destroyed-Activity guard as setCover.
            Glide.with(context).load(video).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(coverView);
        }

        if(context!=null&&secondaryCover!=null){
            Glide.with(context).load(video).centerCrop().placeholder(R.drawable.ic_device_default).error(R.drawable.ic_device_default).into(secondaryCover);
        }
    }

    @Override
    public void stop() {
        if(firstMedia!=null)
            firstMedia.stop();
        if(secondVlcMedia!=null)
            secondVlcMedia.stop();
    }

    @Override
    public boolean saveSnapshot(String dir, int width, int height) {
        boolean res = true;
        // For VLC-based first players the second VLC player is also captured into the same
        // directory; in both branches the result comes only from firstMedia.
        if(firstMedia instanceof VlcMedia || firstMedia instanceof VlcMedia2){
            res = firstMedia.takeSnapShot(dir, width, height);
            if(secondVlcMedia!=null)
                secondVlcMedia.takeSnapShot(dir, width, height);
        }else{
            res = firstMedia.takeSnapShot(dir, width, height);
        }
        return res;
    }
}
