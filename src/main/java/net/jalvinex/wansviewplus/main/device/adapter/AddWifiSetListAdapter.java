/*
 * Shows scanned Wi-Fi networks in a RecyclerView, one row per WifiBean, with its name, a
 * three-step signal icon and a lock icon. The caller fills the list with setData and receives row
 * taps through an ItemClickListener given to setItemOnClicked. Binding turns each bean's ssid into
 * display text, first through HexCodec when the adapter was built for the new protocol, then
 * through SharedMethod's decoder.
 */
package net.jalvinex.wansviewplus.main.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.jalvinex.network2.model.bean.WifiBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.utils.SharedMethod;

import unnamed.HexCodec;

public class AddWifiSetListAdapter extends RecyclerView.Adapter<AddWifiSetListAdapter.WifiViewHolder> {
    private ItemClickListener itemOnClicked;
    private List<WifiBean> data=new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * When true, ssid values are converted with HexCodec before display; the one-argument
     * constructor leaves this false.
     */
    private boolean newProtocol = false;

    public AddWifiSetListAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    public AddWifiSetListAdapter(Context context, boolean isUseNewProtocol) {
        newProtocol = isUseNewProtocol;
        inflater = LayoutInflater.from(context);
    }


    public interface ItemClickListener{
        void onItemClick(int position,WifiBean wifiBean);
    }

    @Override
    public WifiViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_add_wifi_list_name, parent, false);
        WifiViewHolder isv = new WifiViewHolder(view);
        return isv;
    }


    @Override
    public void onBindViewHolder(final WifiViewHolder holder, int position) {
        if(data.size()>0) {
            // Under the new protocol the ssid goes through HexCodec.hexToString before the escape
            // decoding below.
            String name =  newProtocol ? HexCodec.hexToString(data.get(position).ssid) : data.get(position).ssid;
            String  unicodeStr = SharedMethod.INSTANCE.decodeEscapedUrl(name);//Unicode的wifi名字进行解码
            holder.nameText.setText(unicodeStr);

            if (itemOnClicked != null) {
                holder.itemRoot.setOnClickListener(v -> {
                    itemOnClicked.onItemClick(position, data.get(position));
                });
                holder.statusIcon.setImageResource(chooseWifiStatus(data.get(position).signal));
                // An open value of 0 shows the lock icon; INVISIBLE rather than GONE keeps the
                // icon's space in the row either way.
                if(data.get(position).open == 0) {
                    holder.passwordIcon.setVisibility(View.VISIBLE);
                }else {
                    holder.passwordIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Maps a signal value onto three icons: above 66 gives the strongest, 34 to 66 the middle, 33
     * or less the weakest, so 50 gives signal_2 and 67 gives signal_3.
     */
    private int chooseWifiStatus(int signal) {
        if(signal > 66) {
            return R.drawable.ic_pair_signal_3;
        }else if(signal > 33) {
            return R.drawable.ic_pair_signal_2;
        }else {
            return R.drawable.ic_pair_signal_1;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setData(List<WifiBean> datas){
        this.data = datas;
        notifyDataSetChanged();
    }
    public void setItemOnClicked(ItemClickListener itemOnClicked){
        this.itemOnClicked = itemOnClicked;
    }


    /**
     * Looks up the row's four views once, when the row layout is inflated.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public RelativeLayout itemRoot;
        public ImageView statusIcon,passwordIcon;


        public WifiViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_wifi_name);
            itemRoot = (RelativeLayout) itemView.findViewById(R.id.item_wifi_name_root);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_image_wifi_status);
            passwordIcon = (ImageView) itemView.findViewById(R.id.iv_is_password);
        }
    }
}
