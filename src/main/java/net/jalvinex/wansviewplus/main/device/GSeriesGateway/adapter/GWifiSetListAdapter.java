/*
 * Lists Wi-Fi networks held as GatewayBean entries, one row each, showing the SSID, a
 * signal-strength icon and a lock when the network is not open. Clicking a row reports its index
 * and bean to the OnWifiClickListener given through setListener. setWifiList replaces the list and
 * redraws all rows.
 */
package net.jalvinex.wansviewplus.main.device.GSeriesGateway.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.network2.model.bean.GatewayBean;

public class GWifiSetListAdapter extends RecyclerView.Adapter<GWifiSetListAdapter.WifiViewHolder> {


    private List<GatewayBean> wifiList;
    private OnWifiClickListener listener;
    private LayoutInflater inflater;


    public GWifiSetListAdapter(Context context, List<GatewayBean> wifiList) {
        this.wifiList = wifiList;
        inflater = LayoutInflater.from(context);
    }

    public void setWifiList(List<GatewayBean> wifiList) {
        this.wifiList = wifiList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return wifiList.size();
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(2131427625, parent, false);
        return new WifiViewHolder(v);
    }

    public void setListener(OnWifiClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, final int position) {
        if (wifiList.size()>0) {
            holder.ssidView.setText(wifiList.get(position).ssid);
            // The row click, signal icon and lock are set only when a listener exists. setListener
            // must therefore be called before rows are bound, or they show just the SSID.
            if (listener != null) {
                holder.container.setOnClickListener(v -> listener.onWifiClick(position, wifiList.get(position)));
                holder.signalView.setImageResource(getSignalIcon(wifiList.get(position).signal));
                // open equal to 0 shows the lock and any other value hides it. INVISIBLE keeps the
                // icon's space in the row, so the layout does not shift.
                if (wifiList.get(position).open == 0) {
                    holder.lockView.setVisibility(View.VISIBLE);
                } else {
                    holder.lockView.setVisibility(View.INVISIBLE);
                }
            }
        }

    }


    /**
     * Picks one of three icon resources by threshold. Above 66 returns the first, 34 to 66 the
     * second, and 33 or less (including negatives) the third. For example, 70 gives the first, 50
     * the second and 33 the third.
     */
    private int getSignalIcon(int signal) {
        if (signal > 66) {
            return 2131558700;
        } else if (signal > 33) {
            return 2131558699;
        }
        return 2131558698;
    }

    class WifiViewHolder extends RecyclerView.ViewHolder {
        TextView ssidView;
        RelativeLayout container;
        ImageView signalView;
        ImageView lockView;

        public WifiViewHolder(View v) {
            super(v);
            ssidView = v.findViewById(R.id.ssidView);
            container = v.findViewById(R.id.item_container);
            signalView = v.findViewById(R.id.signalView);
            lockView = v.findViewById(R.id.lockView);
        }
    }

    public interface OnWifiClickListener {
        void onWifiClick(int index, GatewayBean gatewayBean);
    }

}
