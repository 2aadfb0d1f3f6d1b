package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogWeekdayBinding

/**
 * Picks the days of the week a timing repeats on, numbered 1 (Monday) to 7. The days given are
 * ticked when it opens; confirm hands the ticked days, in order, to the listener.
 */
open class WeekDayPickerDialog(context: Context, days: List<Int>?) : Dialog(context, R.style.NoTitleDialog) {

    fun interface OnWeekDaysSelectedListener {
        fun onWeekDaysSelected(days: List<Int>)
    }

    private val selected = ArrayList<Int>(days ?: emptyList())
    private var listener: OnWeekDaysSelectedListener? = null
    private lateinit var binding: DialogWeekdayBinding

    fun setOnWeekDaysSelectedListener(listener: OnWeekDaysSelectedListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogWeekdayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            val days = boxes().indices.filter { boxes()[it].isChecked }.map { it + 1 }
            selected.clear()
            selected.addAll(days)
            listener?.onWeekDaysSelected(days)
            dismiss()
        }
        rows().forEachIndexed { i, row -> row.setOnClickListener { boxes()[i].toggle() } }
    }

    override fun onStart() {
        super.onStart()
        boxes().forEachIndexed { i, box -> box.isChecked = selected.contains(i + 1) }
    }

    private fun boxes() = listOf(binding.cb1, binding.cb2, binding.cb3, binding.cb4, binding.cb5, binding.cb6, binding.cb7)

    private fun rows() = listOf(binding.ll1, binding.ll2, binding.ll3, binding.ll4, binding.ll5, binding.ll6, binding.ll7)
}

/** The week-day picker under the name the feeding and light timings use. */
class WeekDayDialog(context: Context, days: List<Int>?) : WeekDayPickerDialog(context, days) {
    fun setOnWeekDaysChanged(listener: OnWeekDaysSelectedListener) = setOnWeekDaysSelectedListener(listener)
}

/** The week-day picker under the name the detection periods use. */
class WeekDaySelectDialog(context: Context, days: List<Int>?) : WeekDayPickerDialog(context, days)
