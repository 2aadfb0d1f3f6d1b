/*
 * Shows support tips as RecyclerView rows, each with a header image loaded from tipHdrImgUrl and a
 * button that opens the tip's tipContentUrl through openTipContent. Assigning mData redraws the
 * whole list. The context is captured in onCreateViewHolder, and openTipContent reads it from the
 * adapter, so it can only run once at least one row has been created. A button click always meets
 * that condition.
 */
package net.jalvinex.wansviewplus.main.mine.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.R
import unnamed.ImageLoader

class SupportCenterAdapter : RecyclerView.Adapter<SupportCenterAdapter.SupportHolder>() {

    /**
     * Assigned from the parent in onCreateViewHolder; as a lateinit, reading it before any holder
     * exists throws.
     */
    private lateinit var context: Context
    /**
     * Only assigning a new list triggers notifyDataSetChanged; changing the current list in place
     * sends no notification.
     */
    var mData: ArrayList<UserSupportTipBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // The listener is never stored; the getter always yields null.
    var onItemClickListener: OnItemClickListener? = null
        set(value) {}

    /**
     * A null list gives zero rows rather than an error.
     */
    override fun getItemCount() = mData?.size ?: 0

    override fun onBindViewHolder(holder: SupportHolder, position: Int) {
        // The bean is captured at bind time, so the click handler opens the tip this row was last
        // bound to.
        val bean = mData?.get(position)
        ImageLoader.getInstance().loadUrlWithContext(context, bean?.tipHdrImgUrl, holder.image)
        holder.go.setOnClickListener {
            openTipContent(bean, this, it)
        }
    }

    /**
     * The context is refreshed from each new parent, so it always holds the context of the most
     * recently created holder's parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupportHolder {
        context = parent.context
        return SupportHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_help_center, parent, false))
    }

    companion object {
        fun openTipContent(bean: UserSupportTipBean?, adapter: SupportCenterAdapter, view: View) {
            // Only the "inAppWeb" action opens tipContentUrl in the store screen; every other
            // action, including a null bean, falls through to an ACTION_VIEW intent. Nothing
            // opens if that URL is null.
            if (TextUtils.equals("inAppWeb", bean?.notifyMoreBtnAction)) {
                val service = AjcServiceLoader.load<IStoreService>(IStoreService::class.java) as IStoreService
                bean?.tipContentUrl?.let {
                    service.startStoreActivity(adapter.context, it, null, false, false, false)
                }
                return
            }
            val url = bean?.tipContentUrl ?: return
            val uri: Uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            adapter.context.startActivity(intent)
        }
    }

    class SupportHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var image: ImageView
        lateinit var go: AppCompatButton

        init {
            // The !! calls make a layout without iv_image or btn_go fail here, when the holder is
            // built.
            image = itemView.findViewById<ImageView>(R.id.iv_image)!!
            go = itemView.findViewById<AppCompatButton>(R.id.btn_go)!!
        }
    }

    interface OnItemClickListener {
    }
}
