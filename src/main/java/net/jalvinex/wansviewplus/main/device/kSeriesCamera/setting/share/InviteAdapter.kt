/*
 * Supplies a RecyclerView with one row per InvitesBean, inflating item_invite_device for each row
 * and keeping the row's title TextView in InviteHolder. Both the context and the list are public
 * vars.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.network2.model.bean.device.InvitesBean
import net.jalvinex.wansviewplus.R

class InviteAdapter(var context: Context, var list: List<InvitesBean>?) :
    RecyclerView.Adapter<InviteAdapter.InviteHolder>() {

    /**
     * A null list counts as zero rows, so the adapter can exist before any invites are loaded.
     */
    override fun getItemCount(): Int {
        if (list == null) {
            return 0
        }
        return list!!.size
    }

    override fun onBindViewHolder(holder: InviteHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteHolder {
        val holder =
            LayoutInflater.from(parent.context).inflate(R.layout.item_invite_device, parent, false)
        return InviteHolder(holder)
    }


    class InviteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.tv_item_title)!!
    }

}
