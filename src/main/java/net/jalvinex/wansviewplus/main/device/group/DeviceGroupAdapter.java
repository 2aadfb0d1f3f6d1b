/*
 * Shows each device group as a card with its name and four camera tiles, and routes user actions
 * back to an owner through OnItemCallback. setData replaces the backing list; addDate, updateDate
 * and removeDate then edit that same list and send the matching change notice. onBindViewHolder
 * resets all four tiles, then fills the tiles named by each entry's slot with the camera's alias
 * and a picture. Edit and delete are offered through GroupMoreDialog. Renames go through
 * GroupNameDialog, which writes the new name straight into the bound GroupInfoData before telling
 * the owner.
 */
package net.jalvinex.wansviewplus.main.device.group;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.GroupMoreDialog;
import unnamed.GroupNameDialog;
import unnamed.ImageLoader;

public class DeviceGroupAdapter extends RecyclerView.Adapter<DeviceGroupAdapter.GroupViewHolder> {

    /**
     * Used for strings, colours, image loading and for building both dialogs, so it must be able
     * to host a dialog.
     */
    private Context context;
    private List<GroupInfoData> data;
    /**
     * May stay null; every call to it is guarded.
     */
    private OnItemCallback onItemCallback;

    public DeviceGroupAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemCallback {
        void onItemClick(int pos);

        void onDelete(int pos);

        void onNameChanged(int pos);
    }

    public void setOnItemCallback(OnItemCallback onItemCallback) {
        this.onItemCallback = onItemCallback;
    }

    public void setData(List<GroupInfoData> data) {
        // The list is kept by reference rather than copied, so the add, update and remove methods
        // change the caller's list too.
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, so the new row sits at size - 1. This needs setData to have been called
     * first, because data is used directly.
     */
    public void addDate(GroupInfoData itemInfo) {
        data.add(data.size(), itemInfo);
        notifyItemInserted(data.size() - 1);
    }

    public void updateDate(GroupInfoData itemInfo) {
        // Finds the row by equals, taking the last match. itemInfo must already be in the list,
        // since a missing item gives -1, which remove rejects.
        int position = data.lastIndexOf(itemInfo);
        data.remove(position);
        data.add(position, itemInfo);
        notifyItemChanged(position);
    }

    public void removeDate(GroupInfoData itemInfo) {
        int position = data.lastIndexOf(itemInfo);
        data.remove(position);
        // Rebinding every row, rather than calling notifyItemRemoved, also refreshes the positions
        // that each row's click listeners captured at bind time.
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_group_select, parent, false);
        // Makes each item fill the parent in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final GroupInfoData item = data.get(position);
        if (item != null) {
            holder.groupNameView.setText(TextUtils.isEmpty(item.name) ? context.getString(R.string.device_group_name) : item.name);
            // Holders are recycled, so every tile is first reset to the "add device" text, no
            // image and a grey background. Only then are the slots that hold cameras filled in, so
            // no earlier group's cameras remain.
            if (item.dids != null && item.dids.size() > 0) {
                holder.camera1Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera2Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera3Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera4Name.setText(context.getString(R.string.device_can_add_device));

                holder.camera1Image.setImageResource(0);
                holder.camera2Image.setImageResource(0);
                holder.camera3Image.setImageResource(0);
                holder.camera4Image.setImageResource(0);

                holder.camera1Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera2Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera3Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera4Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                for (GroupInfoData.ItemInfo itemInfo : item.dids) {
                    // A device id that is not in the device cache is skipped, and its tile keeps
                    // the placeholder.
                    Camera camera = MainApplication.getApplication().getDeviceCache().get(itemInfo.did);
                    if (camera == null) {
                        continue;
                    }
                    ImageView imageView = null;
                    // The slot, not the order of the list, picks the tile. For example, a single
                    // entry with slot 2 fills only the third tile and leaves tiles 1, 2 and 4 as
                    // placeholders. A slot outside 0 to 3 leaves imageView null.
                    if (itemInfo.slot == 0) {
                        imageView = holder.camera1Image;
                        holder.camera1Name.setText(camera.aliasName);
                    } else if (itemInfo.slot == 1) {
                        imageView = holder.camera2Image;
                        holder.camera2Name.setText(camera.aliasName);
                    } else if (itemInfo.slot == 2) {
                        imageView = holder.camera3Image;
                        holder.camera3Name.setText(camera.aliasName);
                    } else if (itemInfo.slot == 3) {
                        imageView = holder.camera4Image;
                        holder.camera4Name.setText(camera.aliasName);
                    }
                    // The image is chosen in priority order: a locally saved realtime_picture.jpg
                    // in the device's folder, then the camera's snapshotUrl, and finally the
                    // default device drawable when the URL is empty.
                    File file = new File(MainApplication.fileIO.getDevicePath(camera.deviceId) + "realtime_picture.jpg");
                    if (file.exists()) {
                        ImageLoader.getInstance().loadFile(context, file, imageView);
                        continue;
                    }
                    if (TextUtils.isEmpty(camera.snapshotUrl)) {
                        ImageLoader.getInstance().loadResourceWithContext(context, R.drawable.ic_device_default, imageView);
                    } else {
                        ImageLoader.getInstance().loadUrlWithContext(context, camera.snapshotUrl, imageView);
                    }
                }
            } else {
                holder.camera1Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera2Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera3Name.setText(context.getString(R.string.device_can_add_device));
                holder.camera4Name.setText(context.getString(R.string.device_can_add_device));

                holder.camera1Image.setImageResource(0);
                holder.camera2Image.setImageResource(0);
                holder.camera3Image.setImageResource(0);
                holder.camera4Image.setImageResource(0);

                holder.camera1Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera2Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera3Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
                holder.camera4Image.setBackgroundColor(context.getResources().getColor(R.color.gray_line));
            }
            // position and item are captured at bind time, so a callback reports the row's
            // position from its last bind.
            holder.groupNameView.setOnClickListener(view -> showNameDialog(position, item));
            holder.moreButton.setOnClickListener(v -> showMoreDialog(position, item));
            holder.cardView.setOnClickListener(v -> {
                if (onItemCallback != null) {
                    onItemCallback.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Reporting 0 for a null list lets the adapter be attached before setData is called.
        return data == null ? 0 : data.size();
    }

    private void showMoreDialog(int position, GroupInfoData itemInfo) {
        // LinkedHashMap keeps insertion order, so edit is listed before delete. The values 0 and 1
        // are the indexes the listener below compares against.
        LinkedHashMap<String, Object> actions = new LinkedHashMap<>();
        actions.put("edit", 0);
        actions.put("delete", 1);

        GroupMoreDialog moreFragment = new GroupMoreDialog(context, actions);
        moreFragment.setActionListener((item, index) -> {
            if (index.equals(0)) {
                showNameDialog(position, itemInfo);
            } else if (index.equals(1)) {
                if (onItemCallback != null) {
                    onItemCallback.onDelete(position);
                }
            }
            // The listener is a Kotlin function type, so Java must return Unit.INSTANCE
            // explicitly.
            return Unit.INSTANCE;
        });
        moreFragment.showWithAnimation(false);
    }

    private void showNameDialog(int position, GroupInfoData itemInfo) {
        GroupNameDialog dialog = new GroupNameDialog(context, itemInfo.name);

        dialog.setListener(name -> {
            // The new name is written into the shared list object first and the row redrawn.
            // onNameChanged fires afterwards, so the owner sees the updated name at that position.
            itemInfo.name = name;
            notifyItemChanged(position);
            if (onItemCallback != null) {
                onItemCallback.onNameChanged(position);
            }
        });
        dialog.show();
    }


    public static class GroupViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView groupNameView;
        public ImageView camera1Image;
        public TextView camera1Name;
        public ImageView camera2Image;
        public TextView camera2Name;
        public ImageView camera3Image;
        public TextView camera3Name;
        public ImageView camera4Image;
        public TextView camera4Name;
        public LinearLayout groupNameLayout;
        public ImageView moreButton;

        /**
         * Looks up every child view once, so binding does not repeat the findViewById calls.
         */
        public GroupViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.cd_card);
            groupNameView = itemView.findViewById(R.id.tv_group_name);
            camera1Image = itemView.findViewById(R.id.tv_camera_image_1);
            camera1Name = itemView.findViewById(R.id.tv_camera_name_1);
            camera2Image = itemView.findViewById(R.id.tv_camera_image_2);
            camera2Name = itemView.findViewById(R.id.tv_camera_name_2);
            camera3Image = itemView.findViewById(R.id.tv_camera_image_3);
            camera3Name = itemView.findViewById(R.id.tv_camera_name_3);
            camera4Image = itemView.findViewById(R.id.tv_camera_image_4);
            camera4Name = itemView.findViewById(R.id.tv_camera_name_4);
            groupNameLayout = itemView.findViewById(R.id.ll_group_name);
            moreButton = itemView.findViewById(R.id.iv_item_more);
        }
    }
}
