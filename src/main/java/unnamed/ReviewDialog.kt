package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogReviewChianBinding

/**
 * The app's own request for a store rating (dialog_review_chian), shown where the Play review
 * flow is not used: rating opens the app store, cancel or close just dismiss.
 */
class ReviewDialog(activity: Activity) : Dialog(activity, R.style.NoTitleDialog) {

    private val binding = DialogReviewChianBinding.inflate(layoutInflater)!!

    init {
        binding.tvRate.setOnClickListener {
            dismiss()
            MarketLauncher.openAppStore(activity)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
