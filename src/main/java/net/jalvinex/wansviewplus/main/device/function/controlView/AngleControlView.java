/*
 * Manages a camera's saved view-angle presets: a two-column grid of the angles that already have
 * an image url, where the user can turn the camera to one, rename or delete it, or add one by
 * snapshotting the live view and uploading it. The `list` field holds the shown angles, and each
 * change to it is followed by a matching adapter call so grid positions keep lining up with list
 * indices. The edit icon and the select layout swap visibility and set the adapter's edit flag;
 * while it is set, taps do not turn the camera. initView must run before initData, because
 * initData uses the views that initView looks up.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.File;
import java.util.ArrayList;

import net.jalvinex.network2.model.bean.UploadNotifyBean;
import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.ViewAnglesAdapter;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.tools.itemDecoration.VideoItemDecoration;

import unnamed.PreviewImageCache;
import unnamed.ApiCallback;
import unnamed.ObjectCopier;
import unnamed.AddViewAngleDialog;
import unnamed.DialogRegistry;
import unnamed.ToastUtils;

/**
 * A control-panel tab whose title comes from the play_tab_View string and whose layout is
 * view_angle.
 */
public class AngleControlView extends AbstractControlView implements View.OnClickListener {
    private LinearLayout editLayout;
    private LinearLayout selectLayout;
    private RecyclerView rv_angle;
    private LinearLayout emptyLayout;
    private AddViewAngleDialog addViewAngleDialog;
    /**
     * Holds only configured angles whose url is non-empty. A slot with no url counts as free, and
     * addAngle looks for one of those.
     */
    private ArrayList<ViewAnglesBean.ViewAngle> list = new ArrayList<>();
    private ViewAnglesAdapter viewAnglesAdapter;
    /**
     * Dialog key for the snapshot-upload wait dialog; the dismiss calls must pass the same key to
     * close the dialog that was shown.
     */
    private static final String SNAP_VIEW_UPLOAD_WAIT = "SNAP_VIEW_UPLOAD_WAIT";
    private DeviceApiUnit deviceApiUnit;
    private TextView count;
    private ImageView editImg;


    public AngleControlView(Context context) {
        super(context);
    }

    @Override
    public int setContentView() {
        return R.layout.view_angle;
    }

    /**
     * Caches the views that later methods use, and routes the add, edit and done (select_layout)
     * clicks to onClick.
     */
    @Override
    public void initView(View rootView) {
        editLayout = (LinearLayout) rootView.findViewById(R.id.edit_angle_layout);
        editImg = (ImageView)rootView.findViewById(R.id.edit_angle);
        selectLayout = (LinearLayout) rootView.findViewById(R.id.select_layout);
        rv_angle = (RecyclerView) rootView.findViewById(R.id.rv_angle);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        count = (TextView)rootView.findViewById(R.id.tv_angles_count);
        rootView.findViewById(R.id.add_angle).setOnClickListener(this);
        editImg.setOnClickListener(this);
        selectLayout.setOnClickListener(this);
    }


    @Override
    public void initData() {

        // Creates the API unit shared by delete, turn and upload; the rename path creates its own
        // instance.
        deviceApiUnit = new DeviceApiUnit(getContext());
        // Builds the initial list from the camera's config, skipping angle slots that have no url.
        for (ViewAnglesBean.ViewAngle viewAngle : mCamera.getViewAnglesConfig().viewAngles) {
            if (!TextUtils.isEmpty(viewAngle.url)) {
                list.add(viewAngle);
            }
        }

        viewAnglesAdapter = new ViewAnglesAdapter(getContext(), mCamera.deviceId,list);

        rv_angle.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv_angle.addItemDecoration(new VideoItemDecoration(getContext(), false));
        rv_angle.setAdapter(viewAnglesAdapter);
        rv_angle.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) rv_angle.getItemAnimator()).setSupportsChangeAnimations(false);

        // Fades each item in over 200 ms. The 0.5 delay is a fraction of that duration, so each
        // item starts 100 ms after the previous one.
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        LayoutAnimationController controller = new LayoutAnimationController(animation, 0.5f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rv_angle.setLayoutAnimation(controller);

        viewAnglesAdapter.setListener(new ViewAnglesAdapter.ViewAngleListener() {
            @Override
            public void onEdit(ViewAnglesBean.ViewAngle current) {
                showAddViewAngleDialog(current);
            }

            @Override
            public void onAdd(ViewAnglesAdapter adapter) {

            }

            @Override
            public void onDelete(final ViewAnglesBean.ViewAngle current) {
                DialogRegistry.getInstance().showDialog("LOADING", getContext());
                deviceApiUnit.removeViewAngle(mCamera.deviceId, current.viewAngle,0, new ApiCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        ToastUtils.showSnackbar(rootView, R.string.common_success);
                        // Finds the entry with the same angle number and removes it at the same
                        // index from both list and adapter, so the two stay aligned. The loop
                        // stops at the first match.
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i).viewAngle == current.viewAngle) {
                                list.remove(i);
                                viewAnglesAdapter.remove(i);
                                refreshView();
                                // With nothing left, leaves edit mode and restores the edit
                                // button, since onClick refuses to enter edit mode on an empty
                                // list.
                                if (list.isEmpty()) {
                                    editLayout.setVisibility(View.VISIBLE);
                                    selectLayout.setVisibility(View.GONE);
                                    viewAnglesAdapter.setEdit(false);
                                }
                                break;
                            }
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorStr) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                        ToastUtils.showSnackbarText(rootView, errorStr);
                    }
                });
            }

            @Override
            public void onTurn(ViewAnglesBean.ViewAngle current) {
                // A turn request is sent only when playback allows operations and the grid is not
                // in edit mode.
                if (!canOperateWhenPlay()) {
                    return;
                }
                if (viewAnglesAdapter.getEdit()) {  //是否进入编辑界面
                    return;
                }
                deviceApiUnit.turnViewAngle(mCamera.deviceId, current.viewAngle,0, new ApiCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        ToastUtils.showSnackbar(getRootView(), R.string.common_success);
                    }

                    @Override
                    public void onFail(int errorCode, String errorStr) {
                        ToastUtils.showSnackbarText(getRootView(), errorStr);
                    }
                });
            }
        });

        refreshView();
    }

    /**
     * Updates the count label, shows either the grid or the empty layout, and dims the edit icon
     * while the list is empty. The shown count is capped at 4: five entries show 4, three show 3.
     */
    private void refreshView() {
        if (list.isEmpty()) {
            count.setText(String.format(getContext().getResources().getString(R.string.play_position_count),"0"));
            rv_angle.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            ObjectCopier.tintImage(editImg, R.color.gray_third);
        } else {
            count.setText(String.format(getContext().getResources().getString(R.string.play_position_count),list.size()>4?4:(list.size()+"")));
            rv_angle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            ObjectCopier.tintImage(editImg, R.color.gray_second);
        }
    }

    @Override
    public String getTittle() {
        return rootView.getContext().getString(R.string.play_tab_View);
    }

    /**
     * edit_angle enters edit mode only when there is at least one angle, otherwise it shows a
     * hint. select_layout always returns to normal mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_angle:
                if (!list.isEmpty()) {
                    editLayout.setVisibility(View.GONE);
                    selectLayout.setVisibility(View.VISIBLE);
                    viewAnglesAdapter.setEdit(true);
                } else {
                    ToastUtils.showSnackbar(rootView, R.string.play_position_empty_tips);
                }
                break;
            case R.id.select_layout:
                editLayout.setVisibility(View.VISIBLE);
                selectLayout.setVisibility(View.GONE);
                viewAnglesAdapter.setEdit(false);
                break;
            case R.id.add_angle:
                addAngle();
                break;
        }
    }


    /**
     * Rebuilds the list from the camera's current config. Clearing and notifying first stops the
     * adapter from keeping stale rows before one add() per kept angle.
     */
    @Override
    public void onReload() {
        super.onReload();
        list.clear();
        viewAnglesAdapter.notifyDataSetChanged();
        for (ViewAnglesBean.ViewAngle viewAngle : mCamera.getViewAnglesConfig().viewAngles) {
            if (!TextUtils.isEmpty(viewAngle.url)) {
                list.add(viewAngle);
                viewAnglesAdapter.add();
            }
        }
        refreshView();
    }

    /**
     * Picks a slot number for a new angle. With no config or an empty angle list, slot 1 is used;
     * otherwise it takes the number of the first angle with an empty url. Example: angles 1 and 2
     * have urls and 3 does not, so the slot is 3 and a snapshot is taken. When every slot has a
     * url, the value stays -1 and the "full" message is shown.
     */
    private void addAngle() {
        if (!canOperateWhenPlay()) {
            return;
        }
        // -1 means no free slot has been found.
        int aviliber = -1;
        if(mCamera.getViewAnglesConfig() == null || mCamera.getViewAnglesConfig().viewAngles.size() == 0){
            aviliber = 1;
        }else{
            for (int i = 0; i < mCamera.getViewAnglesConfig().viewAngles.size(); i++) {
                if (TextUtils.isEmpty(mCamera.getViewAnglesConfig().viewAngles.get(i).url)) {
                    aviliber = mCamera.getViewAnglesConfig().viewAngles.get(i).viewAngle;
                    break;
                }
            }
        }
        // Slot numbers above 4 count as full, matching the cap of 4 in refreshView.
        if (aviliber!=-1&&aviliber<=4) {
            snapViewAndUpload(); //拍摄照片并上传
        } else {
            ToastUtils.showSnackbar(getRootView(), R.string.play_position_full);
        }

    }

    /**
     * Captures the live view into the device's view-angle directory and uploads it as a new angle,
     * then rebuilds the grid from refreshed camera data.
     */
    private void snapViewAndUpload() {
        File file = new File(MainApplication.fileIO.getViewAngleDir(mCamera.deviceId));
        if (!file.exists()) {
            file.mkdirs();
        }
        // listFiles returns null if the directory cannot be read; in that case the clearing step
        // is skipped.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }

        // Takes a 1920x1080 snapshot. If it returns false, no dialog or message is shown.
        if (customMedia.takeSnapShot( MainApplication.fileIO.getViewAngleDir(mCamera.deviceId), 1920, 1080)) {
            try {
                // Drops the cached preview image for this device before the upload starts.
                PreviewImageCache.remove(mCamera.deviceId);
                DialogRegistry.getInstance().showDialog(SNAP_VIEW_UPLOAD_WAIT, getContext());
                // The snapshot is the only file in the emptied directory.
                deviceApiUnit.queryCameraDataDefault(mCamera.deviceId, file.listFiles()[0].getPath(),
                        "cam-viewangle", new ApiCallback<UploadNotifyBean>() {
                    @Override
                    public void onSuccess(UploadNotifyBean bean) {
                        DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0);
                        ToastUtils.showSnackbar(getRootView(), R.string.play_position_save_success);
                        // Uses the device cache's Camera object when there is one, so the rebuild
                        // below reads that object's view-angle config rather than the older
                        // reference.
                        Camera cached = MainApplication.getApplication().getDeviceCache().get(mCamera.deviceId);
                        if (cached != null) {
                            mCamera = cached;
                        }
                        // Repeats the onReload rebuild, but only when a config is present.
                        if (mCamera != null && mCamera.getViewAnglesConfig() != null) {
                            list.clear();
                            viewAnglesAdapter.notifyDataSetChanged();
                            for (ViewAnglesBean.ViewAngle viewAngle : mCamera.getViewAnglesConfig().viewAngles) {
                                if (!TextUtils.isEmpty(viewAngle.url)) {
                                    list.add(viewAngle);
                                    viewAnglesAdapter.add();
                                }
                            }
                            refreshView();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorStr) {
                        // Every failure shows the time-out message, whatever the error code.
                        DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0);
                        ToastUtils.showSnackbar(getRootView(), R.string.http_time_out);
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
                DialogRegistry.getInstance().dismissDialog(SNAP_VIEW_UPLOAD_WAIT, 0);
                ToastUtils.showSnackbar(getRootView(), R.string.common_error);
            }
        }
    }

    /**
     * The dialog is created once and reused. Its confirm listener is replaced on every call, so
     * confirming always renames the angle passed most recently.
     */
    private void showAddViewAngleDialog(final ViewAnglesBean.ViewAngle current) {
        if (addViewAngleDialog == null) {
            addViewAngleDialog = new AddViewAngleDialog(getContext());
        }
        addViewAngleDialog.setConfirmListener( name -> {
            DialogRegistry.getInstance().showDialog("LOADING", getContext());
            new DeviceApiUnit(getContext()).renameViewAngle(mCamera.deviceId, current, name, new ApiCallback<ViewAnglesBean.ViewAngle>() {
                @Override
                public void onSuccess(ViewAnglesBean.ViewAngle bean) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                    // The grid row is updated from the angle object returned by the server rather
                    // than from the typed name.
                    viewAnglesAdapter.upDate(bean);
                }

                @Override
                public void onFail(int errorCode, String errorStr) {
                    DialogRegistry.getInstance().dismissDialog("LOADING", 0);
                    ToastUtils.showToast(R.string.common_error);
                }
            });
        });

        // The dialog is shown with the angle's current name only if it is not already open, so
        // repeated taps do not show it twice.
        if (!addViewAngleDialog.isShowing()) {
            addViewAngleDialog.show(current.name);
        }

    }


}
