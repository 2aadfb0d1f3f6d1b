/*
 * Shows cloud storage plan orders as list rows, each with a plan name and icon, a status label,
 * the days remaining and a used/limit device count, plus a button. Setting the data redraws every
 * row. onCreateViewHolder stores the parent context and reads the account region, and
 * onBindViewHolder relies on both, so binding assumes a holder has been created first. Because
 * holders are recycled, each bind puts the label, device-count colour and button text back to
 * their layout defaults whenever no special case applies. The button opens the home screen's cloud
 * page when the plan is full, and otherwise passes the order to the registered callback.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Objects
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean.CloudStorageOrder
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod

class CloudSimpleAddAdapter : RecyclerView.Adapter<CloudSimpleAddAdapter.SimpleAddHolder>() {

    /**
     * Assigning a list refreshes every row. A null list shows no rows.
     */
    var data : List<CloudStorageOrder>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read from AccountManager each time a holder is created. It decides which plan name string
     * getCloudPlanName returns.
     */
    private var isChinaAccount : Boolean = false

    fun setOnItemClickCallback (join : OnItemClickCallback?) {
        onItemClickCallback = join
    }

    fun getOnItemClickCallback() : OnItemClickCallback? {
        return onItemClickCallback
    }

    private var onItemClickCallback : OnItemClickCallback? = null
    private lateinit var context : Context
    class SimpleAddHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

        var name : TextView = itemView.findViewById(R.id.tv_name)!!

        var icon : ImageView = itemView.findViewById(R.id.iv_name)!!

        var deviceNum : TextView = itemView.findViewById(R.id.tv_time)!!

        var expire : TextView = itemView.findViewById(R.id.tv_period)!!

        var join : AppCompatButton = itemView.findViewById(R.id.btn_join)!!

        var state : TextView = itemView.findViewById(R.id.tv_state)!!

        /**
         * These defaults are captured from the inflated layout so a recycled row can be restored
         * when a later bind matches none of the special cases.
         */
        val defaultStateBackground = state.background

        val defaultStateText : CharSequence? = state.text

        val defaultDeviceNumColors = deviceNum.textColors

        val defaultJoinText : CharSequence? = join.text

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleAddHolder {

        context = parent.context
        isChinaAccount = AccountManager.isChinaAccount()

        return SimpleAddHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cloud_simple_add, parent, false).let {
            Objects.requireNonNull(it)!!
        })
    }

    override fun getItemCount(): Int {
        return if (data == null) 0 else data!!.size
    }

    override fun onBindViewHolder(holder: SimpleAddHolder, position: Int) {
        // The list is non-null here, because getItemCount returns 0 when data is null.
        val info = data!![position]

        val res = SharedMethod.getCloudPlanName(info.level, info.limitDevices, isChinaAccount)
        val iconRes = SharedMethod.getCloudPlanIconRes(info.level)
        holder.icon.setImageResource(iconRes)
        holder.name.text = context.getString(res)

        // Status "1" with a passed end date and status "3" with a future end date match no branch,
        // so the state label goes back to its layout default.
        if (isValid(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_80))
            holder.state.setText(R.string.cloud_plan_in_use)
        }else if (isCancel(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.gesture_error_inner_red))
            holder.state.setText(R.string.cloud_plan_unsubscribed)
        }else if (isExpired(info)) {
            holder.state.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_third))
            holder.state.setText(R.string.cloud_plan_expired)
        }else {
            holder.state.background = holder.defaultStateBackground
            holder.state.text = holder.defaultStateText
        }

        val isPrepay = TextUtils.equals(info.product.buyMode, "prepay")
        // Days left until the next PayPal billing, or until the plan's end for prepaid plans
        val remainDays = if(info.paypal==null || info.paypal.nextBillingTs <= 0 || isPrepay) {
            (info.validTsEnd - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
        } else {
            (info.paypal.nextBillingTs - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)
        }
        val format = "${context.getString(R.string.cloud_storage_rolling_days_match)}"
        // remainDays is a whole number of days from integer division, which truncates toward zero.
        // For example, 36 hours left gives 1. An end date already in the past gives 0 or a
        // negative number.
        val expire = String.format(format, remainDays)
        holder.expire.text = expire

        val deviceNum = "${info.devices.size}/${info.limitDevices}"
        holder.deviceNum.text = deviceNum

        // A plan counts as full when the device count, as text, equals limitDevices. For example,
        // 2 devices and "2" match, but a value such as "02" would not. The same check is repeated
        // in the click listener.
        if (TextUtils.equals(info.devices.size.toString(), info.limitDevices)) {
            holder.deviceNum.setTextColor(ContextCompat.getColor(context, R.color.red_dot))
            holder.join.text = context.getString(R.string.add_go_to_settings)
        }else {
            holder.deviceNum.setTextColor(holder.defaultDeviceNumColors)
            holder.join.text = holder.defaultJoinText
        }

        holder.join.setOnClickListener {
            // A full plan sends the user to the cloud page instead of adding a device
            if (TextUtils.equals(info.devices.size.toString(), info.limitDevices)) {
                HomeActivity.startHomeWithFragment(context, "cloud")
            }else {
                onItemClickCallback?.onItemClick(info._id, info.level)
            }
        }
    }

    private fun isValid(info : CloudStorageOrder) : Boolean {
        // In use means status "1" and an end time still in the future.
        return TextUtils.equals(info.status, "1") && info.validTsEnd > System.currentTimeMillis()
    }

    private fun isExpired(info : CloudStorageOrder) : Boolean {
        // The end time must be strictly before now, so an end equal to the current millisecond
        // matches neither this check nor isValid.
        return TextUtils.equals(info.status, "3") && info.validTsEnd < System.currentTimeMillis()
    }

    private fun isCancel(info : CloudStorageOrder) : Boolean {
        // Unlike the other two checks, this one ignores dates. The three status values are
        // distinct, so at most one of these checks is true for an order.
        return TextUtils.equals(info.status, "2")
    }

    /**
     * Receives the order's _id and its level when the button is pressed on a plan that is not
     * full.
     */
    interface OnItemClickCallback{
        fun onItemClick(orderId : String, plan : String)
    }

}
