/*
 * Inflates its binding at construction, so both label texts can be set before show and take effect
 * at once. onCreate attaches the binding as a full-width sheet at the bottom of the screen. The
 * third row is hidden, and each remaining row dismisses first and then tells the listener, if one
 * is set.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogSigninMoreBinding

/**
 * The "more" sheet of the quick sign-in screens (dialog_signin_more): switch to password sign-in,
 * open the diagnosis, or cancel. Each choice closes the sheet.
 */
class SigninMoreDialog(context: Context) : Dialog(context, R.style.NoTitleDialog) {

    interface Listener {
        fun onCancel()
        fun onPasswordLogin()
        fun onDiagnose()
    }

    private val binding = DialogSigninMoreBinding.inflate(layoutInflater)
    private var listener: Listener? = null

    /**
     * The setter writes through to the first row at once, whether the dialog is showing or not.
     */
    var passwordModeText: String = ""
        set(value) {
            field = value
            binding.tvFirst.text = value
        }

    var diagnoseText: String = ""
        set(value) {
            field = value
            binding.tvSecond.text = value
        }

    init {
        binding.tvThird.visibility = View.GONE
        binding.tvCancel.setText(R.string.common_cancel)
        // onCancel runs only for the cancel row; closing with back dismisses without calling any
        // listener method.
        binding.tvFirst.setOnClickListener { dismiss(); listener?.onPasswordLogin() }
        binding.tvSecond.setOnClickListener { dismiss(); listener?.onDiagnose() }
        binding.tvCancel.setOnClickListener { dismiss(); listener?.onCancel() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }
}
