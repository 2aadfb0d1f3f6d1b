/*
 * Backs the vertical alarm-detail screen for one camera, with the device id, date, time and first
 * filter kept in the SavedStateHandle so they survive process recreation. A refresh counter and
 * the date drive a fetch of that day's alarms. Locally deleted alarms are then dropped and the
 * type and AI-tag filters applied, and the first remaining alarm is either played or only
 * selected. All UI state lives in one MutableStateFlow, changed by user actions and by the player
 * callbacks of VideoChangeLitener. The player view is held weakly and must be handed in through
 * setPlayer before any playback call has an effect.
 */
package net.jalvinex.wansviewplus.main.alert.vertical

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.VideoChangeLitener
import net.jalvinex.wansviewplus.support.customview.timeline.AITag
import net.jalvinex.wansviewplus.support.customview.video.VVideoPlayView
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity_
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.AlarmUnreadEvent
import unnamed.DateUtils
import unnamed.ModeRoutingDownloader
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
class AlertDetailVViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), VideoChangeLitener {
    /**
     * Assigned in init from _uiState; setUiState can swap in another flow, while every update in
     * this class still goes to _uiState.
     */
    internal lateinit var uiState: StateFlow<AlertDetailUiState>
    internal lateinit var _uiState: MutableStateFlow<AlertDetailUiState>
    /**
     * Weak so the view model does not keep the view alive; every player call goes through
     * player?.get() and is silently skipped when it is unset or collected.
     */
    private var player: WeakReference<VVideoPlayView>? = null


    /**
     * checkNotNull throws IllegalStateException when the screen is opened without DEVICE_ID.
     */
    internal val deviceId: String = checkNotNull(savedStateHandle.get<String>("DEVICE_ID"))
    private val camera = MainApplication.getApplication().deviceCache[deviceId]
    /**
     * The default is today's date in the app's local time zone; changeDate writes the key and this
     * flow emits the new value.
     */
    internal val date = savedStateHandle.getStateFlow(
        "DATE", DateUtils.getCurrentDateForTimezone(
            MainApplication.getApplication(),
            MainApplication.getApplication().localInfo.timeZone.toString()
        )
    )
    /**
     * The default is computed once from the initial date and does not follow later changes of
     * DATE.
     */
    internal val time = savedStateHandle.getStateFlow("TIME", DateUtils.getNextDayStartString(date.value))
    /**
     * Null makes AlarmTagFilter keep alarms of every type.
     */
    internal val filterOne = savedStateHandle.getStateFlow("FILTER_ONE", null as String?)


    /**
     * Starts from the camera's default AI tags; an empty list lets every alarm pass the tag
     * filter.
     */
    private val _aiFilters: MutableStateFlow<List<AITag>> = MutableStateFlow(camera.defaultSelectedType ?: emptyList())
    internal val aiFilters = _aiFilters

    /**
     * Read only in onEnd, to set cloudDataEmpty.
     */
    internal var cloudDataList = emptyList<GroupListBean.GroupInfo>()
    /**
     * Fetched when the first collector arrives and kept for 5 s after the last one leaves; a later
     * restart fetches again.
     */
    private val alarmDate: StateFlow<List<String>> = flow {
        emit(getAlarmDateList())
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    private val trigger = MutableStateFlow(0)// 刷新触发器
    /**
     * Grows with each successful delete and is never cleared here; contains in the list filter
     * relies on AlarmEntity equality.
     */
    private val deletedAlarms = MutableStateFlow<List<AlarmEntity>>(emptyList())
    /**
     * Each refresh tick or date change switches, through flatMapLatest, to a fresh request for
     * that date. Deleted alarms are then filtered out locally, so a removal shows at once without
     * asking the server again.
     */
    private val alarmList = combine(
        combine(trigger, date) { _, d ->
            getAlarmList(d)
        }.flatMapLatest { it },
        deletedAlarms
    ) { list, delAlamList ->
        val newList = list.filter {
            if (delAlamList.contains(it)) {
                // When the removed alarm was first in the list, an AlarmUnreadEvent(0) is posted
                // before it is dropped.
                if (list.indexOf(it) == 0) {
                    EventBus.getDefault().post(AlarmUnreadEvent(0))
                }
                false
            } else {
                true
            }
        }
        // If the shown alarm was filtered out, the first survivor becomes current, or null when
        // nothing is left, e.g. deleting the only alarm of a day clears currentAlarm.
        if (!newList.contains(_uiState.value.currentAlarm)) {
            _uiState.update {
                it.copy(
                    currentAlarm = newList.firstOrNull()
                )
            }
        }
        newList
    }.map { list -> list }
        .flatMapLatest { list ->
            combine(filterOne, aiFilters) { f1, f2 -> AlarmTagFilter(list).filterAlarms(f1, f2) }
        }.onEach {
        // Stops any clip still playing before the new list picks its first entry.
        if (_uiState.value.isPlay) {
            playAndPause(false)
        }
        if (it.isNotEmpty()) {
            // Play or just select, depending on whether the camera has cloud storage for the
            // current date; camera!! throws when the UI state holds no camera. Because of the
            // flowOn below, this block runs on an IO thread, and play and selectAlarm pass their
            // player calls to viewModelScope coroutines.
            if (SharedMethod.hasCloudStorage(MainApplication.getApplication(), date.value, _uiState.value.camera!!)
            ) {
                play(it[0])
            } else {
                selectAlarm(it[0])
            }
        }
    }.flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    /**
     * Built on the first getCloudList call and set to MODE_PRIMARY only once.
     */
    private val cloudFactory: ModeRoutingDownloader by lazy {
        ModeRoutingDownloader(MainApplication.getApplication()).apply {
            setMode(ModeRoutingDownloader.MODE_PRIMARY)
        }
    }

    init {
        // Runs after the property initializers above; the flows that read _uiState start only when
        // collected, so they do not touch it before this assignment.
        _uiState = MutableStateFlow(AlertDetailUiState.fromDeviceId(deviceId))
        uiState = _uiState.asStateFlow()
    }

    /**
     * The day's alarms from the alarm server, with their AI tag flags and the clips of the day's
     * cloud records; loading shows while the request runs.
     */
    private fun getAlarmList(date: String): Flow<List<AlarmEntity>> =
        AlarmListMapFlow(AlertDetailVViewModelSpecialMap(flow { AlarmListFetchLambda(this@AlertDetailVViewModel, date)(this) }), this, date)
            .onStart { ShowLoadingAction(this@AlertDetailVViewModel)(this) }
            .onCompletion { HideLoadingAction(this@AlertDetailVViewModel)(this, it) }

    // 未在播放时提示并返回 false
    private fun canOperate(): Boolean {
        if (!_uiState.value.isPlay) {
            // The message is empty when no player view is attached, since the context comes from
            // the view.
            val msg = player?.get()?.context?.getString(R.string.play_msg_not_play) ?: ""
            _uiState.update { it.copy(showMsg = StringBuilder(msg)) }
            return false
        }
        return true
    }

    /**
     * Returns the path whose name sorts last, ignoring case, or null when the directory is
     * missing, unreadable or empty, e.g. "s_0902.jpg" wins over "s_0901.jpg".
     */
    private fun getLatestFile(directFile: String): String? {
        File(directFile).listFiles()?.let { files ->
            if (files.isNotEmpty()) {
                val fileList = ArrayList<File>(files.toList())
                fileList.sortWith(Comparator { f1, f2 -> compareFileNames(f1, f2) })
                return fileList[0].absolutePath
            }
        }
        return null
    }

    private fun compareFileNames(f1: File, f2: File): Int {
        val name1 = f1.name
        val name2 = f2.name
        // Arguments are swapped so the sort is descending and index 0 holds the greatest name.
        return name2.compareTo(name1, ignoreCase = true)
    }

    /**
     * Writing the key makes date emit, which restarts the alarm fetch through flatMapLatest and
     * cancels any request still running for the old date.
     */
    fun changeDate(date: String){
        savedStateHandle["DATE"] = date
    }

    fun changeFilterOne(filter: String?){
        savedStateHandle["FILTER_ONE"] = filter
    }

    /**
     * Copies the list so that later changes to the caller's list cannot reach the flow; a copy
     * equal to the current value does not emit.
     */
    fun changeFilterTwo(filter: List<AITag>){
        _aiFilters.update {
            filter.toMutableList()
        }
    }

    /**
     * On success the alarm is added to deletedAlarms, which re-runs the alarmList combine and
     * hides it without a reload. Each showMsg is a new StringBuilder, whose equality is identity,
     * so the state emits even for a repeated text.
     */
    fun delete(context: Context, alarm: AlarmEntity?) {
        if (alarm == null) {
            return
        }
        _uiState.update {it.copy(isLoading = true)}
        // A missing cts is sent as an empty string.
        AlertApiUnit(context).removeAlarms(deviceId, date.value, listOf(alarm.cts ?: ""), object : ApiCallback<Any> {
            override fun onFail(code: Int, msg: String) {
                _uiState.update { it.copy(isLoading = false, showMsg = StringBuilder(msg)) }
            }

            override fun onSuccess(data: Any?) {
                val msg = player?.get()?.context?.getString(R.string.common_success) ?: ""
                _uiState.update { it.copy(isLoading = false, showMsg = StringBuilder(msg)) }
                deletedAlarms.update { it + alarm }
            }
        })
    }

    fun download(context: Context, alarm: AlarmEntity?) {
        // Saving runs in a viewModelScope coroutine on its main dispatcher.
        viewModelScope.launch { AlarmSaveAction(alarm, context, this@AlertDetailVViewModel).save() }
    }

    fun fullScreen(isFull: Boolean){
        _uiState.update { it.copy(isFull = isFull) }
    }

    fun getAiFilters(): StateFlow<List<AITag>> {
        return aiFilters
    }

    fun getAlarmDate(): StateFlow<List<String>> {
        return alarmDate
    }

    /**
     * Bridges the callback API to a suspend call; a failure resumes with an empty list, so callers
     * cannot tell it apart from a month with no alarms.
     */
    suspend fun getAlarmDateList(): List<String> =
        suspendCancellableCoroutine<List<String>> { continuation ->
            AlertApiUnit(MainApplication.getApplication())
                .getAlarmCalendar(deviceId, ListFetchCallback<String>(continuation))
        }

    fun getAlarmList(): StateFlow<List<AlarmEntity>> {
        return alarmList
    }

    fun getCamera(): Camera {
        return camera
    }

    /**
     * Shared cameras without the cloud-record permission, and a missing camera, give an empty list
     * at once. Otherwise the date is parsed to millis and the request covers the start to the end
     * of that day in the camera's time zone.
     */
    suspend fun getCloudList(date: String?): List<GroupListBean.GroupInfo> = suspendCancellableCoroutine { continuation ->
        val camera = uiState.value.camera
        if(camera != null) {
            val sharePermission = camera.sharePermission
            if (camera.isShare && sharePermission != null && !sharePermission.cloudStorageRecord) {
                continuation.resume(emptyList()) { }
                return@suspendCancellableCoroutine
            }
            val cal: Long = DateUtils.parseDateToMillis(date)
            cloudFactory.downloadRange(camera.getCloudStorUrl(),
                camera,
                cal,
                DateUtils.startOfDay(cal, camera.getTimeConfig().tzName),
                DateUtils.endOfDay(cal, camera.getTimeConfig().tzName), GroupListCallback(continuation))
        }else{
            continuation.resume(emptyList()) { }
        }
    }

    fun getDate(): StateFlow<String> {
        return date
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun getFilterOne(): StateFlow<String?> {
        return filterOne
    }

    fun getPlayer(): WeakReference<VVideoPlayView>? {
        return player
    }

    fun getTime(): StateFlow<String> {
        return time
    }

    fun getUiState(): StateFlow<AlertDetailUiState> {
        return uiState
    }

    // 静音
    fun mute(muted: Boolean) {
        // The state changes first, then the player, and only while a clip is playing.
        if (canOperate()) {
            _uiState.update { it.copy(isMute = muted) }
            viewModelScope.launch {
                player?.get()?.setMute(muted)
            }
        }
    }

    /**
     * Any buffer below 100 counts as still loading, e.g. 42.5 shows the spinner and the cover, and
     * 100 hides both.
     */
    override fun onBufferChanged(buffer: Float) {
        _uiState.update {
            it.copy(
                isVideoLoading = buffer < 100,
                isShowCover = buffer < 100
            )
        }
    }

    /**
     * Reloads the current alarm's first clip URL so a later play starts over; currentAlarm!!
     * throws if no alarm is current.
     */
    override fun onEnd() {
        _uiState.update {
            it.copy(
                isPlay = false,
                progress = 1f,
                isShowCover = true,
                cloudDataEmpty = cloudDataList.isEmpty()
            )
        }
        viewModelScope.launch {
            player?.get()?.let { player ->
                player.setUrl(_uiState.value.currentAlarm!!.avs?.get(0)?.url)
            }
        }
    }

    override fun onError() {
    }

    override fun onFirstBufferChanged(buffer: Float) {
    }

    override fun onLoadComplet() {
        _uiState.update {
            it.copy(isVideoLoading = false, isShowCover = false)
        }
    }

    override fun onSurfaceChange() {
    }

    /**
     * time is in ms and duration is cut to whole seconds, e.g. time 4500 and duration 10000 give
     * 4.5 / 10 = 0.45. A clip shorter than 1000 ms gives a duration of 0 and leaves the progress
     * unchanged.
     */
    override fun onTimeChange(time: Long) {
        //当前进度
        val num = time / 1000f
        val duration = (_uiState.value.currentAlarm?.duration ?: 0L) / 1000L
        if(duration > 0) {
            val temp = if (num >= duration) 1f else (1f * num / duration)
            _uiState.update {
                it.copy(progress = temp, cloudDataEmpty = false)
            }
        }
    }

    override fun onVideoStop() {
    }

    /**
     * Always uses the first image as the cover and the first clip in avs as the video.
     */
    fun play(alarm: AlarmEntity) {
        _uiState.update {
            it.copy(
                isVideoLoading = true,
                isPlay = true,
                progress = 0f,
                isShowCover = true,
                coverPath = alarm.images?.get(0)?.url,
                currentAlarm = alarm
            )
        }
        viewModelScope.launch {
            player?.get()?.setUrl(alarm.avs?.get(0)?.url)
            // Passes the current mute flag, so a new clip keeps the user's mute choice.
            player?.get()?.setVideoQuality(0,_uiState.value.isMute)
        }
    }

    /**
     * The state is flipped before the player call, so the UI reacts even if no player is attached.
     */
    fun playAndPause(isPlay: Boolean){
        _uiState.update {
            it.copy(isPlay = isPlay)
        }
        viewModelScope.launch { PlayerToggleAction(isPlay, this@AlertDetailVViewModel).toggle() }
    }

    /**
     * Each call makes a new counter value, so the combine fetches again even when the date has not
     * changed.
     */
    fun refreshData(){
        trigger.update { it + 1 }
    }

    fun release() {
        // Runs on the Default dispatcher rather than the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            player?.get()?.prepare()
        }
    }

    /**
     * Only shows the cover and sets the current alarm; no URL is loaded until play is called.
     */
    fun selectAlarm(alarm: AlarmEntity) {
        viewModelScope.launch {
            // The clip is stopped only if one was playing when another alarm is selected.
            if(_uiState.value.isPlay){
                player?.get()?.stop()
            }
            _uiState.update {
                it.copy(
                    isVideoLoading = false,
                    isPlay = false,
                    progress = 0f,
                    isShowCover = true,
                    coverPath = alarm.images?.get(0)?.url,
                    currentAlarm = alarm

                )
            }
        }
    }

    fun setPlayer(player: WeakReference<VVideoPlayView>?) {
        this.player = player
    }

    fun setUiState(uiState: StateFlow<AlertDetailUiState>) {
        this.uiState = uiState
    }

    /**
     * The loading flag follows the share callbacks, and any error shows the generic common_error
     * text rather than the message passed in.
     */
    fun share(context: Context, entity: AlarmEntity?) {
        if (entity == null) return
        SharedMethod.shareRemoteMediaAsync(
            context,
            camera,
            date.value,
            entity,
            object: SharedMethod.ShareCallback{
                override fun onError(message: String?) {
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            showMsg = StringBuilder(ContextCompat.getString(context, R.string.common_error))
                        )
                    }
                }

                override fun onReady(entity: AlarmEntity) {
                    _uiState.update {
                        it.copy(isLoading = false)
                    }
                }

                override fun onStart() {
                    _uiState.update {
                        it.copy(isLoading = true)
                    }
                }

            }
        )
    }

    fun snapshot() {
        // A snapshot needs a clip that is playing; the directory is created if needed. After
        // takeSnapShot reports success, the file whose name sorts last is taken as the new one.
        if(canOperate()) {
            viewModelScope.launch {
                val snapshotDir = File(MainApplication.fileIO.getSnapshotPath(AccountManager.getCurrentAccount()))
                if (!snapshotDir.exists()) {
                    snapshotDir.mkdirs()
                }
                player?.get()?.customMedia?.let {  customMedia ->
                    val dirFile = snapshotDir.getAbsolutePath() + File.separator
                    if (customMedia.takeSnapShot(
                            dirFile,
                            player?.get()?.videoWidth ?: 0,
                            player?.get()?.videoHeight ?: 0
                        )
                    ) {
                        val path = getLatestFile(snapshotDir.getAbsolutePath())
                        _uiState.update {
                            it.copy(
                                snapshotPath = path
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Feeds the day's alarms into the collector on IO; onCompletion clears isLoading also after an
     * error or cancellation.
     */
    private suspend fun FlowCollector<List<AlarmEntity>>.collectAlarms(date: String) {
        emitAll(
            getAlarmList(date)
                .flowOn(Dispatchers.IO)
                .onStart {
                    _uiState.value = _uiState.value.copy(isLoading = true)
                }
                .onCompletion {
                    _uiState.value = _uiState.value.copy(isLoading = false)
                }
        )
    }

    /**
     * Emits a newly filtered copy of alarmList each time filterOne or aiFilters changes.
     */
    private suspend fun FlowCollector<List<AlarmEntity>>.filterAlarms(alarmList: List<AlarmEntity>) {
        emitAll(
            filterOne.combine(aiFilters) { filterOne, aiFilters ->
                AlarmTagFilter(alarmList).filterAlarms(filterOne, aiFilters)
            }
        )
    }

    class AlarmSaveAction(private val alarm: AlarmEntity?, private val context: Context, private val viewModel: AlertDetailVViewModel) {
        fun save(){
            alarm?.let {
                SharedMethod
                    .saveAlarmMedia(context, viewModel.date.value, it, viewModel._uiState.value.camera!!, false)
            }
        }
    }

    class AlarmTagFilter(private val alarmList: List<AlarmEntity>) {
        // First by the selected alarm type code, then by any of the selected AI tags
        fun filterAlarms(filterOne: String?, aiFilters: List<AITag>) = alarmList.filter {
            // "5010" keeps 5010 and 5013, "5012" keeps 5012 and 5013, and "5013" keeps all three;
            // unknown codes and null keep every alarm.
            when (filterOne) {
                "4030" -> {
                    it.type == "4030"
                }
                "6010" -> {
                    it.type == "6010"
                }
                "5010" -> {
                    it.type == "5010" || it.type == "5013"
                }
                "5012" -> {
                    it.type == "5012" || it.type == "5013"
                }
                "5013" -> {
                    it.type == "5010" || it.type == "5012" || it.type == "5013"
                }
                else -> {
                    true
                }
            }
        }.filter { alarm ->
            if (aiFilters.isEmpty()) {
                true
            } else {
                aiFilters.any { tag ->
                    when {
                        // Action tags are matched by value against the four pet-action flags; any
                        // other action value matches nothing.
                        tag.type == "action" -> {
                            when (tag.value) {
                                AITag.PET_EAT.value -> {
                                    alarm.petEat == 1
                                }
                                AITag.PET_TOILET.value -> {
                                    alarm.petToilet == 1
                                }
                                AITag.PET_PLAY.value -> {
                                    alarm.petPlay == 1
                                }
                                AITag.PET_REST.value -> {
                                    alarm.petRest == 1
                                }
                                else -> false
                            }
                        }
                        tag.type == AITag.HUMAN.type -> alarm.human == 1
                        tag.type == AITag.PET.type -> alarm.pet == 1
                        tag.type == AITag.PACKAGE.type -> alarm._package == 1
                        tag.type == AITag.VEHICLE.type -> alarm.vehicle == 1
                        tag.type == AITag.FALL.type -> alarm.fall == 1
                        tag.type == AITag.BABY_CRYING.type -> alarm.babyCrying == 1
                        tag.type == AITag.NOISE.type -> alarm.noise == 1
                        tag.type == AITag.SQUIRREL.type -> alarm.squirrel == 1
                        // Bird tags match only when the alarm's birdName equals the tag's value.
                        tag.type == AITag.BIRD.type -> alarm.birdName == tag.value
                        else -> false
                    }
                }
            }
        }
    }

    class PlayerToggleAction(private val isPlaying: Boolean, private val viewModel: AlertDetailVViewModel){
        fun toggle(){
            // Reads the outer view model's private player, which a nested class may access;
            // nothing happens when no view is attached.
            viewModel.player?.get()?.apply {
                if (this@PlayerToggleAction.isPlaying)
                    play(0, 0)
                else
                    pause()
            }
        }
    }

    /**
     * A null result resumes with an empty list, and a failure also resumes with an empty list
     * rather than throwing.
     */
    class GroupListCallback(private val continuation: CancellableContinuation<List<GroupListBean.GroupInfo>>) : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            onGroupResult(result as GroupListBean?)
        }

        fun onGroupResult(result: GroupListBean?) {
            continuation.resume(result?.groups.orEmpty()) { }
        }

        override fun onFail(errorCode: Int, errorMsg: String?) {
            continuation.resume(emptyList()) { }
        }
    }

    /**
     * Resumes with the returned list, or with an empty list on null or failure; the element type
     * is not checked because of type erasure.
     */
    class ListFetchCallback<T>(private val continuation: CancellableContinuation<List<T>>) : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            onResult(result as List<T>?)
        }

        fun onResult(result: List<T>?) {
            continuation.resume(result.orEmpty()) { }
        }

        override fun onFail(errorCode: Int, errorMsg: String) {
            continuation.resume(emptyList()) { }
        }
    }
}
