/*
 * A list screen for the feed tones in the activity-scoped FeedToneModel's config. Users play,
 * select, rename and delete custom tones, and each change is sent to the device through
 * DeviceApiUnit. Playback first looks for the tone file under the model's file path and downloads
 * it there when it is missing. Selection, rename and delete all end in updateFeedToneConfig. On
 * success it refreshes the adapter and the cached camera's config. On failure it runs the one
 * pending onConfigFail rollback. onViewCreated must run initView, initData and setListener in that
 * order, because the adapter and the audio player are created there.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.FeedToneConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentFeedToneListBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.adapter.FeedToneListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedTone.viewmodel.FeedToneModel
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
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
import unnamed.ToastUtils

class FeedToneListFragment : Fragment() {
    private lateinit var binding: FragmentFeedToneListBinding
    private lateinit var adapter: FeedToneListAdapter
    internal val progressDialogManager = DialogRegistry.getInstance()
    private val feedToneModel: FeedToneModel by activityViewModels()
    private var commonBottomDialog: CommonBottomDialog? = null
    /**
     * Holds the undo step for the config upload in flight. Only renameFeedTone sets it, and both
     * upload callbacks clear it, so it runs at most once.
     */
    private var onConfigFail: (() -> Unit)? = null
    /**
     * Recreated in initData because onDestroyView cancels it, and a cancelled scope starts no new
     * coroutines after the view is recreated.
     */
    private var uiScope = MainScope()

    /**
     * Created in initData and released in onDestroyView. Every use goes through a null check, so
     * calls made before initData do nothing.
     */
    private var audioPlayUtil: AudioPlayer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFeedToneListBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling stops any pending play delay or download coroutine from touching a destroyed
        // view.
        uiScope.cancel()
        audioPlayUtil?.apply {
            release()
        }
    }

    override fun onStop() {
        super.onStop()
        audioPlayUtil?.pause()
        adapter.cancelAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // Must follow initData: setListener registers callbacks on audioPlayUtil, and its ?. call
        // would silently skip them if the player did not exist yet.
        setListener()
    }

    private fun initData() {
        uiScope = MainScope()
        audioPlayUtil = AudioPlayer()
        // Both settings are applied before prepareTrack, so the track is prepared with them in
        // place.
        audioPlayUtil?.shortSamples = true
        audioPlayUtil?.prepareTrack()


    }

    private fun initView() {
        // Requires feedToneModel.feedToneConfig to be set before this screen opens; a null config
        // throws here.
        adapter = FeedToneListAdapter(requireContext(), feedToneModel.feedToneConfig!!)
        binding.apply {
            rvList.layoutManager = LinearLayoutManager(requireContext())
            rvList.addItemDecoration(
                TimezoneDecoration(
                    requireContext()
                )
            )
            rvList.adapter = adapter
            adapter.onItemClickListener = (object : FeedToneListAdapter.OnItemClickListener {
                override fun onPlay(play: Boolean, fileName: String, url: String) {
                    if (play) {

                        if (audioPlayUtil != null) {
                            // Pausing any current clip first means a new play request replaces the
                            // old clip instead of overlapping it.
                            if (audioPlayUtil!!.playing) {
                                DebugLog.d("AudioPlayUtil", "正在播放，准备暂停")
                                audioPlayUtil!!.pause()
                            }
                        }
                        uiScope.launch {
                            withContext(Dispatchers.Main) {
                                delay(200)
                                // The path is derived from the tone name, and a null path throws
                                // inside the coroutine.
                                val filePath = feedToneModel.getFilePath(fileName)!!
                                val exists = File(filePath).exists()
                                if (exists) {
                                    playWhistle(filePath)
                                } else {
                                    // This dialog stays up until downWhistle dismisses it after
                                    // the download attempt, whether it succeeded or failed.
                                    progressDialogManager.showForeverDialog(requireContext())
                                    downWhistle(url,fileName,filePath)

                                }
                            }

                        }
                    } else {
                        audioPlayUtil?.pause()
                    }
                }

                override fun onSelect(toneName: String, toneGroup: String) {
                    // The adapter holds the edited selection, so its config is copied into the
                    // shared model before upload. No rollback is registered for this change.
                    feedToneModel.feedToneConfig = adapter.feedToneConfig
                    updateFeedToneConfig()
                }

                override fun onDelete(toneName: String, toneGroup: String) {
                    showBottomDialog(toneName,toneGroup)

                }

                override fun onEdit(toneName: String, toneGroup: String) {
                    showRenameDialog(toneName)

                }

            })
            setAddTextColor()
            llAdd.setOnClickListener {
                // A non-empty string means the custom tone limit is reached, so the toast replaces
                // navigation to the recording screen.
                val maxString = getMaxString()
                if (TextUtils.isEmpty(maxString)) {
                    findNavController().navigate(R.id.action_feedToneList_to_feedToneRecord)
                } else {
                    ToastUtils.show(maxString)
                }

            }
        }
    }

    private fun setSelect(customBean: FeedToneConfig.FeedTone) {
        feedToneModel.apply {
            if (TextUtils.isEmpty(feedToneConfig?.curToneName)) {
                feedToneConfig?.curToneName = customBean.name
                feedToneConfig?.curToneGroup = "customs"
            }
        }


    }

    private fun setAddTextColor() {
        // Uses the same limit check as the add button's click handler, so the colour shows whether
        // adding is allowed: primary when allowed, gray_third when full.
        if (TextUtils.isEmpty(getMaxString())) {
            binding.tvAdd.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            )
            ObjectCopier.setTint(
                binding.ivAdd,
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            )
        } else {
            binding.tvAdd.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.gray_third
                )
            )
            ObjectCopier.setTint(
                binding.ivAdd,
                ContextCompat.getColor(
                    requireContext(), R.color.gray_third
                )
            )
        }

    }

    private fun getMaxString(): String {

        feedToneModel.apply {
            // The limit is one custom tone: with customs = [t1], size 1 >= 1 gives the maximum
            // message; a null config, null list or empty list gives "".
            if (feedToneConfig != null && feedToneConfig!!.customs != null && feedToneConfig?.customs!!.size >= 1) {
                return getString(R.string.set_siren_record_count_maximum)
            } else {
                return ""
            }
        }

    }

    private fun deleteFeedTone(fragment: FeedToneListFragment, toneName: String) {
        fragment.feedToneModel.feedToneConfig?.apply {
            // The remaining list is built from the adapter's copy of the config
            customs = fragment.adapter.feedToneConfig.customs.filterTo(ArrayList()) {
                !TextUtils.equals(it.name, toneName)
            }
        }

        DebugLog.d("", "当前的大小：" + fragment.feedToneModel.feedToneConfig?.customs?.size)
        // Clears the selection when the deleted tone was current, so the uploaded config never
        // names a tone that is gone.
        fragment.feedToneModel.feedToneConfig?.apply {
            if (TextUtils.equals(toneName, curToneName)) {
                curToneName = ""
                curToneGroup = ""
            }
        }

        fragment.audioPlayUtil?.apply {
            pause()

        }
        // The local file is deleted before the upload, and onConfigFail is not set here, so a
        // failed upload restores neither the file nor the list.
        fragment.feedToneModel.deleteFile(fragment.feedToneModel.getFilePath(toneName)!!)
        fragment.updateFeedToneConfig()
    }

    private fun showBottomDialog(curToneName: String, curToneGroup: String) {
        // The dialog is built once and reused. The confirm listener is replaced on every call, so
        // confirming deletes the tone most recently passed in.
        if (commonBottomDialog == null) {
            commonBottomDialog = CommonBottomDialog(requireContext()).apply {
                setMessage(resources.getString(R.string.me_download_delete_tip))
                setConfirmBackground(R.drawable.shape_red_fill)
                setCancelBackground(R.drawable.shape_blue_stroke)
            }
        }
        commonBottomDialog?.setOnConfirmListener {
            deleteFeedTone(this,curToneName)
        }
        commonBottomDialog?.show()
    }

    private fun updateFeedToneConfig() {
        progressDialogManager.showForeverDialog(requireContext())
        // The camera is taken from the application device cache by the model's deviceId; its
        // gatewayUrl is the upload target.
        val camera = MainApplication.getApplication().deviceCache.get(feedToneModel.deviceId)
        DeviceApiUnit(requireContext()).setFeedToneConfig(
            camera.gatewayUrl,
            feedToneModel.deviceId,
            feedToneModel.feedToneConfig, object : ApiCallback<Any> {
                override fun onFail(code: Int, message: String?) {
                    // Runs the rollback before clearing it, so a failed rename puts the file and
                    // names back.
                    onConfigFail?.invoke()
                    onConfigFail = null
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(message)
                }

                override fun onSuccess(data: Any?) {
                    onConfigFail = null
                    // The adapter and the cached camera only receive the new config after the
                    // device accepts it.
                    adapter.setData(feedToneModel.feedToneConfig!!)
                    camera.apply {
                        feedTonesConfig = feedToneModel.feedToneConfig
                    }
                    progressDialogManager.dismissForeverDialog()
                    // The number of custom tones may have changed through a delete, so the add
                    // button colour is checked again.
                    setAddTextColor()

                }
            })


    }

    private fun showRenameDialog(fileName: String) {
        val rn = RenameDialog(requireContext(), fileName).apply {setOnRenameListener { newName ->
            renameFeedTone(this@FeedToneListFragment,fileName, newName)
        } }
        rn.show()
    }

    private fun renameFeedTone(fragment: FeedToneListFragment, fileName: String, newName: String) {
        // Names must be unique among customs. A clash shows a toast and leaves both the file and
        // the config untouched.
        val isRename = fragment.feedToneModel.feedToneConfig?.customs?.find { TextUtils.equals(it.name, newName) }
        if (isRename != null) {
            ToastUtils.show(fragment.getString(R.string.set_rename_tips))
        } else {
            val oldPath = fragment.feedToneModel.getFilePath(fileName)!!
            val newPath = fragment.feedToneModel.getFilePath(newName)!!
            // The file on disk is renamed before the config is touched. If that fails, nothing
            // else changes and only the log records isOK=false.
            val isOK = fragment.feedToneModel.renameFile(oldPath,newPath)
            if (isOK) {
                val fileBean: FeedToneConfig.FeedTone? =
                    fragment.feedToneModel.feedToneConfig?.customs?.find { TextUtils.equals(it.name, fileName) }
                // Checked before fileBean.name changes; after the rename the comparison would no
                // longer match the current selection.
                val wasCurrent = TextUtils.equals(fragment.feedToneModel.feedToneConfig?.curToneName, fileBean?.name)
                if (wasCurrent) {
                    fragment.feedToneModel.feedToneConfig?.curToneName = newName
                }
                fileBean?.name = newName
                // Undo for a rejected upload. Renaming "a" to "b" while "a" is current moves the
                // file back to a's path and restores both the bean name and curToneName to "a".
                fragment.onConfigFail = {
                    fragment.feedToneModel.renameFile(newPath, oldPath)
                    fileBean?.name = fileName
                    if (wasCurrent) fragment.feedToneModel.feedToneConfig?.curToneName = fileName
                }

                fragment.updateFeedToneConfig()

            }
            DebugLog.log( "", "文件名称修改成功 isOK:$isOK")
        }
    }

    private fun setListener() {
        // Each callback posts to the UI thread before stopping the adapter's animation, whatever
        // thread the player calls back on.
        audioPlayUtil?.setCallback(object : AudioPlayer.PlaybackCallback {
            override fun onStart() {
            }

            override fun onStop() {
                requireActivity().runOnUiThread {
                    DebugLog.d("AudioPlayUtil", "setListener--》onStop")
                    adapter.cancelAnimation()

                }
            }

            override fun onError(message: String?) {
                requireActivity().runOnUiThread {
                    DebugLog.d("AudioPlayUtil", "setListener--》onError")
                    adapter.cancelAnimation()

                }
            }

        })


    }

    private fun logDownProgress(progress: Progress) {
        DebugLog.d( "", "down progress:$progress")
    }


    internal fun downWhistle(url: String,fileName: String,filePath: String ) {
        val separator = File.separator
        // The download directory is everything up to and including the last separator:
        // "/x/y/tone.g711" gives "/x/y/".
        DebugLog.d("", "下载路径：" + filePath.substring(0, filePath.lastIndexOf(separator) + 1))
        DebugLog.d("", "下载url：" + url)
        // The file is saved as fileName plus ".g711" in that directory, while playback below uses
        // filePath. The download can only be played when filePath ends in that same file name.
        val dp = FileDownloader(filePath.substring(0, filePath.lastIndexOf(separator) + 1), "$fileName.g711"
        ) { progress: Progress -> logDownProgress(progress) }
        uiScope.launch {
            withContext(Dispatchers.IO) {
                val file: File? = try {
                    RepoHttp.newGetRequest(url)
                        .client(HttpClientFactory.newOkHttpClient())
                        .tag("whistle down")
                        .retryCount(1)
                        .downloader(dp).build().execute().body() as File?
                } catch (e: Exception) {
                    null
                }

                // Dismissed on both success and failure, closing the dialog opened by onPlay.
                progressDialogManager.dismissForeverDialog()
                if (file != null && file.exists()) {
                    // Playback is switched back to the Main dispatcher, matching the cached-file
                    // path in onPlay.
                    launch(Dispatchers.Main) {
                        playWhistle(filePath)
                    }

                } else {
                    DebugLog.d( "","下载失败")
                }
            }

        }
    }

    internal fun playWhistle(path: String) {
        // The path is set before play, so the player starts the newly chosen file.
        audioPlayUtil?.setFilePath(path)
        audioPlayUtil?.play()

    }

}
