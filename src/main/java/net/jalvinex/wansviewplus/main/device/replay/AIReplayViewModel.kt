package net.jalvinex.wansviewplus.main.device.replay

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.main.device.replay.edit.DeleteCallback
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.DeviceStateCleaner
import unnamed.ModeRoutingDownloader
import unnamed.ReplayUiState

/**
 * State of the replay screen of one camera: the record source (cloud or TF card), the day, the
 * filters, and the day's timeline built by the record-list pipeline of this package.
 */
class AIReplayViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val RECORD_LIST_TAG = "ReplayRecordList"

    val deviceId: String = checkNotNull(savedStateHandle.get<String>(AIReplayActivity.PARAM_DEVICE_ID))
    var camera: Camera? = MainApplication.getApplication().deviceCache.get(deviceId)
    val isVertical: Boolean = savedStateHandle.get<Boolean>(AIReplayActivity.PARAM_VERTICAL) ?: false

    private val tzName: String
        get() = camera?.timeConfig?.tzName ?: MainApplication.getApplication().getLocalInfo().timeZoneName

    /** The selected day in the camera's zone; RecordListQuery sets it to the queried date. */
    val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone(tzName))
    val dataFactory: ModeRoutingDownloader = ModeRoutingDownloader(MainApplication.getApplication())
    private val alertApiUnit: AlertApiUnit by lazy { AlertApiUnit(MainApplication.getApplication()) }
    private val deviceApiUnit: DeviceApiUnit by lazy { DeviceApiUnit(MainApplication.getApplication()) }

    /** Port of the local relay to the camera's TF-card service (secondary mode). */
    var localPort: Int = 0

    /** Merge limits (ms) of alarm runs and of continuous runs, and the gap (ms) left at a day's ends. */
    val alertSplitTime: Int = 10 * 60 * 1000
    val allTimeSplitTime: Int = 30 * 60 * 1000
    val allTimeMixedTime: Long = 2000L

    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _recordType = MutableStateFlow(
        savedStateHandle.get<Int>(AIReplayActivity.PARAM_RECORD_TYPE) ?: defaultRecordType()
    )
    val recordType: StateFlow<Int> = _recordType.asStateFlow()

    private val _date = MutableStateFlow(
        savedStateHandle.get<String>(AIReplayActivity.PARAM_DATE)
            ?: DateUtils.formatCompactDateInZone(System.currentTimeMillis(), tzName)
    )
    val date: StateFlow<String> = _date.asStateFlow()

    /** Bumped to reload the day's records without asking for the record status again. */
    val _refresh = MutableStateFlow(0)

    /** Bumped to run the whole load again: connection, record status, dates and records. */
    private val _retry = MutableStateFlow(0)

    private val _filters = MutableStateFlow<List<AITag>>(emptyList())
    val filters: StateFlow<List<AITag>> = _filters.asStateFlow()

    private val _dropIdList = MutableStateFlow<List<String>>(emptyList())
    val dropIdList: StateFlow<List<String>> = _dropIdList.asStateFlow()

    /** The days that have records, as yyyyMMdd, of the current record type. */
    val recordDateList: MutableList<String> = ArrayList()

    private val _isShowReplay = MutableStateFlow(false)
    val isShowReplay: StateFlow<Boolean> = _isShowReplay.asStateFlow()
    private val _isFull = MutableStateFlow(false)
    val isFull: StateFlow<Boolean> = _isFull.asStateFlow()
    private val _isPlay = MutableStateFlow(false)
    val isPlay: StateFlow<Boolean> = _isPlay.asStateFlow()
    private val _isMute = MutableStateFlow(true)
    val isMute: StateFlow<Boolean> = _isMute.asStateFlow()
    private val _isVideoLoading = MutableStateFlow(false)
    val isVideoLoading: StateFlow<Boolean> = _isVideoLoading.asStateFlow()

    /** The record that plays, and the one whose cover was shown last. */
    var currentModel: TimelineModel? = null
    var oldCoverModel: TimelineModel? = null

    /** Index among the data items that the timeline selects first; -1 selects the last. */
    var initialPosition: Int = -1

    /**
     * (record type, retry) -> record status -> record dates -> the day's records, sorted, completed,
     * merged, filtered, without deleted ones, with gaps and styles. A failed load ends as a NORMAL
     * state that carries the error, so a retry starts the pipeline again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val recordList: Flow<ReplayUiState> = RecordListMapped(
        this,
        combine(recordType, _retry, ::createPair).transformLatest { pair ->
            emitAll(flow { SpecialFlatMapLatest(this@AIReplayViewModel).invoke(this, pair) }
                .catch { e ->
                    if (e is CancellationException) throw e
                    val error = (e as? ReplayException)?.errorType ?: ReplayError.NO_NETWORK
                    DebugLog.debug(RECORD_LIST_TAG, "1.recordList error=$error")
                    _isLoading.value = false
                    emit(ReplayUiState(RECORD_UI_MODE.NORMAL, error = error))
                })
        }
    )

    private fun defaultRecordType(): Int {
        val camera = camera ?: return ModeRoutingDownloader.MODE_PRIMARY
        // Without cloud support the TF card is the only source.
        return if (SharedMethod.isCloudSupported(camera)) {
            ModeRoutingDownloader.MODE_PRIMARY
        } else if (camera.isSupportTfPlayback) {
            ModeRoutingDownloader.MODE_TERTIARY
        } else {
            ModeRoutingDownloader.MODE_SECONDARY
        }
    }

    /** The days with records of [type]. */
    suspend fun getRecordDate(type: Int): MutableList<String> =
        CloudStorQuery(type, this).invoke().toMutableList()

    suspend fun getRecordList(date: String): List<GroupListBean.GroupInfo> =
        RecordListQuery(date, this).invoke().filterIsInstance<GroupListBean.GroupInfo>()

    suspend fun getAlertDate(date: String): List<AlarmEntity> = suspendCancellableCoroutine { cont ->
        val today = if (TextUtils.equals(date, DateUtils.formatCompactDateInZone(System.currentTimeMillis(), tzName))) 1 else 0
        alertApiUnit.getAlarmList(deviceId, date, DateUtils.getNextDayStartString(date), today, 1, -1, AlarmListCallback(cont))
    }

    /**
     * The day's records with the AI tags of the alarms that started during each of them (records
     * of type "2", continuous recording, get none).
     */
    suspend fun getMixedData(date: String): List<GroupListBean.GroupInfo> = withContext(Dispatchers.IO) {
        val results = awaitAll(
            async { RecordListFetcher(this@AIReplayViewModel, date).invoke() },
            async { AlertDateFetcher(this@AIReplayViewModel, date).invoke() }
        )
        val records = results[0].filterIsInstance<GroupListBean.GroupInfo>()
        val alerts = results[1].filterIsInstance<AlarmEntity>()
        records.forEach { record ->
            if (record.recordType != "2") {
                if (record.cognitives == null) record.cognitives = ArrayList()
                alerts.filter { it.tsStart > record.tsStart - 2000 && it.tsStart < record.tsEnd + 2000 }
                    .forEach { alert ->
                        alert.getAllCognition().forEach { cognition ->
                            if (record.cognitives.none { it.type == cognition.type && it.value == cognition.value }) {
                                record.cognitives.add(cognition)
                            }
                        }
                    }
            }
        }
        records
    }

    /**
     * The TF-card sources reach the camera over the P2P link; secondary mode also needs the local
     * relay's port. A 4G camera whose data plan is used up gets LOW_DATA_SIMS.
     */
    suspend fun ensureReplayConnected(type: Int, force: Boolean) {
        if (type == ModeRoutingDownloader.MODE_PRIMARY) return
        val camera = camera ?: throw ReplayException(ReplayError.NO_NETWORK)
        if (!TextUtils.isEmpty(camera.iccid) && isFlowLimited(camera)) {
            throw ReplayException(ReplayError.LOW_DATA_SIMS)
        }
        val helper = MainApplication.getApplication().cameraChannelHelper
        val linkInfo = suspendCancellableCoroutine { cont ->
            helper.connect(deviceId, LinkConnectCallback(helper, deviceId, cont, this))
        }
        DebugLog.debug(RECORD_LIST_TAG, "2.connect status=${linkInfo.status} code=${linkInfo.resultCode}")
        if (type == ModeRoutingDownloader.MODE_SECONDARY) {
            if (force) DeviceStateCleaner.reset(deviceId)
            localPort = DeviceStateCleaner.getLocalPort(deviceId)
        }
    }

    private suspend fun isFlowLimited(camera: Camera): Boolean = suspendCancellableCoroutine { cont ->
        deviceApiUnit.updateIccidFlowLimit(camera.gatewayUrl, deviceId, camera.iccid, "verify", FlowLimitCallback(cont))
    }

    /** A connect result that failed with [reason]. */
    fun failedLinkInfo(deviceId: String, reason: Int): LinkInfo = LinkInfo(deviceId, null).apply {
        status = 2
        resultCode = reason
    }

    /** Whether [type]'s records can be shown: NORMAL, or the reason they can't. */
    suspend fun fetchReplayStatus(type: Int): RECORD_UI_MODE = suspendCancellableCoroutine { cont ->
        val camera = camera
        if (camera == null) {
            cont.resume(RECORD_UI_MODE.OFFLINE)
            return@suspendCancellableCoroutine
        }
        dataFactory.setMode(type)
        dataFactory.requestSnapshot(camera, RecordModeCallback(cont))
    }

    fun setRecordType(type: Int) {
        if (_recordType.value == type) return
        _dropIdList.value = emptyList()
        _recordType.value = type
    }

    fun setDate(date: String) {
        _date.value = date
    }

    fun previousDay() = moveDay(-1)

    fun nextDay() = moveDay(1)

    private fun moveDay(days: Int) {
        val day = Calendar.getInstance(TimeZone.getTimeZone(tzName))
        day.timeInMillis = DateUtils.parseDateToMillis(_date.value)
        day.add(Calendar.DAY_OF_MONTH, days)
        // No day after today.
        if (day.timeInMillis > System.currentTimeMillis()) return
        initialPosition = -1
        setDate(DateUtils.formatCompactDateInZone(day.timeInMillis, tzName))
    }

    fun setFilters(tags: List<AITag>) {
        _filters.value = tags
    }

    /** Reloads the day's records. */
    fun refresh() {
        _refresh.update { it + 1 }
    }

    /** Runs the whole load again. */
    fun refreshAll() {
        _retry.update { it + 1 }
    }

    fun showReplay() {
        _isShowReplay.update { !it }
    }

    fun setFull(full: Boolean) {
        _isFull.value = full
    }

    fun setPlay(play: Boolean) {
        _isPlay.value = play
    }

    fun setMute(mute: Boolean) {
        _isMute.value = mute
    }

    fun showVideoLoading(show: Boolean) {
        _isVideoLoading.value = show
    }

    private fun storUrl(): String =
        if (recordType.value == ModeRoutingDownloader.MODE_SECONDARY) "127.0.0.1:$localPort" else camera!!.getCloudStorUrl()

    /** Deletes the record [model] (all groups of a merged one); it leaves the timeline at once. */
    fun deleteSingle(model: TimelineModel) {
        val camera = camera ?: return
        val first = if (model.isMixed && model.mixedList.isNotEmpty()) model.mixedList.first() else model.toGroup()
        val last = if (model.isMixed && model.mixedList.isNotEmpty()) model.mixedList.last() else model.toGroup()
        viewModelScope.launch {
            _isLoading.value = true
            suspendCancellableCoroutine { cont ->
                dataFactory.setMode(recordType.value)
                dataFactory.syncGroups(storUrl(), camera, first, last, DeleteCallback(cont))
            }
            _isLoading.value = false
            model.id?.let { id -> _dropIdList.update { it + id } }
        }
    }

    /** Deletes every record of the day from the first to the last, then reloads the day. */
    fun deleteWholeDay(models: List<TimelineModel>) {
        val camera = camera ?: return
        val data = models.filter { it.isData }
        if (data.isEmpty()) return
        val first = data.first().let { if (it.isMixed && it.mixedList.isNotEmpty()) it.mixedList.first() else it.toGroup() }
        val last = data.last().let { if (it.isMixed && it.mixedList.isNotEmpty()) it.mixedList.last() else it.toGroup() }
        viewModelScope.launch {
            _isLoading.value = true
            suspendCancellableCoroutine { cont ->
                dataFactory.setMode(recordType.value)
                dataFactory.syncGroups(storUrl(), camera, first, last, DeleteCallback(cont))
            }
            _isLoading.value = false
            refresh()
        }
    }

    /** Queues the download of [model] at the quality of the record type. */
    fun download(model: TimelineModel) {
        val quality = when (recordType.value) {
            ModeRoutingDownloader.MODE_TERTIARY -> 3
            ModeRoutingDownloader.MODE_SECONDARY -> 1
            else -> 0
        }
        val task: () -> Unit = if (model.isMixed && model.mixedList.isNotEmpty()) {
            PlayMixedGroupsLambda(this, model)
        } else {
            PlaySingleItemLambda(this, model, quality)
        }
        task.invoke()
    }

    private fun TimelineModel.toGroup(): GroupListBean.GroupInfo = GroupListBean.GroupInfo().also {
        it.did = deviceId
        it.tsStart = startTime
        it.tsEnd = endTime
        it.duration = duration.toString()
        it.recordType = recordType
        it.m3u8Url = videoUrl1
        it.m3u8Url2 = videoUrl2
        it.m3u8Url3 = videoUrl3
    }

    override fun onCleared() {
        dataFactory.cancel()
        super.onCleared()
    }
}
