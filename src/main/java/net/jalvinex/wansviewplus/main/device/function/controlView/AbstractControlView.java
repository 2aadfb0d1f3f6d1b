/*
 * Base for the control panels shown in a bottom sheet. It inflates a shared frame with a title,
 * close button and slide handle, and places the subclass's content view in layoutControl. The
 * constructor runs init, which calls the subclass hooks getTittle, setContentView and initView;
 * setCamera, setVideoPlayView and setMedia later supply the state that the canOperate checks read.
 * dispatchTouchEvent decides on each touch-down whether the parent may intercept the gesture. The
 * lifecycle methods are empty hooks, except onResume, which reloads the camera from the device
 * cache.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.lang.ref.WeakReference;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;
import net.jalvinex.wansviewplus.support.customview.video.AbstractVideoPlayView;

import unnamed.CloseClickListener;
import unnamed.DensityUtil;
import unnamed.ToastUtils;

/**
 * 内部不处理返回点击事件，请自行监听iFunctionViewCallback来处理。
 */
public abstract class AbstractControlView extends ConstraintLayout {
    protected static final String LOADING = "LOADING";
    protected View rootView;
    private ImageView imageClose;
    private TextView textTittle;
    private View viewSlide;
    protected FrameLayout layoutControl;
    protected CloseClickListener iFunctionViewCallback;
    public Camera mCamera;
    protected AbstractVideoPlayView playView;
    public CustomMedia customMedia;

    public boolean isActive = false;//View 是否激活
    protected boolean canSlideClose = true;
    protected WeakReference<Context> mActivity;

    /**
     * Height in pixels of the top strip (36dp) that is left to the parent's gestures when
     * canSlideClose is true.
     */
    private int SLIDE_THRESHOLD;
    boolean needHandle = true;

    public AbstractControlView(Context context) {
        super(context);
        mActivity = new WeakReference<>(context);
        SLIDE_THRESHOLD = DensityUtil.dpToPx(context, 36);
        init(context);
    }

    /**
     * Passes only when checkDeviceReady passes, playView is null or in play mode 0, and
     * customMedia is set with player state 3. With showTips, only the first failing check shows
     * its toast. Example: an online camera with playView in mode 0 but customMedia null returns
     * false and shows play_msg_not_play.
     */
    private boolean canOperateWhenPlay(boolean showTips) {
        if (!checkDeviceReady(showTips)) {
            return false;
        }

        if (playView != null && playView.getPlayMode() != 0) {
            if (showTips) {
                ToastUtils.showToast(rootView, R.string.play_msg_not_play);
            }
            return false;
        }

        if (customMedia != null && customMedia.getPlayerState() == 3) {
            return true;
        }

        if (showTips) {
            ToastUtils.showToast(rootView, R.string.play_msg_not_play);
        }
        return false;
    }

    /**
     * Checks in order for a missing or offline camera, low SIM data and very low battery; the
     * first hit returns false.
     */
    private boolean checkDeviceReady(boolean showTips) {
        if (mCamera == null || !mCamera.isOnline()) {
            if (showTips) {
                ToastUtils.showToast(rootView, R.string.play_msg_offline);
            }
            return false;
        }

        if (mCamera.isSimsLowData()){
            if (showTips) {
                ToastUtils.showToast(rootView, R.string.device_low_data_tips);
            }
            return false;
        }

        if (mCamera.isBatteryVeryLowPower()) {
            if (showTips) {
                ToastUtils.showToast(rootView, R.string.play_low_battery_tips);
            }
            return false;
        }
        return true;
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.layout_control_view, this);
        textTittle = rootView.findViewById(R.id.tv_control_tittle);
        imageClose = rootView.findViewById(R.id.iv_close);
        viewSlide = rootView.findViewById(R.id.view_slide);
        layoutControl = rootView.findViewById(R.id.layout_control);

        // init runs inside the base constructor, so these subclass hooks run before the subclass's
        // own field initializers and before setCamera, setVideoPlayView or setMedia; they must not
        // rely on any of those.
        textTittle.setText(getTittle());
        //获取子视图，添加到容器中
        View contentView = setContentView(inflater);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The content fills the control frame; initView then receives the content view, not the
        // outer root.
        layoutControl.addView(contentView,layoutParams);
        initView(contentView);
        //关闭按钮点击时回调
        imageClose.setOnClickListener(v -> {
            // interruptOnClose returning true swallows the close click; with no callback
            // registered the click does nothing.
            if (!interruptOnClose() && iFunctionViewCallback != null) {
                iFunctionViewCallback.onCloseClicked();
            }
        });
    }

    public void setCamera(Camera camera){
        this.mCamera = camera;
    }
    /**
     * 初始化界面
     */
    public abstract void initView(View rootView);

    /**
     * 初始化数据
     */
    public abstract void initData();
    /**
     * 获取标题
     */
    public abstract String getTittle();
    /**
     * 设置子视图
     */
    public View setContentView(LayoutInflater inflater){
        // The default inflates the id from setContentView(), which is 0 here, so a subclass
        // overrides one of the two methods. The view is not attached here because init adds it
        // with its own params.
        return inflater.inflate(setContentView(), this ,false);
    };

    public int setContentView(){
        return 0;
    };

    public void addIFunctionViewCallback(CloseClickListener iFunctionViewCallback) {
        this.iFunctionViewCallback = iFunctionViewCallback;
    }

    public void setBackVisible(int visible){
        imageClose.setVisibility(visible);
    }

    public void setSlideVisible(int visible){
        viewSlide.setVisibility(visible);
    }

    public void setTittleVisible(int visible){
        textTittle.setVisibility(visible);
    }

    public void setTittle(int title) {
       this.textTittle.setText(title);
    }

    public void setTittle(String title) {
        this.textTittle.setText(title);
    }

    /**
     * 在按钮点击时的阻截方法
     */
    public boolean interruptOnClose(){
        return false;
    }

    /**
     * isActive is set here and cleared in onCollapsed; this class only writes it.
     */
    public void onExpanded(){
        isActive = true;
    }

    public void onCollapsed(){
        isActive = false;
    }

    public void setCanSlideClose(boolean canSlideClose) {
        this.canSlideClose = canSlideClose;
    }

    public void setVideoPlayView(AbstractVideoPlayView playView) {
        this.playView = playView;
    }

    public void setMedia(CustomMedia mMedia) {
        this.customMedia = mMedia;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //能够侧滑关闭
            if (canSlideClose) {
                //拿到手指按下的Y坐标
                float fY = ev.getY();
                //当手指操作距离超过滑动阈值，向子控件传递触摸事件。
                needHandle = fY > SLIDE_THRESHOLD;
                // Example: at density 3 the threshold is 108px. A down at y=50 gives false, so the
                // parent may intercept and take the slide, while a down at y=200 keeps the touch
                // for the children. The choice is made only on ACTION_DOWN and holds for the rest
                // of that gesture.
                getParent().requestDisallowInterceptTouchEvent(needHandle);
            } else {
                // Without slide-to-close the parent is never allowed to intercept.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*************************************** Process video life **********************************/
    public void onStart() {
    }

    public void onResume() {
        // Needs setCamera to have been called first, since it reads mCamera.deviceId. It replaces
        // the reference passed to setCamera with the cache's entry for the same deviceId.
        mCamera = MainApplication.getApplication().getDeviceCache().get(mCamera.deviceId);
    }

    public void onReload() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public boolean canOperate() {
        return checkDeviceReady(true);
    }

    public boolean canOperateWhenPlay() {
        return canOperateWhenPlay(true);
    }

    /**
     * Same checks as canOperateWhenPlay, but shows no toast.
     */
    public boolean canOperateWhenPlaySilent() {
        return canOperateWhenPlay(false);
    }


}
