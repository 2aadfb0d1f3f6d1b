/*
 * Backs a RecyclerView where the user picks recorded clip groups for bulk actions. Each row shows
 * a thumbnail, a localized start date and time, and a duration taken from tsEnd minus tsStart.
 * Tapping a row flips that item's selected flag and rebinds only that row. Selection lives on the
 * GroupInfo objects themselves, so delete, getAllSelectedCts, getAllSelectedItems and selectedAll
 * all read or write the flags on the shared data list, and need no separate record of selection.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ObjectCopier;
public class BatteryCloudEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, and replaced wholesale by addData, which keeps the caller's list rather than copying
     * it, so delete also edits the caller's list.
     */
    public List<GroupListBean.GroupInfo> data;
    private Context context;
    private LayoutInflater inflater;
    private String selectedTime;

    public class EditViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        ImageView thumbnail, playingIcon;
        TextView timeText, dateText;
        ImageView selectedIcon;

        public EditViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            playingIcon = itemView.findViewById(R.id.iv_playing);
            timeText = itemView.findViewById(R.id.tv_time);
            dateText = itemView.findViewById(R.id.tv_date);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
        }
    }

    public BatteryCloudEditAdapter(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    /**
     * Replaces the list reference and redraws every row; a null list is tolerated by getItemCount,
     * which then reports zero.
     */
    public void addData(List<GroupListBean.GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Keeps only unselected items and refills the same list object in place; e.g. flags [true,
     * false, true] leave one item.
     */
    public void delete() {
        if (null != data) {
            List<GroupListBean.GroupInfo> temp = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isSelected()) {
                    temp.add(data.get(i));
                }
            }
            data.clear();
            this.data.addAll(temp);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the tsStart of each selected item as a string: null when the list is null or empty,
     * and an empty list when items exist but none is selected.
     */
    public List<String> getAllSelectedCts() {
        if (null != data && 0 != data.size()) {
            List<String> selectedCts = new ArrayList<>();
            for (GroupListBean.GroupInfo groupInfo : data) {
                if (groupInfo.isSelected()) {
                    selectedCts.add(String.valueOf(groupInfo.tsStart));
                }
            }
            return selectedCts;
        } else {
            return null;
        }
    }

    /**
     * Same null and empty rules as getAllSelectedCts, but returns the GroupInfo objects
     * themselves, so changes to them show in this adapter.
     */
    public List<GroupListBean.GroupInfo> getAllSelectedItems() {
        if (null != data && 0 != data.size()) {
            List<GroupListBean.GroupInfo> selectedItems = new ArrayList<>();
            for (GroupListBean.GroupInfo groupInfo : data) {
                if (groupInfo.isSelected()) {
                    selectedItems.add(groupInfo);
                }
            }
            return selectedItems;
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GroupListBean.GroupInfo groupInfo = data.get(holder.getAdapterPosition());
        ImageLoader.getInstance().loadImage(context, data.get(position).intraPicture, ((EditViewHolder) holder).thumbnail);
        long tsStart = data.get(position).tsStart;
        long tsEnd = data.get(position).tsEnd;
        // The compact date string is reformatted by formatMonthDayLocalized, so the date row reads
        // as a localized month-day followed by hour and minute.
        String date = DateUtils.formatCompactDate(tsStart);
        String time = DateUtils.formatHourMinute(tsStart);

        ((EditViewHolder) holder).dateText.setText(DateUtils.formatMonthDayLocalized(date) + " " + time);
        ((EditViewHolder) holder).timeText.setText(String.valueOf(DateUtils.formatDurationHms(tsEnd - tsStart)));
        // Selection drives two icons: the check mark here, and below, the playing icon in place of
        // the white-tinted play icon.
        if (groupInfo.isSelected()) {
            ((EditViewHolder) holder).selectedIcon.setImageResource(R.drawable.ic_selected);
        } else {
            ((EditViewHolder) holder).selectedIcon.setImageResource(R.drawable.ic_unselected);
        }
        if (groupInfo.isSelected) {
            ((EditViewHolder) holder).playingIcon.setImageResource(R.drawable.ic_playing);
        } else {
            ObjectCopier.setTintedImage(((EditViewHolder) holder).playingIcon, R.color.white, R.drawable.ic_play);
        }

        ((EditViewHolder) holder).rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggling changes the captured GroupInfo directly, so the getAllSelected methods
                // see it at once; only this row is rebound.
                groupInfo.setSelected(!groupInfo.isSelected());
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_alert_edit, parent, false);
        return new EditViewHolder(rootView);
    }

    /**
     * Marks every item selected and notifies each row by its index.
     */
    public void selectedAll() {
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    public void setSelectedTime(String time) {
        selectedTime = time;
    }
}
