/*
 * Collects app-wide helpers in one singleton object: downloading and sharing alarm media,
 * downloading and merging HLS playlists, parsing binary device messages into cached Camera state,
 * picking signal and cloud-plan icons and labels, account and cloud eligibility checks, and
 * routing after launch. Many methods hold no state of their own and read MainApplication's
 * deviceCache and cloudDataManage, AccountManager, SharedPrefs and AppEnvironment brand flags. The
 * few fields are shared: hasBirdFeeder feeds isAlbumMode, and signalIcon and signalString carry
 * results from updateSignalState to resolveSignalIcon and resolveSignalText. Sharing runs
 * shareRemoteMediaAsync, then downloadForShare, then polling of the share folder, then shareFiles.
 * Playlist merging runs downloadAndMergePlaylists, then downloadPlaylist for each URL, then
 * mergeTsFiles.
 */
package net.jalvinex.wansviewplus.support.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.ApiUrlRegistry
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.CountryCodesBean
import net.jalvinex.network2.model.bean.LullabyPlayInfo
import net.jalvinex.network2.model.bean.TfcardConfigBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.account.SigninActivity
import net.jalvinex.wansviewplus.main.account.SigninBiometricActivity
import net.jalvinex.wansviewplus.main.account.SigninGestureActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.main.mine.RechargeActivity
import net.jalvinex.wansviewplus.main.mine.help.IntelligentAssistantActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.ItemInfoBean
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.file.FileUtil
import net.jalvinex.wansviewplus.support.utils.network.RepoHttp
import unnamed.AppEnvironment
import unnamed.BatteryUpdateEvent
import unnamed.BiometricUtils
import unnamed.ByteConverter
import unnamed.CameraUpdateEvent
import unnamed.CdnRouter
import unnamed.CloudFragmentFactory
import unnamed.CloudTaskBuilder
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.DownloadListener
import org.greenrobot.eventbus.EventBus
import unnamed.FreeCloudDialog
import unnamed.LanguageManager
import unnamed.ReviewDialog
import unnamed.SharedPrefs
import unnamed.TaskDownloadManager
import unnamed.TaskRepository
import unnamed.TfCardUpdateEvent
import unnamed.ToastUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import kotlin.coroutines.resume
import kotlin.math.ceil

/**
 * A Kotlin object, so there is one instance per process, and its mutable fields (hasBirdFeeder,
 * signalIcon, signalString) are shared by every caller.
 */
object SharedMethod {
    /** The object itself, for callers that reach it through an instance field. */
    @JvmField
    val instance: SharedMethod = this

    /**
     * With a regional brand the deviceId and vendor are appended as query parameters; other brands
     * get the bare list URL. The defaults of "" give "?deviceId=&vendor=", and a null argument is
     * written as the text "null", as string templates do.
     */
    fun getSubscribePlanUrl(deviceId: String? = "", productCode: String? = ""): String {
        return if (AppEnvironment.isRegionalBrand()) WebUrls.urlSubscribePlanList + "?deviceId=$deviceId&vendor=$productCode"
        else WebUrls.urlSubscribePlanList
    }

    /**
     * Same rule as getSubscribePlanUrl, for the introduction page; here both parameters must be
     * passed, as there are no defaults.
     */
    fun getSubscribeIntroUrl(deviceId: String?, productCode: String?): String {
        return if (AppEnvironment.isRegionalBrand()) WebUrls.urlSubscribeIntroduction + "?deviceId=$deviceId&vendor=$productCode"
        else WebUrls.urlSubscribeIntroduction
    }

    /**
     * Runs on a new background thread, so every ShareCallback method is called on that thread, not
     * the main thread. Steps in order: onStart, clear the share folder, count the expected files,
     * start the downloads, poll until the count is reached, then onReady and the system share
     * chooser. Any exception along the way ends in onError with its message.
     */
    fun shareRemoteMediaAsync(context: Context, camera: Camera, keyPath: String, entity: AlarmEntity, callback: ShareCallback) {
        thread {
            try {
                callback.onStart()
                // Folder under the app cache dir, ending in a separator so file names can be
                // appended; downloadForShare writes into it.
                val shareDir = context.cacheDir.absolutePath + File.separator + "share" + File.separator
                DebugLog.info("SharedMethod", "shareRemoteMedia start: $shareDir")
                // Removing the share folder first keeps files left by an earlier share from being
                // counted as part of this one, and removing its video tasks (one per video, "-1" to
                // "-3") lets them download again. The folder is then created again, empty.
                val videoTaskIds = (1..3).map { entity.cts + entity.cts + "-" + it }
                File(shareDir).apply {
                    if (exists()) {
                        (MainApplication.fileIO as FileUtil).deletePath(absolutePath)
                    }
                    // The task ids are deleted even when the folder did not exist yet.
                    videoTaskIds.forEach { TaskRepository.deleteTaskById(it) }
                    mkdirs()
                }
                // count the media files expected in the share folder
                var expect = 0;
                // The video branch is taken only when the camera has cloud storage for keyPath and
                // the alarm has a real video URL. Each of the three slots copies its real URL onto
                // its 'video' item, changing the entity's item in place, and counts one if that
                // URL is non-empty. Example: realVideoUrl and realVideoUrl2 set and realVideoUrl3
                // empty give expect = 2.
                if (hasCloudStorage(context, keyPath, camera) && !TextUtils.isEmpty(entity.realVideoUrl)) {
                    val item = findTagged(entity.avs, "video")
                    item?.apply {
                        url = entity.realVideoUrl
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                    val item2 = findTagged(entity.avs2, "video")
                    item2?.apply {
                        url = entity.realVideoUrl2
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                    val item3 = findTagged(entity.avs3, "video")
                    item3?.apply {
                        url = entity.realVideoUrl3
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                } else {
                    // Picture branch: one expected file for each slot whose 'original' image has a
                    // non-empty URL, matching the share.png, share2.png and share3.png files
                    // downloadForShare writes.
                    val item = findTagged(entity.images, "original")
                    item?.apply {
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                    val item2 = findTagged(entity.images2, "original")
                    item2?.apply {
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                    val item3 = findTagged(entity.images3, "original")
                    item3?.apply {
                        if (!TextUtils.isEmpty(url)) {
                            expect += 1
                        }
                    }
                }

                DebugLog.info("SharedMethod", "shareRemoteMedia downloading")
                // Set from downloadForShare's onFail, which may run on another thread, hence an
                // AtomicBoolean read by the loop below.
                val failed = AtomicBoolean(false)
                // A video download makes one file for each of its tasks, whatever was counted above.
                if (downloadForShare(context, shareDir, keyPath, entity, camera) { failed.set(true) }) {
                    expect = CloudTaskBuilder.countAlarmGroups(entity)
                }

                // wait until all expected files have been downloaded
                var list: List<File> = emptyList()
                // Polls the share folder once a second and counts only .png and .mp4 files, which
                // are the extensions downloadForShare writes. When nothing is expected the loop
                // never runs, the list stays empty and list[0] throws, and that ends in onError.
                // A failed picture download or video task ends the wait in onError too.
                while (list.size < expect) {
                    // Checked before each listing, so a failure reported during the previous
                    // one-second sleep is seen on the next pass; the thrown IOException goes to
                    // the catch below and its message reaches onError.
                    if (failed.get() || videoTaskIds.any { TaskRepository.getTaskById(it)?.status == 4 }) {
                        throw IOException("share download failed")
                    }
                    // listFiles returns null when the folder is missing or unreadable, which is
                    // treated as an empty folder.
                    list = File(shareDir).listFiles()?.filter {
                        it.name.endsWith(".png") || it.name.endsWith(".mp4")
                    } ?: emptyList()
                    DebugLog.info("SharedMethod", "shareRemoteMedia fetch file: ${list.toTypedArray().contentToString()}")
                    Thread.sleep(1000)
                }
                // onReady runs before the share chooser opens.
                callback.onReady(entity)
                DebugLog.info("SharedMethod", "shareRemoteMedia share!")
                val path: List<String> = list.map { it.absolutePath }
                // The MIME type comes from the first listed file only. listFiles gives no
                // guaranteed order, so a mix of .png and .mp4 files is shared under whichever type
                // comes first.
                shareFiles(context, path, if (list[0].name.endsWith(".png")) "image/*" else "video/*")
            } catch (e: Exception) {
                e.printStackTrace()
                callback.onError(e.message)
            }
        }
    }

    /**
     * First item whose tags equal tag exactly; a null list or no match gives null.
     */
    private fun findTagged(items: List<ItemInfoBean>?, tag: String): ItemInfoBean? {
        return items?.firstOrNull { TextUtils.equals(it.tags, tag) }
    }

    /**
     * Set by setHasBirdFeeder and loadCloudPlans, read by getHasBirdFeeder and so by isAlbumMode;
     * loadCloudPlans only ever sets it to true.
     */
    private var hasBirdFeeder = false

    /**
     * Merges several downloaded m3u8 files into one. The first file is the base playlist and is
     * copied line by line; the others give only their #EXTINF and http(s) segment lines. Every
     * input file is deleted afterwards, and the callback gets the new file synchronously, before
     * this method returns.
     */
    private fun mergeTsFiles(urls: ArrayList<File>, callback: (File) -> Unit) {
        DebugLog.debug("merge", "suspendCancellableCoroutine")
        val lineSeparator = System.lineSeparator()
        val readContent = StringBuilder()
        var tOnReader: BufferedReader? = null
        // Longest #EXTINF duration among the appended playlists, used to raise the base playlist's
        // #EXT-X-TARGETDURATION.
        var maxTime: Float = 0f;
        urls.forEachIndexed { index, file ->
            if (index == 0) {
                // The base file is only opened here; it is read after the other files have been
                // gathered.
                tOnReader = BufferedReader(InputStreamReader(FileInputStream(file)))
            } else {
                val reader = BufferedReader(InputStreamReader(FileInputStream(file)))
                // Each appended playlist starts with a discontinuity tag, as HLS requires when
                // joining streams whose timing may not continue.
                readContent.append("#EXT-X-DISCONTINUITY").append(lineSeparator)
                var line: String? = reader.readLine()
                // Reading stops at end of file or at the first empty line, so lines after a blank
                // line are dropped.
                while (line != null && line.isNotEmpty()) {
                    if (line.startsWith("#EXTINF:")) {
                        // Example: "#EXTINF:10.5," splits to "10.5,", loses the comma and parses
                        // to 10.5; text that does not parse counts as 0.
                        val time = line.split(":").getOrNull(1)?.replace(",", "")?.toFloatOrNull() ?: 0f
                        if (time > maxTime) maxTime = time
                        readContent.append(line).append(lineSeparator)
                    } else if (line.startsWith("https") or line.startsWith("http")) {
                        readContent.append(line).append(lineSeparator)
                    }
                    line = reader.readLine()
                }
                reader.close()
            }
        }
        DebugLog.debug("merge", "读取文件2中的ts：$readContent")
        // First line of the base playlist. An empty list of files leaves tOnReader null, so this
        // is "", the write loop never runs and the merged file is empty.
        val lastMessage = tOnReader?.readLine() ?: ""
        var line: String? = lastMessage
        // Named by the current time in milliseconds, inside the app-private mergeM3u8 directory.
        val localFile = File(MainApplication.getApplication().context.getDir("mergeM3u8", Context.MODE_PRIVATE), "${System.currentTimeMillis()}" + "_merge.m3u8")
        val writer = FileOutputStream(localFile)
        while (line != null && line.isNotEmpty()) {
            // Raises the target duration when an appended segment is longer. A base value of 6
            // with an appended maximum of 10.5 is written as "#EXT-X-TARGETDURATION:11".
            if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                val time = line.split(":").getOrNull(1)?.replace(",", "")?.toIntOrNull() ?: 0
                if (maxTime > time) {
                    line = "#EXT-X-TARGETDURATION:${ceil(maxTime).toInt()}"
                }
            }
            // The appended segments are written just before the base playlist's end marker so they
            // stay inside the playlist; a base with no #EXT-X-ENDLIST line never gets them.
            if (line == "#EXT-X-ENDLIST") {
                writer.write(readContent.toString().toByteArray())
            }
            writer.write(line!!.toByteArray())
            writer.write(lineSeparator.toByteArray())
            line = tOnReader?.readLine()
        }
        // Inputs are deleted only after every line has been read; the base reader is closed after
        // this.
        urls.forEach { it.delete() }
        tOnReader?.close()
        writer.close()
        callback(localFile)
    }

    /**
     * Returns the merged playlist file, or null when any URL fails to download. downloadPlaylist
     * works synchronously on the calling thread, so every callback has run before the size check.
     * An empty urls list passes the check and yields an empty merged file.
     */
    suspend fun downloadAndMergePlaylists(urls: List<String>): File? = suspendCancellableCoroutine { continuation ->
        val files = ArrayList<File>()
        urls.forEachIndexed { index, url ->
            downloadPlaylist(url, "${System.currentTimeMillis()}_$index.m3u8") { file ->
                file?.let { files.add(it) }
            }
        }
        DebugLog.debug("merge", "urls size :${urls.size}  files size:${files.size}")
        // A count mismatch means at least one download failed; the files that did arrive are
        // deleted so they do not pile up in mergeM3u8.
        if (files.size != urls.size) {
            DebugLog.debug("merge", "下载失败")
            files.forEach {
                DebugLog.debug("merge", "文件删除")
                it.delete()
            }
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        // mergeTsFiles calls its callback before it returns, so the continuation is resumed once
        // on each path.
        mergeTsFiles(files) {
            continuation.resume(it)
        }
    }


    /**
     * Downloads one playlist over HttpURLConnection into mergeM3u8 under localPath and passes the
     * file, or null, to callback. A non-200 response or any exception gives null, and the
     * connection is disconnected in every case.
     */
    private fun downloadPlaylist(url: String, localPath: String, callback: (File?) -> Unit) {
        try {
            var realUrl = url;
            // With CDN routing on and no "&b2http=true&ip=" in the URL, an m3u8 URL that already
            // has a query gets "&b2cdn=true" appended, and any other URL is rewritten by
            // CdnRouter.
            if (CdnRouter.isEnabled() && !url.contains("&b2http=true&ip="))
                realUrl = if (realUrl.contains("m3u8") && realUrl.contains("?")) "$realUrl&b2cdn=true" else CdnRouter.rewriteUrl(realUrl)
            val url = URL(realUrl)
            val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
            try {
                val responseCode = connection.responseCode
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val localFile = File(MainApplication.getApplication().context.getDir("mergeM3u8", Context.MODE_PRIVATE), localPath)
                    BufferedReader(InputStreamReader(connection.inputStream)).use { reader ->
                        FileOutputStream(localFile).use { writer ->
                            var line: String? = reader.readLine()
                            val lineSeparator = System.lineSeparator()
                            // As in mergeTsFiles, copying stops at the first empty line, so only
                            // the part before a blank line is saved.
                            while (line != null && line.isNotEmpty()) {
                                writer.write(line!!.toByteArray())
                                writer.write(lineSeparator.toByteArray())
                                line = reader.readLine()
                            }
                        }
                    }
                    callback(localFile)
                } else {
                    callback(null)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }

    /**
     * onStart comes first; onReady or onError follows, all called on the worker thread of
     * shareRemoteMediaAsync. onError gets the exception message, which may be null.
     */
    interface ShareCallback {
        fun onStart();
        fun onReady(entity: AlarmEntity);
        fun onError(message: String?);
    }

    /**
     * Reads ints at offsets 0 (capacity) and 4 (charge status) of the device message, stores them
     * on the cached Camera, then posts BatteryUpdateEvent and CameraUpdateEvent. A device missing
     * from deviceCache is ignored and no event is posted. Parse errors are logged and swallowed,
     * and the finally block logs the message length on every non-null path.
     */
    fun parseBatteryInfo(deviceId: String, pMsg: ByteArray?) {
        if (pMsg == null) {
            DebugLog.debug("p2pMsgCallback", "parseBatteryInfoUpdate pMsg is null")
            return
        }
        try {
            val capacityInfor = ByteConverter.readInt(pMsg, 0)
            DebugLog.debug("p2pMsgCallback", "battery  capacity ${capacityInfor}")
            val chargeStatus = ByteConverter.readInt(pMsg, 4)
            val cameraEntity = MainApplication.getApplication().deviceCache[deviceId]
            cameraEntity?.let { camera ->
                camera.batteryCapacity = capacityInfor
                // The charge status is kept as its decimal text, so 1 is stored as "1".
                camera.chargeStatus = chargeStatus.toString()
                EventBus.getDefault().post(BatteryUpdateEvent(deviceId))
                EventBus.getDefault().post(CameraUpdateEvent(deviceId))
            }
        } catch (e: IndexOutOfBoundsException) {
            DebugLog.debug("p2pMsgCallback", "battery数据解析异常 IndexOutOfBounds: ${e}")
        } catch (e: Exception) {
            DebugLog.debug("p2pMsgCallback", "battery数据解析异常 e: ${e.message}")
        } finally {
            DebugLog.debug("p2pMsgCallback", "battery 数据 数据长度: ${pMsg.size}")
        }
    }

    /**
     * Layout read: result int at 0, 16-byte state text at 4 to 19, track index int at 20, 16-byte
     * play-mode text at 24 to 39, volume int at 40. Texts are decoded as UTF-8 and NUL padding is
     * trimmed at both ends. Returns null for a null message or on any exception; copyOfRange, for
     * instance, throws IndexOutOfBoundsException when the message is shorter than 40 bytes.
     */
    fun parseLullabyPlayInfo(pMsg: ByteArray?): LullabyPlayInfo? {
        if (pMsg == null) {
            DebugLog.debug("p2pMsgCallback", "parseLullabyPlayInfo pMsg is null")
            return null
        }
        try {
            val nResult = ByteConverter.readInt(pMsg, 0)
            DebugLog.debug("p2pMsgCallback", "nResult: ${nResult} (0: OK)")
            val state = pMsg.copyOfRange(4, 20).toString(Charsets.UTF_8).trimEnd('\u0000').trimStart('\u0000')
            DebugLog.debug("p2pMsgCallback", "state: ${state} (play/suspend/resume)")
            val index = ByteConverter.readInt(pMsg, 20)
            DebugLog.debug("p2pMsgCallback", "index: ${index} (当前曲目索引号，从1开始)")
            val play_mode = pMsg.copyOfRange(24, 40).toString(Charsets.UTF_8).trimEnd('\u0000').trimStart('\u0000')
            DebugLog.debug("p2pMsgCallback", "play_mode: ${play_mode} (once/single-loop/order-loop/random-loop)")
            val volume = ByteConverter.readInt(pMsg, 40)
            DebugLog.debug("p2pMsgCallback", "volume: ${volume} (播放音量)")
            val lullabyPlayInfo = LullabyPlayInfo(
                result = nResult,
                state = state,
                playMode = play_mode,
                index = index,
                volume = volume
            )
            // The finally block still logs the length before this value is returned.
            return lullabyPlayInfo
        } catch (e: IndexOutOfBoundsException) {
            DebugLog.debug("p2pMsgCallback", "数据解析异常 IndexOutOfBounds: ${e}")
        } catch (e: Exception) {
            DebugLog.debug("p2pMsgCallback", "数据解析异常 e: ${e.message}")
        } finally {
            DebugLog.debug("p2pMsgCallback", "数据 数据长度: ${pMsg.size}")
        }
        return null
    }

    /**
     * Reads a status int at offset 0, a capacity long at 4 and a free-space long at 12, and writes
     * them into the camera's TfcardConfigBean, reused when present or created otherwise, then
     * posts TfCardUpdateEvent. An unknown device or a parse error changes nothing and posts no
     * event.
     */
    fun parseSdCardInfo(deviceId: String, pMsg: ByteArray?) {
        if (pMsg == null) {
            DebugLog.debug("p2pMsgCallback", "parseSDCardInfoUpdate pMsg is null")
            return
        }
        try {
            val tfcard_status = ByteConverter.readInt(pMsg, 0)
            DebugLog.debug("p2pMsgCallback", "tf card  status ${tfcard_status}")
            val tfcard_capacity_bytes = ByteConverter.readLong(pMsg, 4)
            DebugLog.debug("p2pMsgCallback", "tf card capacity ${tfcard_capacity_bytes}")
            val tfcard_freespace_bytes = ByteConverter.readLong(pMsg, 12)
            DebugLog.debug("p2pMsgCallback", "tf card freeSpace ${tfcard_freespace_bytes}")
            val cameraEntity = MainApplication.getApplication().deviceCache[deviceId]
            cameraEntity?.let { camera ->
                val cardConfig = camera.tfcardConfig?.also {
                    it.status = tfcard_status
                    it.capacityBytes = tfcard_capacity_bytes
                    it.freespaceBytes = tfcard_freespace_bytes
                } ?: TfcardConfigBean().also {
                    it.status = tfcard_status
                    it.capacityBytes = tfcard_capacity_bytes
                    it.freespaceBytes = tfcard_freespace_bytes
                }
                camera.tfcardConfig = cardConfig
                EventBus.getDefault().post(TfCardUpdateEvent(deviceId))
            }
        } catch (e: IndexOutOfBoundsException) {
            DebugLog.debug("p2pMsgCallback", "数据解析异常 IndexOutOfBounds: ${e}")
        } catch (e: Exception) {
            DebugLog.debug("p2pMsgCallback", "数据解析异常 e: ${e.message}")
        } finally {
            DebugLog.debug("p2pMsgCallback", "数据 数据长度: ${pMsg.size} ---  ${deviceId}")
        }
    }

    fun setHasBirdFeeder(hasFeeder: Boolean) {
        hasBirdFeeder = hasFeeder
    }

    /**
     * Exact match of the locale string against the list from FileUtil.getCountryCodes; no match
     * gives null.
     */
    fun findCountryCode(context: Context, locale: String): CountryCodesBean? {
        return FileUtil.getCountryCodes(context).firstOrNull {
            it.locale == locale
        }
    }

    /**
     * Phone-layout form of getSignalIconRes, with isTablet false.
     */
    fun getSignalIcon(camera: Camera): Int {
        return getSignalIconRes(camera)
    }

    /**
     * Returns a drawable id, or 0 for no icon. Online cameras are mapped by link type, a camera
     * that isOff gets 0, and any other offline state gets the offline Wi-Fi icon.
     */
    fun getSignalIconRes(camera: Camera, isTablet: Boolean = false): Int {
        val networkInfo = camera.networkConfig
        return if (camera.isOnline()) {
            when {
                networkInfo == null -> 0
                // The link type is compared lower-cased, so "WiFi" and "wifi" both match.
                TextUtils.equals(networkInfo.netLinkType.lowercase(Locale.getDefault()), "wifi") -> {
                    // A Wi-Fi RSSI of "0" means no icon. Otherwise the strength bands are 75 and
                    // up, 50 to 74, 25 to 49 and 0 to 24; wifiSignal "60", for instance, gives the
                    // level 2 icon, and a negative value gives 0. wifiSignal is parsed with toInt,
                    // so it is expected to hold a whole decimal number.
                    if (TextUtils.equals(networkInfo.wifiRssi, "0")) {
                        return 0
                    } else if (!TextUtils.isEmpty(networkInfo.wifiSignal)) {
                        val wifiSignal = networkInfo.wifiSignal.toInt()
                        if (wifiSignal >= 75) {
                            // Assistant brands and tablets both use the pair-signal drawables;
                            // other phones use the Wi-Fi drawables.
                            if (AppEnvironment.isAssistantBrand()) R.drawable.ic_pair_signal_3 else if (isTablet) {
                                R.drawable.ic_pair_signal_3
                            } else R.drawable.ic_wifi_signal_3
                        } else if (wifiSignal >= 50) {
                            if (AppEnvironment.isAssistantBrand()) R.drawable.ic_pair_signal_2 else if (isTablet) {
                                R.drawable.ic_pair_signal_2
                            } else R.drawable.ic_wifi_signal_2
                        } else if (wifiSignal >= 25) {
                            if (AppEnvironment.isAssistantBrand()) R.drawable.ic_pair_signal_1 else if (isTablet) {
                                R.drawable.ic_pair_signal_1
                            } else R.drawable.ic_wifi_signal_1
                        } else if (wifiSignal >= 0) {
                            if (AppEnvironment.isAssistantBrand()) R.drawable.ic_pair_signal_0 else if (isTablet) {
                                R.drawable.ic_pair_signal_0
                            } else R.drawable.ic_wifi_signal_0
                        } else 0
                    } else 0
                }

                TextUtils.equals(networkInfo.netLinkType.lowercase(Locale.getDefault()), "eth") -> if (isTablet) R.drawable.ic_pair_signal_cable else R.drawable.ic_cable_signal_1
                TextUtils.equals(networkInfo.netLinkType.lowercase(Locale.getDefault()), "cellular") -> {
                    // Cellular levels 0 to 4 each have an icon; any other level, or null, gives 0.
                    when (networkInfo.cellularSignal) {
                        0 -> if (isTablet) R.drawable.ic_pair_signal_4g_0 else R.drawable.ic_4g_signal_list_0
                        1 -> if (isTablet) R.drawable.ic_pair_signal_4g_1 else R.drawable.ic_4g_signal_list_1
                        2 -> if (isTablet) R.drawable.ic_pair_signal_4g_2 else R.drawable.ic_4g_signal_list_2
                        3 -> if (isTablet) R.drawable.ic_pair_signal_4g_3 else R.drawable.ic_4g_signal_list_3
                        4 -> if (isTablet) R.drawable.ic_pair_signal_4g_4 else R.drawable.ic_4g_signal_list_4
                        else -> 0
                    }
                }

                else -> 0
            }
        } else if (camera.isOff()) {
            0
        } else {
            R.drawable.ic_wifi_signal_offline
        }
    }

    /**
     * Scratch results of updateSignalState, shared by resolveSignalIcon and resolveSignalText;
     * each of those resets only the field it returns before the call.
     */
    private var signalIcon: Int = 0
    private var signalString: String = ""
    /**
     * Uses toIntOrNull, so a non-numeric wifiSignal becomes null, and unless the RSSI is "0" the
     * icon stays at the 0 set by resolveSignalIcon.
     */
    fun getCameraSignalIcon(context: Context, camera: Camera): Int {
        val networkInfo = camera.networkConfig
        return resolveSignalIcon(
            context,
            networkInfo?.netLinkType,
            networkInfo?.wifiRssi,
            networkInfo?.wifiSignal?.toIntOrNull(),
            networkInfo?.cellularRssi,
            networkInfo?.cellularSignal
        )
    }

    /**
     * Writes the icon and label for the link into signalIcon and signalString instead of returning
     * them. An unmatched or null link type leaves both fields as they were, which is why each
     * caller resets the field it reads first.
     */
    fun updateSignalState(
        context: Context, netLinkType: String?,
        wifiRssi: String?, wifiSignal: Int?, cellularRssi: Int?, cellularSignal: Int?,
    ) {
        when {
            TextUtils.equals(netLinkType?.lowercase(Locale.getDefault()), "wifi") -> {
                when {
                    TextUtils.equals(wifiRssi, "0") -> {
                        signalIcon = 0
                        signalString = ""
                    }

                    wifiSignal != null -> {
                        // Same bands as getSignalIconRes but with the camera-signal drawables.
                        // Example: wifiSignal 80 with wifiRssi "-45" gives the level 3 icon and
                        // the good label followed by " -45dBm".
                        signalIcon = if (wifiSignal >= 75) {
                            if (AppEnvironment.isAssistantBrand()) {
                                R.drawable.ic_pair_signal_3
                            } else R.drawable.ic_camera_signal_3
                        } else if (wifiSignal >= 50) {
                            if (AppEnvironment.isAssistantBrand()) {
                                R.drawable.ic_pair_signal_2
                            } else R.drawable.ic_camera_signal_2
                        } else if (wifiSignal >= 25) {
                            if (AppEnvironment.isAssistantBrand()) {
                                R.drawable.ic_pair_signal_1
                            } else R.drawable.ic_camera_signal_1
                        } else if (wifiSignal >= 0) {
                            if (AppEnvironment.isAssistantBrand()) {
                                R.drawable.ic_pair_signal_0
                            } else R.drawable.ic_camera_signal_0
                        } else 0
                        // The label uses three bands: 50 and up is good, 25 to 49 weak, 0 to 24
                        // poor; a negative value gives "", and the RSSI is appended only to a
                        // non-empty label.
                        signalString = if (wifiSignal >= 50) {
                            context.getString(R.string.add_wifi_signal_good)
                        } else if (wifiSignal >= 25) {
                            context.getString(R.string.add_wifi_signal_weak)
                        } else if (wifiSignal >= 0) {
                            context.getString(R.string.add_wifi_signal_poor)
                        } else ""
                    }
                }
                if (!TextUtils.isEmpty(signalString)) {
                    signalString += " ${wifiRssi}dBm"
                }
            }

            TextUtils.equals(netLinkType?.lowercase(Locale.getDefault()), "eth") -> {
                // A wired link has no strength: it gets a fixed cable icon and the wired label.
                signalIcon = R.drawable.ic_camera_signal_cable_1
                signalString = context.getString(R.string.set_wire)
            }

            TextUtils.equals(netLinkType?.lowercase(Locale.getDefault()), "cellular") -> {
                // Levels 1 to 4 map to poor, weak, good and good with their own icons; 0, null or
                // any other level falls to the lowest icon with the poor label, so a cellular link
                // always gets an icon and a label.
                signalString = when (cellularSignal) {
                    1 -> {
                        signalIcon = R.drawable.ic_4g_signal_1
                        context.getString(R.string.add_wifi_signal_poor)
                    }

                    2 -> {
                        signalIcon = R.drawable.ic_4g_signal_2
                        context.getString(R.string.add_wifi_signal_weak)
                    }

                    3 -> {
                        signalIcon = R.drawable.ic_4g_signal_3
                        context.getString(R.string.add_wifi_signal_good)
                    }

                    4 -> {
                        signalIcon = R.drawable.ic_4g_signal_4
                        context.getString(R.string.add_wifi_signal_good)
                    }

                    else -> {
                        signalIcon = R.drawable.ic_4g_signal_0
                        context.getString(R.string.add_wifi_signal_poor)
                    }
                }
                if (!TextUtils.isEmpty(signalString)) {
                    signalString += " ${cellularRssi}dBm"
                }
            }
        }
    }

    /**
     * Example: netLinkType "eth" returns the cable icon, while an unknown type returns 0 because
     * of the reset above.
     */
    fun resolveSignalIcon(
        context: Context, netLinkType: String?, wifiRssi: String?, wifiSignal: Int?, cellularRssi: Int?, cellularSignal: Int?,
    ): Int {
        signalIcon = 0
        updateSignalState(
            context, netLinkType, wifiRssi, wifiSignal, cellularRssi, cellularSignal
        )
        return signalIcon
    }

    /**
     * Text counterpart of resolveSignalIcon; an unknown link type returns "" because of the reset
     * above.
     */
    fun resolveSignalText(
        context: Context, netLinkType: String?, wifiRssi: String?, wifiSignal: Int?, cellularRssi: Int?, cellularSignal: Int?,
    ): String {
        signalString = ""
        updateSignalState(
            context, netLinkType, wifiRssi, wifiSignal, cellularRssi, cellularSignal
        )
        return signalString
    }

    /**
     * Maps a plan id string to its plan-management icon: "0" and "1" share the basic icon, "5" and
     * "10" share the general AI basic icon, and the 20s and 30s are the bird and pet tiers.
     * Unknown ids fall back to the basic icon.
     */
    fun getCloudPlanIcon(plans: String): Int {
        return when (plans) {
            "0", "1" -> {
                R.drawable.ic_cloud_storage_plan_manage_basic
            }

            "2" -> {
                R.drawable.ic_cloud_storage_plan_manage_15_day
            }

            "3" -> {
                R.drawable.ic_cloud_storage_plan_manage_pro
            }

            "4" -> {
                R.drawable.ic_cloud_storage_plan_manage_continuous
            }

            "5", "10" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_general_basic
            }

            "11" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_general_extended
            }

            "12" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_general_pro
            }

            "20" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_bird_basic
            }

            "21" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_bird_extended
            }

            "22" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_bird_pro

            }

            "30" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_pet_basic
            }

            "31" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_pet_extended
            }

            "32" -> {
                R.drawable.ic_cloud_storage_plan_manage_ai_pet_pro

            }

            else -> {
                R.drawable.ic_cloud_storage_plan_manage_basic
            }
        }
    }

    /**
     * Ids "0" to "5" choose between tablet and phone drawables by AppEnvironment.isTabletLayout();
     * "10" and above always use the ic_ drawables; unknown ids get the phone basic icon.
     */
    fun getCloudPlanIconRes(plans: String): Int {
        return when (plans) {
            "0", "1" -> {
                if (AppEnvironment.isTabletLayout()) R.drawable.ic_cloud_storage_plan_ic_basic else R.drawable.ic_cloud_storage_plan_basic
            }

            "2" -> {
                if (AppEnvironment.isTabletLayout()) R.drawable.ic_cloud_storage_plan_icon_15_day else R.drawable.ic_cloud_storage_plan_extence
            }

            "3" -> {
                if (AppEnvironment.isTabletLayout()) R.drawable.ic_cloud_storage_plan_ic_pro else R.drawable.ic_cloud_storage_plan_pro
            }

            "4" -> {
                if (AppEnvironment.isTabletLayout()) R.drawable.ic_cloud_storage_plan_ic_continuous else R.drawable.ic_cloud_storage_plan_full
            }

            "5" -> {
                if (AppEnvironment.isTabletLayout()) R.drawable.ic_cloud_storage_plan_ic_ai_general_basic else R.drawable.ic_cloud_storage_plan_ai
            }

            "10" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_general_basic
            }

            "11" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_general_extended
            }

            "12" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_general_pro
            }

            "20" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_bird_basic
            }

            "21" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_bird_extended
            }

            "22" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_bird_pro

            }

            "30" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_pet_basic
            }

            "31" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_pet_extended
            }

            "32" -> {
                R.drawable.ic_cloud_storage_plan_ic_ai_pet_pro

            }

            else -> {
                R.drawable.ic_cloud_storage_plan_basic
            }
        }
    }

    /**
     * Maps a plan id to a string resource, and only "1" depends on the other arguments: it is
     * named basic-single when empty is true, monthly is "1", and the brand is neither a
     * domestic-store nor a China-account-only brand; otherwise it is basic. Example on another
     * brand: ("1", "1", true) gives cloud_plan_basic_single, and ("1", "12", true) gives
     * cloud_plan_basic.
     */
    fun getCloudPlanName(plans: String, monthly: String, empty: Boolean): Int {
        return when (plans) {
            "0" -> R.string.cloud_plan_basic_single
            "1" -> {
                if (!empty || monthly != "1" || AppEnvironment.isDomesticStoreBrand()
                    || AppEnvironment.isChinaAccountOnlyBrand()
                ) R.string.cloud_plan_basic else R.string.cloud_plan_basic_single
            }

            "2" -> R.string.cloud_plan_extended
            "3" -> R.string.cloud_plan_pro
            "4" -> R.string.cloud_plan_basic_plus
            "5", "10" -> R.string.cloud_general_ai_basic
            "11" -> R.string.cloud_general_ai_extended
            "12" -> R.string.cloud_general_ai_pro
            "20" -> R.string.cloud_bird_plan_basic
            "21" -> R.string.cloud_bird_plan_exteded
            "22" -> R.string.cloud_bird_plan_pro
            "30" -> R.string.cloud_pet_plan_basic
            "31" -> R.string.cloud_pet_plan_exteded
            "32" -> R.string.cloud_pet_plan_pro
            else -> R.string.cloud_plan_basic
        }
    }

    /**
     * Only model-alias brands rename codes, so "758" is shown as "768" there. Unlisted codes, and
     * every code on other brands, come back unchanged.
     */
    fun getDisplayModelCode(modelCode: String): String {
        if (AppEnvironment.isModelAliasBrand()) {
            return when {
                TextUtils.equals(modelCode, "758") -> "768"
                TextUtils.equals(modelCode, "632") -> "776A/C"
                TextUtils.equals("634", modelCode) -> "883"
                TextUtils.equals(modelCode, "637") -> "886/W"
                else -> modelCode
            }
        }
        return modelCode
    }

    fun getHasBirdFeeder(): Boolean {
        return hasBirdFeeder
    }

    /**
     * Regional brands open the store activity from the service found by AjcServiceLoader, and
     * return silently when none is registered. An empty url opens the plan list that
     * getSubscribePlanUrl() builds with an empty deviceId and vendor. Other brands open the cloud
     * tab of HomeActivity.
     */
    fun openCloudStore(context: Context, url: String = "") {
        if (AppEnvironment.isRegionalBrand()) {
            // 打开云存储商店页面
            val storeService = AjcServiceLoader.load(IStoreService::class.java)
            if (storeService == null) {
                return
            }
            storeService.startStoreActivity(context, if (TextUtils.isEmpty(url)) getSubscribePlanUrl() else url, null, false, false, true)

        } else {
            HomeActivity.start(context, "cloud")
        }
    }

    /**
     * 联系我们
     */
    fun openContactUs(context: Context, deviceId: String? = "") {
        // Assistant brands open IntelligentAssistantActivity instead of a web page. Other brands
        // open the page only when WebUrls.contactUsUrl is non-empty, while the URL actually shown
        // comes from AppEnvironment.buildContactUsUrl with the device id.
        if (AppEnvironment.isAssistantBrand()) {
            IntelligentAssistantActivity.start(context)
            return
        }
        val url = WebUrls.contactUsUrl
        if (!TextUtils.isEmpty(url)) {
            val fullUrl = AppEnvironment.buildContactUsUrl(deviceId)
            val title = context.getString(R.string.me_contact_us)
            CloudFragmentFactory.openWebPage(context, fullUrl, title, false)
        }
    }


    /**
     * Turns \x escapes back into characters, but only when the app language is Chinese and the
     * text contains "\x"; otherwise, and after any decoding exception, the input is returned
     * unchanged.
     */
    fun decodeEscapedUrl(chineseEscapedString: String): String {
        if (!LanguageManager.isChinese()) {
            return chineseEscapedString
        }

        if (!chineseEscapedString.contains("\\x")) {
            return chineseEscapedString
        }

        // Each \x becomes a % escape first. A % not followed by two hex digits, as in "50%",
        // becomes "%25", so URLDecoder gives back "50%" instead of throwing on it.
        try {
            // 处理转义字符，\\x 转换为 urlEncoded
            val data = chineseEscapedString.replace("\\x", "%")
            // 处理单独的%字符，对匹配单独的%字符使用正则表达式
            val modifiedData = data.replace(Regex("%(?![0-9a-fA-F]{2})"), "%25")
            // 处理加号的情况,再来一次不然会变+
            val regex = Regex("\\+")
            // URLDecoder turns "+" into a space, so plus signs are escaped as "%2B" first and
            // decode back to "+".
            val replaced = modifiedData.replace(regex, "%2B")
            // 解码每个URL编码的部分
            val decodedString = URLDecoder.decode(replaced.toByteArray(Charsets.UTF_8).toString(Charset.forName("UTF-8")), "UTF-8")
            return decodedString
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return chineseEscapedString
    }

    /**
     * 判断是否为Bird套餐
     */
    fun isBirdPlan(planId: String): Boolean {
        // Only the ids "20", "21" and "22" count.
        return TextUtils.equals(planId, "20") || TextUtils.equals(planId, "21") || TextUtils.equals(planId, "22")
    }

    /**
     * 判断是否不属于受限的4G IPC产品
     */
    fun isNotCellularIpcCamera(data: Camera): Boolean {
        // True unless all three hold: the brand limits 4G IPC products, the camera is 4G, and it
        // is an IPC.
        return !AppEnvironment.isCellularIpcLimited() || !data.is4GCamera() || !data.isIPC()
    }

    /**
     * 判断设备是否有云存储
     * @param expiredDate 云存储到期时间
     * @param data 摄像机数据
     */
    fun hasCloudStorage(context: Context, expiredDate: String, data: Camera): Boolean {
        // The order matters. For brands that are not plan-only: an empty expiry means no cloud, an
        // expiry within two days in the camera's time zone means cloud, and on cellular-limited
        // brands a camera without cloud support counts as having cloud. After that, shared cameras
        // read the owner's cached flag from the ACCOUNT prefs, keyed by deviceId and false by
        // default, while own cameras ask the cloud data manager whether it holds a relation for
        // the device id.
        if (!AppEnvironment.isPlanOnlyCloudBrand()) {
            if (TextUtils.isEmpty(expiredDate)) {
                return false
            }
            if (DateUtils.isWithinTwoDays(expiredDate, data.timeConfig.tzName)) {
                return true
            }
            if (AppEnvironment.isCellularIpcLimited() && !isCloudSupported(data)) {
                return true
            }
        }
        if (data.isShare()) {
            return SharedPrefs.open(context, "ACCOUNT").getValue("MASTER_CAMERA_HAS_CLOUD" + data.deviceId, false) as Boolean
        }
        return MainApplication.getApplication().getCloudDataManage().containsRelDid(data.deviceId)
    }

    /**
     * True only when every check passes: not a regional brand, cloud not in service, not a
     * restricted 4G IPC, not a gateway or shared camera, the free-cloud dialog not shown yet, and
     * loaded orders with usedTrials "0". Orders that are not loaded give false.
     */
    fun canOfferFreeCloud(context: Context, camera: Camera): Boolean {
        if (AppEnvironment.isRegionalBrand()) {
            return false
        }
        if (camera.isCloudInService()) {
            return false
        }
        if (!isNotCellularIpcCamera(camera)) {
            return false
        }
        if (!camera.isGW() && !camera.isShare() && isNotCellularIpcCamera(camera)) {
            if (SharedPrefs.isFreeCloudDialogShown(context)) {
                return false
            }
            val orderBean = MainApplication.getApplication().cloudDataManage.getOrders()
            if (orderBean != null && orderBean.usedTrials == "0") {
                return true
            }
        }
        return false
    }

    /**
     * An account on the fixed list always counts as fresh. Otherwise fresh means no cached devices
     * and no orders, where a null orders bean or order list counts as none; having any device
     * gives false, whatever the orders.
     */
    fun isFreshAccount(): Boolean {
        val currentAccount = AccountManager.currentAccount
        if (listOf("qa.user@mail.example").contains(currentAccount)) {
            return true
        }
        val noDevices = MainApplication.getApplication().deviceCache.allDevices.isEmpty()
        val orderBean = MainApplication.getApplication().cloudDataManage.getOrders()
        if (noDevices) {
            val orders = orderBean?.orders
            if (orders == null || orders.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Brands with none of the three capability limits support cloud on every camera. Otherwise,
     * with checkCellular, only unrestricted 4G cameras or WVC cameras whose product name
     * lower-cases to "f1" qualify. Without it, battery cameras that are not 4G need that same WVC
     * "f1" match, and every other camera is supported.
     */
    fun isCloudSupported(camera: Camera, checkCellular: Boolean = false): Boolean {
        if (!AppEnvironment.isCellularIpcLimited() && !AppEnvironment.isCloudCapabilityLimited() && !AppEnvironment.isModelAliasBrand()) {
            return true
        }
        if (checkCellular) {
            if (camera.is4GCamera() && isNotCellularIpcCamera(camera)) {
                return true
            }
            if (TextUtils.equals(camera.vendorCode, "WVC")) {
                return TextUtils.equals("f1", camera.prodName.lowercase(Locale.ROOT))
            }
            return false
        }
        if (camera.isBatteryCamera() && !camera.is4GCamera()) {
            if (TextUtils.equals(camera.vendorCode, "WVC")) {
                return TextUtils.equals("f1", camera.prodName.lowercase(Locale.ROOT))
            }
            return false
        }
        return true
    }

    /**
     * The inverse of the condition that sends getCompleteAccountType into its phone check.
     */
    fun isOverseasAccountMode(): Boolean {
        return !AccountManager.isChinaAccount() || !AppEnvironment.hasExtendedPortal()
    }

    /**
     * True for any result other than NONE.
     */
    fun needsCompleteAccount(): Boolean {
        return getCompleteAccountType() != CompleteAccountType.NONE
    }

    /**
     * Only for phone-binding brands: true for a third-party login whose account info is present,
     * has no phone, and has region "CN".
     */
    fun needsPhoneBinding(): Boolean {
        if (AppEnvironment.isPhoneBindingBrand()) {
            val manager = AccountManager
            if (manager.isOtherLogin()) {
                val accountInfo = manager.getCurrentAccountInfo()
                if (accountInfo != null) {
                    if (TextUtils.isEmpty(accountInfo.phone) && TextUtils.equals("CN", accountInfo?.region)) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Result of getCompleteAccountType: which detail the signed-in account still has to supply, or
     * NONE.
     */
    enum class CompleteAccountType {
        NONE,
        COMPLETE_EMAIL,
        CHECK_EMAIL,
        PHONE
    }

    /**
     * China accounts on an extended portal need a phone when signed in by third party or email
     * with no phone stored. All other accounts need an email when none is stored: phone logins get
     * COMPLETE_EMAIL, and third-party logins get CHECK_EMAIL when getOtherEmail has a value or
     * COMPLETE_EMAIL when it is empty. Any other case, or an email already set, gives NONE.
     */
    fun getCompleteAccountType(): CompleteAccountType {
        val manager = AccountManager
        if (manager.isChinaAccount() && AppEnvironment.hasExtendedPortal()) {
            // 国内账号通过第三方或邮箱登录且未绑定手机号，需要完善手机号
            if (manager.isOtherLogin() || manager.isEmailLogin()) {
                val accountInfo = manager.getCurrentAccountInfo()
                if (TextUtils.isEmpty(accountInfo?.phone)) {
                    return CompleteAccountType.PHONE
                }
            }
        } else {
            if (TextUtils.isEmpty(manager.getCurrentAccountInfo()?.email)) {
                if (manager.isPhoneLogin()) {
                    val accountInfo = manager.getCurrentAccountInfo()
                    if (TextUtils.isEmpty(accountInfo?.email)) {
                        return CompleteAccountType.COMPLETE_EMAIL
                    }
                } else if (manager.isOtherLogin()) {
                    // 本身非邮箱登录
                    if (!TextUtils.isEmpty(manager.getOtherEmail())) {
                        return CompleteAccountType.CHECK_EMAIL
                    } else {
                        return CompleteAccountType.COMPLETE_EMAIL
                    }
                }
            }
        }
        return CompleteAccountType.NONE
    }

    /**
     * Needs both the share permission for cloud records and the owner's cached cloud flag; a null
     * permission gives false.
     */
    fun isSharedCameraHasCloud(context: Context, data: Camera): Boolean {
        return data.sharePermission?.cloudStorageRecord == true &&
                SharedPrefs.open(context, "ACCOUNT").getValue("MASTER_CAMERA_HAS_CLOUD" + data.deviceId, false) as Boolean
    }

    /**
     * Unknown devices give false; otherwise true only when cloud is not in service and no order
     * matches the camera.
     */
    fun isCloudNotSubscribed(deviceId: String): Boolean {
        val camera = MainApplication.getApplication().deviceCache[deviceId] ?: return false
        return !camera.isCloudInService() && MainApplication.getApplication().cloudDataManage.findOrderForCamera(camera) == null
    }

    /**
     * A null share permission gives false.
     */
    fun hasLocalStorageRecord(data: Camera): Boolean {
        return data.sharePermission?.localStorageRecord == true && data.isShowTfCardTab()
    }

    /**
     * Takes the UAC node URL from, in this order, the named account's stored info, the given
     * nodeUrl, or the current account's info, and stores it in ApiUrlRegistry. A missing account
     * or node URL stores "". Returns whether the registry holds a non-empty URL, read back after
     * the update.
     */
    fun refreshUacUrl(account: String = "", nodeUrl: String = ""): Boolean {
        var uacUrl = ""
        if (account.length > 0) {
            val accountInfo = AccountManager.getAccountInfo(account)
            if (accountInfo != null) {
                val url = accountInfo.uacNodeUrl
                if (url != null) {
                    uacUrl = url
                }
            }
            ApiUrlRegistry.updateUacUrl(uacUrl)
        } else if (nodeUrl.length > 0) {
            ApiUrlRegistry.updateUacUrl(nodeUrl)
        } else {
            val accountInfo = AccountManager.getCurrentAccountInfo()
            if (accountInfo != null) {
                val url = accountInfo.uacNodeUrl
                if (url != null) {
                    uacUrl = url
                }
            }
            ApiUrlRegistry.updateUacUrl(uacUrl)
        }
        return ApiUrlRegistry.uacUrl().length > 0
    }

    /**
     * Paths that do not exist are skipped, and no chooser opens when none remain. One file goes
     * out as ACTION_SEND with one stream, more as ACTION_SEND_MULTIPLE with a list.
     * FileProvider.getUriForFile throws IllegalArgumentException when the packageName +
     * ".fileprovider" authority is not declared or a file lies outside its configured paths.
     */
    fun shareFiles(context: Context, paths: List<String>, mimeType: String) {
        val uris = paths.map { File(it) }
            .filter { it.exists() }
            .map { FileProvider.getUriForFile(context, context.packageName + ".fileprovider", it) }
        if (uris.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_SEND)
            if (uris.size > 1) {
                intent.action = Intent.ACTION_SEND_MULTIPLE
                intent.type = mimeType
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            } else {
                intent.action = Intent.ACTION_SEND
                intent.type = mimeType
                intent.putExtra(Intent.EXTRA_STREAM, uris[0])
            }
            context.startActivity(Intent.createChooser(intent, "Share file"))
        }
    }

    @JvmOverloads
    fun saveAlarmMedia(context: Context, expiredDate: String, entity: AlarmEntity, camera: Camera, startNow: Boolean = true) {
        // The pattern gives file names such as <date>-14h05m09s-1.png; SimpleDateFormat here uses
        // the default locale.
        val format = SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'")
        // With cloud storage and a first video URL, the alarm video is queued as a download task,
        // the confirming variant when startNow is true and the checked variant otherwise, and
        // nothing else happens. Otherwise a toast is shown and up to three original pictures are
        // downloaded into the current account's folder.
        if (hasCloudStorage(context, expiredDate, camera)) {
            val videoUrl = entity.avs?.firstOrNull()?.url
            if (!TextUtils.isEmpty(videoUrl)) {
                if (startNow) {
                    TaskDownloadManager.get().startAlarmDownloadWithConfirm(entity, entity.cts + entity.cts)
                    return
                }
                TaskDownloadManager.get().startAlarmDownloadChecked(entity, entity.cts + entity.cts)
                return
            }
        }
        ToastUtils.show(context.getString(R.string.play_down_photo_tip))
        val url = entity.images?.firstOrNull { it.tags == "original" }?.url
        val url2 = entity.images2?.firstOrNull { it.tags == "original" }?.url
        val url3 = entity.images3?.firstOrNull { it.tags == "original" }?.url
        val time = format.format(Date(System.currentTimeMillis()))
        // Only null URLs are skipped here; the three files share one timestamp and differ by the
        // -1, -2 and -3 suffixes.
        if (url != null) {
            RepoHttp.download(url, MainApplication.fileIO.getAccountDir(AccountManager.currentAccount), "$time-1.png") { }
        }
        if (url2 != null) {
            RepoHttp.download(url2, MainApplication.fileIO.getAccountDir(AccountManager.currentAccount), "$time-2.png") { }
        }
        if (url3 != null) {
            RepoHttp.download(url3, MainApplication.fileIO.getAccountDir(AccountManager.currentAccount), "$time-3.png") { }
        }
    }

    /**
     * Sets hasBirdFeeder when a cached device is a bird feeder but never clears it, then refreshes
     * plans 1, 2 and 3 with an empty completion callback.
     */
    fun loadCloudPlans() {
        if (MainApplication.getApplication().deviceCache.haveBirdFeeder()) {
            hasBirdFeeder = true
        }
        MainApplication.getApplication().getCloudDataManage().refreshPlans(mutableListOf(1, 2, 3), false) { }
    }

    /**
     * The image names must end in .png so the wait loop in shareRemoteMediaAsync counts them.
     * True when the video is downloaded, false for the pictures; onFail runs when a picture's
     * download fails.
     */
    fun downloadForShare(context: Context, dir: String, expiredDate: String, entity: AlarmEntity, camera: Camera, onFail: () -> Unit): Boolean {
        // Same video check as saveAlarmMedia; the task writes into dir, and the caller then
        // expects CloudTaskBuilder.countAlarmGroups(entity) files.
        if (hasCloudStorage(context, expiredDate, camera)) {
            val videoUrl = entity.avs?.firstOrNull()?.url
            if (!TextUtils.isEmpty(videoUrl)) {
                TaskDownloadManager.get().startAlarmDownloadWithPath(entity, entity.cts + entity.cts, dir)
                return true
            }
        }
        // onSuccess does nothing because completion is seen by polling the folder; only failures
        // are passed on.
        val listener = object : DownloadListener {
            override fun onSuccess(file: File?) {}
            override fun onFailure(error: Throwable?) = onFail()
        }
        val url = entity.images?.firstOrNull { it.tags == "original" }?.url
        val url2 = entity.images2?.firstOrNull { it.tags == "original" }?.url
        val url3 = entity.images3?.firstOrNull { it.tags == "original" }?.url
        if (!TextUtils.isEmpty(url)) {
            RepoHttp.download(url, dir, "share.png", listener)
        }
        if (!TextUtils.isEmpty(url2)) {
            RepoHttp.download(url2, dir, "share2.png", listener)
        }
        if (!TextUtils.isEmpty(url3)) {
            RepoHttp.download(url3, dir, "share3.png", listener)
        }
        // Also false when no picture URL exists, and then nothing is downloaded.
        return false
    }

    /**
     * Marks the dialog as shown as soon as it opens, so canOfferFreeCloud returns false from then
     * on, whether or not the user confirms. Confirming opens the cloud tab.
     */
    fun showFreeCloudDialog(context: Context, withoutPolicy: Boolean) {
        val dialog = FreeCloudDialog(context, withoutPolicy)
        dialog.setOnConfirmListener { HomeActivity.start(context, "cloud") }
        dialog.show()
        SharedPrefs.setFreeCloudDialogShown(context, true)
    }

    /**
     * Routes from the launch activity and finishes it on every path. No stored account goes to
     * sign-in. With auto sign-in, the UAC URL is refreshed, accounts that need phone binding go to
     * sign-in, and otherwise gesture, biometric or home is chosen in that order. Without auto
     * sign-in, third-party accounts go to a blank sign-in and others to sign-in filled with the
     * account.
     */
    fun routeAfterLaunch(activity: Activity) {
        val manager = AccountManager
        val currentAccount = manager.currentAccount
        if (TextUtils.isEmpty(currentAccount)) {
            SigninActivity.start(activity, null, true)
            activity.finish()
            return
        }
        val otherLogin = manager.isOtherLogin()
        if (manager.isAutoSignin()) {
            // The result decides further down whether the chosen screen opens or sign-in is shown
            // instead.
            val uacReady = refreshUacUrl("", "")
            if (needsPhoneBinding()) {
                SigninActivity.start(activity, null, true)
                activity.finish()
                return
            }
            val useGesture = SharedPrefs.open(MainApplication.getApplication(), "ACCOUNT")
                .getValue("USE_GESTURE" + currentAccount, false) as Boolean
            val intent: Intent
            if (useGesture) {
                intent = Intent(activity, SigninGestureActivity::class.java)
                intent.putExtra("userName", currentAccount)
            } else if (BiometricUtils.canUseBiometric(activity) && BiometricUtils.isUseBiometric(activity, currentAccount)) {
                intent = Intent(activity, SigninBiometricActivity::class.java)
                intent.putExtra("userName", currentAccount)
            } else {
                intent = Intent(activity, HomeActivity::class.java)
            }
            // Copying the extras and data lets the payload the app was launched with reach the
            // next screen.
            val launchIntent = activity.intent
            val extras = launchIntent.extras
            if (extras != null) {
                intent.putExtras(extras)
            }
            if (launchIntent.data != null) {
                intent.data = launchIntent.data
            }
            // An empty UAC URL sends the user to sign-in, and the prepared intent is not used.
            if (!uacReady) {
                SigninActivity.start(activity, null, true)
            } else {
                activity.startActivity(intent)
            }
        } else if (otherLogin) {
            SigninActivity.start(activity, null, true)
        } else {
            SigninActivity.start(activity, currentAccount, false)
        }
        activity.finish()
    }

    /**
     * Does nothing until the camera has a connReadyTime. With checkConnectTime the ready time,
     * compared with currentTimeMillis, must be at least 1.8E6 ms old: a camera connected 10
     * minutes ago gives 600000 < 1.8E6 and returns. A ready time that does not parse becomes 0 and
     * passes. The dialog then opens when canOfferFreeCloud allows it, without the policy part when
     * the orders have no activityPolicy.
     */
    fun checkFreeCloudOffer(context: Context, camera: Camera, checkConnectTime: Boolean) {
        val base = camera.base
        if (!TextUtils.isEmpty(base?.connReadyTime)) {
            if (checkConnectTime) {
                val currentTimeMillis = System.currentTimeMillis()
                val readyTime = camera.base?.connReadyTime?.toLongOrNull() ?: 0L
                // wait 30 minutes after the device connected
                if (currentTimeMillis - readyTime < 1.8E6) {
                    return
                }
            }
            if (canOfferFreeCloud(context, camera)) {
                val orderBean = MainApplication.getApplication().cloudDataManage.getOrders()
                if (orderBean != null && orderBean.usedTrials == "0") {
                    showFreeCloudDialog(context, orderBean.activityPolicy == null)
                }
            }
        }
    }

    /**
     * Form with no completion callback.
     */
    fun checkCloudService(deviceId: String?) {
        checkCloudService(deviceId, null)
    }

    /**
     * Asks for a review at most once: a stored count above 0 runs callback at once, and the count
     * is saved before asking, so a failed or cancelled attempt is not retried. In the China region
     * ReviewDialog is shown; elsewhere the Play in-app review flow is used.
     */
    fun requestReview(activity: Activity, callback: () -> Unit) {
        var count = SharedPrefs.getReviewRequestCount(activity)
        if (count > 0) {
            callback()
            return
        }
        count++
        SharedPrefs.setReviewRequestCount(activity, count)
        if (AppEnvironment.isChinaRegion()) {
            showReviewDialog(activity, callback)
            return
        }
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The complete listener runs for success and failure alike and is the only one that calls
        // callback: after the launched flow completes, or after logging the error code on failure.
        // A successful task with a null result returns without calling callback.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result ?: return@addOnCompleteListener
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { callback() }
                return@addOnCompleteListener
            }
            val error = task.exception as? ReviewException
            DebugLog.debug("review", "reviewErrorCode:" + (error?.errorCode ?: 0))
            callback()
        }
        // The failure and cancel listeners only log, as callback is handled in the complete
        // listener.
        request.addOnFailureListener { e ->
            DebugLog.debug("review", "reviewFailure:" + e.message)
        }
        request.addOnCanceledListener {
            DebugLog.debug("review", "reviewCancel")
        }
    }

    /**
     * Only regional brands do any work: with a deviceId only that cached camera is checked, with
     * null or "" every cached one. callback runs at once when no camera matches or any of them is
     * in service; otherwise it runs after refreshPlans for plans 1, 2 and 3 completes.
     */
    fun checkCloudService(deviceId: String?, callback: (() -> Unit)?) {
        if (!AppEnvironment.isRegionalBrand()) {
            callback?.invoke()
            return
        }
        val cameras: List<Camera> = if (deviceId != null && deviceId.length > 0) {
            MainApplication.getApplication().deviceCache.devices.filter { it.deviceId == deviceId }
        } else {
            MainApplication.getApplication().deviceCache.devices
        }
        if (cameras.isEmpty()) {
            callback?.invoke()
            return
        }
        val deviceApi = DeviceApiUnit(MainApplication.getApplication())
        val cloudApi = CloudStorageApiUnit(MainApplication.getApplication())
        if (cameras.any { it.isCloudInService() }) {
            callback?.invoke()
            return
        }
        MainApplication.getApplication().cloudDataManage.refreshPlans(arrayListOf(1, 2, 3), false) {
            callback?.invoke()
        }
    }

    /**
     * callback runs on dismiss, whatever way the dialog is closed.
     */
    fun showReviewDialog(activity: Activity, callback: () -> Unit) {
        val dialog = ReviewDialog(activity)
        dialog.setOnDismissListener {
            callback()
        }
        dialog.show()
    }

    /**
     * 获取广告位ID
     */
    fun getAdUnitId(type: Int): String {
        // The brand checks are tried in this order and the first match wins. type matters only for
        // brands with typed regional units in the China region and for domestic-store brands,
        // where 0 picks the first unit. No match gives "".
        if (AppEnvironment.hasTypedRegionalAdUnits()) {
            return if (AppEnvironment.isChinaRegion()) {
                if (type == 0) {
                    "YOUR_AD_UNIT_ID_1"
                } else {
                    "YOUR_AD_UNIT_ID_2"
                }
            } else {
                "YOUR_AD_UNIT_ID_3"
            }
        } else if (AppEnvironment.isPlanOnlyCloudBrand()) {
            return if (AppEnvironment.isChinaRegion()) {
                "YOUR_AD_UNIT_ID_4"
            } else {
                "YOUR_AD_UNIT_ID_5"
            }
        }
        else if (AppEnvironment.hasRegionalAdUnits()) {
            return if (AppEnvironment.isChinaRegion()) {
                "YOUR_AD_UNIT_ID_6"
            } else {
                "YOUR_AD_UNIT_ID_7"
            }
        }
        else if (AppEnvironment.isPhoneBindingBrand()) {
            return "YOUR_AD_UNIT_ID_8"
        } else if (AppEnvironment.hasFixedAdUnit()) {
            return "YOUR_AD_UNIT_ID_9"
        } else if (AppEnvironment.isDomesticStoreBrand()){
            return if (type == 0) {
                "YOUR_AD_UNIT_ID_10"
            } else {
                "YOUR_AD_UNIT_ID_11"
            }
        }else if (AppEnvironment.hasPartnerAdUnit()) {
            return "YOUR_AD_UNIT_ID_12"
        }
        return ""
    }

    /**
     * Counts cached devices whose kitHubId equals the given id; null ids on both sides also match.
     */
    fun countKitDevices(kitHubId: String): Int {
        return MainApplication.getApplication().deviceCache.devices.filter {
            TextUtils.equals(kitHubId, it.kitHubId)
        }.size
    }

    /** Set from the cloud screens when the account has not used its trial yet. */
    fun isNewCloudUser(): Boolean {
        // The key is "IS_CLOUD_NEW_USER_" plus the current account, so each account has its own
        // flag; a missing value means false.
        return SharedPrefs.getInstance(MainApplication.getApplication(), "ACCOUNT")
            .get(String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.getCurrentAccount()), false)
    }

    fun isSignedIn(): Boolean {
        // A missing flag means not signed in.
        return SharedPrefs.open(MainApplication.getApplication(), "ACCOUNT").get("ISLOGIN", false)
    }

    /** An order that is created or active (status "1" or "2"). */
    fun hasCloudPackages(): Boolean {
        // A null orders bean or order list gives false.
        val orders = MainApplication.getApplication().cloudDataManage.getOrders()?.orders ?: return false
        return orders.any { it.status == "1" || it.status == "2" }
    }

    /** Downloads go to the album when the bird entry replaces the video entry of the mine page. */
    fun isAlbumMode(): Boolean {
        // True only when a bird feeder is known and the new-cloud-user flag is off.
        return getHasBirdFeeder() && !isNewCloudUser()
    }

    fun startRecharge(context: Context) {
        context.startActivity(Intent(context, RechargeActivity::class.java))
    }

    /**
     * Same inputs as getCameraSignalIcon; a non-numeric wifiSignal is passed on as null.
     */
    fun getWifiSignalText(context: Context, camera: Camera): String {
        val networkInfo = camera.networkConfig
        return resolveSignalText(
            context,
            networkInfo?.netLinkType,
            networkInfo?.wifiRssi,
            networkInfo?.wifiSignal?.toIntOrNull(),
            networkInfo?.cellularRssi,
            networkInfo?.cellularSignal
        )
    }

    /** The Wi-Fi name, or the wired or 4G label, of the camera's link. */
    fun getNetworkName(context: Context, camera: Camera): String {
        // No network config, an unknown link type or a Wi-Fi link with no ssid gives ""; the type
        // match ignores case.
        val networkInfo = camera.networkConfig ?: return ""
        return when (networkInfo.netLinkType?.lowercase(Locale.ROOT)) {
            "wifi" -> networkInfo.ssid ?: ""
            "eth" -> context.getString(R.string.network_channel_line)
            "cellular" -> context.getString(R.string.item_4G_network)
            else -> ""
        }
    }

    /**
     * Same as checkCloudService with a callback.
     */
    fun loadCloudStorageForDevices(deviceId: String?, callback: () -> Unit) {
        checkCloudService(deviceId, callback)
    }
}
