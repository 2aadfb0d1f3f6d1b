/*
 * Shows one card per SIM entry in a RecyclerView, filling each card from a SimsBean with its
 * status, signal icon, network mode, carrier, ICCID and the enable and web-management controls.
 * onCreateViewHolder inflates the card layout, and SimsViewHolder looks up its child views once.
 * onBindViewHolder then picks a display case from the bean's iccid, src, enable and webMgtUrl
 * fields. Taps on the enable and web buttons go to onSimsItemBack when it is set and are dropped
 * while it is null. upData swaps the list and redraws every row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.support.core.bean.SimsBean
import net.jalvinex.wansviewplus.support.customview.TextViewItem

class SimsConfigAdapter(
    context: Context,
    list: List<SimsBean>,
    isCanEnable: Boolean = false
) : RecyclerView.Adapter<SimsConfigAdapter.SimsViewHolder>() {
    var context: Context = context
    var list: List<SimsBean> = list
    /**
     * Private and fixed at construction; the enable row appears only when this is true and the
     * list holds more than one entry.
     */
    private var isCanEnable: Boolean = isCanEnable
    /**
     * Read when a click happens, not when the row is bound, so a listener set after binding still
     * receives clicks.
     */
    var onSimsItemBack: OnSimsItemBackListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sims_config_view, parent, false)
        // Throws NullPointerException if inflation returns null, so a holder never wraps a missing
        // view.
        return SimsViewHolder(Objects.requireNonNull<View>(view))
    }

    override fun onBindViewHolder(holder: SimsViewHolder, position: Int) {
        val bean = list[position]
        // Only positions 0 and 1 get a card title; any later position keeps whatever text the
        // layout or a recycled holder already had.
        when (position) {
            0 -> holder.enableCard?.setText(R.string.set_sim_card_1)
            1 -> holder.enableCard?.setText(R.string.set_sim_card_2)
        }
        // With two entries and isCanEnable true, the row is shown: an entry with enable == 1 shows
        // the enabled label and hides the enable button, so only the inactive card can be tapped.
        // With one entry, the row is hidden whatever the flag.
        if (itemCount > 1 && isCanEnable) {
            holder.llSimEnable?.visibility = View.VISIBLE
            holder.itemLine?.visibility = View.VISIBLE
            if (bean.enable == 1) {
                holder.enable?.setVisibility(View.GONE)
                holder.enabled?.visibility = View.VISIBLE
            } else {
                holder.enable?.visibility = View.VISIBLE
                holder.enabled?.setVisibility(View.GONE)
            }
        } else {
            holder.llSimEnable?.setVisibility(View.GONE)
            holder.itemLine?.setVisibility(View.GONE)
        }
        // An empty or null iccid means no card: status reads "no SIM", the signal image is cleared
        // with 0, and the other fields are blanked.
        if (TextUtils.isEmpty(bean.iccid)) {
            holder.tviStatus?.setStatus(context.getString(R.string.set_sim_no))
            holder.tviSignal?.setRightImage(0)
            holder.tviNetworkMode?.setStatus("")
            holder.tviOperator?.setStatus("")
            holder.tviServiceStatus?.setStatus("")
            holder.tviIccid?.setStatus("")
            holder.btnGoWeb?.setVisibility(View.GONE)
            holder.tvUnofficial?.setVisibility(View.GONE)
        } else {
            // A card with an ICCID but no src shows every field as unknown and makes the
            // service-status row visible, which the known-source case hides again.
            if (TextUtils.isEmpty(bean.src)) {
                holder.tviSignal?.setRightImage(0)
                holder.tviStatus?.setStatus(context.getString(R.string.set_unknown))
                holder.tviNetworkMode?.setStatus(context.getString(R.string.set_unknown))
                holder.tviOperator?.setStatus(context.getString(R.string.set_unknown))
                holder.tviServiceStatus?.setStatus(context.getString(R.string.set_unknown))
                holder.tviServiceStatus?.setVisibility(View.VISIBLE)
                holder.tviIccid?.setStatus(context.getString(R.string.set_unknown))
                holder.btnGoWeb?.setVisibility(View.GONE)
                holder.tvUnofficial?.setVisibility(View.GONE)
            } else {
                // Code 1 is normal and 2 is unusual; 0 and any other value fall back to unknown.
                when (bean.status) {
                    0 -> holder.tviStatus?.setStatus(context.getString(R.string.set_unknown))
                    1 -> holder.tviStatus?.setStatus(context.getString(R.string.set_sim_normal))
                    2 -> holder.tviStatus?.setStatus(context.getString(R.string.set_sim_unusual))
                    else -> holder.tviStatus?.setStatus(context.getString(R.string.set_unknown))
                }
                if (bean.enable == 1) {
                    // A cellularSignal outside 0..4 leaves the previous icon in place, which may
                    // come from a recycled row; a disabled card always shows level 0.
                    when (bean.cellularSignal) {
                        0 -> holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_0)
                        1 -> holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_1)
                        2 -> holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_2)
                        3 -> holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_3)
                        4 -> holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_4)
                    }
                } else {
                    holder.tviSignal?.setRightImage(R.drawable.ic_4g_signal_0)
                }
                holder.tviNetworkMode?.setStatus(bean.networkMode)
                holder.tviOperator?.setStatus(bean.carrier)
                holder.tviServiceStatus?.setVisibility(View.GONE)
                holder.tviIccid?.setStatus(bean.iccid)
                // The web button appears only when a management URL exists; otherwise the
                // unofficial label is shown in its place.
                when {
                    TextUtils.isEmpty(bean.webMgtUrl) -> {
                        holder.btnGoWeb?.setVisibility(View.GONE)
                        holder.tvUnofficial?.setVisibility(View.VISIBLE)
                    }
                    else -> {
                        holder.btnGoWeb?.setVisibility(View.VISIBLE)
                        holder.tvUnofficial?.setVisibility(View.GONE)
                    }
                }
            }
        }

        holder.tviIccid?.enableStatusSelection()
        // The listeners are replaced on every bind and capture this bind's position and bean.
        holder.enable?.setOnClickListener { v ->
            if (onSimsItemBack != null) {
                onSimsItemBack!!.onSimEnableClick(position)
            }
        }
        holder.btnGoWeb?.setOnClickListener { v ->
            if (onSimsItemBack != null) {
                onSimsItemBack!!.onGoWebClick(bean)
            }
        }
    }

    /**
     * The entry count also decides whether the enable row can appear, since it needs more than one
     * entry.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Looks up its views once in init; a view id missing from the layout leaves its field null,
     * and the bind skips it through safe calls.
     */
    class SimsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view
        var llSimEnable: LinearLayout? = null
        var itemLine: View? = null
        var enableCard: TextView? = null
        var enable: TextView? = null
        var enabled: TextView? = null
        var tviStatus: TextViewItem? = null
        var tviSignal: TextViewItem? = null
        var tviNetworkMode: TextViewItem? = null
        var tviOperator: TextViewItem? = null
        var tviServiceStatus: TextViewItem? = null
        var tviIccid: TextViewItem? = null
        var tvUnofficial: TextView? = null
        var btnGoWeb: AppCompatButton? = null

        init {
            llSimEnable = view.findViewById(R.id.ll_sim_enable)
            itemLine = this.view.findViewById(R.id.view_item_line)
            enableCard = this.view.findViewById(R.id.tv_enable_card)
            enable = this.view.findViewById(R.id.tv_enable)
            enabled = this.view.findViewById(R.id.tv_enabled)
            tviStatus = this.view.findViewById(R.id.tvi_status)
            tviSignal = this.view.findViewById(R.id.tvi_signal)
            tviNetworkMode = this.view.findViewById(R.id.tvi_network_mode)
            tviOperator = this.view.findViewById(R.id.tvi_operator)
            tviServiceStatus = this.view.findViewById(R.id.tvi_network_service_status)
            tviIccid = this.view.findViewById(R.id.tvi_iccid)
            tvUnofficial = this.view.findViewById(R.id.tv_unofficial)
            btnGoWeb = this.view.findViewById(R.id.btn_go_web)
        }
    }

    /**
     * Stores the given list reference and rebinds every row, so the enable-row rule and the card
     * titles are worked out again for the new count.
     */
    public fun upData(data: List<SimsBean>) {
        list = data
        notifyDataSetChanged()
    }

    // Callbacks for the enable button and the web management button of a SIM item.
    interface OnSimsItemBackListener {
        /**
         * Receives the adapter position captured when the row was last bound.
         */
        fun onSimEnableClick(position: Int)
        /**
         * Receives the bean bound to that row, including its webMgtUrl.
         */
        fun onGoWebClick(simsBean: SimsBean)
    }
}
