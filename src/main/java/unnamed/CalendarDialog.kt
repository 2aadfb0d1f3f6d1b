/*
 * Shows a month calendar as a dialog that fills the end half of the screen. Callers pass deviceId,
 * year, month, dates and currentDate through configure, and onCreate hands them to a
 * CalendarAdapter in a seven-column grid. A tap on a date goes from the adapter to
 * notifyDateClick, which runs the caller's listener and then closes the dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.GridLayoutManager
import android.view.Gravity
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogCalendarBinding
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.CalendarAdapter
import java.util.Calendar

class CalendarDialog constructor(context: Context, @StyleRes themeResId: Int = R.style.FullscreenDialog)
    :
    Dialog(context, themeResId) {
    /**
     * These fields are read only in onCreate. Values set by configure after the dialog is first
     * created do not reach the existing adapter.
     */
    private lateinit var binding: DialogCalendarBinding
    private var adapter: CalendarAdapter? = null
    private var dates: List<String>? = null
    private var deviceId: String? = null
    private var currentDate: Calendar? = null
    private var year = 0
    private var month = 0

    private var dateClickListener: ((Int, Int, Int) -> Unit)? = null
    /**
     * The listener runs before dismiss, so it gets the year, month and day while the dialog is
     * still open.
     */
    private fun notifyDateClick(y: Int, m: Int, d: Int) {
        dateClickListener?.invoke(y, m, d)
        dismiss()
    }

    /**
     * Call this before the first show(), because onCreate builds the adapter from these fields.
     */
    fun configure(deviceId: String, month: Int, dates: List<String>?, currentDate: Calendar, year: Int) {
        this.deviceId = deviceId
        this.month = month
        this.dates = dates
        this.currentDate = currentDate
        this.year = year
    }

    fun setOnDateClickListener(listener: ((Int, Int, Int) -> Unit)?) {
        this.dateClickListener = listener
    }

    /**
     * use setCurrentSelectDate to update selected date
     */
    fun showForDate(calendar: Calendar) {
        adapter?.setCurrentSelectDate(calendar)
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCalendarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Seven columns give one cell per weekday, matching the Sunday-first header labels.
        val layoutManager = GridLayoutManager(context, 7)
        binding.rvCalendar.layoutManager = layoutManager

        val cells = binding.weekLayout.childCount
        // Each weekLayout child is cast to TextView and labelled by index, so the child count must
        // not exceed the number of weekNamesSundayStart entries.
        for (index in 0 until cells) {
            (binding.weekLayout.getChildAt(index) as TextView).text = DateUtils.weekNamesSundayStart[index]
        }

        CalendarAdapter(context, deviceId, year, month, currentDate).also {
            adapter = it
            binding.rvCalendar.adapter = it
            it.setOnDateClickListener { y, m, d ->
                notifyDateClick(y, m, d)
            }
            it.setData(dates)
            // Scrolls to the last item, so the grid opens at the end of its data.
            binding.rvCalendar.scrollToPosition(it.itemCount - 1)
        }

        window?.run {
            setWindowAnimations(R.style.RightInOutAnim)
            val outMetrics = DisplayMetrics()
            window?.windowManager?.defaultDisplay?.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val heightPixels = outMetrics.heightPixels
            val attributes = attributes
            // For a 1080×2340 display the window is 540 wide and 2340 high, and Gravity.END places
            // it at the end edge.
            attributes.width = widthPixels / 2
            attributes.height = heightPixels
            attributes.gravity = Gravity.END
            this.attributes = attributes
        }
        setCanceledOnTouchOutside(true)
    }
}
