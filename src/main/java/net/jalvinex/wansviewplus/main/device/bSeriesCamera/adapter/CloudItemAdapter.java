/*
 * Lists recorded clip groups for playback, with one row highlighted as the current clip. The index
 * in selected, which starts at 0, marks that row; setSelector moves it and rebinds the old and new
 * rows, delete shifts it when an earlier row is removed, and getCurrentSelected reads it back.
 * Highlighting shows only while isSelected is true; after setSelectedFalse, every row draws
 * unhighlighted on its next bind. Row contents come from each GroupInfo's thumbnail, start time
 * and duration.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean;

import unnamed.DateUtils;
import unnamed.ImageLoader;
import unnamed.ObjectCopier;
public class CloudItemAdapter extends RecyclerView.Adapter<CloudItemAdapter.ReplayViewHolder> {

    private ItemClickListener itemOnClick;
    private List<GroupListBean.GroupInfo> data;
    /**
     * One-slot holder that a row tap fills with that row's play-status icon view.
     */
    private ImageView[] imageViews;
    private Context context;
    private LayoutInflater layoutInflater;
    private int selected;
    /**
     * Starts true, and nothing in this class sets it back once setSelectedFalse clears it.
     */
    private boolean isSelected = true;

    public CloudItemAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
        imageViews = new ImageView[1];
    }

    public void setSelectedFalse() {
        isSelected = false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ReplayViewHolder holder, int position) {
        ImageLoader.getInstance().loadImage(context,  data.get(position).intraPicture, holder.image);
        long tsStart = data.get(position).tsStart;
        long tsEnd = data.get(position).tsEnd;
        String date = DateUtils.formatCompactDate(tsStart);
        String time = DateUtils.formatHourMinute(tsStart);

        holder.dateText.setText(DateUtils.formatMonthDayLocalized(date) + " " + time);
        holder.timeText.setText(String.valueOf((DateUtils.formatDurationHms(tsEnd - tsStart))));

        // A row is drawn as current only when highlighting is on and it holds the selected index:
        // primary-colored date and playing icon; any other row gets a gray date and a white-tinted
        // play icon.
        if (isSelected && selected == holder.getAdapterPosition()) {
            holder.playStatusIcon.setImageResource(R.drawable.ic_playing);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            ObjectCopier.setTintedImage(holder.playStatusIcon, R.color.white, R.drawable.ic_play);
            holder.dateText.setTextColor(context.getResources().getColor(R.color.gray_first));
        }

        holder.replayRoot.setOnClickListener(v -> {
            imageViews[0] = holder.playStatusIcon;
        });

        holder.selectIcon.setOnClickListener(v -> {
        });
    }

    public void setItemOnClick(ItemClickListener ItemListener) {
    }

    public void setData(List<GroupListBean.GroupInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is null or the position is at or past its end.
     */
    public GroupListBean.GroupInfo getItem(int position) {
        GroupListBean.GroupInfo info = null;
        if (null != data && position < data.size()) {
            info = data.get(position);
        }
        return info;
    }

    /**
     * Null when there is no list or when selected is past the end, as happens after clear empties
     * the list.
     */
    public GroupListBean.GroupInfo getCurrentSelected() {
        GroupListBean.GroupInfo groupInfo = null;
        if (null == data || selected >= data.size()) {
            return groupInfo;
        }
        groupInfo = data.get(selected);
        return groupInfo;
    }

    @Override
    public ReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.item_battery_replay, parent, false);
        return new ReplayViewHolder(itemView);
    }

    /**
     * Positions at or past the end are ignored. Both the old and the new row are notified, so the
     * old highlight goes away and the new one is drawn; e.g. moving from 2 to 5 rebinds rows 2 and
     * 5.
     */
    public void setSelector(int position) {
        if (null != data && data.size() > position) {
            int previous = selected;
            selected = position;
            notifyItemChanged(previous);
            notifyItemChanged(selected);
        }
    }

    /**
     * Empties the list in place, so a list handed to setData is emptied too; selected is left as
     * it was.
     */
    public void clear() {
        if (data != null) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Removing a row before the current one decrements selected so it still points at the same
     * clip; e.g. selected 3, remove 1, selected becomes 2. Removing the current row leaves the
     * index on the row that moves up into its place.
     */
    public void delete(int position) {
        if (null != data && data.size() > selected) {
            data.remove(position);
            if (position < selected) {
                selected--;
            }
            notifyItemRemoved(position);
            // Rows after the removed one are rebound so position-dependent state refreshes.
            // Example: size 5, remove 1 → size 4, left = 4 - 1 = 3.
            int left = data.size() - position;
            notifyItemRangeChanged(position, left);
            if (position == 0) {
                notifyItemChanged(0);
            }
        }
    }

    public class ReplayViewHolder extends RecyclerView.ViewHolder {
        public ImageView image, playStatusIcon, selectIcon;
        public TextView dateText, timeText;
        public LinearLayout replayRoot;

        public ReplayViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.item_image);
            playStatusIcon = (ImageView) view.findViewById(R.id.item_play_status);
            selectIcon = (ImageView) view.findViewById(R.id.item_select);
            dateText = (TextView) view.findViewById(R.id.item_date);
            timeText = (TextView) view.findViewById(R.id.item_time);
            replayRoot = (LinearLayout) view.findViewById(R.id.item_replay_root);
        }
    }

    public interface ItemClickListener {
    }
}
