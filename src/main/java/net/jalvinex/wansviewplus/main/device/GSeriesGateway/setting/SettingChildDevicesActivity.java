/*
 * Lists the child devices of the gateway named by the "deviceId" extra and lets the user unbind
 * them. The list is built from the gateway's slave ids in the application's device cache. Two
 * modes exist. With "isShowDelete" true the screen opens in edit mode, and back or either toolbar
 * button just closes it. Otherwise it opens in normal mode: the right toolbar button enters edit
 * mode, and back or the left button leaves edit mode before closing the screen. A delete passes
 * through a confirm dialog and the server, then updates the cache, the list and the adapter, and
 * posts a DeviceDeletedEvent.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GatewayChildSettingAdapter;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import unnamed.ConfirmDialog;
import net.jalvinex.wansviewplus.common.event.DeviceDeletedEvent;

import org.greenrobot.eventbus.EventBus;

public class SettingChildDevicesActivity extends BaseTittleActivity {

    private ConfirmDialog confirmDialog;
    private String deviceId;
    @BindView(R.id.rv_gateway_child_setting)
    RecyclerView mRecycler;

    /**
     * Created in initView. initData calls it right away, so it relies on initView having run
     * first.
     */
    private GatewayChildSettingAdapter childAdapter;
    /**
     * Same list object the adapter holds. Removals here are shown after notifyDataSetChanged.
     */
    private List<Camera> childCameras;
    /**
     * Set from the "isShowDelete" extra in initView and fixed for the screen's life.
     */
    private boolean showDelete = false;
    /**
     * The toolbar's right button container. Its visibility also serves as the edit-mode flag:
     * INVISIBLE while editing, GONE when the list is empty, VISIBLE in normal mode.
     */
    private View footerView;

    private DeviceApiUnit api;

    @Override
    protected void initData() {
        super.initData();
        api = new DeviceApiUnit(this);
        childCameras = new ArrayList<>();
        // The adapter gets the list before loading, so it already has a list when loadChildDevices
        // fills it.
        childAdapter.setDevices(childCameras);
        loadChildDevices();
        if (showDelete) {
            getToolbar().setTittle(R.string.me_edit);
            childAdapter.setEditMode(true);
            footerView.setVisibility(View.INVISIBLE);
        }
        // An empty list hides the edit button entirely. Back and the left button then fall through
        // to closing the screen.
        if (childCameras.size() == 0) {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // Binding comes first so that mRecycler is set before the adapter is attached below.
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setRightImg(R.drawable.ic_edit);
        // 子设备
        getToolbar().setTittle(R.string.set_child_device);
        footerView = findViewById(R.id.fl_right);
        getToolbar().registerClickListener(v -> {
            switch (v.getId()) {
                case R.id.rl_left:
                    setEditMode(false);
                    break;
                case R.id.fl_right:
                    setEditMode(true);
                    break;
                default:
                    break;
            }
        });
        // The extras are read here rather than in initData because the adapter built next needs
        // both of them.
        if (getIntent() != null) {
            deviceId = getIntent().getStringExtra("deviceId");
            showDelete = getIntent().getBooleanExtra("isShowDelete", false);
        }
        // The adapter gets the inverse of showDelete along with the gateway id.
        childAdapter = new GatewayChildSettingAdapter(this, !showDelete, deviceId);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new TimezoneDecoration(this));
        mRecycler.setAdapter(childAdapter);
        // A delete tap reaches the confirm dialog with the item's id and its position.
        childAdapter.setListener((id, position) -> showDeleteDialog(id, position));
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_child_devices;
    }

    @Override
    public void onClickView(View v) {

    }

    @Override
    public void onBackPressed() {
        if (showDelete) {
            super.onBackPressed();
        } else {
            // A hidden edit button with a non-empty list means edit mode. Back then returns to
            // normal mode instead of leaving.
            if (footerView.getVisibility() != View.VISIBLE && !(childCameras.size() == 0)) {
                getToolbar().setTittle(R.string.set_child_device);
                childAdapter.setEditMode(false);
                footerView.setVisibility(View.VISIBLE);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Called from the toolbar. In direct-delete mode any toolbar tap closes the screen. Otherwise
     * true enters edit mode, and false leaves edit mode, or closes the screen when already in
     * normal mode or the list is empty.
     */
    private void setEditMode(boolean isEdit) {
        if (showDelete) {
            finish();
        } else {
            if (isEdit) {
                getToolbar().setTittle(R.string.me_edit);
                childAdapter.setEditMode(true);
                footerView.setVisibility(View.INVISIBLE);
            } else {
                if (footerView.getVisibility() != View.VISIBLE && !(childCameras.size() == 0)) {
                    getToolbar().setTittle(R.string.set_child_device);
                    childAdapter.setEditMode(false);
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
            }
        }
    }

    public static void start(Context context, String deviceId, boolean isShowDelete) {
        Intent i = new Intent(context, SettingChildDevicesActivity.class);
        i.putExtra("deviceId", deviceId);
        i.putExtra("isShowDelete", isShowDelete);
        context.startActivity(i);
    }

    private void loadChildDevices() {
        DeviceCache deviceCache = MainApplication.getInstance().getDeviceCache();
        // Reads the slave ids from the gateway's cache entry. An empty or null id list leaves the
        // list empty. Each id is resolved against the same cache, in the order of the slave list.
        List<String> childIds = deviceCache.get(deviceId).slaves;
        if (childIds != null && childIds.size() > 0) {
            for (String id : childIds) {
                Camera camera = deviceCache.get(id);
                childCameras.add(camera);
            }
            childAdapter.setDevices(childCameras);
        }
    }

    private void deleteChildDevice(String id, int position) {
        progressDialogManager.showDialog("LOADING", this);
        // Shows the "LOADING" dialog and asks the server to unbind the child from this gateway.
        // Both callbacks dismiss it. The local state changes only on success.
        api.removeSlaveDevice(deviceId, id, "'", new ApiCallback<Object>() {
            @Override
            public void onFail(int errcode, String message) {
                progressDialogManager.dismissDialog("LOADING", 0);
                ToastUtils.showInView(getContentView(), message);
            }

            @Override
            public void onSuccess(Object data) {

                progressDialogManager.dismissDialog("LOADING", 0);
                ToastUtils.showInView(getContentView(), R.string.set_been_deleted);
                removeChild(position);
            }
        });
    }

    /**
     * Uses the position captured when the dialog was shown to find the child. It drops the id from
     * the gateway's slaves and the child from the cache, then updates the list and adapter and
     * posts DeviceDeletedEvent with that id.
     */
    private void removeChild(int position) {

        String id = childCameras.get(position).deviceId;
        MainApplication.getInstance().getDeviceCache().get(deviceId).slaves.remove(id);
        MainApplication.getInstance().getDeviceCache().remove(id);
        childCameras.remove(position);
        childAdapter.notifyDataSetChanged();

        EventBus.getDefault().post(new DeviceDeletedEvent(id));
    }

    private void showDeleteDialog(String id, int position) {
        // The dialog is built once and reused. Its text and button styles are set only on the
        // first call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle(getResources().getString(R.string.set_unbind_confirm));
            confirmDialog.setMessage(getResources().getString(R.string.set_unbind_confirm_detail));
            confirmDialog.setConfirmBackground(R.drawable.shape_red_fill);
            confirmDialog.setCancelBackground(R.drawable.shape_blue_stroke);
        }
        // the confirm action must target the item chosen this time
        confirmDialog.setOnConfirmListener(() -> {
            deleteChildDevice(id, position);
        });
        confirmDialog.show();
    }
}
