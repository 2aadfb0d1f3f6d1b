/*
 * Displays a list of CountryCodesBean rows in a RecyclerView. Each row shows the country name and
 * its code with a "+" prefix, and selected entries get an icon and bold text. Callers assign a
 * whole list to mData to refresh every row. Taps come back through OnItemClickListener with the
 * position and the bean.
 */
package net.jalvinex.wansviewplus.main.account.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.wansviewplus.R

class CountryCodeAdapter(val context: Context): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only reassigning mData triggers notifyDataSetChanged; adding to or editing the current list
     * in place does not refresh any row.
     */
    var mData: MutableList<CountryCodesBean> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onItemClickListener: OnItemClickListener? = null;

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, pos: Int) {
        // Reads the bean by the holder's adapterPosition, while the click listener below reports
        // the pos argument passed to this call.
        val bean = mData[viewHolder.adapterPosition]
        when(viewHolder) {
            is CountryViewHolder -> {
                viewHolder.countryText.text = bean.getCountryName()
                viewHolder.codeText.text = "+${bean.code}"
                // INVISIBLE rather than GONE keeps the icon's space, so unselected rows keep the
                // same layout.
                viewHolder.selectedIcon.visibility = if (bean.isSelected)View.VISIBLE else View.INVISIBLE
                if (bean.isSelected) {
                    viewHolder.countryText.typeface = Typeface.DEFAULT_BOLD
                    viewHolder.codeText.typeface = Typeface.DEFAULT_BOLD
                } else {
                    viewHolder.countryText.typeface = Typeface.DEFAULT
                    viewHolder.codeText.typeface = Typeface.DEFAULT
                }
                viewHolder.itemView.setOnClickListener {
                    onItemClickListener?.onItemClick(pos, bean)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mView = LayoutInflater.from(context).inflate(R.layout.item_country_code, parent, false)
        return CountryViewHolder(mView)
    }

    inner class CountryViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The !! makes holder creation throw if item_country_code lacks any of these ids.
         */
        val selectedIcon: ImageView = itemView.findViewById<ImageView>(R.id.iv_selected)!!
        val countryText: TextView = itemView.findViewById<TextView>(R.id.tv_country)!!
        val codeText: TextView = itemView.findViewById<TextView>(R.id.tv_code)!!
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, item: CountryCodesBean)
    }
}
