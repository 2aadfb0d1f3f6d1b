/*
 * Drives a camera's timeline screen: it holds LiveData flags for loading, full-screen control
 * mode, the replay overlay and expansion, plus a refresh counter that reloads one day of records
 * and alerts into timeline models. init must run before refresh or before recordList is collected,
 * because calendar, dataFactory and alertApiUnit are lateinit. getMixedData wraps the
 * callback-based record and alert APIs as suspending calls, runs them concurrently, and attaches
 * each alert's cognitions to the records it overlaps. recordList then reshapes that list on the IO
 * dispatcher and clears the loading flag after each emission.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera

import android.content.Context
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.kunminx.architecture.domain.message.MutableResult

import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.TimeZone

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.bean.AlarmListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.customview.timeline.TimelineModel
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity

import unnamed.ApiCallback
import unnamed.DateUtils
import unnamed.ModeRoutingDownloader

class VideoControllerViewModel : ViewModel() {

    internal val _isShowLoading = MutableLiveData(false)
    val isShowLoading: LiveData<Boolean> = _isShowLoading
    /**
     * Mode values, as set by the methods below: 0 hides the full-screen controls, 1 shows PTZ and
     * 2 shows the timeline.
     */
    private val _fullScreenControlMode = MutableLiveData(0)
    val fullScreenControlMode: LiveData<Int> = _fullScreenControlMode
    private val _isShowFullScreenTimelineReplay = MutableLiveData(false)
    val isShowFullScreenTimelineReplay: LiveData<Boolean> = _isShowFullScreenTimelineReplay
    /**
     * A counter rather than a flag, so every refresh produces a new value; a StateFlow drops
     * values equal to the current one. The initial 0 starts the first load as soon as recordList
     * is collected.
     */
    private val _refresh = MutableStateFlow(0)
    val refresh: StateFlow<Int> = _refresh
    /**
     * Set in the camera's time zone; its timeInMillis chooses which day is loaded.
     */
    lateinit var calendar: Calendar
    lateinit var dataFactory: ModeRoutingDownloader

    // Every refresh reloads the merged record/alert data: sorted, completed, merged into runs,
    // with the day's gaps filled and neighbouring records styled as joined.
    @OptIn(ExperimentalCoroutinesApi::class)
    val recordList: Flow<List<TimelineModel>> = TimelineStyleFlow(
        TimelineGapFlow(
            GroupedRecordFlow(
                SortingFlow(
                    refresh.transformLatest<Int, ArrayList<GroupListBean.GroupInfo>> {
                        // flatMap posts the loading flag and cancels a load that is still running
                        // when a newer refresh arrives.
                        with(LatestMixedFlatMap(this@VideoControllerViewModel)) { flatMap(it) }
                    }
                ).let { sorted -> flow { sorted.collect(GroupNormalizer(this, this@VideoControllerViewModel)) } }
            ),
            this
        )
    ).onEach {
        // Posted rather than set because this runs off the main thread on IO.
        _isShowLoading.postValue(false)
    }.flowOn(Dispatchers.IO)
    lateinit var alertApiUnit: AlertApiUnit
    /**
     * Built with null values disallowed.
     */
    val liveMode: MutableResult<Int> = MutableResult.Builder<Int>().setAllowNullValue(false).create()
    var camera: Camera? = null
    private val _isExpand = MutableLiveData(false)
    val isExpand: LiveData<Boolean> = _isExpand

    fun expand() {
        // A null value counts as true, so the first toggle posts false. postValue is asynchronous,
        // so two quick calls can read the same value and post the same result.
        _isExpand.postValue(!(_isExpand.value ?: true))
    }

    fun hideFullScreenControl() {
        _fullScreenControlMode.postValue(0)
    }

    fun showFullScreenTimeline() {
        _fullScreenControlMode.postValue(2)
    }

    fun showFullScreenPtz() {
        _fullScreenControlMode.postValue(1)
    }

    fun showFullScreenTimelineReplay() {
        _isShowFullScreenTimelineReplay.postValue(true)
    }

    fun hideFullScreenTimelineReplay() {
        _isShowFullScreenTimelineReplay.postValue(false)
    }

    /**
     * Emits the wall-clock time once per second and never completes; it stops only when the
     * collector is cancelled.
     */
    fun scrollLiveTimeline(): Flow<Long> {
        return flow {
            while (true) {
                emit(System.currentTimeMillis())
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The calendar uses the camera's time zone name; an unknown ID makes TimeZone fall back to
     * GMT.
     */
    fun init(context: Context, camera: Camera) {
        this.camera = camera
        val tzName = camera.timeConfig.tzName
        calendar = Calendar.getInstance(TimeZone.getTimeZone(tzName))
        dataFactory = ModeRoutingDownloader(context)
        dataFactory.setMode(ModeRoutingDownloader.MODE_PRIMARY)
        alertApiUnit = AlertApiUnit(context)
    }

    fun refresh() {
        // update is atomic, so concurrent calls are each counted.
        _refresh.update { it + 1 }
    }

    // Loads records and alerts in parallel and merges the alerts' cognitives into the matching records
    internal suspend fun getMixedData(): ArrayList<GroupListBean.GroupInfo> = withContext(Dispatchers.IO) {
        // Both loads run concurrently. awaitAll keeps list order, so index 0 is records and index
        // 1 is alerts; the casts are needed because the list's element type is their common
        // supertype.
        val reviewTimelines = listOf(
            async {
                getRecordList()
            },
            async {
                getAlertDate()
            }
        ).awaitAll()
        val records = reviewTimelines[0] as List<GroupListBean.GroupInfo>
        val alerts = reviewTimelines[1] as List<AlarmEntity>

        val result = arrayListOf<GroupListBean.GroupInfo>()

        records.forEach {
            // Records of type "2" get no alert cognitions but are still added to the result in
            // their original order.
            if (!TextUtils.equals("2", it.recordType)) {
                // Stores the list back so later additions land on the record itself.
                val cognitives = it.cognitives ?: arrayListOf()
                it.cognitives = cognitives
                // Alerts starting within 2 s of the record's range belong to it
                alerts.filter { alert ->
                    alert.tsStart > it.tsStart - 2000 && alert.tsStart < it.tsEnd + 2000
                }.forEach { alert ->
                    if (alert.getAllCognition().isNotEmpty()) {
                        alert.getAllCognition().forEach { lc ->
                            if (cognitives.find { cv ->
                                    cv.type == lc.type && cv.value == lc.value
                                } == null) {
                                cognitives.add(lc)
                            }
                        }
                    }
                }
            }
            result.add(it)
        }
        result
    }

    private suspend fun getRecordList(): List<GroupListBean.GroupInfo> {
        return suspendCancellableCoroutine { continuation ->
            val camera = camera
            // Without a camera or a cloud storage URL the load resumes with an empty list, so
            // getMixedData returns an empty result.
            if (camera != null && !TextUtils.isEmpty(camera.cloudStorUrl)) {
                // Requests the range from the start to the end of the calendar's day, both
                // computed in the camera's time zone.
                dataFactory.downloadRange(
                    camera.cloudStorUrl, camera, calendar.timeInMillis,
                    DateUtils.startOfDay(calendar.timeInMillis, camera.timeConfig.tzName),
                    DateUtils.endOfDay(calendar.timeInMillis, camera.timeConfig.tzName),
                    GroupListCallback(continuation)
                )
            } else {
                continuation.resume(listOf()) {}
            }
        }
    }

    private suspend fun getAlertDate(): List<AlarmEntity> {
        return suspendCancellableCoroutine { continuation ->
            val date = DateUtils.formatCompactDate(calendar.timeInMillis)
            val camera = camera
            alertApiUnit.getAlarmList(
                camera?.deviceId, date, DateUtils.getNextDayStartString(date),
                if (date == DateUtils.getCurrentDateForTimezone(
                        MainApplication.getApplication(), MainApplication.getApplication().localInfo.timeZone.toString()
                    )
                ) 1 else 0,
                1, -1,
                AlarmListCallback(continuation)
            )
        }
    }

    /**
     * Adapts ApiCallback to the waiting coroutine. A failure resumes with an empty list, so alerts
     * never make getMixedData fail.
     */
    class AlarmListCallback(private val continuation: CancellableContinuation<List<AlarmEntity>>) : ApiCallback<Any> {

        fun handleAlarmList(bean: AlarmListBean?) {
            continuation.resume(bean?.alarms ?: listOf()) {}
        }

        override fun onFail(code: Int, msg: String?) {
            continuation.resume(listOf()) {}
        }

        override fun onSuccess(data: Any?) {
            // Null data resumes with an empty list through handleAlarmList.
            handleAlarmList(data as AlarmListBean?)
        }
    }
}
