/*
 * Hosts the live view of one battery camera inside BatteryPlayActivity. The device id travels in
 * the arguments bundle. onViewCreated reads it, looks the Camera up in the application's device
 * cache and builds a CameraPlayView2, which is inserted as the first child of the layout root.
 * Player callbacks go back to the activity for fullscreen, and through a RECORD_AUDIO permission
 * check before talk is toggled. Lifecycle callbacks and main-thread EventBus subscriptions stop,
 * resume or fail playback and release the device link, and onDestroyView tears the player down.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CallHangUpEvent;
import unnamed.CameraPlayView2;
import unnamed.DebugLog;
import unnamed.DeviceIdEvent;
import unnamed.IntHolder;
import unnamed.LinkManager;
import unnamed.NetChangeEvent;
import unnamed.VideoViewChangeListener;
import org.greenrobot.eventbus.EventBus;

public class BatteryPlayFragment extends Fragment {
    /**
     * Read from the "deviceId" argument in onViewCreated. It is also the key for LinkManager
     * releases and for matching DeviceIdEvent.
     */
    private String deviceId;
    private Camera camera;
    /**
     * Set in onAttach and cleared in onDestroyView. The fullscreen, permission and
     * player-construction paths all go through it.
     */
    private BatteryPlayActivity activity;
    private VideoViewChangeListener viewChange;
    LinearLayout mRoot;
    public CameraPlayView2 cameraPlayView;

    /**
     * The id is stored in the arguments bundle so that onViewCreated can read it back.
     */
    public static BatteryPlayFragment newInstance(String deviceId) {
        BatteryPlayFragment fragment = new BatteryPlayFragment();
        Bundle args = new Bundle();
        args.putString("deviceId", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container does not supply layout params for the root
        // view.
        View view = inflater.inflate(R.layout.fragment_battery_play, null);
        // Registers with the EventBus only when isRegistered(this) returns false. onDestroyView
        // pairs this with unregister(this).
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        mRoot = view.findViewById(R.id.play_root_group);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null){
            deviceId = getArguments().getString("deviceId");
        }
        // init must run before initView, because initView returns early when init found no camera
        // and built no player.
        init();
        initView();
    }

    private void init(){
        if(deviceId != null){
            // A missing cache entry leaves camera null, so no player is built and initView does
            // nothing.
            camera = MainApplication.getApplication().getDeviceCache().get(deviceId);
        }
        if(camera != null){
            // Keeps an existing player instead of building a second one; activity.isCall is fixed
            // at construction.
            if(cameraPlayView == null){
                cameraPlayView = new CameraPlayView2(activity, camera, activity.isCall);
            }
            // The listener is told the view is complete only if setViewChange was called before
            // the view was created. A later call to the setter gets no notification.
            if(viewChange != null){
                viewChange.onVideoViewComplete();
            }
        }
    }

    /**
     * Does nothing without cameraPlayView from init. Index 0 makes the player the first child of mRoot.
     */
    private void initView() {
        if (cameraPlayView == null) {
            return;
        }
        mRoot.addView(cameraPlayView.getRootView(), 0);
        cameraPlayView.setPlayCallback(new CameraPlayView2.PlayCallback() {
            @Override
            public void onRequestAudioPermission() {
                // Talk needs the microphone, so the request goes through permissions() before
                // toggleSpeak.
                permissions();
            }

            @Override
            public void onEnterFullscreen() {
                activity.full();
            }

            @Override
            public void onExitFullscreen() {
                activity.exitFull();
            }

            @Override
            public void onPlaybackTimeChanged() {
            }
        });
    }

    /**
     * Hiding stops playback and releases the device link. Showing again only calls onResumePlay.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (cameraPlayView != null) {
                cameraPlayView.onStop();
            }
            LinkManager.INSTANCE.releaseLink(deviceId);
        } else {
            if (cameraPlayView != null) {
                cameraPlayView.onResumePlay();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback stops on every pause, and onResume restarts it through onResumePlay.
        if (cameraPlayView != null) {
            cameraPlayView.onStop();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(cameraPlayView != null){
            cameraPlayView.onResumePlay();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any host other than
        // BatteryPlayActivity.
        activity = (BatteryPlayActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        activity = null;
        if(cameraPlayView != null){
            cameraPlayView.destroy();
        }
        // Nulling the player lets init build a fresh one if the view is created again.
        cameraPlayView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    //呼叫挂断消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBusy(CallHangUpEvent event) {
        // The event matches if either its device id or its peer id equals this camera's id. Its
        // data is then passed to the player as the speak-enabled flag.
        if (event != null && (camera.deviceId.equals(event.getDeviceId())
                || camera.deviceId.equals(event.getPeerId()))) {
            DebugLog.error("onCallBusy", "---HangUpEvent---" + event.getData());
            cameraPlayView.setSpeakEnabled(event.getData());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetChange(NetChangeEvent event){
        // Only the DISCONNECTED state triggers the poor-network timeout; other network states are
        // ignored.
        if(event != null && event.state == NetworkInfo.State.DISCONNECTED){
            if(cameraPlayView != null){
                cameraPlayView.onPoorNetworkTimeout();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceIdEvent deviceEvent) {
        // TextUtils.equals accepts a null on either side, and events for other devices are
        // ignored.
        if (TextUtils.equals(deviceEvent.getDeviceId(), deviceId)) {
            if(cameraPlayView != null){
                cameraPlayView.onConnectFailed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowChange(IntHolder holder) {
        // Every IntHolder event releases the link, whatever value it holds.
        LinkManager.INSTANCE.releaseLink(deviceId);
    }

    public void changeSize(){
        // Releases the video player and refits the cover to 16:9. Needs a live cameraPlayView.
        cameraPlayView.getVideoPlayer().release();
        cameraPlayView.getCoverView().fitContentTo16By9();
    }

    public void exitFullscreen() {
        cameraPlayView.setPortrait();
    }

    public void setViewChange(VideoViewChangeListener viewChange) {
        this.viewChange = viewChange;
    }

    private void permissions() {
        activity.checkPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // On grant, talk is toggled only when the player already holds a CustomMedia.
                if(cameraPlayView.getVideoPlayer() != null && cameraPlayView.getVideoPlayer().getCustomMedia() != null){
                    cameraPlayView.toggleSpeak();
                }
            }

            @Override
            public void onDenied(boolean hasDeniedAlways) {
                Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                // A permanent denial opens this app's system settings page and closes the
                // activity; a one-time denial only shows the toast.
                if(hasDeniedAlways) {
                    toAppDetailSetting();
                    activity.finish();
                }
            }
        });
    }

    //进入到权限设置界面
    public void toAppDetailSetting() {
        // Any exception while building or starting the settings intent is printed and swallowed.
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CustomMedia getCustomMedia() {
        return cameraPlayView.getVideoPlayer().getCustomMedia();
    }
}
