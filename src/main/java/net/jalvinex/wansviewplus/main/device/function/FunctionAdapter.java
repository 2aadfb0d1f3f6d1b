/*
 * Feeds BottomSheetFunctionView tiles to a RecyclerView from a list of FunctionBean that setData
 * fills with the enabled beans only. Each bind copies one bean onto the tile, tags the tile with
 * the bean's tag and hands over the single shared click listener. Because the tile view itself
 * receives the listener, the View passed to a click carries that tag. findViewPosition and refresh
 * locate a bean by tag. setListener and setHorizontalMode only store their value, so they affect
 * rows bound after the call.
 */
package net.jalvinex.wansviewplus.main.device.function;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.FunctionBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit;
import net.jalvinex.wansviewplus.support.core.device.Camera;

import unnamed.DensityUtil;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ItemViewHolder> {
    private static final String LOADING = "LOADING";

    /**
     * Holds only beans whose isEnable() was true when setData ran; nothing else in this class
     * changes it.
     */
    private final List<FunctionBean> mData = new ArrayList<>();
    private View.OnClickListener listener;
    private boolean isHorizontalMode = false;
    private final Camera camera;
    private DeviceApiUnit deviceApiUnit;

    public FunctionAdapter(Camera mCamera) {
        super();
        this.camera = mCamera;
    }

    /**
     * Linear scan that returns the first index whose tag equals the given one (TextUtils.equals
     * treats two nulls as equal), or -1 when none matches.
     */
    public int findViewPosition(String tag) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getTag(), tag)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The holder's absolute position is used as the index into mData rather than the position
        // argument.
        FunctionBean data = mData.get(holder.getAbsoluteAdapterPosition());
        ItemViewHolder.getFunctionView(holder).setTag(data.getTag());
        ItemViewHolder.getFunctionView(holder).setFunctionSrc(data.getFunctionSrc());
        ItemViewHolder.getFunctionView(holder).setFunctionText(data.getText());
        ItemViewHolder.getFunctionView(holder).setBadgeSrc(data.getBadgeSrc());
        // setListener binds the listener for the current state and setFunctionEnable binds it
        // again for the new one. updateEnabledStyle comes last because low data overrides the
        // enabled state.
        ItemViewHolder.getFunctionView(holder).setListener(listener);
        ItemViewHolder.getFunctionView(holder).setLottiePath(data.getLottiePath());
        // For beans added by setData this passes true, unless the bean changed after it was added.
        ItemViewHolder.getFunctionView(holder).setFunctionEnable(data.isEnable());
        ItemViewHolder.getFunctionView(holder).updateEnabledStyle(data.isLowData());

        if (isHorizontalMode) {
            // Horizontal rows are a fixed 72dp wide (216px at density 3) and fill the list's
            // height, while vertical rows fill the width and wrap their height. Both branches set
            // both sizes because a recycled holder keeps the params from its last bind.
            int itemW = DensityUtil.dpToPx(holder.itemView.getContext(), 72);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = itemW;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_function, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Only the first row with a matching tag is rebound; an unknown tag does nothing.
     */
    public void refresh(String tag) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getTag(), tag)) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void setData(List<FunctionBean> data) {
        // Old rows are dropped and beans with isEnable() false are filtered out, then the whole
        // list is redrawn.
        mData.clear();

        for (FunctionBean beanFunction : data) {
            if (beanFunction.isEnable()) {
                mData.add(beanFunction);
            }
        }

        notifyDataSetChanged();

    }

    /**
     * Does not notify, so rows already bound keep their size until they are bound again.
     */
    public void setHorizontalMode(boolean horizontalMode) {
        isHorizontalMode = horizontalMode;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;

    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final BottomSheetFunctionView functionView;

        public ItemViewHolder(View view) {
            super(view);
            functionView = view.findViewById(R.id.bottomSheetFunctionView);
        }

        public static BottomSheetFunctionView getFunctionView(ItemViewHolder holder) {
            return holder.functionView;
        }

    }

}
