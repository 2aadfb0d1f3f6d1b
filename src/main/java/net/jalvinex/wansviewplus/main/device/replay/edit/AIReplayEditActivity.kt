/*
 * Shows a list of timeline records so the user can select some of them and either download or
 * delete them as a batch. The caller must store the list with setEditDataList before starting the
 * screen through startDownload or startDeleteForResult. The list is kept in a static field rather
 * than passed in the Intent. Each selection change comes back through onItemClick, which updates
 * the action button and the select/cancel text. The action button hands the selected records to
 * the view model. The view model's loading flow drives a progress dialog, and handleBack decides
 * the toast or result when the screen closes.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityAireplayEditBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import unnamed.CommonBottomDialog
import unnamed.DeviceStateCleaner
import unnamed.LinkManager
import unnamed.ModeRoutingDownloader
import unnamed.ToastUtils

class AIReplayEditActivity : BaseAppActivity() {
    private lateinit var binding: ActivityAireplayEditBinding

    private val viewModel: AIReplayEditViewModel by viewModels()
    /**
     * The adapter is given onItemClick as its callback, so the button and select text can follow
     * its selection state.
     */
    private val adapter = AIReplayEditAdapter(this::onItemClick)

    /**
     * Built once, on the first delete action. Its confirm listener is replaced on every action
     * click, so it always deletes the latest selection.
     */
    private val deleteConfirmDialog: CommonBottomDialog by lazy { createDeleteConfirmDialog() }

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityAireplayEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set before the list is submitted in initView, so the adapter knows the record type when
        // it binds the rows.
        adapter.recordType = viewModel.recordType

        initView()
        initListener()

        // Only the secondary record type opens a device link. The device's state is reset once the
        // link succeeds, and nothing happens if it fails.
        if (viewModel.recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            LinkManager.connect(viewModel.deviceId, object : LinkInfo.MessageCallback {
                override fun onConnectFail(did: String?, resultCode: Int) {
                }

                override fun onConnectSuccess(linkInfo: LinkInfo?) {
                    DeviceStateCleaner.reset(viewModel.deviceId)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared list when the screen goes away, so the next session has to set it
        // again. It is kept across a configuration change so the recreated screen reuses it.
        if (!isChangingConfigurations) editDataList = null
    }

    /**
     * Download mode starts with the select text hidden, because it only appears as a cancel action
     * after something is selected. Delete mode starts with select all offered.
     */
    private fun initView() {
        when (viewModel.mode) {
            MODE_DOWNLOAD -> {
                binding.textTittle.setText(R.string.set_batch_download)
                binding.buttonAction.setBackgroundResource(R.drawable.selector_button_primary)
                binding.textSelect.visibility = View.GONE
            }
            else -> {
                binding.textTittle.setText(R.string.set_batch_deletion)
                binding.buttonAction.setBackgroundResource(R.drawable.selector_button_red)
                binding.textSelect.visibility = View.VISIBLE
                binding.textSelect.setText(R.string.me_select_all)
            }
        }

        binding.listReplay.adapter = adapter
        binding.listReplay.layoutManager = LinearLayoutManager(this)

        // The scroll runs in the commit callback, after the list has been applied, so the target
        // position exists. A null list leaves the screen empty.
        adapter.submitList(editDataList) {
            scrollToCurrent()
        }
    }

    private fun initListener() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        binding.imageBack.setOnClickListener(this::onBackClick)
        binding.textSelect.setOnClickListener(this::onSelectToggle)
        binding.buttonAction.setOnClickListener(this::onActionClick)

        // Each new value of isLoading cancels handling of the previous one. Show and dismiss use
        // the same key, so they act on the same progress dialog.
        lifecycleScope.launch {
            viewModel.isLoading.collectLatest { isLoading ->
                if (isLoading) {
                    progressDialogManager.show("LOADING", this@AIReplayEditActivity)
                } else {
                    progressDialogManager.dismiss("LOADING", 0)
                }
            }
        }
    }

    /**
     * In download mode, msgRes gets one argument, the local video path built from two strings. In
     * delete mode, RESULT_OK with REFRESH is set only when the view model reports a deletion. That
     * lets the launcher's caller reload only when something was actually removed.
     */
    private fun handleBack(needToast: Boolean = false, @StringRes msgRes: Int = R.string.play_down_video_tip) {
        if (viewModel.mode == MODE_DOWNLOAD) {
            if (needToast) ToastUtils.show(getString(msgRes, getString(R.string.me_nav) + "->" + getString(R.string.me_local_video)))
            finish()
        } else {
            if (viewModel.isDelete) {
                val intent = Intent().apply {
                    putExtra("REFRESH", true)
                }
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    /**
     * In delete mode the select text stays visible and switches between select all and cancel. It
     * shows cancel once no row is left unselected.
     */
    fun onItemClick() {
        binding.buttonAction.isEnabled = adapter.hasSelected()

        when (viewModel.mode) {
            MODE_DOWNLOAD -> {
                if (adapter.hasSelected()) {
                    binding.textSelect.visibility = View.VISIBLE
                    binding.textSelect.setText(R.string.common_cancel)
                } else {
                    binding.textSelect.visibility = View.GONE
                }
            }
            else -> {
                if (adapter.hasUnselected()) {
                    binding.textSelect.visibility = View.VISIBLE
                    binding.textSelect.setText(R.string.me_select_all)
                } else {
                    binding.textSelect.visibility = View.VISIBLE
                    binding.textSelect.setText(R.string.common_cancel)
                }
            }
        }
    }

    private fun onActionClick(view: View) {
        val selectList = adapter.currentList.filter { it.isSelect }
        if (selectList.isEmpty()) {
            ToastUtils.show(R.string.me_no_videos)
            return
        }

        when (viewModel.mode) {
            MODE_DOWNLOAD -> {
                // Batch downloads are limited to 30 minutes in total
                val totalDuration = selectList.sumOf { it.duration.toLong() }
                if (totalDuration > 30 * 60 * 1000L) {
                    ToastUtils.show(R.string.set_batch_download_limit)
                } else {
                    // Success closes the screen with the download tip, and failure closes it with
                    // the failure text. Either way, handleBack formats the message with the local
                    // video path.
                    viewModel.download(selectList) { success ->
                        val toastTip = if (success) R.string.play_down_video_tip else R.string.me_download_fail
                        handleBack(true, toastTip)
                    }
                }
            }
            else -> {
                deleteConfirmDialog.setOnConfirmListener {
                    viewModel.delete(selectList) {
                        handleBack()
                    }
                }
                deleteConfirmDialog.show()
            }
        }
    }

    /**
     * Does nothing if there is no current id or no list. If the id is not found, index is -1 and
     * the list stays at the top.
     */
    private fun scrollToCurrent() {
        val currentId = viewModel.id ?: return
        val currentList = editDataList ?: return
        val index = currentList.indexOfFirst { it.id == currentId }
        if (index != -1) binding.listReplay.scrollToPosition(index)
    }

    private fun createDeleteConfirmDialog(): CommonBottomDialog {
        val dialog = CommonBottomDialog(this)
        dialog.setMessage(resources.getString(R.string.me_download_delete_tip))
        dialog.setConfirmBackground(R.drawable.shape_red_fill)
        dialog.setCancelBackground(R.drawable.shape_blue_stroke)
        return dialog
    }

    /**
     * In download mode, a selection makes this a cancel that clears everything and hides the text.
     * Otherwise it selects all while some row is unselected, and clears everything once all rows
     * are selected. The button's enabled state is then taken from the new selection.
     */
    private fun onSelectToggle(view: View) {
        if (viewModel.mode == MODE_DOWNLOAD && adapter.hasSelected()) {
            binding.textSelect.visibility = View.GONE
            adapter.unselectAll()
        } else if (adapter.hasUnselected()) {
            binding.textSelect.setText(R.string.common_cancel)
            adapter.selectAll()
        } else {
            binding.textSelect.setText(R.string.me_select_all)
            adapter.unselectAll()
        }
        binding.buttonAction.isEnabled = adapter.hasSelected()
    }

    /**
     * Goes through the dispatcher so the callback registered in initListener runs, and the back
     * button behaves the same as system back.
     */
    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        const val PARAM_DEVICE_ID = "DEVICE_ID"
        const val PARAM_MODE = "MODE"
        const val PARAM_RECORD_TYPE = "RECORD_TYPE"
        const val PARAM_PORT = "PORT"
        const val PARAM_ID = "CURRENT_ID"

        /**
         * Shared by every instance. It is cleared in onDestroy unless the activity is being
         * recreated for a configuration change.
         */
        private var editDataList: List<TimelineEditModel>? = null

        fun setEditDataList(editDataList: List<TimelineEditModel>?) {
            AIReplayEditActivity.editDataList = editDataList
        }

        const val MODE_DOWNLOAD = 0
        const val MODE_DELETE = 1

        /**
         * Started without a launcher, so no result goes back to the caller.
         */
        fun startDownload(context: Context, deviceId: String, recordType: Int, port: Int, id: String?) {
            val options = bundleOf(
                PARAM_DEVICE_ID to deviceId,
                PARAM_MODE to MODE_DOWNLOAD,
                PARAM_RECORD_TYPE to recordType,
                PARAM_PORT to port,
                PARAM_ID to id
            )
            context.startActivity(Intent(context, AIReplayEditActivity::class.java).putExtras(options))
        }

        /**
         * Launched through the caller's launcher so it receives the REFRESH result that handleBack
         * sets after a deletion.
         */
        fun startDeleteForResult(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            deviceId: String,
            recordType: Int,
            port: Int,
            id: String?
        ) {
            val options = bundleOf(
                PARAM_DEVICE_ID to deviceId,
                PARAM_MODE to MODE_DELETE,
                PARAM_RECORD_TYPE to recordType,
                PARAM_PORT to port,
                PARAM_ID to id
            )

            val intent = Intent(context, AIReplayEditActivity::class.java).putExtras(options)
            launcher.launch(intent)
        }
    }
}
