/*
 * Runs the edit screen's bulk delete and download actions on replay timeline entries for one
 * camera, whose identity and mode are read from SavedStateHandle arguments. delete starts one
 * suspended doDelete per entry, waits for all of them, then invokes its callback. Each doDelete
 * turns the callback-based syncGroups call into a suspension through DeleteCallback. download
 * handles entries one at a time on the IO dispatcher. Depending on whether an entry is mixed and
 * on recordType, it starts a cloud download or first merges the entry's stream playlists into
 * local files and then starts a local M3U8 download. isLoading is set true when either action
 * starts and false before its callback.
 */
package net.jalvinex.wansviewplus.main.device.replay.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.videolan.libvlc.util.AndroidUtil
import unnamed.ConnectGuard
import unnamed.DeviceChecker
import unnamed.ModeRoutingDownloader
import unnamed.TaskDownloadManager
import unnamed.ToastUtils
import unnamed.toGroupInfo

class AIReplayEditViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    var isDelete = false
    /**
     * checkNotNull throws IllegalStateException during construction if this argument is missing.
     */
    val deviceId = checkNotNull(savedStateHandle.get<String>("DEVICE_ID"))
    /**
     * Numeric arguments are read as Number and converted with toInt, so any stored numeric type is
     * accepted.
     */
    val mode = checkNotNull(savedStateHandle.get<Number>("MODE")).toInt()
    val recordType = checkNotNull(savedStateHandle.get<Number>("RECORD_TYPE")).toInt()
    val localPort = checkNotNull(savedStateHandle.get<Number>("PORT")).toInt()
    val id = savedStateHandle.get<String?>("CURRENT_ID")
    /**
     * The !! throws NullPointerException if the device is absent from the application's device
     * cache.
     */
    val camera: Camera = MainApplication.getApplication().deviceCache[deviceId]!!
    /**
     * The downloader is switched to recordType once here, before doDelete ever calls syncGroups on
     * it.
     */
    private val dataFactory = ModeRoutingDownloader(MainApplication.getApplication()).also {
        it.setMode(recordType)
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    fun delete(list: List<TimelineEditModel>, callback: () -> Unit) {
        viewModelScope.launch {
            _isLoading.value = true
            isDelete = true
            // Each entry gets its own async child, so the deletes run concurrently. awaitAll
            // returns only after every one has resumed. DeleteCallback resumes on failure as well,
            // so the callback runs even when some deletes fail.
            list.map {
                async {
                    doDelete(it)
                }
            }.awaitAll()

            _isLoading.value = false
            callback()
        }
    }

    fun download(
        list: List<TimelineEditModel>,
        callback: (Boolean) -> Unit
    ) {
        // Entries are processed in order on IO, and each download start is switched to Main
        // through withContext.
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.value = true
            // Paired with stop in the finally block, so the checker is stopped after success,
            // after the early return, or after an exception.
            DeviceChecker.instance.start(deviceId)
            try {
                list.forEach { data ->
                    if (!data.isMixed) {
                        // Quality code: MODE_TERTIARY gives 3, MODE_SECONDARY gives 1, and any
                        // other mode gives 0.
                        val quality = when (recordType) {
                            ModeRoutingDownloader.MODE_TERTIARY -> 3
                            ModeRoutingDownloader.MODE_SECONDARY -> 1
                            else -> 0
                        }
                        // The key joins the two timestamps, so start 1000 and end 2000 give
                        // "10002000". The start time alone is also checked as a second key.
                        val key = "${data.startTime}${data.endTime}"
                        if (ConnectGuard.isDuplicate(key) || ConnectGuard.isDuplicate(data.startTime.toString())) {
                            ToastUtils.show(R.string.play_download_repeat)
                        } else {
                            withContext(Dispatchers.Main) {
                                // Tertiary mode passes port 0, and every other mode passes
                                // localPort.
                                TaskDownloadManager.get().startCloudDownloadChecked(
                                    listOf(data.toGroupInfo()),
                                    key,
                                    quality,
                                    if (recordType == ModeRoutingDownloader.MODE_TERTIARY) 0 else localPort
                                )
                            }
                        }
                    } else {
                        // In tertiary mode a mixed entry hands its whole mixedList to the cloud
                        // download at quality 3, with no local merging.
                        if (recordType == ModeRoutingDownloader.MODE_TERTIARY) {
                            val key = "${data.startTime}${data.endTime}"
                            if (ConnectGuard.isDuplicate(key) || ConnectGuard.isDuplicate(data.startTime.toString())) {
                                ToastUtils.show(R.string.play_download_repeat)
                            } else {
                                withContext(Dispatchers.Main) {
                                    TaskDownloadManager.get().startCloudDownloadChecked(
                                        data.mixedList,
                                        key,
                                        3,
                                        if (recordType == ModeRoutingDownloader.MODE_TERTIARY) 0 else localPort
                                    )
                                }
                            }
                        } else {
                            val quality = when (recordType) {
                                ModeRoutingDownloader.MODE_TERTIARY -> 3
                                ModeRoutingDownloader.MODE_SECONDARY -> 1
                                else -> 0
                            }
                            val key = "${data.startTime}${data.endTime}"
                            // Merge the segments of each stream into a local file first;
                            // a failed merge of the main stream aborts the whole download.
                            if (data.videoUrl1 == null) {
                                // The main-stream playlists are merged first. A null result stops
                                // the whole batch: loading is cleared, callback(false) runs on
                                // Main, and later entries are skipped.
                                val file = SharedMethod.instance.downloadAndMergePlaylists(data.mixedList.map { it.m3u8Url })
                                if (file == null) {
                                    _isLoading.value = false
                                    withContext(Dispatchers.Main) {
                                        callback(false)
                                    }
                                    return@launch
                                }
                                data.videoUrl1 = AndroidUtil.FileToUri(file).toString()
                            }

                            // The second and third streams are optional. A null merge result
                            // leaves that URL unset, and the download goes ahead.
                            if (data.videoUrl2 == null && data.mixedList.map { it.m3u8Url2 }
                                    .isNotEmpty()) {
                                SharedMethod.instance.downloadAndMergePlaylists(data.mixedList.map { it.m3u8Url2 })
                                    ?.let {
                                        data.videoUrl2 = AndroidUtil.FileToUri(it).toString()
                                    }
                            }

                            if (data.videoUrl3 == null && data.mixedList.map { it.m3u8Url3 }
                                    .isNotEmpty()) {
                                SharedMethod.instance.downloadAndMergePlaylists(data.mixedList.map { it.m3u8Url3 })
                                    ?.let {
                                        data.videoUrl3 = AndroidUtil.FileToUri(it).toString()
                                    }
                            }

                            // This duplicate check runs after merging, so the merges for a
                            // repeated entry have already happened.
                            if (ConnectGuard.isDuplicate(key) || ConnectGuard.isDuplicate(data.startTime.toString())) {
                                ToastUtils.show(R.string.play_download_repeat)
                            } else {
                                withContext(Dispatchers.Main) {
                                    TaskDownloadManager.get().startLocalM3u8Download(
                                        data.toGroupInfo(),
                                        key,
                                        quality,
                                        if (recordType == ModeRoutingDownloader.MODE_TERTIARY) 0 else localPort
                                    )
                                }
                            }
                        }
                    }
                }
                // Reached only when no entry aborted the loop. callback(true) is sent even if some
                // entries were skipped as duplicates.
                _isLoading.value = false
                withContext(Dispatchers.Main) {
                    callback(true)
                }
            } finally {
                DeviceChecker.instance.stop(deviceId)
            }
        }
    }

    /**
     * Suspends until DeleteCallback resumes it, which happens on both success and failure, so this
     * never throws a delete error.
     */
    private suspend fun doDelete(data: TimelineEditModel): Unit =
        suspendCancellableCoroutine {
            // SECONDARY mode targets the local loopback address on localPort. Other modes use the
            // camera's cloud storage URL.
            val cloudStorUrl = camera.cloudStorUrl
            dataFactory.syncGroups(
                if (recordType == ModeRoutingDownloader.MODE_SECONDARY) "127.0.0.1:$localPort" else cloudStorUrl,
                camera,
                if (data.isMixed && data.mixedList.isNotEmpty()) {
                    // For a non-empty mixed entry, the range runs from its first segment to its
                    // last. Otherwise the entry itself is used as both ends.
                    data.mixedList.first()
                } else {
                    data.toGroupInfo()
                },
                if (data.isMixed && data.mixedList.isNotEmpty()) {
                    data.mixedList.last()
                } else {
                    data.toGroupInfo()
                },
                DeleteCallback(it)
            )
        }
}
