/*
 * Shows a list of Camera objects as tappable rows inflated from item_quad_add_device_list and
 * reports a tapped row's device ID to a registered OnDeviceClickListener. setData swaps in the
 * caller's list and redraws everything. onCreateViewHolder wraps each inflated row in the inner
 * ViewHolder, and onBindViewHolder picks a thumbnail source, fills the name, series and ID texts
 * and installs the click handler. The listener is read at click time, so one registered after
 * binding still receives later taps.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

import unnamed.ImageLoader;

public class DeviceQuadAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    /**
     * Starts empty so the adapter works before setData; setData stores the caller's list object
     * itself, and a null list gives zero rows.
     */
    private List<Camera> mData;
    private Context context;

    public DeviceQuadAddAdapter(Context context) {

        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
        this.context = context;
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
        final Camera camera = mData.get(holder.getAdapterPosition());
        // Looks for a locally saved snapshot named realtime_picture.jpg. The name is appended to
        // the device directory string with no separator, so that string must already end with one
        // for the lookup to land in the device's folder.
        File f = new File(MainApplication.fileIO.getDeviceDir(camera.deviceId)
                + "realtime_picture.jpg");

        // Thumbnail priority: the local file when it exists, otherwise the camera's snapshotUrl,
        // otherwise the ic_device_default drawable when that URL is null or empty.
        if (f.exists()) {
            ImageLoader.getInstance().loadFile(context, f, ((ViewHolder) holder).getIcon());
        } else {
            if (TextUtils.isEmpty(camera.snapshotUrl)) {
                ImageLoader.getInstance().loadResourceWithContext(context,
                        R.drawable.ic_device_default, ((ViewHolder) holder).getIcon());
            } else {
                ImageLoader.getInstance().loadUrlWithContext(context, camera.snapshotUrl, ((ViewHolder) holder).getIcon());
            }
        }
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.getNameText().setText(
                DeviceInfoDictionary.getNameByDevice(camera));
        viewHolder.getSeriesText().setText(
                DeviceInfoDictionary.getOriginNameResByDevice(camera)
        );
        viewHolder.getDeviceIdText().setText(
                "ID:" + camera.deviceId
        );

        // Copied into a final local so the click handler created below reports the ID of the
        // camera bound at this moment.
        final String deviceId = camera.deviceId;

        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time; with none registered, the tap is
                // ignored.
                if (getListener() != null){
                    getListener().onDeviceSelected(deviceId);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = layoutInflater.inflate(R.layout.item_quad_add_device_list, parent, false);
        return new ViewHolder(rootView);
    }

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
            deviceIdText = (TextView) itemView.findViewById(R.id.tv_device_id);
            // Unlike the other adapter's row layout, this one uses the tv_series id for the series
            // line.
            seriesText = (TextView) itemView.findViewById(R.id.tv_series);
        }

        public View getRootView() {
            return rootView;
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
    }


    private OnDeviceClickListener listener;

    /**
     * Called with the deviceId of the tapped row.
     */
    public interface OnDeviceClickListener {
        void onDeviceSelected(String deviceId);
    }

    public void setListener(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    public OnDeviceClickListener getListener() {
        return listener;
    }
}
