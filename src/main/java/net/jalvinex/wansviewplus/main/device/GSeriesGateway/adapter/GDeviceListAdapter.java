/*
 * Lists gateway cameras as cards, each showing how many child devices it holds out of four, and
 * ends with one card for adding a new gateway. getItemCount and getItemViewType keep the last
 * position for that add card, and the other positions bind cameras from the list given to
 * setDevices. A gateway with a free slot gets an add button: if the camera is online, it asks
 * DeviceApiUnit to start sub-pairing mode and then opens the B-camera add screen. A full gateway
 * gets a manage button that opens its child-device settings. A "wait" dialog kept in
 * DialogRegistry covers the server call.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import unnamed.ToastUtils;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.SettingChildDevicesActivity;
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.addDevice.AddBCameraActivity;
import unnamed.ApiCallback;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import unnamed.DialogRegistry;

public class GDeviceListAdapter extends RecyclerView.Adapter {


    private Context context;
    private OnAddClickListener addClickListener;
    private LayoutInflater inflater;
    private List<Camera> cameras;
    /**
     * Passed unchanged to AddBCameraActivity.start after a successful pairing request.
     */
    private int sourceMode;

    public GDeviceListAdapter(Context context, int sourceMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.cameras = new ArrayList<>();
        this.sourceMode = sourceMode;
    }

    @Override
    public int getItemCount() {
        // One extra row for the add card, so an empty camera list still shows a single item.
        return cameras.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the list size is the add card (type 0). With 3 cameras, positions
        // 0 to 2 are cameras and position 3 is the add card.
        if (position == cameras.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {//Add
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.cardView.setOnClickListener(v -> {
                OnAddClickListener listener = addClickListener;
                if (listener != null) {
                    listener.onAddClick();
                }
            });

        } else {//camera normal
            final DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            viewHolder.nameView.setText(cameras.get(position).aliasName);
            viewHolder.idView.setText(String.valueOf("ID:" + cameras.get(position).deviceId));
            int size = cameras.get(position).slaves.size();
            int actionType = 0; // 0 = none, 1 = add, 2 = manage
            // For example, 3 slaves shows "3/4" with an add button, and 4 slaves shows "4/4" in
            // red with a manage button. With more than four, neither branch runs, actionType stays
            // 0 and clicking the button does nothing.
            if (size < 4) {
                actionType = 1;
                // Puts back the layout's original count colour, because a recycled holder may
                // still carry the red set for a full gateway.
                viewHolder.countView.setTextColor(viewHolder.defaultCountColors);
                viewHolder.actionButton.setText(context.getString(R.string.add_device));
                viewHolder.countView.setText(String.valueOf(size + "/" + "4"));
            } else if (size == 4) {
                actionType = 2;
                viewHolder.countView.setTextColor(ContextCompat.getColor(context, R.color.red_dot));
                viewHolder.countView.setText(String.valueOf(size + "/" + "4"));
                viewHolder.actionButton.setText(R.string.gateway_manage);
            }
            // Copied into a final local so the click lambda below can capture it.
            int finalActionType = actionType;
            viewHolder.actionButton.setOnClickListener(v -> {
                if (finalActionType == 1) {
                    // Pairing starts only when onlineStatus is 2. Any other value shows the
                    // offline toast and stops.
                    if (cameras.get(position).onlineStatus != 2) {
                        ToastUtils.show(context.getString(R.string.setting_offline_disable));
                        return;
                    }
                    addDevice(cameras.get(position).deviceId);


                } else if (finalActionType == 2) {
                    SettingChildDevicesActivity.start(context, cameras.get(position).deviceId, true);
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {            //add
            final View v = inflater.inflate(R.layout.item_g_add_list, parent, false);
            return new AddViewHolder(v);
        } else {                        //camera normal
            final View v = inflater.inflate(R.layout.item_g_device_list, parent, false);
            return new DeviceViewHolder(v);
        }
    }


    private void showWaitDialog() {
        DialogRegistry.getInstance().showDialog("wait", context);
    }


    public interface OnAddClickListener {
        void onAddClick();
    }

    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;

        public AddViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_gadd);
        }
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView idView;
        private Button actionButton;
        private TextView countView;
        private ColorStateList defaultCountColors;

        public DeviceViewHolder(View v) {
            super(v);
            ImageView iconView = v.findViewById(R.id.iv_device_icon);
            this.nameView = v.findViewById(R.id.tv_tittle);
            this.idView = v.findViewById(R.id.tv_device_id);
            this.actionButton = v.findViewById(R.id.btn_select);
            this.countView = v.findViewById(R.id.tv_device_num);
            // Saved once here so onBindViewHolder can undo the red colour when a recycled row is
            // reused for a gateway that is not full.
            this.defaultCountColors = countView.getTextColors();
        }
    }

    public void setDevices(List<Camera> cameras) {
        // Keeps the caller's list object itself and redraws every row.
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    /**
     * Shows the wait dialog before the asynchronous request, and both callbacks dismiss it. Only
     * an exact "success" reply opens AddBCameraActivity for this gateway. Any other reply shows a
     * generic error toast.
     */
    private void addDevice(String deviceId) {
        showWaitDialog();
        DeviceApiUnit deviceApi = new DeviceApiUnit(context);
        deviceApi.startSubPairingMode(deviceId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                dismissWaitDialog();
                if (response.equals("success")) {
                    AddBCameraActivity.start(context, deviceId, true, sourceMode);
                } else {
                    ToastUtils.show(context.getString(R.string.common_error));
                }
            }

            @Override
            public void onFail(int code, String error) {
                ToastUtils.show(error);
                dismissWaitDialog();
            }
        });
    }

    private void dismissWaitDialog() {
        // Finds the dialog by the same "wait" key used in showWaitDialog, and does nothing if none
        // is registered.
        DialogRegistry manager = DialogRegistry.getInstance();
        if (manager.getDialog("wait") != null) {
            manager.getDialog("wait").dismiss();
        }
    }
}
