/*
 * Lists the accounts a device is shared with in a RecyclerView. Each ReceiverBean becomes one row
 * labelled by its receiverType and followed by its receiver name. Gray entries use the gray_third
 * color and ignore taps, while taps on other entries go to onClickItem. setUpData swaps in a whole
 * list and redraws every row.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.R

class ShareAccountAdapter(var context: Context) :
    RecyclerView.Adapter<ShareAccountAdapter.AccountHolder>() {
    var onClickItem: OnAccountClickListener? = null
    /**
     * Holds the caller's list reference, so outside changes to that list appear only after a
     * notify call.
     */
    var data: MutableList<ReceiverBean> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: AccountHolder, position: Int) {
        // For example, a "phone" receiver named "555" shows the login_phone text followed by
        // ":555". An unknown type shows the bare name with no label.
        when (data[position].receiverType) {
            "phone" -> {
                holder.userName.text = context.getString(R.string.login_phone) + ":" + data[position].receiverName
            }
            "email" -> {
                holder.userName.text = context.getString(R.string.login_email) + ":" + data[position].receiverName
            }
            "ally" -> {
                // The prefix of an allied account name tells which third-party login it comes from
                var name = data[position].receiverName
                // Checked in the order A, L, W; any other first letter, or an empty name, gets the
                // Google label.
                when {
                    name.startsWith("A") -> holder.userName.text =
                        context.getString(R.string.set_share_apple_id) + ":" + data[position].receiverName
                    name.startsWith("L") -> holder.userName.text =
                        context.getString(R.string.set_share_line_id) + ":" + data[position].receiverName
                    name.startsWith("W") -> holder.userName.text =
                        context.getString(R.string.set_share_wx_id) + ":" + data[position].receiverName
                    else -> holder.userName.text =
                        context.getString(R.string.set_share_google_id) + ":" + data[position].receiverName
                }
            }
            else -> {
                holder.userName.text = data[position].receiverName
            }
        }
        if (data[position].isGray) {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.gray_third))
        } else {
            holder.userName.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
        }
        // A new listener is set on every bind, replacing the one left on a reused row.
        holder.item.setOnClickListener {
            if (!data[position].isGray) {
                if (onClickItem != null) {
                    onClickItem!!.onAccountClick(data[position])
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_share_account, parent, false)
        return AccountHolder(holder)
    }

    /**
     * Replaces the list reference and rebinds all rows; no diff is computed.
     */
    fun setUpData(data: MutableList<ReceiverBean>) {
        this.data = data
        notifyDataSetChanged()
    }

    class AccountHolder(var item: View) : RecyclerView.ViewHolder(item) {
        var userName: TextView = item.findViewById(R.id.tv_user_name)!!
    }

    /**
     * Receives only entries that are not gray.
     */
    interface OnAccountClickListener {
        fun onAccountClick(sharedUser: ReceiverBean)
    }

}
