/*
 * Inflates its layout at construction, so the row listeners and the cancel label are set before
 * the sheet is shown; onCreate then docks it full-width at the bottom of the screen. setItemText
 * works before or after showing because it checks again which rows show. A row click dismisses the
 * sheet before calling the matching callback method, and does nothing more when no callback was
 * set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogSigninMoreBinding

/**
 * The "more" sheet of the sign-in screen (dialog_signin_more). Only rows that were given a text
 * show; the item text is the diagnosis row. Each choice closes the sheet.
 */
class MoreDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface Callback {
        fun onFirst()
        fun onSecond()
        fun onDiagnose()
    }

    private val binding = DialogSigninMoreBinding.inflate(layoutInflater)
    private var callback: Callback? = null

    init {
        binding.tvCancel.setText(R.string.common_cancel)
        binding.tvFirst.setOnClickListener { dismiss(); callback?.onFirst() }
        binding.tvSecond.setOnClickListener { dismiss(); callback?.onSecond() }
        binding.tvThird.setOnClickListener { dismiss(); callback?.onDiagnose() }
        binding.tvCancel.setOnClickListener { dismiss() }
        // Runs once at construction, so rows that are empty in the layout start hidden.
        showRows()
    }

    fun setItemText(text: String) {
        binding.tvThird.text = text
        showRows()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    private fun showRows() {
        for (row in listOf(binding.tvFirst, binding.tvSecond, binding.tvThird)) {
            // TextUtils.isEmpty treats null and empty text alike, so either one hides the row.
            row.visibility = if (TextUtils.isEmpty(row.text)) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
