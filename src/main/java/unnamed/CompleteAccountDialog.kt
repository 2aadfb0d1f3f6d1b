package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogMergeAccountBinding

/**
 * Asks before completing the account with an e-mail or phone that is already an account of its
 * own, which merges the two (dialog_merge_account). Confirm and cancel close it and call back.
 */
class CompleteAccountDialog(context: Context, target: String) : Dialog(context, R.style.NoTitleDialog) {

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }

    private val binding = DialogMergeAccountBinding.inflate(layoutInflater)
    private var callback: Callback? = null

    init {
        binding.tvTitle.setText(R.string.me_merge_account)
        binding.tvContext.text = context.getString(R.string.me_merge_account_tips, target)
        binding.btnFormatting.setText(R.string.common_confirm)
        binding.btnFormatting.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        binding.btnCancel.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
        binding.dialogClose.setOnClickListener {
            dismiss()
            callback?.onCancel()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
