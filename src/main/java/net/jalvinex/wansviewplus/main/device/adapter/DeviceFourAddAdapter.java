/*
 * Binds a list of Camera objects to rows inflated from item_device_four_add, each showing an icon,
 * a display name, a series line and the device ID. Callers hand over the list through setData,
 * which swaps in the reference and redraws every row, and getItemCount reports zero when that list
 * is null. onCreateViewHolder inflates a row and wraps it in the inner ViewHolder, which looks up
 * its four child views once. onBindViewHolder then fills those views from the camera at the row's
 * current adapter position.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class DeviceFourAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnAddClickListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Starts as an empty list so counting and binding work before setData is called; setData
     * replaces it with the caller's own list object rather than a copy.
     */
    private List<Camera> mData;
    private Context context;

    public DeviceFourAddAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    public void setData(List<Camera> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's current adapter position instead of the position argument to pick the
        // camera.
        final Camera camera = mData.get(holder.getAdapterPosition());
        ViewHolder viewHolder = (ViewHolder) holder;

        // DeviceInfoDictionary picks the icon resource from product name, device mode and vendor
        // code together.
        viewHolder.getIcon().setImageResource(DeviceInfoDictionary.getIconByType(camera.prodName,
                camera.deviceMode, camera.vendorCode));
        viewHolder.getNameText().setText(
                DeviceInfoDictionary.getNameByDevice(camera));
        // Falls back to deviceMode when prodName is null or empty, so a camera with no product
        // name still shows its mode here.
        viewHolder.getSeriesText().setText(
                TextUtils.isEmpty(camera.prodName) ?
                        camera.deviceMode :
                        camera.prodName
        );
        // The ID is prefixed with "ID:" by plain concatenation, so a null deviceId shows as
        // ID:null.
        viewHolder.getDeviceIdText().setText(
                "ID:" + camera.deviceId
        );

        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListener() != null) {
                    //TODO 添加监听
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = layoutInflater.inflate(R.layout.item_device_four_add, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Finds the four child views by id once, when the holder is created, so binding only sets
     * their content; an id absent from item_device_four_add leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView icon;
        public TextView nameText;
        public TextView seriesText;
        public TextView deviceIdText;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = (ImageView) itemView.findViewById(R.id.iv_device_icon);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            seriesText = (TextView) itemView.findViewById(R.id.tv_device_series);
            deviceIdText = (TextView) itemView.findViewById(R.id.tv_device_id);
        }

        public ImageView getIcon() {
            return icon;
        }

        public TextView getDeviceIdText() {
            return deviceIdText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getSeriesText() {
            return seriesText;
        }

        public View getRootView() {
            return rootView;
        }
    }

    public interface OnAddClickListener {
    }

    public void setListener(OnAddClickListener listener) {
    }

    public OnAddClickListener getListener() {
        return null;
    }
}
