/*
 * Keeps the UI state for one bird's records. init starts a request for the records, and the
 * callbacks write the result or the error into _uiState. download, share and remove each act on a
 * single record and set loading around their work. showMsg posts a message that clears itself
 * after four seconds. The summary comes from SavedStateHandle under the key written by
 * BirdDetailActivity.start.
 */
package net.jalvinex.wansviewplus.main.mine.bird

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.jalvinex.network2.model.bean.BirdRecord
import net.jalvinex.network2.model.bean.BirdRecordsBean
import net.jalvinex.network2.model.bean.BirdSummary
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import unnamed.ApiCallback
import unnamed.BirdDetailUiState
import unnamed.DebugLog
import unnamed.TaskDownloadManager
import unnamed.TaskDownloadManager2
import unnamed.TaskRepository
import java.io.File

class BirdDetailViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the extra is absent, so the activity must be
     * started with that key.
     */
    private val birdSummaryState = mutableStateOf(
        checkNotNull(savedStateHandle.get<BirdSummary>(BirdDetailActivity.BIRD_SUMMARY))
    )
    private val _uiState = MutableStateFlow(BirdDetailUiState())
    /**
     * Holds the running message timer so that a newer message can cancel it.
     */
    private var msgJob: Job? = null
    val uiState = _uiState.asStateFlow()
    val birdSummary: BirdSummary
        get() = birdSummaryState.value

    init {
        viewModelScope.launch {
            // loading is cleared by RecordsCallback on both success and failure.
            _uiState.update { it.copy(loading = true) }

            AlertApiUnit(MainApplication.getApplication()).getBirdRecords(
                birdSummary.scientificName,
                0,
                RecordsCallback(this@BirdDetailViewModel)
            )
        }
    }

    private fun showMsg(message: String?) {
        // Without this cancel, an older timer would wipe a newer message early. For example,
        // message A posted at 0 s and B at 3 s would see B cleared at 4 s, one second after it
        // appeared.
        msgJob?.cancel()
        msgJob = viewModelScope.launch {
            _uiState.update { it.copy(message = message) }
            delay(4000)
            _uiState.update { it.copy(message = null) }
        }
    }

    fun download(context: Context, data: BirdRecord) {
        // loading is cleared once the tasks are handed to TaskDownloadManager, not when the
        // downloads finish.
        _uiState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) {
            val downloadModels = TaskDownloadManager2.createTasks(
                data._id,
                null,
                data.cts,
                13,
                data.imageUrl,
                null,
                data.videoUrl,
                null
            )
            downloadModels.forEach { downloadModel ->
                TaskDownloadManager.get().resumeTaskByUser(downloadModel)
            }
            _uiState.update { it.copy(loading = false) }
            // The hint names where the saved files appear, joining two navigation labels with
            // "->". It is shown even when createTasks returned no tasks.
            showMsg(context.getString(R.string.play_down_video_tip, context.getString(R.string.me_nav) + "->" + context.getString(R.string.me_local_video)))
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the viewer. Any failure, such as no
     * app handling the URI, is reported through showMsg, as an empty string when the exception has
     * no message.
     */
    fun jumpToDetail(context: Context, url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showMsg(e.message ?: "")
        }
    }

    /**
     * The record leaves the list only after the server confirms, in RemoveCallback.
     */
    fun remove(scientificName: String, recordId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(loading = true) }
            AlertApiUnit(MainApplication.getApplication()).deleteBirdRecords(scientificName,
                listOf(recordId),
                RemoveCallback(this@BirdDetailViewModel, recordId)
            )
        }
    }

    /**
     * Runs on the IO dispatcher because shareRecord blocks on polling. loading stays true for the
     * whole wait.
     */
    fun share(context: Context, record: BirdRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(loading = true) }
            shareRecord(context, record)
            _uiState.update { it.copy(loading = false) }
        }
    }

    private suspend fun shareRecord(context: Context, record: BirdRecord) {
        val targetPath =
            (context.cacheDir.absolutePath + File.separator + "share" + File.separator)
        val file = File(targetPath)
        // The share directory is wiped first so that files left from an earlier share are not
        // picked up by the polling below.
        if (file.exists()) {
            (MainApplication.fileIO as FileUtil).deletePath(file.absolutePath)
        }
        file.mkdirs()
        val downloadModels = TaskDownloadManager2.createTasks(
            record._id,
            null,
            record.cts,
            13,
            record.imageUrl,
            null,
            record.videoUrl,
            null
        )
        // No tasks means nothing can download, so the method returns and share clears loading.
        if (downloadModels.isEmpty()) return
        downloadModels.forEach { downloadModel ->
            TaskDownloadManager.get().resumeTaskWithPath(downloadModel, targetPath)
        }
        // 等待下载完成
        var files = emptyList<File>()
        var downloading = true
        // Polls once a second until at least one .png or .mp4 file is in the share directory, then
        // shares every match. Once no task of the record is waiting, downloading, transcoding,
        // stopping or preparing any more (it failed, stopped or never started) and no file came,
        // there is nothing to share.
        while (files.isEmpty() && downloading) {
            downloading = downloadModels.any { TaskRepository.getTaskById(it.taskId)?.status in listOf(0, 1, 5, 6, 7) }
            files = file.listFiles()?.filter {
                it.name.endsWith(".png") || it.name.endsWith(".mp4")
            } ?: emptyList()
            DebugLog.debug("SharedMethod", "shareRemoteMedia fetch file: ${files.toTypedArray().contentToString()}")
            delay(1000)
        }
        // The downloads ended without producing a file, so nothing is shared.
        if (files.isEmpty()) return
        SharedMethod.instance.shareFiles(
            context,
            files.map { it.absolutePath },
            if (files[0].name.endsWith(".png")) "image/*" else "video/*"
        )
    }

    /**
     * Bridges the records request back into the view model. onSuccess casts data to
     * BirdRecordsBean, so any other type throws ClassCastException.
     */
    private class RecordsCallback(private val model: BirdDetailViewModel) : ApiCallback<Any> {
        fun updateRecords(bean: BirdRecordsBean) {
            model._uiState.update { it.copy(loading = false, records = bean) }
        }

        override fun onFail(code: Int, message: String?) {
            model._uiState.update { it.copy(loading = false) }
            model.showMsg(message)
        }

        override fun onSuccess(data: Any?) {
            updateRecords(data as BirdRecordsBean)
        }
    }

    private class RemoveCallback(
        private val model: BirdDetailViewModel,
        private val id: String
    ) : ApiCallback<Any> {
        override fun onFail(code: Int, message: String?) {
            model._uiState.update { it.copy(loading = false) }
            model.showMsg(message)
        }

        /**
         * Keeps the list's cts and drops every record whose _id matches. For example, records [a,
         * b, c] with id b become [a, c].
         */
        override fun onSuccess(data: Any?) {
            model._uiState.update {
                it.copy(
                    loading = false,
                    records = BirdRecordsBean(
                        it.records?.records?.filter { r -> r._id != id } ?: emptyList(),
                        it.records!!.cts
                    )
                )
            }
        }
    }
}
