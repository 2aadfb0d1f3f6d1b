/*
 * Lists devices the user can pick for a cloud storage plan, keeping a single-choice selection in
 * the adapter's own list of CloudDeviceInfo entries. Entries are appended one at a time through
 * addData or replaced wholesale through setInfo. Each bind looks the device id up in
 * MainApplication's device cache for the icon and names, and uses the entry's status to choose the
 * row's style and whether its add button works. Taps on that button flip isSelected flags in the
 * list, and getSelectedDevices reads them back as device ids.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.entity.CloudDeviceInfo;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;

public class CloudDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemChooseListener itemChoose;
    private Context context;
    /**
     * Each entry pairs a device id with its selection flag, added flag and status; the status
     * drives the row styling in onBindViewHolder.
     */
    private List<CloudDeviceInfo> mInfos;

    public CloudDeviceListAdapter(Context context) {
        this.context = context;
        this.mInfos = new ArrayList<>();
    }

    /**
     * New entries start unselected and are appended, so the inserted index is the old size: with
     * two entries already present the new one lands at index 2 and only that row is inserted.
     */
    public void addData(String deviceId, boolean added) {
        CloudDeviceInfo cameraInfo = new CloudDeviceInfo();
        cameraInfo.deviceId = deviceId;
        cameraInfo.isSelected = false;
        cameraInfo.hasAdded = added;
        this.mInfos.add(cameraInfo);
        notifyItemInserted(mInfos.size() - 1);

    }

    /**
     * Returns the adapter's live list, so changes made through it show up in later binds and in
     * getSelectedDevices.
     */
    public List<CloudDeviceInfo> getInfos() {
        return mInfos;
    }

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * Collects ids in list order; after any tap on an add button at most one entry is selected,
     * and an empty result means nothing is selected.
     */
    public List<String> getSelectedDevices(){
        List<String> res = new ArrayList<>();
        for (CloudDeviceInfo info : mInfos) {
            if(info.isSelected){
                res.add(info.deviceId);
            }
        }
        return res;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The row's details come from the app-wide device cache, looked up by id. If the id is not
        // in the cache, the holder's views are cleared and the method returns.
        DeviceViewHolder vh = (DeviceViewHolder) holder;
        Camera cameraInfo = MainApplication.getApplication().getDeviceCache().get(mInfos.get(position).deviceId);
        if(cameraInfo == null){
            vh.getAddButton().setOnClickListener(null);
            vh.getAddButton().setVisibility(View.GONE);
            vh.getDeviceImage().setImageDrawable(null);
            vh.getNameText().setText("");
            vh.getModeText().setText("");
            vh.getDeviceIdText().setText(mInfos.get(position).deviceId);
            vh.getAddedText().setText("");
            return;
        }
        //设置设备图标
        vh.getDeviceImage().setImageResource(DeviceInfoDictionary.getIconByType(cameraInfo.prodName, cameraInfo.deviceMode, cameraInfo.vendorCode));
        //设置类型
        vh.getNameText().setText(DeviceInfoDictionary.getNameByDevice(cameraInfo));
        vh.getModeText().setText(DeviceInfoDictionary.getOriginNameResByDevice(cameraInfo));
        vh.getDeviceIdText().setText(cameraInfo.deviceId);
        CloudDeviceInfo deviceInfo = mInfos.get(position);
        // Hidden first so that only the final else branch shows it again; statuses 2, 3 and 4
        // never show it.
        vh.getAddButton().setVisibility(View.GONE);
        // Statuses 2, 3 and 4 all dim both icons to half alpha and grey the texts; they differ
        // only in the label and its colour.
        if(deviceInfo.status == 2){
            vh.getDeviceImage().setAlpha(0.5f);
            vh.getSelectedIcon().setAlpha(0.5f);
            vh.getNameText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getModeText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getDeviceIdText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getAddedText().setText(context.getString(R.string.cloud_shared_device));
            vh.getAddedText().setTextColor(context.getResources().getColor(R.color.yellow_first));
        }else if (deviceInfo.status == 3){
            vh.getDeviceImage().setAlpha(0.5f);
            vh.getSelectedIcon().setAlpha(0.5f);
            vh.getNameText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getModeText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getDeviceIdText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getAddedText().setText(context.getString(R.string.cloud_storage_has_been_added));
            vh.getAddedText().setTextColor(context.getResources().getColor(R.color.gray_third));
        } else if(deviceInfo.status == 4){
            vh.getDeviceImage().setAlpha(0.5f);
            vh.getSelectedIcon().setAlpha(0.5f);
            vh.getNameText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getModeText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getDeviceIdText().setTextColor(context.getResources().getColor(R.color.gray_third));
            vh.getAddedText().setText(context.getString(R.string.cloud_add_not_support_capability));
            vh.getAddedText().setTextColor(context.getResources().getColor(R.color.yellow_first));
        } else {
            vh.getDeviceImage().setAlpha(1f);
            vh.getSelectedIcon().setAlpha(1f);
            vh.getNameText().setTextColor(context.getResources().getColor(R.color.gray_first));
            vh.getModeText().setTextColor(context.getResources().getColor(R.color.gray_first));
            vh.getDeviceIdText().setTextColor(context.getResources().getColor(R.color.gray_second));
            vh.getAddedText().setText(context.getString(R.string.cloud_can_be_added));
            vh.getAddedText().setTextColor(context.getResources().getColor(R.color.gray_second));
            vh.getAddButton().setVisibility(View.VISIBLE);
        }
        // Only status 1 gets a click handler; every other status clears it so a recycled holder
        // keeps no handler from an earlier row.
        if(deviceInfo.status != 1){
            vh.getAddButton().setOnClickListener(null);
        } else {
            // Toggles this row and clears every other row, giving single choice: with flags
            // false,true,false a tap on row 0 gives true,false,false, and a second tap on row 0
            // gives all false. Only the flags change; no notify call follows.
            vh.getAddButton().setOnClickListener((v) -> {
                for (int i = 0; i < mInfos.size(); i++) {
                    if(i == position){
                        mInfos.get(position).isSelected = !mInfos.get(position).isSelected;
                    } else {
                        mInfos.get(i).isSelected = false;
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_device, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder{
        public View itemView;
        public ImageView deviceImage;
        public ImageView selectedIcon;
        public TextView modeText;
        public TextView nameText;
        public TextView deviceIdText;
        public TextView addedText;
        public AppCompatButton addButton;


        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            deviceImage = (ImageView) itemView.findViewById(R.id.iv_device);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_selected);
            modeText = (TextView) itemView.findViewById(R.id.tv_mode);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            deviceIdText = (TextView) itemView.findViewById(R.id.tv_deviceId);
            addedText = (TextView) itemView.findViewById(R.id.tv_has_added);
            addButton = (AppCompatButton) itemView.findViewById(R.id.btn_add);
        }

        public ImageView getDeviceImage() {
            return deviceImage;
        }

        public ImageView getSelectedIcon() {
            return selectedIcon;
        }

        public TextView getModeText() {
            return modeText;
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getDeviceIdText() {
            return deviceIdText;
        }

        public TextView getAddedText() {
            return addedText;
        }

        public AppCompatButton getAddButton() {
            return addButton;
        }
    }

    /**
     * Swaps in the given list without any notify call, so the rows on screen change only when the
     * view is next refreshed; null gives zero items.
     */
    public void setInfo(List<CloudDeviceInfo> info) {
        this.mInfos = info;
    }


    public void setItemChoose(ItemChooseListener itemChoose) {

    }

    public interface ItemChooseListener{
    }
}
