/*
 * Runs one camera's live and replay screen. The screen's state lives in a single state flow.
 * Player callbacks, direction-pad presses and video touches come in as listener methods, and user
 * actions go out as calls on a weakly held player view. Mode 0 plays the live link through
 * LinkManager. Mode 1 replays cloud recordings chosen on the timeline; that list is rebuilt on
 * each refresh by merging the day's record groups with the alarms' cognition tags. Each play
 * attempt captures playSession and checks isHostPaused, and release sets both, so connection
 * callbacks that arrive late stop the player instead of starting it.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.live

import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.LinkInfo
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.function.FunctionViewController
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia2
import net.jalvinex.wansviewplus.support.customview.camera.CloudDirectionLayout
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.DeviceChangeEvent
import org.greenrobot.eventbus.EventBus
import unnamed.LinkManager
import unnamed.LiveEventHub
import unnamed.ModeRoutingDownloader
import unnamed.PlayerStateListener
import unnamed.PreviewImageCache
import unnamed.SharedPrefs
import unnamed.ValueHolder

/**
 * Acts as the player's change listener, the direction layout's touch listener and a player-state
 * listener, so the view sends its events straight into this state.
 */
class LiveVerticalViewModel(savedStateHandle: SavedStateHandle) : ViewModel(), VideoChangeLitener,
    CloudDirectionLayout.OnDirectionTouchListener,
    PlayerStateListener {

    /**
     * requireNotNull throws when the saved state has no "DEVICE_ID", so the view model cannot be
     * built without a device.
     */
    val deviceId: String = requireNotNull(savedStateHandle.get<String>("DEVICE_ID"))
    /**
     * Looked up once at construction; the calendar and the record and alarm queries all depend on
     * it.
     */
    internal val camera: Camera =
        MainApplication.getApplication().deviceCache.get(deviceId)
    /**
     * Uses the camera's own time zone; its timeInMillis picks the day that getRecordList and
     * getAlertDate fetch.
     */
    internal val calendar: Calendar =
        Calendar.getInstance(TimeZone.getTimeZone(camera.timeConfig.tzName))
    /**
     * Used only by getRecordList, fixed to MODE_PRIMARY.
     */
    private val dataFactory: ModeRoutingDownloader = ModeRoutingDownloader(MainApplication.getApplication()).apply {
        setMode(ModeRoutingDownloader.MODE_PRIMARY)
    }
    private val alertApiUnit: AlertApiUnit = AlertApiUnit(MainApplication.getApplication())

    /**
     * Every change goes through update with copy. MutableStateFlow.update retries on conflict, so
     * callbacks and coroutines changing different fields at the same time do not overwrite each
     * other.
     */
    internal val _uiState: MutableStateFlow<CameraHolder> =
        MutableStateFlow(CameraHolder.create(deviceId))
    var uiState: StateFlow<CameraHolder> = _uiState.asStateFlow()
    /**
     * Carries the PTZ progress text that ptzStart writes to LiveEventHub.
     */
    val speed: Flow<String> = LiveEventHub.instance.speedLiveData().asFlow()
    /**
     * Each of these two jobs is cancelled before it is replaced, so at most one timer and one PTZ
     * move run at a time.
     */
    private var timerJob: Job? = null
    private var ptzJob: Job? = null
    val deviceApiUnit: DeviceApiUnit by lazy {
        DeviceApiUnit(MainApplication.getApplication())
    }
    /**
     * Each new value reloads recordList; transformLatest cancels a load that is still running.
     */
    private val _refresh: MutableStateFlow<Int> = MutableStateFlow(0)
    val refresh: StateFlow<Int> = _refresh

    /**
     * Held weakly so this view model does not keep the view alive. While the reference is null or
     * cleared, the safe-call chains skip the player calls.
     */
    var player: WeakReference<VVideoPlayView>? = null

    /**
     * Volatile because connection callbacks and Default-dispatcher coroutines read it. release
     * sets it and onHostResume clears it.
     */
    @Volatile
    internal var isHostPaused: Boolean = false

    /**
     * release increments it. play and playReplay capture it and compare it again later, so work
     * started before a release sees that it is out of date.
     */
    @Volatile
    private var playSession: Int = 0
    /**
     * The whole second last seen by onTimeChange, so replayMidTime changes at most once per
     * second.
     */
    var lastSecond: Int = 0
    /**
     * A pending seek fraction that the next onTimeChange in replay applies once the new source is
     * playing; null or 0 means there is nothing to apply.
     */
    private var positionValue: Float? = null
    private var startIndexValue: Int = 0
    /**
     * Seconds offset of the current clip within the model; onTimeChange adds it to lastSecond to
     * place replayMidTime.
     */
    private var baseSecond = 0
    /**
     * The timeline segment being replayed; null in live mode and on a gap.
     */
    private var currentModel: TimelineModel? = null

    /**
     * The day's records with the alarms' AI tags, sorted, completed, merged into runs and with
     * the gaps of the day filled in, fetched again on every refresh.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    val recordList: Flow<List<TimelineModel>> = TimelineMapFlow(
        LiveVerticalViewModelSpecialMap1(
            LiveVerticalViewModelSpecialMap3(
                LiveVerticalViewModelSpecialMap2(
                    refresh.transformLatest<Int, Any> {
                        // Each refresh value runs FlatMapLatestCollector for this view model, and
                        // GroupSortCollector regroups the result before the mapping stages. The
                        // null entries the chain produces are filtered out at the end, and the
                        // whole chain runs on the IO dispatcher.
                        FlatMapLatestCollector(this@LiveVerticalViewModel).transform(this, it)
                    }.let { groups -> flow { groups.collect(GroupSortCollector(this)) } },
                    this
                )
            )
        ) as Flow<ArrayList<TimelineModel?>?>,
        this
    ).map { it.orEmpty().filterNotNull() }.flowOn(Dispatchers.IO)

    /**
     * True only when the camera is online and nothing is loading. On false it also sets showMsg to
     * the not-play text (empty if the view or its context is gone), so every guarded action
     * refuses with the same message.
     */
    private fun canOperate(): Boolean {
        val result =
            _uiState.value.camera?.isOnline() == true && !_uiState.value.loading
        if (!result) {
            _uiState.update { state ->
                state.copy(
                    showMsg = StringBuilder(
                        player?.get()?.context?.getString(R.string.play_msg_not_play).orEmpty()
                    )
                )
            }
        }
        return result
    }

    /**
     * Suspends until AlarmListCallback resumes the continuation. It queries from the calendar's
     * day, as a compact date string, up to the start of the next day.
     */
    internal suspend fun getAlertDate(): List<AlarmEntity> =
        suspendCancellableCoroutine { continuation ->
            val timeData =
                DateUtils.formatCompactDate(calendar.timeInMillis)
            // The flag is 1 only when the requested day equals today's date in the app's local
            // time zone, and 0 for any other day.
            alertApiUnit.getAlarmList(
                camera.deviceId,
                timeData,
                DateUtils.getNextDayStartString(timeData),
                if (TextUtils.equals(
                        timeData,
                        DateUtils.getCurrentDateForTimezone(
                            MainApplication.getApplication(),
                            MainApplication.getApplication().localInfo.timeZone.toString()
                        )
                    )
                ) {
                    1
                } else {
                    0
                },
                1,
                -1,
                AlarmListCallback(continuation)
            )
        }

    /**
     * Both fetches run in parallel on the IO dispatcher. If either one throws, awaitAll rethrows
     * the error and the sibling is cancelled with the scope.
     */
    internal suspend fun getMixedData(): ArrayList<GroupListBean.GroupInfo> =
        withContext(Dispatchers.IO) {
            val asyncResults = awaitAll(
                async { getRecordList() },
                async { getAlertDate() }
            )
            // awaitAll keeps argument order, so index 0 holds the records and index 1 the alarms;
            // the casts depend on that order.
            val recordList =
                (asyncResults[0] as List<GroupListBean.GroupInfo>)
            val alertList = (asyncResults[1] as List<AlarmEntity>)
            val result =
                ArrayList<GroupListBean.GroupInfo>()
            recordList.forEach {
                // Records of type "2" are passed through without tags.
                if (it.recordType != "2") {
                    if (it.cognitives == null) {
                        it.cognitives = ArrayList()
                    }
                    // alarms starting within two seconds of the record's span
                    val cognitivesList = alertList.filter { alert ->
                        alert.tsStart > it.tsStart - 2000 && alert.tsStart < it.tsEnd + 2000
                    }
                    // For example, a record spanning 10000 to 20000 takes every alarm whose start
                    // lies strictly between 8000 and 22000. An alarm starting at 8000 is left out.
                    for (alert in cognitivesList) {
                        if (alert.getAllCognition().isNotEmpty()) {
                            for (cognition in alert.getAllCognition()) {
                                // A tag is added only if no existing tag has the same type and
                                // value. Repeats across overlapping alarms, or tags the record
                                // already had, are not doubled.
                                if (it.cognitives.none { existing ->
                                        existing.type == cognition.type && existing.value == cognition.value
                                    }) {
                                    it.cognitives.add(
                                        cognition
                                    )
                                }
                            }
                        }
                    }
                }
                // Every record is returned in input order, tagged or not. The tags are added to
                // the record objects themselves.
                result.add(it)
            }
            result
        }

    /**
     * Asks the downloader for the range from start to end of the calendar's day, computed in the
     * camera's time zone, and suspends until GroupListCallback resumes.
     */
    internal suspend fun getRecordList(): List<GroupListBean.GroupInfo> = suspendCancellableCoroutine { continuation ->
        dataFactory.downloadRange(
            camera.getCloudStorUrl(),
            camera,
            calendar.timeInMillis,
            DateUtils.startOfDay(calendar.timeInMillis, camera.timeConfig.tzName),
            DateUtils.endOfDay(calendar.timeInMillis, camera.timeConfig.tzName),
            GroupListCallback(continuation)
        )
    }

    /**
     * Sorts by name, descending and ignoring case, and returns the first file. For example,
     * "b.mp4" comes before "A.mp4". Returns null when the path is not a readable directory or is
     * empty.
     */
    internal fun getLatestFile(directFile: String): String? {
        return File(directFile).listFiles()?.takeIf { it.isNotEmpty() }?.toMutableList()?.let { list ->
            list.sortWith { file1: File, file2: File -> file2.name.compareTo(file1.name, true) }
            list.first().absolutePath
        }
    }

    /**
     * The menu path points to the album when the bird-feeder flag is set, and to local videos
     * otherwise.
     */
    internal fun getRecordSavedTip(): String {
        val application = MainApplication.getApplication()
        val path =
            if (SharedMethod.instance.getHasBirdFeeder())
                application.getString(R.string.me_nav) + "->" + application.getString(R.string.me_album)
            else
                application.getString(R.string.me_nav) + "->" + application.getString(R.string.me_local_video)
        return String.format(application.getString(R.string.play_download_video_tip), path)
    }

    /**
     * Loads up to three clip URLs at scale 1 and starts playback with quality 0. The pause flag
     * and the session are checked again after each player call, so a release that lands in between
     * stops the work.
     */
    private fun playReplay(url1: String?, url2: String?, url3: String?) {
        if (isHostPaused) {
            return
        }
        val session = playSession
        player?.get()?.setScale(1f)
        player?.get()?.setSourceWithParams(url1, url2, url3)
        if (isHostPaused) {
            return
        }
        if (session != playSession) {
            return
        }
        player?.get()?.setVideoQuality(0, !uiState.value.isMute)
        // If a release happened during setVideoQuality, the clip that just started is muted, its
        // audio stopped, and it is paused and stopped.
        if (isHostPaused || session != playSession) {
            player?.get()?.customMedia?.run {
                setMute(true)
                stopAudio()
            }
            player?.get()?.pause()
            player?.get()?.stop()
        }
    }

    /**
     * Sends the start command for the direction, then emits progress every 100 ms. The do-while
     * emits 5, 10, … 100 and then 105 before the check fails: 21 steps, about 2.1 s. onCompletion
     * runs both when the count finishes and when the job is cancelled, so the end command and the
     * cleared speed text always follow.
     */
    private fun ptzStart(direction: Int) {
        ptzJob?.cancel()
        ptzJob = viewModelScope.launch {
            flow<Int> {
                var progress = 0
                do {
                    progress += 5
                    emit(progress)
                    delay(100L)
                } while (progress <= 100)
            }.onStart {
                player?.get()?.customMedia?.ptzControl(direction, false)
            }.onCompletion {
                player?.get()?.customMedia?.ptzControl(direction, true)
                player?.get()?.setAspectMode(0)
                LiveEventHub.instance.setSpeed("")
            }.collect {
                LiveEventHub.instance.setSpeed("$it%")
            }
        }
    }

    /**
     * Cancelling the job triggers ptzStart's onCompletion, which sends the end command.
     */
    private fun ptzStop() {
        ptzJob?.cancel()
        player?.get()?.setAspectMode(0)
    }

    fun record(
        isRecord: Boolean,
        anim: Boolean = true
    ) {
        if (!canOperate()) {
            return
        }
        // The state flips at once for the UI. Starting runs the record timer and the recording;
        // stopping ends them and, when shown, tells where the file went and keeps a thumbnail.
        _uiState.update { state ->
            state.copy(
                isRecord = isRecord
            )
        }
        // The actual start or stop runs on the Default dispatcher, after the state has already
        // flipped.
        viewModelScope.launch(Dispatchers.Default) {
            RecordToggleAction(isRecord, this@LiveVerticalViewModel, anim).perform()
        }
    }

    /**
     * Wraps the text in a new StringBuilder. StringBuilder compares by identity, so the state flow
     * emits even when the same text is shown twice. clearToast removes it.
     */
    internal fun showToast(s: String) {
        _uiState.update {
            it.copy(
                showMsg = StringBuilder(s)
            )
        }
    }

    fun snapshot(
        tmp: Boolean = false,
        anim: Boolean = true
    ) {
        if (!canOperate()) {
            return
        }
        // tmp snapshots skip both toasts.
        if (!tmp) {
            // Shown before the save starts.
            showToast(
                MainApplication.getApplication().getString(R.string.play_down_photo_tip)
            )
        }

        viewModelScope.launch(Dispatchers.Default) {
            // A user's snapshot goes to the device's album folder and is shown; a tmp one is the
            // thumbnail kept beside a recording.
            SnapshotSaver(!tmp, this@LiveVerticalViewModel, !tmp).save()
            if (!tmp) {
                showToast(
                    MainApplication.getApplication().getString(R.string.play_down_photo_success)
                )
                val tip = String.format(
                    MainApplication.getApplication().getString(R.string.play_down_video_tip),
                    MainApplication.getApplication().getString(R.string.me_nav)
                            + "->"
                            + MainApplication.getApplication().getString(
                        if (SharedMethod.instance.getHasBirdFeeder()) R.string.me_album
                        else R.string.me_local_video
                    )
                )
                showToast(tip)
            }
        }
    }


    /**
     * Counts up from 1 once a second into LiveEventHub's time text until stopTimer or the scope
     * cancels it; a restart counts from 1 again.
     */
    internal fun startTimer() {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            flow<Int> {
                var progress = 0
                while (true) {
                    progress += 1
                    emit(progress)
                    delay(1000)
                }
            }.collect {
                LiveEventHub.instance.setTime("$it")
            }
        }
    }

    /**
     * Stops the player only when the state is in mode 0 at the time of the call and the player
     * reports seekable.
     */
    private fun stop() {
        if (_uiState.value.mode == 0) {
            if (player?.get()?.isSeekable == true) {
                player?.get()?.stop()
            }
        }
    }

    internal fun stopTimer() {
        timerJob?.cancel()
        // The shown record time is cleared with the timer.
        _uiState.update {
            it.copy(
                recordTime = null
            )
        }
    }

    /**
     * Trims the preview cache when it holds more than two entries, then snapshots the frame at the
     * video's size (0 when there is no view). It commits the cache and posts a ValueHolder with
     * the device id on EventBus for subscribers.
     */
    private fun takePreviewImage() {
        if (PreviewImageCache.size(deviceId) > 2) {
            PreviewImageCache.trim(deviceId)
        }
        val mediaPlayer = player?.get()?.customMedia
        mediaPlayer?.takeSnapShot(
            MainApplication.fileIO.getPreviewPath(deviceId),
            player?.get()?.videoWidth ?: 0,
            player?.get()?.videoHeight ?: 0
        )
        PreviewImageCache.commit(deviceId)
        EventBus.getDefault().post(ValueHolder(deviceId))
    }

    /**
     * The same rule as the other actions applies to dragging the direction pad, including the
     * refusal message.
     */
    override fun canDrag(): Boolean {
        return canOperate()
    }

    /**
     * Resets the seek and no-record flags. Replay speed is kept only when entering mode 1 and is
     * reset to 1 for live. Replay re-inits the player and shows the cover. Live clears all replay
     * position fields, sets rate 1, re-inits for live and starts play. The listeners are attached
     * again after init2 on every switch.
     */
    fun changeMode(mode: Int) {
        _uiState.update { state ->
            state.copy(
                mode = mode,
                loading = false,
                replaySpeed = if (mode == 1) state.replaySpeed else 1f,
                isSeeking = false,
                showNoRecord = false
            )
        }
        if (mode == 1) {
            stop()
            player?.get()?.init2(
                1,
                ModeRoutingDownloader.MODE_PRIMARY,
                deviceId,
                null,
                false,
                false
            )
            player?.get()?.setCoverVisible(View.VISIBLE)
        } else {
            baseSecond = 0
            startIndexValue = 0
            positionValue = null
            currentModel = null
            player?.get()?.setRate(1f)
            player?.get()?.init2(
                0,
                0,
                deviceId,
                null,
                true,
                true
            )
            player?.get()?.setCoverVisible(View.GONE)
        }
        player?.get()?.setOnChangeListener(this)
        player?.get()?.setOnVideoTouchListener(this)
        if (mode != 1) {
            play(uiState.value.quality, !uiState.value.isMute)
        }
    }

    /**
     * The choice is saved in the "DEVICE" prefs under a key made of the current account and the
     * device id. Picking the current quality does nothing.
     */
    fun changeQuality(quality: Int) {
        if (!canOperate()) {
            return
        }
        if (quality == _uiState.value.quality) {
            return
        }
        _uiState.update {
            it.copy(quality = quality)
        }
        viewModelScope.launch {
            player?.get()?.customMedia?.changeQuality(quality)
            val hpfSave = SharedPrefs.of(player?.get()?.context, "DEVICE")
            hpfSave.put(
                String.format(
                    "DEVICE_QUALITY_%1\$s_%2\$s",
                    AccountManager.getCurrentAccount(),
                    deviceId
                ), quality
            )
        }
    }

    /**
     * Not gated by canOperate. If the player's rate drifts from this value, onTimeChange applies
     * it again.
     */
    fun changeReplaySpeed(speed: Float) {
        if (speed == _uiState.value.replaySpeed) {
            return
        }
        _uiState.update {
            it.copy(replaySpeed = speed)
        }
        player?.get()?.setRate(speed)
    }

    fun clearToast() {
        _uiState.update {
            it.copy(showMsg = null)
        }
    }

    /**
     * Each 200 ms pass collects recordList anew with first(), so the chain runs for the current
     * refresh value. It emits the first model's start time plus the current millisecond-of-second
     * times 1000, or 0 when there are no records. For example, start S with the clock at x.437 s
     * gives S + 437000.
     */
    fun currentTime(): Flow<Long> = flow<Long> {
        while (true) {
            val list: List<TimelineModel>? = recordList.first()
            if (!list.isNullOrEmpty()) {
                val subList = list.subList(0, 1)
                val instanceTime = System.currentTimeMillis()
                val milliseconds = (instanceTime % 1000)
                emit(subList[0].startTime.plus(milliseconds * 1000))
            } else {
                emit(0)
            }
            delay(200)
        }
    }
        .flowOn(Dispatchers.IO)

    /**
     * Unmuting is refused while the host is paused. The flag is checked again inside the coroutine
     * because release may set it before the coroutine runs. The choice is saved per account and
     * device.
     */
    fun mute(isMute: Boolean) {
        if (!canOperate()) {
            return
        }
        if (isHostPaused && !isMute) {
            return
        }
        _uiState.update { state ->
            state.copy(
                isMute = isMute
            )
        }
        viewModelScope.launch {
            if (isHostPaused) {
                if (!isMute) {
                    return@launch
                }
            }
            player?.get()?.setMute(isMute)
            val hpfSave = SharedPrefs.of(player?.get()?.context, "DEVICE")
            hpfSave.put(
                String.format(
                    "DEVICE_MUTE_%1\$s_%2\$s",
                    AccountManager.getCurrentAccount(),
                    deviceId
                ), isMute
            )
        }
    }

    /**
     * Pad presses map to ptzStart codes: left 0, top 1, right 2, bottom 3. A move lasts until
     * onStop or onTouchLeave, or until the progress count ends.
     */
    override fun onBottomTouch() {
        ptzStart(0x00000003)
    }

    override fun onBufferChanged(buffer: Float) {
    }

    /**
     * Only acts in replay. For a mixed model it asks for the URLs after the one just played and
     * the matching baseSecond, then plays them. With no next clip, or a model that is not mixed,
     * it switches to the seeking state.
     */
    override fun onEnd() {
        if (uiState.value.mode == 1) {
            _uiState.update { state ->
                state.copy(
                    loading = false
                )
            }
            val model = currentModel
            if (model != null && model.isMixed) {
                // The current URI comes from VlcMedia when the player is one, and otherwise from
                // VlcMedia2.
                val videoUrl =
                    if (player?.get()?.customMedia is VlcMedia) {
                        (player?.get()?.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString()
                    } else {
                        (player?.get()?.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                    }
                val nextPlayUrl1 = model.getNextPlayUrl1(videoUrl)
                val nextPlayUrl2 = model.getNextPlayUrl2(videoUrl)
                val nextPlayUrl3 = model.getNextPlayUrl3(videoUrl)
                baseSecond = model.getBaseSecond(videoUrl)
                if (nextPlayUrl1 != null) {
                    playReplay(nextPlayUrl1, nextPlayUrl2, nextPlayUrl3)
                } else {
                    player?.get()?.setScale(1f)
                    _uiState.update { state ->
                        state.copy(
                            showNoRecord = false,
                            isSeeking = true
                        )
                    }
                }
            } else {
                player?.get()?.setScale(1f)
                _uiState.update { state ->
                    state.copy(
                        showNoRecord = false,
                        isSeeking = true
                    )
                }
            }
        }
    }

    override fun onError() {
    }

    /**
     * Loading stays on while the first buffer is below 100: 60 gives true and 100 gives false.
     */
    override fun onFirstBufferChanged(buffer: Float) {
        _uiState.update { state ->
            state.copy(
                loading = buffer < 100
            )
        }
    }

    /**
     * Only clears the flag; playback resumes only when play is called again.
     */
    fun onHostResume() {
        isHostPaused = false
    }

    override fun onInterrupt() {

    }

    override fun onLeftTouch() {
        ptzStart(0x00000000)
    }

    override fun onLoadComplet() {
        _uiState.update { state ->
            state.copy(
                loading = false
            )
        }
    }

    override fun onRightTouch() {
        ptzStart(0x00000002)
    }

    /**
     * The pad's stop ends the move through ptzStop.
     */
    override fun onStop() {
        ptzStop()
    }

    override fun onSurfaceChange() {
    }

    /**
     * Every tick clears loading. In replay it hides the cover, restores a speed other than 1 when
     * the player's rate differs, applies a pending seek once, and moves replayMidTime each whole
     * second. For example, time 12600 rounds to second 13; with baseSecond 30 and start T,
     * replayMidTime becomes T + 43000.
     */
    override fun onTimeChange(time: Long) {
        _uiState.update { state ->
            state.copy(
                loading = false
            )
        }
        if (uiState.value.mode == 1) {
            player?.get()?.setCoverVisible(View.GONE)
            if (uiState.value.replaySpeed != 1f && uiState.value.replaySpeed != player?.get()?.rate) {
                player?.get()?.setRate(uiState.value.replaySpeed)
            }
            val needSeek = positionValue
            if (needSeek != null && needSeek != 0.0f) {
                player?.get()?.setposition(needSeek)
                positionValue = null
            }
            val second = (time / 1000f).roundToInt()
            if (lastSecond != second) {
                lastSecond = second
                _uiState.update { state ->
                    state.copy(
                        replayMidTime = currentModel?.let { it.startTime + (baseSecond + lastSecond) * 1000L }
                            ?: state.replayMidTime
                    )
                }
            }
        }
    }

    /**
     * Handles three cases. A null model is a gap: it shows no-record, pauses and clears the
     * surface. The same model either stores the index when no position is given, or seeks and
     * switches clips inside a mixed model. A new model resets baseSecond, keeps index and position
     * pending, and starts its first clip with the thumbnails behind the cover.
     */
    fun onTimelinePositionChange(
        model: TimelineModel?,
        index: Int,
        realPosition: Float?,
        baseSecond: Int
    ) {
        if (model == null) {
            //空白段落
            _uiState.update { state ->
                state.copy(
                    loading = false,
                    isSeeking = true,
                    showNoRecord = true
                )
            }
            currentModel = null
            player?.get()?.setCoverVisible(View.VISIBLE)
            player?.get()?.clearSurface()
            player?.get()?.pause()
            return
        }
        _uiState.update { state ->
            state.copy(
                showNoRecord = false,
                isSeeking = false
            )
        }
        if (model == currentModel) {
            this.baseSecond = baseSecond
            if (realPosition == null) {
                this.startIndexValue = index
                this.positionValue = realPosition
                return
            }
            if (model.isMixed) {
                val videoUrl =
                    if (player?.get()?.customMedia is VlcMedia) {
                        (player?.get()?.customMedia as VlcMedia).getmMediaPlayer()?.media?.uri?.toString()
                    } else {
                        (player?.get()?.customMedia as VlcMedia2).getmMediaPlayer()?.media?.uri?.toString()
                    }
                val nextPlayUrl1 = currentModel?.getPlayList1()?.get(index)
                // The tapped clip is already loaded, so it only seeks.
                if (nextPlayUrl1 != null && nextPlayUrl1 != videoUrl) {
                    val nextPlayUrl2 = currentModel?.getPlayList2()?.get(index)
                    val nextPlayUrl3 = currentModel?.getPlayList3()?.get(index)
                    // The seek waits until the new clip reports time, in onTimeChange.
                    positionValue = realPosition
                    playReplay(nextPlayUrl1, nextPlayUrl2, nextPlayUrl3)
                } else {
                    player?.get()?.setposition(realPosition)
                }
            } else {
                player?.get()?.setposition(realPosition)
            }
        } else {
            // The position is applied by the first onTimeChange of the new source.
            currentModel = model
            this.baseSecond = 0
            this.startIndexValue = index
            this.positionValue = realPosition
            val nextPlayUrl1 = model.getNextPlayUrl1(null)
            val nextPlayUrl2 = model.getNextPlayUrl2(null)
            val nextPlayUrl3 = model.getNextPlayUrl3(null)
            if (nextPlayUrl1 != null) {
                player?.get()?.setCoverVisible(View.VISIBLE)
                player?.get()?.setSourceHeaders(model.thumbnail1, model.thumbnail2)
                player?.get()?.pause()
                playReplay(nextPlayUrl1, nextPlayUrl2, nextPlayUrl3)
            }
        }
    }

    override fun onTopTouch() {
        if (!canOperate()) {
            return
        }
        ptzStart(0x00000001)
    }

    override fun onTouchDown() {
    }

    override fun onTouchLeave() {
        ptzStop()
    }

    override fun onVideoStop() {
    }

    /**
     * Each press, not each move or release, toggles the action buttons.
     */
    override fun onVideoTouch(event: MotionEvent?) {
        if (event != null) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                _uiState.update { state ->
                    state.copy(
                        showActionButton = !state.showActionButton
                    )
                }
            }
        }
    }

    /**
     * A device with the "PRIVACY_MODE" function goes through the controller and is marked with
     * status 2 at once, the value refreshDeviceInfo also plays on. Any other device first clears
     * hibernation through the API. On success it updates the local config, posts a
     * DeviceChangeEvent and plays; on failure it clears loading and shows the server's message.
     */
    fun openDevice(controller: FunctionViewController) {
        if (controller.hasFunction("PRIVACY_MODE")) {
            _uiState.update {
                it.copy(onlineStatus = 2)
            }
            controller.changePrivacyMode()
            play(uiState.value.quality, !uiState.value.isMute)
            return
        }
        _uiState.update {
            it.copy(loading = true)
        }
        deviceApiUnit.setHibernateConfig(
            uiState.value.camera?.deviceId,
            0,
            object : ApiCallback<Any?> {
                override fun onSuccess(t: Any?) {
                    uiState.value.camera?.hibernateConfig?.enable = 0
                    EventBus.getDefault().post(DeviceChangeEvent(deviceId, 1))
                    _uiState.update { state ->
                        state.copy(onlineStatus = 2)
                    }
                    play(uiState.value.quality, !uiState.value.isMute)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    _uiState.update { state ->
                        state.copy(loading = false)
                    }
                    showToast(errMsg)
                }
            })
    }

    /**
     * Skipped while paused, and, unless forced, when the player is already seekable. It sets
     * loading and captures the session before connecting. onLoadComplet, onFirstBufferChanged or
     * onTimeChange clear loading once video arrives; a failed connection clears it here.
     */
    fun play(quality: Int, isMainStream: Boolean, force: Boolean = false) {
        if (isHostPaused) {
            return
        }
        if (!force) {
            if (player?.get()?.isSeekable == true) {
                return
            }
        }
        _uiState.update {
            it.copy(loading = true)
        }
        val session = playSession
        LinkManager.instance.connect(deviceId, object : LinkInfo.MessageCallback {
            override fun onConnectSuccess(linkInfo: LinkInfo?) {
                if (isHostPaused) {
                    return
                }
                if (session != playSession) {
                    return
                }
                player?.get()?.setVideoQuality(quality, isMainStream)
                // A release during setVideoQuality leaves the stream muted, paused and stopped.
                if (isHostPaused || session != playSession) {
                    player?.get()?.customMedia?.run {
                        setMute(true)
                        stopAudio()
                    }
                    player?.get()?.pause()
                    player?.get()?.stop()
                }
            }

            override fun onConnectFail(did: String, resultCode: Int) {
                _uiState.update { state ->
                    state.copy(loading = false)
                }
            }
        })
    }

    /**
     * Takes the info whose id matches this camera. Status 2 starts play; a missing status keeps
     * the old value. offlineRefresh is cleared on both outcomes.
     */
    fun refreshDeviceInfo() {
        _uiState.update {
            it.copy(offlineRefresh = true)
        }
        deviceApiUnit.fetchDeviceInfos(
            uiState.value.camera?.getGatewayUrl(),
            listOf(deviceId),
            object : ApiCallback<DevicesInfosBean?> {
                override fun onSuccess(t: DevicesInfosBean?) {
                    val status = t?.infos?.firstOrNull { info ->
                        info.did == _uiState.value.camera?.deviceId
                    }?.info?.base?.onlineStatus?.toInt()
                    if (status == 2) {
                        play(uiState.value.quality, !uiState.value.isMute)
                    }
                    _uiState.update { it.copy(offlineRefresh = false, onlineStatus = status ?: it.onlineStatus) }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    _uiState.update { it.copy(offlineRefresh = false) }
                }
            })
    }

    /**
     * The flag and the session change synchronously, before the coroutine, so any play or
     * playReplay callbacks still in flight stop. The coroutine then ends talk and recording
     * without animation, silences audio, pauses, keeps a preview in live mode and stops.
     */
    fun release() {
        isHostPaused = true
        playSession++
        viewModelScope.launch(Dispatchers.Default) {
            val view = player?.get()
            val customMedia = view?.customMedia
            // Captured before the pause and stop calls below.
            val isSeekable = view?.isSeekable ?: false
            if (_uiState.value.isTalking) {
                _uiState.update { it.copy(isTalking = false) }
                customMedia?.stopTalk()
            }
            if (_uiState.value.isRecord) {
                record(false, false)
            }
            customMedia?.run {
                setMute(true)
                stopAudio()
            }
            view?.pause()
            if (isSeekable && _uiState.value.mode == 0) {
                takePreviewImage()
            }
            view?.stop()
        }
    }

    /**
     * The toggle runs on the Default dispatcher. Only a started talk shows a success message.
     */
    fun talk(isTalk: Boolean) {
        if (!canOperate()) {
            return
        }
        // Set before the talk starts so the UI reacts at once.
        _uiState.update {
            it.copy(isTalking = isTalk)
        }
        viewModelScope.launch(Dispatchers.Default) {
            TalkToggleAction(isTalk, this@LiveVerticalViewModel).run()
            if (isTalk) {
                showToast(
                    MainApplication.getApplication().getString(R.string.play_talk_success)
                )
            }
        }
    }
}
