/*
 * A bottom tab bar that inflates a row container and a 1-pixel divider, then keeps a list of items
 * whose root views go into that row. addItem builds an item, styles it unselected and routes its
 * clicks to dispatchSelect. dispatchSelect reports the clicked item's index through itemSelected
 * and deselects the other items. Each measure pass splits the available width evenly across the
 * items. initView runs from init, which every constructor reaches, so bottomRootView is set before
 * any item can be attached.
 */
package net.jalvinex.wansviewplus.support.customview.bottomNavigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.wansviewplus.R
import unnamed.DebugLog
import unnamed.hide
import unnamed.show

class BottomNavigation(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {
    lateinit var bottomRootView: LinearLayout
    private val items = mutableListOf<BottomNavigationItem>()
    /**
     * Receives the zero-based position of the item the user tapped; setDefaultItemSelect styles an
     * item without calling it.
     */
    var itemSelected: ((Int) -> Unit)? = null
    init {
        initView(context)
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private fun setChildWidth(specWidth: Int) {
        DebugLog.infoTagged("BottomNavigation", "BottomNavigation -->width:$specWidth    with：$width")
        // Nothing to lay out before any item has been added
        if (items.isEmpty()) {
            return
        }
        // Integer division: 1080 px over 4 items gives 270 each, while 1000 px over 3 gives 333
        // each and leaves 1 px unused.
        val childWidth = specWidth / items.size
        items.forEach {
            val layoutParams = it.itemRoot.layoutParams
            layoutParams.width = childWidth
            // Assigning the params back, rather than only editing them, makes the view request a
            // new layout with the width.
            it.itemRoot.layoutParams = layoutParams
        }
    }

    fun addItem(titleStr: String, iconId: Int) {
        val item = BottomNavigationItem(context)
        item.setItemTitle(titleStr)
        item.setItemIcon(iconId);
        item.applySelect(false)
        // Bound reference, so item clicks reach this bar's dispatchSelect and its current item
        // list.
        item.itemSelected = ::dispatchSelect
        attachItem(item)
    }

    /**
     * Unlike addItem, this does not set the item's callback or its unselected styling.
     */
    fun attachItem(bottomNavigationItem: BottomNavigationItem) {
        items.add(bottomNavigationItem)
        bottomRootView.addView(bottomNavigationItem.itemRoot)
        bottomRootView.invalidate()
    }

    /**
     * With the list empty, setChildWidth returns early until new items are added.
     */
    fun clearItems(){
        items.clear()
        bottomRootView.removeAllViews()
        bottomRootView.invalidate()
    }

    /**
     * Only selections matter; the tapped item already styled itself selected in onItemClick, so
     * this reports its index and resets every other item.
     */
    private fun dispatchSelect(isSelect: Boolean, name: String) {
        if (isSelect) {
            items.forEachIndexed { index, it ->
                 if (it.itemName == name) {
                     itemSelected?.invoke(index)
                 } else {
                     it.applySelect(false)
                 }
            }
        }
    }

    /**
     * Each character is drawn uniformly from 62 letters and digits; a length of 0 gives an empty
     * range and an empty result.
     */
    fun randomString(length: Int): String {
        val stringChars = ('A'..'Z') + ('a'..'z') + ('0'..'9')
        return (1..length).map { stringChars.random() }.joinToString("")
    }

    fun hideRedPoint(position : Int){
        // Out-of-range positions, including those given before items exist, are ignored.
        if (position < items.size && position >= 0){
            items[position].hideRedPoint()
        }
    }

    fun initView(context: Context) {
        // Inflated without attaching so the row gets params from this frame, then added
        // explicitly.
        bottomRootView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, false) as LinearLayout
        addView(bottomRootView)
        // Added after the row, so the divider draws over it at the frame's top edge.
        val line = View(context)
        addView(line)
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_line))
        // This is the params object addView attached, so editing it before the first layout makes
        // the line full width and 1 px tall.
        val layoutParams  = line.layoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = 1
    }

    fun showRedPoint(position: Int) {
        if (position < items.size && position >= 0){
            items[position].showRedPoint()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Uses the spec size rather than the measured width, so under AT_MOST the items share the
        // full allowed width.
        var specWidth = MeasureSpec.getSize(widthMeasureSpec)
        DebugLog.infoTagged("BottomNavigation", "BottomNavigation  onMeasure -->width:$specWidth")
        setChildWidth(specWidth)
    }

    /**
     * Only styles the item; other items keep their state and no callback fires.
     */
    fun setDefaultItemSelect(position: Int) {
        if (position < items.size && position >= 0){
            items[position].applySelect(true)
        }
    }

    /**
     * Inner so that each item can take its name from the outer randomString.
     */
    inner class BottomNavigationItem(context: Context): FrameLayout(context) {
        /**
         * Random name used by dispatchSelect to tell which item fired, instead of comparing
         * references.
         */
        val itemName = randomString(10)
        var itemRoot: View
        var title: TextView
        var icon: ImageView
        var selectColor: View
        var redPoint: View
        /**
         * Mirrors the last applySelect call; onItemClick uses it to ignore taps on the selected
         * item.
         */
        var choose = false
        var itemSelected: ((Boolean, String) -> Unit)? = null
        init {
            // itemRoot is never added to this frame; the bar adds it to its own row, so the item
            // frame stays outside the view tree.
            itemRoot = LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation_item, this, false)
            title = itemRoot.findViewById(R.id.tv_title)!!
            //设置元素
            icon = itemRoot.findViewById(R.id.iv_icon)!!
            selectColor = itemRoot.findViewById(R.id.view_select)!!
            redPoint = itemRoot.findViewById(R.id.view_point)!!
            itemRoot.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // Re-tapping the current tab does nothing, so itemSelected fires only on a change of
            // selection.
            if (!choose) {
                applySelect(true)
                itemSelected?.invoke(choose, itemName)
            }
        }

        fun hideRedPoint(){
            redPoint.hide()
        }

        /**
         * Keeps choose in step with the colors and the underline view, which show or hide
         * together.
         */
        fun applySelect(isSelect: Boolean) {
            if (isSelect) {
                title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
                selectColor.show()
                choose = true
            } else {
                title.setTextColor(ContextCompat.getColor(context, R.color.gray_second))
                icon.setColorFilter(ContextCompat.getColor(context, R.color.gray_second))
                selectColor.hide()
                choose = false
            }
        }

        fun showRedPoint() {
            redPoint.show()
        }

        fun setItemIcon(iconId: Int) {
            icon.setImageResource(iconId)
        }

        fun setItemTitle(titleStr: String) {
            title.setText(titleStr)
        }

    }
}
