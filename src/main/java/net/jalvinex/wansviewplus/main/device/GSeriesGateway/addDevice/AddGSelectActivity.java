/*
 * Lists the cached devices whose deviceType is 8 in a RecyclerView through GDeviceListAdapter,
 * which is built with the "type" extra (default 16). The list is rebuilt from the application's
 * DeviceCache on every onResume, so changes made on other screens show when the user returns. The
 * adapter's add action asks for the camera permission; on grant it opens CaptureActivity. On
 * denial it shows a toast and, when the user chose never to be asked again, opens the app's detail
 * settings.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.addDevice;

import net.jalvinex.wansviewplus.R;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.main.application.BaseTittleActivity;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.application.PermissionBaseActivity;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter.GDeviceListAdapter;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceCache;
import net.jalvinex.wansviewplus.support.tools.zxing.activity.CaptureActivity;

public class AddGSelectActivity extends BaseTittleActivity { //select device

    @BindView(R.id.rv_select_g_recycler)
    RecyclerView mSelectRecycler;
    private GDeviceListAdapter adapter;
    /**
     * Read from the "type" extra in initView and handed to the adapter; 16 when the extra is
     * absent.
     */
    private int deviceType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_g_select;
    }

    @Override
    protected boolean hasTittle() {
        return true;
    }

    /**
     * Filters a fresh list each time, so repeated resumes never duplicate entries; an empty cache
     * gives an empty list.
     */
    private void loadCameraDevices() {
        DeviceCache deviceCache = MainApplication.getInstance().getDeviceCache();
        List<Camera> cameras = new ArrayList<>();
        for (Camera device : deviceCache.getAllDevices()) {
            if (device.deviceType == 8) {
                cameras.add(device);
            }
        }
        adapter.setDevices(cameras);
    }

    private void requestCameraPermission() {
        //android 6.0以上动态权限
        checkPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionBaseActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                CaptureActivity.start(AddGSelectActivity.this);
            }

            @Override
            public void onDenied(boolean neverAsk) {
                Toast.makeText(AddGSelectActivity.this, R.string.camera_permission_alert, Toast.LENGTH_SHORT).show();
                if (neverAsk) {//点击禁止后不再询问
                    toAppDetailSetting();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.initView();
        getToolbar().setLeftImg(R.drawable.ic_back);
        getToolbar().setTittle(R.string.add_need_select_gateway);
        // Defaults to 16 when the starting intent has no "type" extra.
        deviceType = getIntent().getIntExtra("type", 16);
        mSelectRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GDeviceListAdapter(this, deviceType);
        mSelectRecycler.setAdapter(adapter);
        // The adapter's add action leads to the permission request and then to scanning.
        adapter.setAddClickListener(() -> {
            requestCameraPermission();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on adapter having been created in initView before the first resume.
        loadCameraDevices();
    }

    /**
     * Stores the type that initView reads back as deviceType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddGSelectActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
