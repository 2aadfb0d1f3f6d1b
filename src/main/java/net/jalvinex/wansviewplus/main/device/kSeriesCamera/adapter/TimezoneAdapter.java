/*
 * Lists time zones in a RecyclerView, each row showing a TimeZoneInfoBean's district name and UTC
 * offset text, with the selected entry marked by a visible icon and bold text. The list can be
 * replaced with setData or grown one item at a time with addData. Row taps go to the registered
 * OnItemClickListener with the position and bean.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.timezone.TimeZoneInfoBean;

public class TimezoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TimeZoneInfoBean> mData;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public TimezoneAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        // Starts with an empty list so that addData and clear work before setData is called.
        this.mData = new ArrayList<>();
    }

    public void setData(List<TimeZoneInfoBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(TimeZoneInfoBean data) {
        mData.add(data);
        // Announces only the new last row, so the rows already shown are not rebound.
        notifyItemInserted(mData.size() - 1);
    }

    public void clear() {
        // Empties the list in place; no change is announced to the RecyclerView here.
        mData.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The bean is looked up by the holder's adapter position, while the click listener reports
        // the position passed to this bind.
        int pos = viewHolder.getAdapterPosition();
        final TimeZoneInfoBean bean = mData.get(pos);
        TimezoneViewHolder holder = (TimezoneViewHolder) viewHolder;
        holder.nameView.setText(bean.getDistrictName());
        holder.offsetTimeView.setText(bean.getTzUtc());
        // A listener set after rows are bound reaches only rows bound after that.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, bean);
                }
            });
        }

        // Both branches set the icon and the typefaces, so a recycled row never keeps the previous
        // item's selection look; INVISIBLE keeps the icon's space, so the text does not shift.
        if (bean.isSelected()) {
            holder.selectedIconView.setVisibility(View.VISIBLE);
            holder.nameView.setTypeface(Typeface.DEFAULT_BOLD);
            holder.offsetTimeView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.selectedIconView.setVisibility(View.INVISIBLE);
            holder.nameView.setTypeface(Typeface.DEFAULT);
            holder.offsetTimeView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_timezone, parent, false);
        return new TimezoneViewHolder(view);
    }

    public class TimezoneViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView offsetTimeView;
        public ImageView selectedIconView;

        public TimezoneViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.offsetTimeView = itemView.findViewById(R.id.tv_offset_time);
            this.selectedIconView = itemView.findViewById(R.id.iv_selected);
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position, TimeZoneInfoBean bean);
    }
}
