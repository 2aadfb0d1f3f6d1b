/*
 * Shows two tappable rows in a plain white vertical list, Celsius first and Fahrenheit second;
 * tapping one hands its position to the listener set through setOnUnitSelected and closes the
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import net.jalvinex.wansviewplus.R

/** Picks the temperature unit: 0 is Celsius, 1 is Fahrenheit. */
class UnitPickerDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    private var onUnitSelected: ((Int) -> Unit)? = null

    fun setOnUnitSelected(listener: (Int) -> Unit) {
        onUnitSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundResource(R.color.white)
        // The row's index is the unit code handed back, so the order of this list fixes the codes:
        // 0 for the first string, 1 for the second.
        listOf(R.string.set_unit_celsius, R.string.set_unit_fahrenheit).forEachIndexed { index, text ->
            val option = TextView(context)
            // 16 dp in pixels, so on a screen of density 2.0 each side gets 32.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            option.setPadding(padding, padding, padding, padding)
            option.setText(text)
            option.setOnClickListener {
                // With no listener set, the tap only closes the dialog.
                onUnitSelected?.invoke(index)
                dismiss()
            }
            content.addView(option)
        }
        setContentView(content)
    }
}
