/*
 * Shows one support tip as a full-width dialog and reports the user's choice through
 * SupportApiUnit. The confirm button reports the tip read and, if the tip has a page, opens it
 * through the store service; the close icon and the cancel area both ask to be reminded later. The
 * views are filled from the tip in init, and onCreate only attaches the layout that is already
 * bound. Both report calls hand their outcome to NoResult, which drops it.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.model.bean.UserSupportTipBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.DialogSupportCenterBinding
import net.jalvinex.wansviewplus.support.core.api.SupportApiUnit

/**
 * A support tip sent to the user (dialog_support_center): its title, summary and picture. The
 * button opens the tip's page and marks the tip done (finish-notify-tip); closing it asks to be
 * reminded later (remind-notify-tip).
 */
class SupportTipDialog(private val activity: Activity, private val tip: UserSupportTipBean) :
    Dialog(activity, R.style.NoTitleDialog) {

    companion object {
        /** The status a tip gets once its page was opened. */
        private const val STATUS_READ = 1
    }

    /**
     * Inflated when the dialog is constructed, so init can fill the views before onCreate makes
     * this layout the content.
     */
    private val binding = DialogSupportCenterBinding.inflate(layoutInflater)

    init {
        binding.dialogTitle.text = tip.tipTitle ?: ""
        binding.dialogContext.text = tip.tipSummary ?: ""
        // Without its own label, the button keeps the text set in the layout.
        if (!TextUtils.isEmpty(tip.notifyMoreBtnLabel)) {
            binding.btnConfirm.text = tip.notifyMoreBtnLabel
        }
        // With no picture address, the image view is set to GONE and takes no space.
        if (TextUtils.isEmpty(tip.notifyTitleImgUrl)) {
            binding.ivImage.visibility = View.GONE
        } else {
            ImageLoader.getInstance().loadUrlWithContext(activity, tip.notifyTitleImgUrl, binding.ivImage)
        }
        binding.btnConfirm.setOnClickListener {
            dismiss()
            // The tip is reported read even when it has no page to open.
            SupportApiUnit(activity).finishNotifyTip(tip.tipId, STATUS_READ, NoResult())
            if (!TextUtils.isEmpty(tip.tipContentUrl)) {
                // If the loader finds no store service, the safe call skips opening the page, but
                // the tip stays reported.
                AjcServiceLoader.load(IStoreService::class.java)
                    ?.startStoreActivity(activity, tip.tipContentUrl, tip.tipTitle, false, false, true)
            }
        }
        // The close icon and the cancel area do the same thing.
        binding.ivClose.setOnClickListener { remindLater() }
        binding.flCancel.setOnClickListener { remindLater() }
    }

    private fun remindLater() {
        dismiss()
        SupportApiUnit(activity).remindNotifyTip(tip.tipId, NoResult())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The window is stretched to the screen width, while its height follows the content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Receives report outcomes the dialog does not act on; success and failure are both dropped.
     */
    private class NoResult : ApiCallback<Any> {
        override fun onSuccess(data: Any?) {}

        override fun onFail(code: Int, message: String?) {}
    }
}
