/*
 * Feeds a RecyclerView with up to four saved camera view angles, plus a trailing add tile when the
 * adapter was built with add enabled and edit mode is off. The list is shared with the caller, who
 * changes it and then reports the change through add, remove, upDate or setData, so row counts and
 * animations stay in step. Row taps go to a ViewAngleListener. Outside edit mode a tap turns the
 * camera to that angle; in edit mode per-row delete and edit buttons appear instead. Each click
 * looks its entry up again at click time, so recycled or shifted rows report their current data.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.network2.model.bean.ViewAnglesBean;
import net.jalvinex.wansviewplus.R;

import unnamed.ImageLoader;

public class ViewAnglesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ViewAnglesBean.ViewAngle> mData;
    private Context context;
    private String deviceId;
    /**
     * Set only by the constructors. When true and edit mode is off, one extra row is counted for
     * the add tile.
     */
    private boolean canAdd=false;
    private static int TYPE_ANGLE = 0;
    private static int TYPE_ADD = 1;
    private ViewAngleListener listener;
    /**
     * Edit mode hides the add tile and replaces the row tap with the delete and edit buttons.
     */
    private boolean isEdit;
    private LayoutInflater layoutInflater;

    /**
     * Expects the new entry to be appended to mData already; its row is reported as inserted, or
     * as replacing the add tile when it is the fourth angle.
     */
    public void add() {
        // Beyond four entries nothing new is shown, because getItemCount caps angle rows at four.
        if (mData.size() > 4) {
            return;
        }
        // With three angles and the add tile, rows 0 to 3 are the three angles and the tile.
        // Appending a fourth angle turns row 3 from the tile into that angle, so the row is
        // reported as changed rather than inserted.
        if (canAdd && !isEdit && mData.size() == 4) {
            notifyItemChanged(3);
        } else {
            // Otherwise, for example when growing from two to three entries, row 2 is inserted and
            // the add tile shifts down to row 3.
            notifyItemInserted(mData.size()-1);
        }
    }

    public boolean getEdit(){return isEdit;}

    public void setEdit(boolean edit) {
        // A full refresh is needed because the switch changes both the row count and the view type
        // of the last row.
        isEdit = edit;
       notifyDataSetChanged();
    }

    public void setListener(ViewAngleListener listener) {
        this.listener = listener;
    }

    public ViewAnglesAdapter(Context context, String deviceID, List<ViewAnglesBean.ViewAngle> data) {
        this.context = context;
        this.deviceId = deviceID;
        layoutInflater = LayoutInflater.from(context);
        mData = data;
        canAdd = false;
    }

    public ViewAnglesAdapter(Context context, String deviceID, List<ViewAnglesBean.ViewAngle> data,boolean add) {
        this.context = context;
        this.deviceId = deviceID;
        layoutInflater = LayoutInflater.from(context);
        mData = data;
        this.canAdd = add;
    }

    public void setData(List<ViewAnglesBean.ViewAngle> viewAnglesList) {
        mData = viewAnglesList;
        notifyDataSetChanged();
    }
    /**
     * Resolves the holder's current adapter position to its entry. It returns null when the list
     * is empty or the holder has no valid position, such as NO_POSITION (-1) while the row is
     * being removed.
     */
    private ViewAnglesBean.ViewAngle getItem(@NonNull RecyclerView.ViewHolder holder) {
        if (mData == null || mData.isEmpty()) {
            return null;
        }
        int position = holder.getBindingAdapterPosition();
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        // In add mode a null list gives only the tile. Zero to three entries give that many rows
        // plus the tile, so 2 entries give 3 rows. Four or more entries give exactly four angle
        // rows and no tile.
        if (canAdd&&!isEdit){
            return mData== null ? 1: Math.min(mData.size(), 4) < 4 ? Math.min(mData.size(), 4) + 1 : 4;
}
        else return mData == null ? 0 : Math.min(mData.size(), 4);
    }

    @Override
    public int getItemViewType(int position) {
        // The tile is the row whose index equals the list size, so it appears only when there are
        // fewer than four entries; with more entries, no shown row index matches.
        if (canAdd&&!isEdit){
            return mData== null ? TYPE_ADD: mData.size()==position?TYPE_ADD:TYPE_ANGLE;
        }
        return   TYPE_ANGLE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Listeners are set again on every bind because holders are recycled between rows and
        // between modes.
        if (holder.getItemViewType() == TYPE_ADD) {
            AddViewHolder.getView((AddViewHolder) holder).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdd(ViewAnglesAdapter.this);
                }
            });

        } else {
            ViewAnglesBean.ViewAngle viewAngle = getItem(holder);
            if (viewAngle != null) {
                ImageLoader.getInstance().loadUrlWithContext(context, viewAngle.url,AngleViewHolder.getAngleImage( (AngleViewHolder)holder));
                // An empty name falls back to the localized view label plus the angle number; for
                // angle 2 this shows the label followed by " 2".
                AngleViewHolder.getNameText(( AngleViewHolder)holder).setText(TextUtils.isEmpty(viewAngle.name)? context.getResources().getString(R.string.play_tab_View)+" "+viewAngle.viewAngle:viewAngle.name);
            }

            if (isEdit) {
                // Clearing the root listener stops a tap in edit mode from turning the camera to
                // the angle.
                AngleViewHolder.getRootView(( AngleViewHolder)holder).setOnClickListener(null);
                AngleViewHolder.getDeleteButton(( AngleViewHolder)holder).setVisibility(View.VISIBLE);
                AngleViewHolder.getEditButton(( AngleViewHolder)holder).setVisibility(View.VISIBLE);
                AngleViewHolder.getDeleteButton(( AngleViewHolder)holder).setOnClickListener(v -> {
                    ViewAnglesBean.ViewAngle viewAngle1 = getItem(holder);
                    if (listener != null && (viewAngle1 != null)) {
                        listener.onDelete(viewAngle1);
                    }
                });
                AngleViewHolder.getEditButton(( AngleViewHolder)holder).setOnClickListener(v -> {
                    ViewAnglesBean.ViewAngle viewAngle1 = getItem(holder);
                    if (listener != null && (viewAngle1 != null)) {
                        listener.onEdit(viewAngle1);
                    }
                });
            } else {
                // Outside edit mode the buttons are hidden and their listeners cleared, so a
                // holder recycled from edit mode cannot fire onDelete or onEdit.
                AngleViewHolder.getDeleteButton(( AngleViewHolder)holder).setVisibility(View.GONE);
                AngleViewHolder.getEditButton(( AngleViewHolder)holder).setVisibility(View.GONE);
                AngleViewHolder.getDeleteButton(( AngleViewHolder)holder).setOnClickListener(null);
                AngleViewHolder.getEditButton(( AngleViewHolder)holder).setOnClickListener(null);
                AngleViewHolder.getRootView(( AngleViewHolder)holder).setOnClickListener(v -> {
                    ViewAnglesBean.ViewAngle viewAngle1 = getItem(holder);
                    if (listener != null && (viewAngle1 != null)) {
                        listener.onTurn(viewAngle1);
                    }
                });

            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ADD) {
            View view = layoutInflater.inflate(R.layout.layout_add_viewangle, parent, false);
            holder = new AddViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.layout_viewangle_h, parent, false);
            holder = new AngleViewHolder(view);
        }
        return holder;
    }

    /**
     * Expects the entry to be removed from mData already. If the count still exceeds three after
     * removal, row 3 is reported as inserted, so a fourth row (the next angle or the add tile)
     * fills the list again. Rows from the removed position to the end of the list are then
     * rebound.
     */
    public void remove(int position) {
       notifyItemRemoved(position);
       if (mData != null && getItemCount() > 3) {
           notifyItemInserted(3);
       }
       if (mData!=null&&position>=0&&position<mData.size()){
        notifyItemRangeChanged(position, mData.size()-position);
    }}

    /**
     * Finds the first entry whose viewAngle equals the given one, copies only its name and
     * refreshes that row. If nothing matches, nothing changes.
     */
    public void upDate(ViewAnglesBean.ViewAngle viewAngle){
        for (int i=0;i<mData.size();i++){
            if (viewAngle.viewAngle==mData.get(i).viewAngle){
                mData.get(i).name=viewAngle.name;
                notifyItemChanged(i);
                return;
            }
        }
    }
    public class AddViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public AddViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
        }
        public  static View getView(AddViewHolder holder){
            return holder.view;
        }
    }

    public class AngleViewHolder extends RecyclerView.ViewHolder {
        public ImageView angleImage;
        public ImageView deleteButton;
        public ImageView editButton;

        public TextView nameText;
        public View rootView;

        /**
         * Looks up the image, the delete and edit buttons and the name text once for each inflated
         * row layout.
         */
        public AngleViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.angleImage = itemView.findViewById(R.id.iv_viewangle);
            this.deleteButton = itemView.findViewById(R.id.iv_delete);
            this.editButton = itemView.findViewById(R.id.iv_edit);
            this.nameText = itemView.findViewById(R.id.tv_name);
        }

        public static View getRootView(AngleViewHolder holder){
            return  holder.rootView;
        }
        public static ImageView getDeleteButton(AngleViewHolder holder){
            return  holder.deleteButton;
        }
        public static ImageView getEditButton(AngleViewHolder holder){
            return  holder.editButton;
        }

        public static ImageView getAngleImage(AngleViewHolder holder){return holder.angleImage;}

        public static TextView getNameText(AngleViewHolder holder){return holder.nameText;}
    }


    /**
     * onAdd hands back this adapter so the caller can append to the shared list and then call add.
     * onTurn fires only outside edit mode and onDelete and onEdit only inside it, each with a
     * non-null entry.
     */
    public interface ViewAngleListener {
        void onTurn(ViewAnglesBean.ViewAngle viewAngle);
        void onAdd(ViewAnglesAdapter adapter);
        void onDelete(ViewAnglesBean.ViewAngle viewAngle);
        void onEdit(ViewAnglesBean.ViewAngle viewAngle);
    }
}
