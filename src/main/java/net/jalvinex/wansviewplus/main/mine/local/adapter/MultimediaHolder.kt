/*
 * Binds one row of MultimediaAdapter's flattened list and opens a pager when a body row is tapped.
 * The view types are layout ids, so createViewHolder inflates the layout named by the type. bind
 * then uses viewType to fill a date on the left title of each pair, a thumbnail with an optional
 * checkbox on body rows, and nothing on placeholders. Outside edit mode, onItemClick gathers the
 * tapped row's section into mShowInfos and passes it with the tapped index to the image or video
 * pager.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Objects

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo
import net.jalvinex.wansviewplus.main.mine.local.image.ui.ImagePagerActivity
import net.jalvinex.wansviewplus.main.mine.local.video.VideoPagerActivity

import unnamed.DateUtils
import unnamed.ImageLoader

class MultimediaHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up by id in whichever layout was inflated; an id missing from that layout leaves the
     * field null, which is why every use goes through ?..
     */
    private val tittle: TextView?
    private val preview: ImageView?
    private val cover: View?
    private val checkbox: CheckBox?
    private val mShowInfos = ArrayList<ImageInfo>()

    init {
        tittle = itemView.findViewById(R.id.tv_tittle)
        checkbox = itemView.findViewById(R.id.checkBox)
        preview = itemView.findViewById(R.id.grid_item)
        cover = itemView.findViewById(R.id.view_cover)
    }

    fun bind(position: Int, mInfos: ArrayList<ImageInfo>, isEdit: Boolean, isVideo: Boolean) {
        mInfos[position].let {
            when (it.viewType) {
                MULTIMEDIA_TITTLE -> {
                    // setData emits titles in pairs starting at even positions, so the even one is
                    // the left title. Hiding the odd partner shows the date once per group, and a
                    // headTime the formatter rejects shows an empty title.
                    if (position % 2 == 0) {
                        tittle?.visibility = View.VISIBLE
                        tittle?.text = try { DateUtils.formatDateLocalized(it.headTime.replace("-","")) } catch (e: Exception) {""}
                    } else {
                        tittle?.visibility = View.GONE
                    }
                }
                MULTIMEDIA_BODY -> {
                    ImageLoader.getInstance().loadUrlWithContext(itemView.context, it.imagePath, preview)
                    // Outside edit mode the checkbox is unchecked on screen only; the row's
                    // isCheck value is kept.
                    if (isEdit) {
                        cover?.visibility = View.VISIBLE
                        checkbox?.visibility = View.VISIBLE
                        checkbox?.isChecked = it.isCheck
                    } else {
                        cover?.visibility = View.GONE
                        checkbox?.visibility = View.GONE
                        checkbox?.isChecked = false
                    }
                    // The listener captures isEdit, position and the list as of this bind, so
                    // after isEdit changes a row keeps the old behaviour until it is rebound.
                    itemView.setOnClickListener { view ->
                        onItemClick(isEdit,it,this,mInfos,isVideo,position,view)
                    }
                }
            }
        }
    }

    companion object {
        private val MULTIMEDIA_TITTLE = R.layout.item_multimedia_title
        private val MULTIMEDIA_BODY = R.layout.item_multimedia_body
        private val MULTIMEDIA_PLACEHOLDER = R.layout.item_multimedia_placeholder
        fun getTitleViewType() = MULTIMEDIA_TITTLE
        fun getBodyViewType() = MULTIMEDIA_BODY
        fun getPlaceholderViewType() = MULTIMEDIA_PLACEHOLDER
        fun createViewHolder(group: ViewGroup, i: Int): MultimediaHolder {
            // Any unknown type falls back to the placeholder layout instead of failing.
            val view = when (i) {
                getTitleViewType() -> {
                    LayoutInflater.from(group.context).inflate(R.layout.item_multimedia_title, group, false)
                }
                getBodyViewType() -> {
                    LayoutInflater.from(group.context).inflate(R.layout.item_multimedia_body, group, false)
                }
                getPlaceholderViewType() -> {
                    LayoutInflater.from(group.context).inflate(R.layout.item_multimedia_placeholder, group, false)
                }
                else -> {
                    LayoutInflater.from(group.context).inflate(R.layout.item_multimedia_placeholder, group, false)
                }
            }
            return MultimediaHolder(Objects.requireNonNull(view))
        }

        fun onItemClick(isEdit: Boolean, info: ImageInfo, holder: MultimediaHolder, infos: ArrayList<ImageInfo>, isVideo: Boolean, position: Int, view: View) {
            // In edit mode the row's selection is flipped and its checkbox is updated directly,
            // without an adapter notify.
            if (isEdit) {
                info.isCheck = !info.isCheck
                holder.checkbox?.isChecked = info.isCheck
                return
            }
            val section = info.section
            var currentPosition = 0
            holder.mShowInfos.clear()
            // Collects body rows of the tapped row's section in list order and records the tapped
            // row's index among them. Example: for rows T,T,B,B,P with both Bs in the section,
            // tapping position 3 gives two items and currentPosition 1. If the position is not
            // found, the index stays 0.
            infos.forEachIndexed { index, imageInfo ->
                if (imageInfo.viewType == MULTIMEDIA_BODY && imageInfo.section == section) {
                    if (position == index){
                        currentPosition = holder.mShowInfos.size
                    }
                    holder.mShowInfos.add(imageInfo)
                }
            }
            // isVideo comes from the adapter's constructor; both pagers receive the same list,
            // index and tapped view.
            if (isVideo){
                VideoPagerActivity.startImagePage(holder.itemView.context,holder.mShowInfos,currentPosition,view)
            }else {
                ImagePagerActivity.startImagePage(holder.itemView.context, holder.mShowInfos, currentPosition, view)
            }
        }
    }
}
