/*
 * Builds the wheels in onCreate from outletCount: three or more outlets get left, middle and
 * right; any smaller count gets left and right, with the middle wheel and its label hidden. Each
 * wheel lists 0 to 10. An amount is turned into a wheel index by subtracting MIN_AMOUNT and read
 * back by adding it, so the same offset is used both ways.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.databinding.DialogMultiFeedAmountPickerBinding
import net.jalvinex.wansviewplus.support.customview.picker.wheelview.WheelView
import net.jalvinex.wansviewplus.R

/**
 * Picks how much each bowl of a multi-outlet feeder gets (dialog_multi_feed_amount_picker): one
 * wheel per outlet (left, middle, right; the middle one only with three), starting at the given
 * amounts. Confirm hands the amounts on in outlet order.
 */
class MultiAmountDialog(
    context: Context,
    private val outletCount: Int,
    private val amounts: List<Int>
) : Dialog(context, R.style.NoTitleDialog) {

    private var onConfirm: ((List<Int>) -> Unit)? = null

    fun setOnAmountsConfirmed(listener: (List<Int>) -> Unit) {
        onConfirm = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = DialogMultiFeedAmountPickerBinding.inflate(layoutInflater)!!
        setContentView(b.root)
        val wheels = if (outletCount >= 3) {
            listOf(b.wheelLeftBowl, b.wheelMiddleBowl, b.wheelRightBowl)
        } else {
            listOf(b.wheelLeftBowl, b.wheelRightBowl)
        }
        val middle = if (outletCount >= 3) View.VISIBLE else View.GONE
        b.wheelMiddleBowl.visibility = middle
        b.tvMiddleBowlLabel.visibility = middle
        // A missing starting amount falls back to MIN_AMOUNT; for example, amounts [3] with two
        // outlets gives left 3 and right 0.
        wheels.forEachIndexed { i, wheel -> setUp(wheel, amounts.getOrElse(i) { MIN_AMOUNT }) }
        b.tvCancel.setOnClickListener { dismiss() }
        b.tvConfirm.setOnClickListener {
            dismiss()
            // Turns each wheel's current index back into an amount (index 4 gives 4), in the order
            // the wheels were listed.
            onConfirm?.invoke(wheels.map { MIN_AMOUNT + it.currentItem })
        }
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun setUp(wheel: WheelView, amount: Int) {
        wheel.setAdapter(NumericWheelAdapter(MIN_AMOUNT, MAX_AMOUNT))
        wheel.setCyclic(false)
        // Out-of-range amounts are clamped first: 15 becomes 10, which is index 10, and -2 becomes
        // 0, which is index 0.
        wheel.setCurrentItem(amount.coerceIn(MIN_AMOUNT, MAX_AMOUNT) - MIN_AMOUNT)
    }

    companion object {
        private const val MIN_AMOUNT = 0
        private const val MAX_AMOUNT = 10
    }
}
