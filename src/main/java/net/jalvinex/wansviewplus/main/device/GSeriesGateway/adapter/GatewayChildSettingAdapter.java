/*
 * Lists the child devices of one gateway, optionally followed by an add row that opens the
 * child-device selection screen for that gateway's id. Each device row shows an icon, alias, id
 * and a type label. setEditMode switches every row between a plain check mark and a delete icon,
 * whose click passes the device id and position to OnChildClickListener. setDevices and
 * setEditMode both redraw the whole list.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.device.GSeriesGateway.setting.AddChildDeviceSelectActivity;
import net.jalvinex.wansviewplus.support.core.device.Camera;

public class GatewayChildSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private OnChildClickListener listener;
    private LayoutInflater inflater;
    private List<Camera> devices;
    /**
     * When true, getItemCount adds one row after the devices to hold the add card.
     */
    private boolean showAddItem = false;
    private boolean editMode = false;
    private String gatewayId;

    public GatewayChildSettingAdapter(Context context, boolean showAdd, String gatewayId) {
        this.context = context;
        this.gatewayId = gatewayId;
        inflater = LayoutInflater.from(context);
        devices = new ArrayList<>();
        this.showAddItem = showAdd;
    }

    public void setListener(OnChildClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        if (showAddItem) {
            return devices.size() + 1;
        }
        return devices.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the device count exists only when showAddItem adds that extra row.
        // With 2 devices and the add row, positions 0 and 1 are devices and 2 is the add card.
        if (position == devices.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == 1) {
            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            if (editMode) {
                viewHolder.checkView.setImageResource(R.drawable.ic_delete);
                // Only edit mode gives the icon a click action, and the actual removal is left to
                // the listener.
                viewHolder.checkView.setOnClickListener(v -> {
                    OnChildClickListener clickListener = listener;
                    if (clickListener != null) {
                        clickListener.onChildClick(devices.get(position).deviceId, position);
                    }
                });
            } else {
                viewHolder.checkView.setImageResource(R.drawable.ic_chosen);
                // Clears any click listener a recycled holder still carries from edit mode.
                viewHolder.checkView.setOnClickListener(null);
            }
            // Only "B1" and "B2" change the icon. Any other product name leaves whatever the
            // layout or an earlier binding showed.
            if (devices.get(position).prodName.equals("B1")) {
                viewHolder.iconView.setImageResource(R.drawable.ic_model_b1);
            } else if (devices.get(position).prodName.equals("B2")) {
                viewHolder.iconView.setImageResource(R.drawable.ic_model_b2);
            }
            viewHolder.idView.setText(String.valueOf("ID:" + devices.get(position).deviceId));
            // Device types 3 and 4 show their product name, and any other type shows the literal
            // text "no".
            String typeTxt = "no";
            if (devices.get(position).deviceType == 3 || devices.get(position).deviceType == 4) {
                typeTxt = devices.get(position).prodName;
            }
            viewHolder.typeView.setText(typeTxt);
            viewHolder.aliasView.setText(devices.get(position).aliasName);
        } else if (holder.getItemViewType() == 0) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.addText.setText(context.getResources().getString(R.string.set_add_child_device));
            viewHolder.addCard.setOnClickListener(v -> {
                // Opens the selection screen for the gatewayId given to this adapter's
                // constructor.
                AddChildDeviceSelectActivity.start(context, gatewayId, false);
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View v = inflater.inflate(R.layout.item_gateway_child_setting, parent, false);
            return new DeviceViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.item_gateway_child_add, parent, false);
            return new AddViewHolder(v);
        }

    }

    /**
     * Every row is rebound because each row's icon and click handler depend on this flag.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    class DeviceViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView aliasView;
        private TextView idView;
        private ImageView checkView;
        private TextView typeView;

        public DeviceViewHolder(View v) {
            super(v);
            iconView = v.findViewById(R.id.iconView);
            aliasView = v.findViewById(R.id.nameView);
            idView = v.findViewById(R.id.idView);
            checkView = v.findViewById(R.id.checkView);
            typeView = v.findViewById(R.id.typeView);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        CardView addCard;
        TextView addText;

        public AddViewHolder(@NonNull View v) {
            super(v);
            addCard = v.findViewById(R.id.addCard);
            // The add layout's label uses the same nameView id that device rows use for the alias.
            addText = v.findViewById(R.id.nameView);
        }
    }

    public void setDevices(List<Camera> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    public interface OnChildClickListener {
        void onChildClick(String deviceId, int position);
    }

}
