/*
 * Shows the camera's siren sound list, plays each sound from a local file (downloading it first
 * when it is missing), and lets the user pick, rename or delete custom sounds. Each of these
 * actions reads and edits the sirenSoundsConfig held by the activity-scoped WhistleSetModel.
 * updateSiren then sends the whole config to the device API and, on success, refreshes the adapter
 * and the cached device entry. Setup in onViewCreated must run initView, initData and setListener
 * in that order, because the playback callback is attached to the player that initData creates. A
 * rename stores an undo action in onConfigFail, and that action runs only if the following update
 * fails.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.SirenSoundsConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentWhistleListBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.adapter.WhistleListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.whistle.viewmodel.WhistleSetModel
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
import unnamed.RenameDialog
import unnamed.ToastUtils
import unnamed.tint
import java.io.File

class WhistleListFragment : Fragment(){

    private lateinit var binding: FragmentWhistleListBinding
    private lateinit var adapter: WhistleListAdapter
    /**
     * Created in initData, paused in onStop and before each new play, and released in
     * onDestroyView.
     */
    private var audioPlayUtil: AudioPlayer? = null
    /**
     * Built on the first call to showBottomDialog and reused afterwards.
     */
    private var commonBottomDialog: CommonBottomDialog? = null
    /**
     * Undo action for the last local rename; updateSiren runs it on failure and clears it after
     * either outcome, so it runs at most once.
     */
    private var onConfigFail: (() -> Unit)? = null

    private val whistleSetModel: WhistleSetModel by activityViewModels()
    /**
     * Shared registry that shows and dismisses the blocking progress dialog around downloads and
     * config updates.
     */
    internal val progressDialogManager= DialogRegistry.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentWhistleListBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        // setListener must come after initData: it attaches the callback through audioPlayUtil?.,
        // which would do nothing while the player is still null.
        setListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        audioPlayUtil?.release()
    }

    override fun onStop() {
        super.onStop()
        audioPlayUtil?.pause()
        // The adapter's playing animation is cancelled together with the pause, so no item stays
        // animated while the fragment is not visible.
        adapter.cancelAnimation()
    }

    private fun initData() {
        audioPlayUtil = AudioPlayer()
        audioPlayUtil?.shortSamples = true
        audioPlayUtil?.prepareTrack()
    }


    /**
     * The adapter is built from the model's sirenSoundsConfig with !!, so that config must already
     * be loaded when the view is created, or this throws.
     */
    private fun initView() {
        //数据获取
        adapter = WhistleListAdapter(requireContext(), whistleSetModel.sirenSoundsConfig!!)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.addItemDecoration(TimezoneDecoration(requireContext()))
        binding.rvList.adapter = adapter
        adapter.onItemClickListener = (object : WhistleListAdapter.OnItemClickListener{
            override fun onPlayClick(isPlay: Boolean, name: String, url: String) {
                // isPlay true starts this item after pausing any sound already playing; false
                // pauses playback entirely.
                if (isPlay) {
                    //关闭之前播放的，开启当前最新的
                    if (audioPlayUtil != null && audioPlayUtil!!.playing) {
                        DebugLog.debug(
                            "AudioPlayUtil",
                            "正在播放，准备暂停"
                        )
                        audioPlayUtil?.pause()
                    }
                    viewLifecycleOwner.lifecycleScope.launch {
                        withContext(Dispatchers.Main) {
                            // The new item starts 200 ms after the pause above. The path from
                            // getFilePath is asserted non-null, so an unknown name throws inside
                            // the coroutine.
                            delay(200)
                            val path: String = whistleSetModel.getFilePath(name)!!
                            // A cached file plays at once; otherwise the progress dialog shown
                            // before the download stays up until the finally block in downWhistle
                            // dismisses it.
                            if (File(path).exists()) {
                                //直接播放
                                playWhistle(path)
                            } else {
                                //先下载再播放
                                progressDialogManager.showForeverDialog(requireContext())
                                downWhistle(url, name, path)
                            }
                        }
                    }
                } else {
                    //全部关闭
                    audioPlayUtil?.pause()
                }
            }

            // The adapter holds the edited selection, so its config is copied into the model
            // before updateSiren sends it.
            override fun onItemSelected(curSndName: String, curSndGroup: String) {
                //选择语音，更新
                whistleSetModel.sirenSoundsConfig = adapter.sirenSoundsConfig
                //更新数据
                updateSiren()

            }

            // This callback opens the delete confirmation, while onDeleteClick below opens the
            // rename dialog.
            override fun onEditClick(curSndName: String, curSndGroup: String) {
                showBottomDialog(curSndName, curSndGroup)
            }

            override fun onDeleteClick(name: String, url: String) {
                //重命名
                showRenameDialog(name)
            }
        })

    //自定义数量
        setAddTextColor()
        // Tapping add goes to the recording screen only while getMaxString is empty; otherwise it
        // shows the limit message as a toast.
        binding.llAdd.setOnClickListener {
            val maxStr = getMaxString()
            if (TextUtils.isEmpty(maxStr)) {
                //展示录音fragment
                findNavController().navigate(R.id.action_whistleListFragment_to_whistleRecordFragment)
            } else {
                //展示达到最大数量
                ToastUtils.show(maxStr)
            }
        }

    }

    /**
     * Uses the primary color while adding is allowed and the gray color once the limit message is
     * non-empty, so the button looks disabled.
     */
    private fun setAddTextColor() {
        val maxStr = getMaxString()
        //置灰
        if(TextUtils.isEmpty(maxStr)){
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
            binding.ivAdd.tint(ContextCompat.getColor(requireContext(),R.color.colorPrimary))
        }else{
            binding.tvAdd.setTextColor(ContextCompat.getColor(requireContext(),R.color.gray_third))
            binding.ivAdd.tint(ContextCompat.getColor(requireContext(),R.color.gray_third))

        }
    }

    //播放
    internal fun playWhistle(path: String) {
        audioPlayUtil?.setFilePath(path)
        audioPlayUtil?.play()
    }

    //下载
    internal fun downWhistle(url: String, fileName: String, filePath: String) {
        DebugLog.debug("", "下载路径：" + filePath.substring(0,filePath.lastIndexOf(File.separator)+1))
        DebugLog.debug("", "下载url：" + url)
        // The target directory is the path up to and including the last separator, e.g.
        // /data/snd/bell.g711 gives /data/snd/; a path with no separator gives an empty string.
        // The downloader writes fileName plus .g711 there and reports progress to logProgress.
        val downloader = FileDownloader(filePath.substring(0,filePath.lastIndexOf(File.separator)+1), "$fileName.g711") {
            logProgress(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // The request runs on the IO dispatcher with one retry and the downloader as its
                // progress sink. The body is cast to File?, and a null or missing file only gets
                // logged.
                val file = withContext(Dispatchers.IO) {
                    val request = RepoHttp.newGetRequest(url)
                        .client(HttpClientFactory.defaultClient())
                        .tag("whistle down")
                        .retry(1)
                        .progress(downloader)
                        .build()
                    request.execute().body() as File?
                }
                if (file != null && file.exists()) {
                    // The download runs on the IO dispatcher; playback starts back on the UI
                    // thread.
                    playWhistle(filePath)
                } else {
                    DebugLog.debug("", "下载失败")
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops when the view lifecycle ends;
                // the finally block still dismisses the dialog in every case.
                if (e is CancellationException) throw e
                DebugLog.debug("", "下载失败")
            } finally {
                progressDialogManager.dismissForeverDialog()
            }
        }
    }

    private fun logProgress(progress: Progress) {
        DebugLog.debug("","down progress:$progress")
    }

    private fun setListener() {
        audioPlayUtil?.setCallback(object : AudioPlayer.PlaybackCallback {
            override fun onStart() {

            }

            // Both the stop and error callbacks post to the UI thread through runOnUiThread before
            // touching the adapter.
            override fun onStop() {
                //图片动画停止
                requireActivity().runOnUiThread{
                        cancelAnimationOnStop(this@WhistleListFragment)
                }
            }

            private fun cancelAnimationOnStop(whistleListFragment: WhistleListFragment) {
                DebugLog.debug(
                    "AudioPlayUtil",
                    "setListener--》onStop"
                )
                whistleListFragment.adapter.cancelAnimation()
            }


            override fun onError(msg: String?) {
                requireActivity().runOnUiThread{
                    cancelAnimationOnError(this@WhistleListFragment)
                }
            }

            private fun cancelAnimationOnError(whistleListFragment: WhistleListFragment) {
                DebugLog.debug(
                    "AudioPlayUtil",
                    "setListener--》onError"
                )
                whistleListFragment.adapter.cancelAnimation()
            }

        })
    }

    /**
     * Returns the limit message once customs holds at least one entry, and an empty string
     * otherwise. For example, 0 customs gives "" and adding is allowed, while 1 custom gives the
     * message.
     */
    private fun getMaxString(): String {
        if (whistleSetModel.sirenSoundsConfig?.customs?.isNotEmpty() == true && whistleSetModel.sirenSoundsConfig?.customs?.size!! >= 1) {
            return getString(R.string.set_siren_record_count_maximum)
        }
        return ""
    }

    //选中
    private fun setSelect(customBean: SirenSoundsConfig.Custom) {
        if(TextUtils.isEmpty(whistleSetModel.sirenSoundsConfig?.curSndName)){
            whistleSetModel.sirenSoundsConfig?.curSndName = customBean.name
            whistleSetModel.sirenSoundsConfig?.curSndGroup = "customs"
        }
    }

    /**
     * The confirm listener is set again on each call, so the reused dialog deletes the name passed
     * this time.
     */
    private fun showBottomDialog(name: String, url: String) {
        if (commonBottomDialog == null) {
            commonBottomDialog = CommonBottomDialog(requireContext()).apply {
                setMessage(resources.getString(R.string.me_download_delete_tip))
            }
            commonBottomDialog?.setConfirmBackground(R.drawable.shape_red_fill)
            commonBottomDialog?.setCancelBackground(R.drawable.shape_blue_stroke)
        }
        commonBottomDialog?.setOnConfirmListener{
            deleteSound(this, name)
        }
        commonBottomDialog?.show()
    }

    private fun showRenameDialog(fileName: String) {
        val renameDialog = RenameDialog(requireContext(), fileName)
        // The text confirmed in the dialog becomes the new name passed to renameSound.
        renameDialog.setOnConfirmListener{
            renameSound(this, fileName, it)
        }
        renameDialog.show()
    }

    //更新
    private fun updateSiren() {
        // Sends the model's whole config to the gateway URL of the cached device entry; the
        // blocking dialog stays up until either callback runs.
        progressDialogManager.showForeverDialog(requireContext())
        val deviceId = whistleSetModel.deviceId
        val deviceInfo = MainApplication.getApplication().deviceCache.get(deviceId)
        DeviceApiUnit(requireContext()).setSirenSoundsConfig(
            deviceInfo.gatewayUrl,
            deviceId,
            whistleSetModel.sirenSoundsConfig,
            object : ApiCallback<Any> {
                // On failure the pending undo runs first, restoring the file and config names, and
                // is then cleared so a later update cannot run it again.
                override fun onFail(errCode: Int, err: String?) {
                    onConfigFail?.invoke()
                    onConfigFail = null
                    progressDialogManager.dismissForeverDialog()
                    ToastUtils.show(err)
                }

                override fun onSuccess(data: Any?) {
                    onConfigFail = null

                    // On success the adapter redraws from the model, and the cached device entry
                    // takes the same config object, so other screens reading the cache see the
                    // change.
                    adapter.setData(whistleSetModel.sirenSoundsConfig!!)

                    //赋值给全局的值
                    deviceInfo.sirenSoundsConfig = (whistleSetModel.sirenSoundsConfig)

                    progressDialogManager.dismissForeverDialog()
                    // Recolored because a delete or rename may have changed whether the custom
                    // limit is reached.
                    setAddTextColor()
                }

            })
    }

    companion object {
        //重命名
        private fun renameSound(
            whistleListFragment: WhistleListFragment,
            oldName: String,
            newName: String
        ) {
            //判断，如果当前有重名，那么提醒用户当前已存在该名称，不能修改该自定义
            val hasSame = whistleListFragment.whistleSetModel.sirenSoundsConfig?.customs?.find {
                TextUtils.equals(
                    it.name,
                    newName
                )
            }
            // A new name is rejected if it equals any custom or built-in sound name. In that case
            // set_rename_tips is shown and no file or config is touched.
            val yesSame =
                whistleListFragment.whistleSetModel.sirenSoundsConfig?.builtins?.find {
                    TextUtils.equals(
                        it.name,
                        newName
                    )
                }
            if (hasSame == null && yesSame == null) {
                //重命名文件
                val oldFile =
                    whistleListFragment.whistleSetModel.getFilePath(oldName)!!
                val newFile =
                    whistleListFragment.whistleSetModel.getFilePath(newName)!!
                // The config is changed only when the file rename succeeds; otherwise nothing is
                // sent, and the log below records isOK as false.
                var isOK: Boolean =
                    whistleListFragment.whistleSetModel.renameFile(oldFile, newFile)

                //文件已更改了文件名称，那么更改对应数据
                if (isOK) {
                    //判断当前设置值是否为此名称，如果是，那么再更改设置
                    val bean =
                        whistleListFragment.whistleSetModel.sirenSoundsConfig?.customs?.find {
                            TextUtils.equals(
                                it.name,
                                oldName
                            )
                        }
                    // wasCurrent is computed before bean.name changes, because afterwards the
                    // comparison would see the new name.
                    val wasCurrent = TextUtils.equals(
                            whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndName,
                            bean?.name
                        )
                    if (wasCurrent) {
                        whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndName = newName
                    }
                    bean?.name = newName
                    // The undo reverses the file rename, the bean name and the selection;
                    // updateSiren runs it only if the server update fails.
                    whistleListFragment.onConfigFail = {
                        whistleListFragment.whistleSetModel.renameFile(newFile, oldFile)
                        bean?.name = oldName
                        if (wasCurrent) whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndName = oldName
                    }

                    //重新更新同步给服务器
                    whistleListFragment.updateSiren()
                }
                DebugLog.infoTagged(
                    "",
                    "文件名称修改成功 isOK:$isOK"
                )
            } else {
                ToastUtils.show(whistleListFragment.getString(R.string.set_rename_tips))
                return
            }
        }

        //删除
        private fun deleteSound(whistleListFragment: WhistleListFragment, name: String) {
            // The kept list comes from the adapter's config and is then assigned to the model, so
            // every custom with that name is dropped. For example, customs [a, b] with name a
            // leave [b].
            whistleListFragment.whistleSetModel.sirenSoundsConfig?.let{
                val list: ArrayList<SirenSoundsConfig.Custom> = ArrayList()

                whistleListFragment.adapter.sirenSoundsConfig.customs.forEach {
                    if(!TextUtils.equals(it.name,name)){
                        list.add(it)
                    }
                }
                whistleListFragment.whistleSetModel.sirenSoundsConfig?.customs=list
            }

            //删除当前选中
            val size: Int? = whistleListFragment.whistleSetModel.sirenSoundsConfig?.customs?.size
            DebugLog.debug("", "当前的大小：$size")
            // Deleting the selected sound switches the selection to "default" in the "builtins"
            // group.
            if(TextUtils.equals(name, whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndName)){
                whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndName="default"
                whistleListFragment.whistleSetModel.sirenSoundsConfig?.curSndGroup="builtins"
            }

            // Playback is paused before the local file is deleted and the reduced config is sent;
            // no undo is registered for a delete.
            whistleListFragment.audioPlayUtil?.pause()
            //删除本地文件
            whistleListFragment.whistleSetModel.deleteFile(whistleListFragment.whistleSetModel.getFilePath(name)!!)
            //重新更新同步给服务器
            whistleListFragment.updateSiren()
        }

    }

}
