/*
 * Lists devices found by a discovery search, one row per DeviceSearchBean with a title, an icon, a
 * device ID and a select button. The caller supplies the list through setData and learns which
 * device was chosen through OnSelectCallback. In gateway mode, fixed at construction, every row
 * shows the gateway title and icon instead of the device's own.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network2.model.bean.DeviceSearchBean;
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

public class DiscoveryDeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;

    /**
     * Holds the caller's list itself, not a copy; it starts empty so getItemCount is 0 before
     * setData.
     */
    private List<DeviceSearchBean> mData;
    private OnSelectCallback onSelectCallback;
    private boolean isBindGateway;

    public DiscoveryDeviceListAdapter(Context context, boolean isBindGateway) {
        this.context = context;
        this.isBindGateway = isBindGateway;
        layoutInflater = LayoutInflater.from(context);
        mData = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The title is built in steps. Gateway mode replaces it with a string resource. Otherwise
        // a product name equal to either of two fixed names gets the device model appended, so
        // name N with model M becomes "N M". The result then goes through getDisplayModelCode.
        String productName = mData.get(position).szProductName;
        if (isBindGateway) {
            productName = context.getString(R.string.add_kit_gateway);
        } else if(TextUtils.equals("Wansview", productName) || TextUtils.equals("Jalvinex", productName)) {
            productName = productName + " " + mData.get(position).deviceModel;
        }
        ((DeviceViewHolder)viewHolder).getTitleView().setText(SharedMethod.INSTANCE.getDisplayModelCode(productName));
        ((DeviceViewHolder)viewHolder).getIconView().setImageResource(
                isBindGateway ? DeviceInfoDictionary.getGatewayIcon()
                        : DeviceInfoDictionary.getIconByType(mData.get(position).szProductName, mData.get(position).deviceModel, mData.get(position).vendorCode));
        ((DeviceViewHolder)viewHolder).getIdView().setText("ID:"+mData.get(position).getDeviceID());
        // The callback is read when the button is clicked, so setOnSelectCallback may be called
        // after rows are bound; with no callback the click does nothing.
        final DeviceSearchBean boundBean = mData.get(position);
        ((DeviceViewHolder)viewHolder).getSelectButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSelectCallback) {
                    // Reports the bean this row was bound with.
                    onSelectCallback.onSelect(boundBean);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        View convertView = layoutInflater.inflate(R.layout.item_discovery_device_list, viewGroup, false);
        DeviceViewHolder holder = new DeviceViewHolder(convertView);
        return holder;
    }

    /**
     * Replaces the list and redraws all rows; a null list shows zero rows through getItemCount.
     */
    public void setData(List<DeviceSearchBean> datas) {
        this.mData = datas;
        notifyDataSetChanged();
    }

    public void setOnSelectCallback(OnSelectCallback callback) {
        this.onSelectCallback = callback;
    }

    public interface OnSelectCallback {
        void onSelect(DeviceSearchBean bean);
    }

    /**
     * Looks up the four row views once when the holder is created, so binding does not search the
     * layout again.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public ImageView iconView;
        public TextView idView;
        public Button selectButton;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_device_icon);
            titleView = itemView.findViewById(R.id.tv_tittle);
            idView = itemView.findViewById(R.id.tv_device_id);
            selectButton = itemView.findViewById(R.id.btn_select);
        }

        private ImageView getIconView() {
            return iconView;
        }

        private TextView getIdView() {
            return idView;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private Button getSelectButton() {
            return selectButton;
        }
    }
}
