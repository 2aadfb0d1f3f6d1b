/*
 * A dialog holding edit and delete items, each tagged with an action key. A click passes that key
 * and its value from the actions map to the registered callback, then dismisses the dialog.
 * showWithAnimation shows the dialog and then resizes its window. It makes either a full-width
 * bottom strip two rows tall, or a full-height panel a third of the screen wide on the right.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.TextView

import java.util.LinkedHashMap

import net.jalvinex.wansviewplus.R

/**
 * Values are looked up by the tags "edit" and "delete"; a missing key yields null.
 */
class GroupMoreDialog @JvmOverloads constructor(private val mContext: Context, styleRes: Int = R.style.FullscreenDialog, val actions: LinkedHashMap<String, Any?>) : Dialog(mContext, styleRes), View.OnClickListener {
    companion object
    /**
     * While this is null, a click only dismisses the dialog.
     */
    private var actionCallback: ((String, Any?) -> Unit)? = null
    private lateinit var textEdit: TextView
    private lateinit var textDelete: TextView
    fun setActionListener(block: ((String, Any?) -> Unit)?) {
        actionCallback = block
    }

    fun showWithAnimation(fromBottom: Boolean) {
        // show() runs first, which triggers onCreate on the first call, and the window attributes
        // are reassigned afterwards.
        show()
        window?.run {
            // The context is cast to Activity, so any other Context type throws here.
            val wm = (mContext as Activity).windowManager
            val dm = DisplayMetrics()
            wm.defaultDisplay.getMetrics(dm)
            if (fromBottom) {
                setWindowAnimations(R.style.BottomInOutAnim)
                val width = dm.widthPixels
                // The height is two 56 dp rows, converted by DensityUtil.
                val height = DensityUtil.dpToPx(this@GroupMoreDialog.context, 56) * 2
                attributes = attributes.apply {
                    this.width = width
                    this.height = height
                    gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
            } else {
                setWindowAnimations(R.style.RightInOutAnim)
                val width = dm.widthPixels
                val height = dm.heightPixels
                attributes = attributes.apply {
                    // For example, a 1080 px wide screen gives a 360 px panel.
                    this.width = width / 3
                    this.height = height
                    gravity = Gravity.END
                }
            }

        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Only the two views registered in onCreate reach here, and their tags are always
            // Strings.
            actionCallback?.invoke(it.tag as String, actions[it.tag])
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_group_more)
        // The layout must contain both ids, or the !! throws.
        textEdit = findViewById(R.id.item_edit)!!
        textEdit.tag = "edit"
        textDelete = findViewById(R.id.item_delete)!!
        textDelete.tag = "delete"
        textEdit.setOnClickListener(this)
        textDelete.setOnClickListener(this)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
    }
}
