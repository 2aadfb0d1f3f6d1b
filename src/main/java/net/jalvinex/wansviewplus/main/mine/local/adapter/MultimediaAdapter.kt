/*
 * Turns a flat list of ImageInfo items into date-grouped rows for a RecyclerView grid that the
 * holder and decoration treat as two columns by position parity. setData is the entry point. It
 * finds group boundaries by comparing neighbouring headTime values in the input. It then builds
 * mInfos with a pair of title rows before each group and, where needed, a placeholder after the
 * group's last item, so each group starts at an even position. MultimediaHolder binds rows by
 * viewType, and MultimediaDecoration reads getItemViewType, getGroupTittle and
 * findNextTittlePosition to draw the timeline and pinned header.
 */
package net.jalvinex.wansviewplus.main.mine.local.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo

import unnamed.DateUtils

class MultimediaAdapter(private val isVideo: Boolean = false) : RecyclerView.Adapter<MultimediaHolder>() {

    /**
     * Flattened rows that every position in the adapter, holder and decoration indexes. They are
     * the input's own ImageInfo objects, with viewType rewritten to body, interleaved with newly
     * created title and placeholder entries.
     */
    private val mInfos = ArrayList<ImageInfo>()
    /**
     * Read only at bind time and passed to each holder; setting it does not notify, so rows
     * reflect a change only after they are rebound.
     */
    var isEdit = false

    override fun getItemCount(): Int {
        return mInfos.size
    }

    /**
     * View types are layout resource ids taken from MultimediaHolder, so the type also selects the
     * layout to inflate.
     */
    override fun getItemViewType(position: Int): Int {
        return mInfos[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultimediaHolder {
        return MultimediaHolder.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: MultimediaHolder, position: Int) {
        holder.bind(position, mInfos, isEdit, isVideo)
    }

    /**
     * Works for any row, not just titles, because every row created here copies its item's
     * headTime. Dashes are stripped before formatting, and any exception yields an empty string,
     * which makes the decoration skip the header text.
     */
    fun getGroupTittle(position: Int): String {
        try {
            return DateUtils.formatDateLocalized(mInfos[position].headTime.replace("-",""))
        }catch (e:Exception){
            e.printStackTrace()
        }
        return ""
    }

    /**
     * A title right after a title at currentPosition is its pair and is skipped, so the result is
     * the next group's first title row. Returns -1 when no
     * later title exists.
     */
    fun findNextTittlePosition(currentPosition: Int): Int {
        // The scan starts at currentPosition, but the index > currentPosition test excludes that
        // row. Example: rows T,T,B,P,T,T from position 0 skip index 1 as the pair partner and
        // return 4; from position 2 they also return 4.
        for (index in currentPosition until itemCount) {
            if (mInfos[index].viewType == MultimediaHolder.getTitleViewType() && index > currentPosition
                && !(index == currentPosition + 1 && mInfos[currentPosition].viewType == MultimediaHolder.getTitleViewType())) {
                return index
            }
        }
        return -1
    }

    /**
     * Checks the flattened rows: a row starts a group when it is first or its headTime differs
     * from the row before it.
     */
    fun isGroupHead(position: Int): Boolean {
        if (position == 0){
            return true
        }
        return mInfos[position].headTime != mInfos[position -1].headTime
    }

    /**
     * Looks one and two rows ahead; the last two positions return true first, so neither position
     * + 1 nor position + 2 runs past the end.
     */
    fun isGroupFoot(position: Int): Boolean {
        if (position == mInfos.size -1 || position == mInfos.size -2){
            return true
        }
        return mInfos[position].headTime != mInfos[position +1].headTime || mInfos[position].headTime != mInfos[position +2].headTime
    }

    fun setData(infos: ArrayList<ImageInfo>) {
        // Rebuilds from scratch. The caller's ImageInfo objects are stored as they are and their
        // viewType is changed, so the caller's list shares isCheck and viewType with the adapter.
        mInfos.clear()
        // count is incremented and then reset to 0 when the section changes, so the first item of
        // a new section has count 0 and later items count up from there.
        var preSection = 0
        var count = 0
        infos.forEachIndexed { index, imageInfo ->
            count++
            if (preSection != imageInfo.section) {
                count = 0
            }
            preSection = imageInfo.section
            // Single-item group: two titles, the item, and a placeholder, so the next group's
            // title pair starts at an even position.
            if (isGroupHead(index,infos) && isGroupFoot(index,infos)) {
                val headInfo1 = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getTitleViewType())
                val headInfo2 = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getTitleViewType())
                mInfos.add(headInfo1)
                mInfos.add(headInfo2)
                imageInfo.viewType = MultimediaHolder.getBodyViewType()
                mInfos.add(imageInfo)
                val placeholderInfo = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getPlaceholderViewType())
                mInfos.add(placeholderInfo)
            }else if (isGroupHead(index,infos)){
                val headInfo1 = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getTitleViewType())
                val headInfo2 = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getTitleViewType())
                mInfos.add(headInfo1)
                mInfos.add(headInfo2)
                imageInfo.viewType = MultimediaHolder.getBodyViewType()
                mInfos.add(imageInfo)
            }else if(isGroupFoot(index,infos)){
                imageInfo.viewType = MultimediaHolder.getBodyViewType()
                mInfos.add(imageInfo)
                if (count % 2 == 0){
                    val placeholderInfo = ImageInfo(imageInfo.headTime,imageInfo.section,imageInfo.imageName,imageInfo.createTime, MultimediaHolder.getPlaceholderViewType())
                    mInfos.add(placeholderInfo)
                }
            }else{
                imageInfo.viewType = MultimediaHolder.getBodyViewType()
                mInfos.add(imageInfo)
            }
        }
        // Full refresh, since row count and types can change freely.
        notifyDataSetChanged()
    }
    /**
     * Only body rows are checked, so titles and placeholders are never selected; neither select
     * method notifies the adapter.
     */
    fun selectAll() {
        mInfos.forEach {
            if (it.viewType == MultimediaHolder.getBodyViewType()){
                it.isCheck = true
            }
        }
    }

    /**
     * Titles and placeholders also get the flag cleared, but bind never reads it for those types.
     */
    fun selectNone() {
        mInfos.forEach {
            it.isCheck = false
        }
    }

    /**
     * Input-list variants used by setData: a group is a run of adjacent items with equal headTime,
     * so equal dates split by another date form separate groups.
     */
    fun isGroupHead(position: Int, infos: ArrayList<ImageInfo>): Boolean {
        if (position == 0){
            return true
        }
        return infos[position].headTime != infos[position -1].headTime
    }

    fun isGroupFoot(position: Int, infos: ArrayList<ImageInfo>): Boolean {
        if (position == infos.size -1){
            return true
        }
        return infos[position].headTime != infos[position +1].headTime
    }
}
