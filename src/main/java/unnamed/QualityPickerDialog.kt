/*
 * Shows a dialog listing a camera's video qualities as tappable text rows and reports which one
 * the user picked. The camera is loaded lazily from the application's device cache by deviceId.
 * onCreate builds one 48dp row per quality and tags each TextView with its Int value. onClick
 * reads that tag, passes the quality string and value to the listener, and dismisses.
 * setSelectedQuality must be called before the dialog starts for onStart to colour the matching
 * row. showAt chooses between a full-width bottom sheet and a right-hand panel, and it needs an
 * Activity context.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

internal class QualityPickerDialog(context: Context, themeResId: Int, private val deviceId: String) :
    Dialog(
        context,
        themeResId
    ), View.OnClickListener {
    /**
     * Receives the text from getCurrentQualityString and the tapped quality value. When null, a
     * tap only dismisses the dialog.
     */
    private var qualitySelectedListener: ((String, Int?) -> Unit)? = null
    private var selectedQuality: Int? = null
    private val camera: Camera by lazy {
        MainApplication.getApplication().deviceCache.get(deviceId)
    }
    /**
     * Kept so showAt can cast it to Activity and read the screen metrics. A non-Activity context
     * makes that cast throw ClassCastException.
     */
    private val activityContext: Context = context

    /**
     * Uses R.style.FullscreenDialog as the default theme.
     */
    constructor(context: Context, deviceId: String) : this(context, R.style.FullscreenDialog, deviceId) {}

    /**
     * Walks the view tree depth-first. Every tagged TextView whose tag equals selectedQuality gets
     * colorPrimary, and every other tagged TextView gets gray_first; untagged views are left
     * unchanged. For example, a tag of 2 matches a selectedQuality of 2.
     */
    private fun highlightQualityViews(v: View?) {
        if (null == v)
            return
        if (v is TextView) {
            if (v.tag != null)
                if (v.tag == selectedQuality) {
                    v.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                } else {
                    v.setTextColor(ContextCompat.getColor(context, R.color.gray_first))
                }
        }
        if (v is ViewGroup) {
            if (v.childCount > 0)
                for (i in 0 until v.childCount)
                    highlightQualityViews(v.getChildAt(i))
        }
    }

    /**
     * This only affects highlighting if it is set before onStart runs, because that is where
     * highlightQualityViews is called.
     */
    fun setSelectedQuality(quality: Int?) {
        selectedQuality = quality
    }

    fun setQualitySelectedListener(qualitySelectedListener: ((String, Int?) -> Unit)?) {
        this.qualitySelectedListener = qualitySelectedListener
    }

    fun showAt(immersive: Boolean) {
        if (immersive) {
            show()
        } else {
            // Show without taking focus, then hide the system bars and make the window focusable again.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            show()

            val window = this.window
            if (null != window) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                val insetsController = WindowInsetsControllerCompat(window, window.decorView)
                insetsController.hide(WindowInsetsCompat.Type.systemBars())
                insetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            }
        }

        // Both modes reach this step after show, so the animation and window size are applied to
        // the window that is already showing.
        val window = this.window
        if (window != null) {
            val wm = (activityContext as Activity).windowManager
            val displayMetrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(displayMetrics)
            if (immersive) {
                window.setWindowAnimations(R.style.BottomInOutAnim)
                val width = displayMetrics.widthPixels
                // One 48dp row per quality, matching the rows built in onCreate. For example, if
                // dpToPx gives 96 pixels, 3 qualities make the window 288 pixels tall.
                val height = DensityUtil.dpToPx(context, 48) * camera!!.videoQualities.size
                val lp = window.attributes
                lp.width = width
                lp.height = height
                lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                window.attributes = lp
            } else {
                window.setWindowAnimations(R.style.RightInOutAnim)
                // Builds a full-height panel on the end side that is a quarter of the screen
                // width. For example, a 1080-pixel-wide screen gives a 270-pixel panel.
                val width = displayMetrics.widthPixels / 4
                val height = displayMetrics.heightPixels
                val lp = window.attributes
                lp.width = width
                lp.height = height
                lp.gravity = Gravity.END
                window.attributes = lp
            }
        }
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        // The cast relies on onCreate having set an Int quality tag on every row that has this
        // listener.
        val quality = v.tag as Int
        qualitySelectedListener?.invoke(camera!!.getCurrentQualityString(context, quality), quality)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL

        var layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER
        layout.layoutParams = layoutParams
        layout.gravity = Gravity.CENTER

        // One params object is reused for every row: full width and exactly 48dp tall, which is
        // the height showAt multiplies by.
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 48f,
                layout.resources.displayMetrics
            ).toInt()
        )
        layoutParams.gravity = Gravity.CENTER

        // Rows are added from the last quality to the first, so the last entry of videoQualities
        // appears at the top. An empty list leaves the layout empty.
        if (camera!!.videoQualities.size > 0)
            for (i in camera!!.videoQualities.size - 1 downTo 0) {
                val quality = camera!!.videoQualities[i]
                val textView = TextView(context)
                textView.text = camera!!.getCurrentQualityString(textView.context, quality)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setTextColor(ContextCompat.getColor(textView.context, R.color.gray_first))
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f,
                    layout.resources.displayMetrics
                ).toInt()
                textView.setPadding(padding, padding, padding, padding)
                textView.gravity = Gravity.CENTER
                textView.tag = quality
                textView.setOnClickListener(this)
                layout.addView(textView, layoutParams)
            }

        setContentView(layout)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        // This runs on each start once a selection exists, so reopening the dialog colours the
        // rows again.
        if (selectedQuality != null)
            highlightQualityViews(window?.decorView)
    }
}
