/*
 * Lists the camera's soothing sounds, plays them locally and saves each edit to the device. The
 * edited config lives in the activity-scoped SoothingSoundModel. The switch, select, rename and
 * delete handlers change it and then call updateFeedToneConfig. That call refreshes the adapter
 * and the camera's cached copy on success, and runs a one-shot rollback on failure. A tone plays
 * from its local file when present and is downloaded to that path first otherwise. Back press
 * compares the edited config with the cached copy to decide whether to finish at once or save
 * first.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentCryDetectionBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.SoundAlertActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.adapter.SoothingSoundListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.cry.viewmodel.SoothingSoundModel
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.network.legacy.model.Progress
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import unnamed.ApiCallback
import unnamed.AudioPlayer
import unnamed.CommonBottomDialog
import unnamed.DebugLog
import unnamed.DialogRegistry
import unnamed.FileDownloader
import unnamed.HttpClientFactory
import unnamed.ObjectCopier
import unnamed.RenameDialog
import unnamed.SpanUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class CryDetectionFragment : Fragment() {
    private lateinit var binding: FragmentCryDetectionBinding
    private lateinit var adapter: SoothingSoundListAdapter
    /**
     * Created in initData and released in onDestroyView; every use goes through ?. so calls after
     * release or before creation are skipped.
     */
    private var audioPlayUtil: AudioPlayer? = null
    /**
     * Scoped to the host activity, so soothingSound and deviceId are read from it rather than from
     * fragment arguments, and edits made here stay in it after this view is gone.
     */
    internal val soothingModel: SoothingSoundModel by activityViewModels()
    private lateinit var camera: Camera
    /**
     * Set only by the back handler; both save callbacks then finish the activity, whether the save
     * succeeded or failed.
     */
    private var isFinish = false
    /**
     * Rollback for the next save only: renameTone sets it, onFail runs it, and both callbacks
     * clear it so a later save cannot replay it.
     */
    private var onConfigFail: (() -> Unit)? = null

    /**
     * One shared dialog; each showForeverDialog here is matched by dismissForeverDialog in the
     * download path or in both save callbacks.
     */
    val progressDialogManager = DialogRegistry.getInstance()
    /**
     * Built once and reused, but its confirm listener is replaced on every show so it deletes the
     * tone last tapped.
     */
    private var commonBottomDialog: CommonBottomDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCryDetectionBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release happens only here; onStop just pauses, so playback can resume on the same player
        // after the fragment returns.
        audioPlayUtil?.release()
    }

    override fun onStop() {
        super.onStop()
        audioPlayUtil?.pause()
        // Clears the adapter's playing indicator to match the pause above.
        adapter.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initView creates the adapter, initData creates the player, and
        // setListener attaches callbacks to both.
        initView()
        initData()
        setListener()
    }

    /**
     * Opens the sound screen only while getMaxString allows another tone; otherwise it shows the
     * limit message instead.
     */
    private fun onAddClick(view: View) {
        val maxString = getMaxString()
        if (TextUtils.isEmpty(maxString)) {
            findNavController().navigate(R.id.action_cryDetection_to_soothingSound)
        } else {
            ToastUtils.show(maxString)
        }
    }

    /**
     * Returns the limit message when one or more custom tones exist, and an empty string
     * otherwise. For example, customs of size 1 gives the message, while null or an empty list
     * allows adding.
     */
    private fun getMaxString(): String {
        val customs = soothingModel.soothingSound?.customs
        if (customs != null && customs.size >= 1) {
            return getString(R.string.set_siren_record_count_maximum)
        }
        return ""
    }

    private fun initData() {
        audioPlayUtil = AudioPlayer()
        audioPlayUtil?.shortSamples = true
        audioPlayUtil?.prepareTrack()
        // Looked up by the model's deviceId; later supplies gatewayUrl for saves, deviceId for the
        // tip link, and the cached soothingToneConfig that the back check compares against.
        camera = MainApplication.getApplication().deviceCache.get(soothingModel.deviceId)
        if (camera.isSupportSoundDetect) {
            ViewUtils.show(binding.tvSoothingTips)
            setTips()
        } else {
            ViewUtils.hide(binding.tvSoothingTips)
        }
        // The check-change listener is attached later in setListener, and onSoundSwitchChanged
        // ignores changes the user did not press.
        binding.sviSound.setCheck(soothingModel.soothingSound?.autoplay == 1)
    }

    private fun initView() {
        // The !! requires the model's soothingSound to be loaded before this view is created.
        adapter = SoothingSoundListAdapter(requireContext(), soothingModel.soothingSound!!)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(
            TimezoneDecoration(
                requireContext()
            )
        )
        binding.rvList.adapter = adapter

        setAddTextColor()
    }

    private fun setAddTextColor() {
        // Primary color while another tone may be added, gray once getMaxString reports the limit.
        val color = if (TextUtils.isEmpty(getMaxString())) {
            R.color.colorPrimary
        } else {
            R.color.gray_third
        }
        binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(), color))
        ObjectCopier.setTint(binding.ivAdd, ContextCompat.getColor(requireContext(), color))
    }

    private fun setListener() {
        // The stop and error callbacks move to the UI thread with runOnUiThread before touching
        // the adapter.
        audioPlayUtil?.setCallback(object : AudioPlayer.PlaybackCallback {
            override fun onStart() {

            }

            override fun onStop() {
                requireActivity().runOnUiThread {
                    DebugLog.debug("AudioPlayUtil", "setListener--》onStop")
                    adapter.cancelAnimation()
                }

            }

            override fun onError(msg: String?) {
                requireActivity().runOnUiThread {
                    DebugLog.debug("AudioPlayUtil", "setListener--》onError")
                    adapter.cancelAnimation()
                }
            }
        })
        adapter.onItemClickListener = (object : SoothingSoundListAdapter.OnItemClickListener {
            override fun onPlayToggled(
                isPlay: Boolean,
                tone_name: String,
                file_url: String
            ) {
                if (isPlay) {
                    // Pauses any tone already playing so only one plays at a time.
                    if (audioPlayUtil != null && audioPlayUtil!!.playing) {
                        DebugLog.debug("AudioPlayUtil", "正在播放，准备暂停")
                        audioPlayUtil?.pause()
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            // Waits 200 ms on the main thread between pausing the previous tone
                            // and starting the next.
                            delay(200)
                            // The !! requires a path for every tone name; a missing file triggers
                            // a download to that same path under the blocking dialog.
                            val path = soothingModel.getFilePath(tone_name)!!
                            val exists = File(path).exists()
                            if (exists) {
                                playWhistle(path)
                            } else {
                                progressDialogManager.showForeverDialog(requireContext())
                                downWhistle(file_url, tone_name, path)
                            }
                        }
                    }
                } else {
                    audioPlayUtil?.pause()
                }
            }

            override fun onToneSelected(name: String, url: String) {
                // The adapter holds the config with the new selection, so it replaces the model's
                // config before the save.
                soothingModel.soothingSound = adapter.feedToneConfig
                updateFeedToneConfig()
            }

            override fun onToneDeleted(name: String, tone_name: String) {
                showBottomDialog(name, tone_name)
            }

            override fun onToneEdited(name: String, tone_name: String) {
                showRenameDialog(name)
            }
        })
        binding.llAdd.setOnClickListener {
            onAddClick(it)
        }
        binding.sviSound.setOnCheckedChangeListener { buttonView, isChecked ->
            onSoundSwitchChanged(buttonView, isChecked)
        }


        // Bound to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val sound = soothingModel.soothingSound
                    // With autoplay on and no custom tones, leaving is refused and a tip is shown
                    // instead.
                    if (sound != null && sound.autoplay == 1) {
                        val size = sound.customs?.size ?: 0
                        if (size <= 0) {
                            ToastUtils.show(getString(R.string.set_record_soothing_sound_tips))
                            return
                        }
                    }
                    // The cached config is a copy from the last successful save. If it equals the
                    // edited one, nothing is unsaved; otherwise isFinish makes the save callback
                    // close the activity.
                    if (soothingModel.soothingSound == camera.soothingToneConfig) {
                        requireActivity().finish()
                    } else {
                        isFinish = true
                        updateFeedToneConfig()
                    }
                }
            }
        )
    }

    private fun renameTone(name: String, rename: String) {
        val list = soothingModel.soothingSound?.customs
        // Rejects a name already in use. For example, renaming to "B" when customs already holds
        // "B" shows a tip and changes nothing.
        val tone = list?.firstOrNull { it.name == rename }
        if (tone != null) {
            val string = getString(R.string.set_rename_tips)
            ToastUtils.show(string)
            return
        }
        val oldPath = soothingModel.getFilePath(name)!!
        val newPath = soothingModel.getFilePath(rename)!!
        // The local file is renamed first; if that returns false, neither the config nor the
        // device is touched.
        val renamed = soothingModel.renameFile(oldPath, newPath)
        if (renamed) {
            // 被重命名的音效是当前选中的音效时，同步更新当前音效名
            val current = soothingModel.soothingSound
            val tone = current?.customs?.firstOrNull { it.name == name }
            // Checked before the tone is renamed, since afterwards the old name no longer matches.
            val wasCurrent = soothingModel.soothingSound?.curToneName == tone?.name
            if (wasCurrent) {
                soothingModel.soothingSound?.curToneName = rename
            }
            tone?.name = rename
            // If the device rejects the save, this moves the file back and restores both the tone
            // name and the current name.
            onConfigFail = {
                soothingModel.renameFile(newPath, oldPath)
                tone?.name = name
                if (wasCurrent) soothingModel.soothingSound?.curToneName = name
            }
            updateFeedToneConfig()
        }
        DebugLog.info("", "文件名称修改成功 isOK:${renamed}")
    }

    private fun deleteTone(name: String) {

        // Builds a new list from the adapter's config without the named tone. For example, customs
        // "A","B" with name "A" leaves only "B".
        soothingModel.soothingSound?.customs =
            adapter.feedToneConfig.customs.filterNotTo(ArrayList()) { it.name == name }
        val size = soothingModel.soothingSound?.customs?.size
        DebugLog.debug("", "当前的大小：" + size)
        // Deleting the selected tone clears both the current name and the current group.
        if (name == soothingModel.soothingSound?.curToneName) {
            soothingModel.soothingSound?.curToneName = ""
            soothingModel.soothingSound?.curToneGroup = ""
        }
        // Playback is paused before the local file for the tone is removed.
        audioPlayUtil?.pause()
        val filePath = soothingModel.getFilePath(name)!!
        soothingModel.deleteFile(filePath)
        updateFeedToneConfig()

    }

    /**
     * The download directory is filePath cut after its last separator. For example,
     * "/d/tones/x.g711" gives "/d/tones/". The downloader writes fileName plus ".g711" there, and
     * playback then reads filePath.
     */
    fun downWhistle(url: String, fileName: String, filePath: String) {
        val separator = File.separator
        DebugLog.debug(
            "",
            "下载路径：" + filePath.substring(0, filePath.lastIndexOf(separator) + 1)
        )
        DebugLog.debug("", "下载url：" + url)
        val dp = FileDownloader(
            filePath.substring(
                0,
                filePath.lastIndexOf(separator) + 1
            ),
            fileName + ".g711"
        ) { progress -> onDownloadProgress(progress) }
        // Runs in the view's lifecycleScope on the IO dispatcher; any exception from the request
        // becomes a null result.
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val file = try {
                    RepoHttp
                        .newGetRequest(url)
                        .client(HttpClientFactory.create())
                        .tag("whistle down")
                        .retryCount(1)
                        .downloader(dp)
                        .build()
                        .send()
                        .result() as File?
                } catch (e: Exception) {
                    null
                }
                // The dialog is dismissed on both outcomes. Playback is posted back to Main only
                // when the file exists, and a failure is only logged.
                progressDialogManager.dismissForeverDialog()
                if (file != null && file.exists()) {
                    launch(Dispatchers.Main) {
                        playWhistle(filePath)
                    }
                } else {
                    DebugLog.debug("", "下载失败")
                }
            }
        }
    }

    private fun onSoundSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed filters out programmatic setCheck calls, such as those in initData, onSuccess
        // and the reset just below.
        if (buttonView.isPressed) {
            if (isChecked) {
                val size = soothingModel.soothingSound?.customs?.size ?: 0
                // Turning autoplay on with no custom tones is refused, and the switch is flipped
                // back without saving.
                if (size <= 0) {
                    ToastUtils.show(getString(R.string.set_record_soothing_sound_tips))
                    binding.sviSound.setCheck(false)
                    return
                }
                soothingModel.soothingSound?.autoplay = 1
                updateFeedToneConfig()
                return
            }
            soothingModel.soothingSound?.autoplay = 0
            updateFeedToneConfig()
        }
    }

    fun playWhistle(path: String) {
        audioPlayUtil?.setFilePath(path)
        audioPlayUtil?.play()
    }

    private fun onDownloadProgress(progress: Progress) {
        DebugLog.debug("", "down progress:" + progress)
    }

    /**
     * Confirming the new name passes both the old and the new name to renameTone.
     */
    private fun showRenameDialog(oldname: String) {
        val retailDialog = RenameDialog(requireContext(), oldname)
        retailDialog.setOnConfirm {
            renameTone(oldname, it)
        }
        retailDialog.show()
    }

    private fun showBottomDialog(name: String, tone_name: String) {
        if (commonBottomDialog == null) {
            commonBottomDialog = CommonBottomDialog(requireContext())
            commonBottomDialog?.setTitle(resources.getString(R.string.me_download_delete_tip))
            commonBottomDialog?.setConfirmBackground(R.drawable.shape_red_fill)
            commonBottomDialog?.setCancelBackground(R.drawable.shape_blue_stroke)
        }
        commonBottomDialog?.setOnConfirmListener {
            deleteTone(name)
        }
        commonBottomDialog?.show()
    }

    private fun setTips() {
        val content: String = resources.getString(R.string.set_soothing_sound_tips)
        // LinkMovementMethod is needed for the ClickableSpan inside the text to receive clicks.
        binding.tvSoothingTips.movementMethod = LinkMovementMethod.getInstance()
        // Colors the set_match_sound_alert text inside the tip and makes it open the sound alert
        // screen for this camera.
        binding.tvSoothingTips.text = SpanUtils.buildClickableText(
            content,
            resources.getString(R.string.set_match_sound_alert),
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            ),
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    if (view is TextView) {
                        // A transparent highlight hides the press tint on the clicked text.
                        view.setHighlightColor(Color.TRANSPARENT)
                    }
                    SoundAlertActivity.start(requireContext(), camera.deviceId)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    // Keeps the link color but drops the default underline.
                    ds.isUnderlineText = false
                }
            }
        )
    }

    /**
     * Shows the blocking dialog and sends the whole current config to the camera's gateway. Only
     * onSuccess refreshes the adapter, the cache and the add button.
     */
    private fun updateFeedToneConfig() {
        progressDialogManager.showForeverDialog(requireContext())
        DeviceApiUnit(requireContext()).updateSoothingTone(
            camera.gatewayUrl,
            soothingModel.deviceId,
            soothingModel.soothingSound,
            object : ApiCallback<Any> {
                override fun onSuccess(data: Any?) {
                    onConfigFail = null
                    // The adapter and the camera's cached config are refreshed only after the
                    // device accepts the change, so the back check compares against the last saved
                    // state. The cache takes a copy, so later unsaved edits do not show in it.
                    adapter.setData(soothingModel.soothingSound!!)
                    camera.soothingToneConfig = ObjectCopier.deepCopy(soothingModel.soothingSound) as FeedToneConfig
                    progressDialogManager.dismissForeverDialog()
                    setAddTextColor()
                    // When no custom tones remain, autoplay and the switch are turned off, the
                    // same rule the switch and back handlers enforce.
                    val size = soothingModel.soothingSound?.customs?.size ?: 0
                    if (size <= 0) {
                        binding.sviSound.setCheck(false)
                        soothingModel.soothingSound?.autoplay = 0
                    }
                    if (isFinish) {
                        requireActivity().finish()
                    }
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    // The rollback runs before the error toast, so the model holds the previous
                    // names again by the time the message appears.
                    onConfigFail?.invoke()
                    onConfigFail = null
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(errorMsg)
                    if (isFinish) {
                        requireActivity().finish()
                    }
                }
            }
        )
    }
}
