package net.jalvinex.wansviewplus.main.device.function.controlView.record

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.airbnb.lottie.LottieAnimationView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ashokvarma.bottomnavigation.BottomNavigationItem
import com.google.android.material.tabs.TabLayout
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.network2.api.web.WebUrls
import net.jalvinex.network2.model.bean.ReplayUnitBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.cloud.CloudAboutActivity
import net.jalvinex.wansviewplus.main.cloud.CloudAddActivity
import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity
import net.jalvinex.wansviewplus.main.device.function.FunctionDataHelper
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.DeviceDetailNewActivity
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.video.player.VlcMedia
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisLightView
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import net.jalvinex.wansviewplus.support.customview.TriangleView
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CalendarDialog
import unnamed.CloudPlanRefreshEvent
import unnamed.CloudStorageOrderHelper
import unnamed.ConfigurableDialog
import unnamed.DateUtils
import unnamed.DensityUtil
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.DebugLog
import unnamed.DeviceStateCleaner
import org.greenrobot.eventbus.EventBus
import unnamed.LinkManager
import unnamed.ModeRoutingDownloader
import unnamed.ObjectCopier
import unnamed.PlanRefreshEvent
import unnamed.ReplayViewListener
import unnamed.SharedPrefs
import unnamed.TaskDownloadManager
import unnamed.ToastUtils
import java.util.Calendar
import java.util.TimeZone
import kotlin.concurrent.thread

/**
 * Gets mCamera, mActivity, rootView, customMedia, handler and isActive from AbstractControlView.
 * Several methods cast mActivity.get() to AppCompatActivity, Activity or DeviceDetailNewActivity,
 * so the host activity must be of those types. As the View.OnClickListener, it handles every click
 * that initListener wires up.
 */
class RecordControlWebView(context: Context?) : AbstractControlView(context), View.OnClickListener {

    /**
     * Keys for the FunctionDataHelper bus LiveData. initListener observes eight of them, this
     * class posts KEY_NEXT_CLIP_DATA and KEY_LAST_CLIP_DATA itself, and onDestroy removes all
     * eleven. LOADING is only the name under which DialogRegistry shows the loading dialog.
     */
    companion object {
        const val KEY_CALENDAR = "KEY_CALENDAR"
        const val KEY_TIMELINE = "KEY_TIMELINE"
        const val KEY_LAN_REFRESH = "KEY_LAN_REFRESH"
        const val KEY_HTTP_READY = "KEY_HTTP_READY"
        const val KEY_NEXT_CLIP = "KEY_NEXT_CLIP"
        const val KEY_NEXT_CLIP_DATA = "KEY_NEXT_CLIP_DATA"
        const val KEY_LAST_CLIP_DATA = "KEY_LAST_CLIP_DATA"
        const val KEY_LAST_CLIP = "KEY_LAST_CLIP"
        const val KEY_AUTO_PLAY = "KEY_AUTO_PLAY"
        const val KEY_REFRESH_CLOUD = "KEY_REFRESH_CLOUD"
        const val KEY_DATE_CLICK = "KEY_DATE_CLICK"
        private const val LOADING = "LOADING"

    }

    /**
     * Resolved once when the object is built. Its only use is to create the store fragment that
     * fills the empty-content area in showCloudEmptyContent.
     */
    private val storeService : IStoreService = AjcServiceLoader.load(IStoreService::class.java)
    private var gapTriangle: TriangleView?=null
    private var gapTips: LinearLayout? = null
    private var gapTipsClose: ImageView? = null
    /**
     * Holds the formatted date label, which initListener copies into textDate. Writers use
     * postValue, so the background threads started by onHttpReady and the tab listener can also
     * update it.
     */
    var dateLiveData = MutableLiveData<String>()
    var timeLiveData = MutableLiveData<String>()
    /**
     * Chooses the source for every request: SECONDARY swaps the URL for the local VlcMedia port.
     * It also controls the delete icon in changeMode(0) and the mode and port arguments passed to
     * download.
     */
    var recordType = ModeRoutingDownloader.MODE_PRIMARY
    /**
     * Created in initData. Every later use dereferences it with !!, so no request method may run
     * before initData.
     */
    var dataFactory: ModeRoutingDownloader? = null
        private set

    /**
     *  public
     */
    lateinit var layoutRefresh: SwipeRefreshLayout

    /**
     *  private
     */
    private lateinit var layoutTop: FrameLayout
    /**
     * Receives times in milliseconds through moveTo, but ReplayUnitBean lists get seconds (tsStart
     * / 1000). onSlideFinished reports its mid time in seconds.
     */
    var replayTimeAxisView: ReplayTimeAxisView? = null
    private lateinit var tabTimeAccuracy: TabLayout
    private lateinit var contentRecord: NestedScrollView
    private lateinit var cloudContentEmpty: FrameLayout
    private lateinit var contentCloudNotJoin: NestedScrollView
    private lateinit var btnCloudJoin: AppCompatButton
    private lateinit var textDate: TextView
    private lateinit var imageDelete: ImageView
    private lateinit var imageDownload: ImageView
    private lateinit var imageTips: ImageView
    private lateinit var btnDelete: AppCompatButton
    private lateinit var btnDeleteDay: AppCompatButton
    private lateinit var btnDownload: AppCompatButton
    private lateinit var cardDownload: CardView
    private lateinit var cardDelete: CardView
    private var bottomNavigationView: BottomNavigationBar? = null
    private lateinit var lavScale: LottieAnimationView
    /**
     * Set by onRangeChanged to the selected range, in the same millisecond units as
     * GroupInfo.tsStart. resetProperty sets both to -1, and download refuses to run while either
     * is -1.
     */
    private var currentStartTime = 0L
    private var currentEndTime = 0L
    private var currentMidTime = 0L
    /**
     * 0 means idle, 1 means orders are being checked (set by getCloudDate), and 2 means
     * CloudAddActivity was launched. checkOrder does nothing once it is 2.
     */
    private var planStatus = 0
    /**
     * Compared with CloudStorageOrder._id in filterOrder. getCloudDate and onOrderList check it
     * with TextUtils.isEmpty before any lookup.
     */
    private var orderId: String = ""


    /**
     * Holds the groups of every day loaded since the last clear, in insertion order. The
     * previous/next searches walk this list by index, so their notion of "nearest" depends on that
     * order.
     */
    val records = mutableListOf<GroupListBean.GroupInfo>()

    /**
     * Adds only the groups whose (tsStart, tsEnd) pair is not already present. A null or empty
     * list is a no-op. Example: records holds (100,200) and the input is [(100,200),(200,300)], so
     * only (200,300) is appended. Each item scans the whole list.
     */
    fun addAllRecords(groupList: List<GroupListBean.GroupInfo>? = null) {
        if (groupList?.isNotEmpty() == true) {
            var flag: Boolean
            for (item in groupList) {
                flag = records.filter {
                    (it.tsStart == item.tsStart) && (it.tsEnd == item.tsEnd)
                }.isEmpty()
                if (flag) {
                    records.add(item)
                }
            }
        }
    }

    /**
     * In record-only mode changeMode hides the back and slide controls, and applyUiMode only
     * toggles layoutTop instead of choosing content panes.
     */
    private var isRecordOnly = false

    /**
     * Also sets isActive, so callbacks guarded by takeIf { isActive } fire from this point on.
     */
    fun setRecordOnly(recordOnly: Boolean) {
        isActive = true
        isRecordOnly = recordOnly
    }

    /**
     *  缓存
     */
    private var loadedRecordsDates = hashSetOf<Int>()
    /**
     * Result of the last snapshot. onResume and onReload resend it to the callback, and
     * onCollapsed uses it to decide whether to send CANCEL.
     */
    private var currentRecordViewType = RECORD_UI_MODE.NORMAL
    /**
     * The group being played. It is compared by tsStart in milliseconds, while axis mid times from
     * onSlideFinished are in seconds and are multiplied by 1000 before lookup.
     */
    var currentGroupInfo: GroupListBean.GroupInfo? = null
    var callback : ReplayViewListener? = null

    /**
     * Used when no data is available for the day. It clears the selection, parks the axis at
     * midnight of calendar in the camera's zone with an empty range, and still passes the current
     * records list (possibly empty) to onRecordDataChanged. calendar must already be set.
     */
    fun requestFail() {
        currentGroupInfo = null
        replayTimeAxisView!!.moveTo(DateUtils.startOfDay(calendar!!.timeInMillis,mCamera.timeConfig.tzName),0L,0L)
        callback?.onRecordDataChanged(records)
        callback?.takeIf { isActive }?.onCurrentGroupChanged(currentGroupInfo)
    }

    private var calendar: Calendar? = null
    private var recordDate = mutableListOf<String>()

    /**
     * Clears all per-source caches before a tab switch, so the next requestFile/downloadRange
     * result is not merged with the old mode's groups. The -1 range blocks download until the user
     * selects a new range.
     */
    private fun resetProperty() {
        currentGroupInfo = null
        currentStartTime = -1L
        currentEndTime = -1L
        recordDate.clear()
        records.clear()
        loadedRecordsDates.clear()
        replayTimeAxisView!!.setRecordList(null)
    }

    /**
     * The bottom tabs show only when both sources can apply. For a shared camera, the share needs
     * cloud access and local storage records. For an owned camera, cloud must be supported and
     * isShowTfCardTab must be true. initBottomNavigation runs before showBottomView so the bar is
     * built before it is shown. calendar is built in the camera's time zone before the axis moves.
     * dataFactory is created before initRecordData, which dereferences it.
     */
    override fun initData() {
        this.isShowBottomTab =
                if (mCamera.isShare) if (SharedMethod.isSharedCameraHasCloud(context,mCamera))SharedMethod.hasLocalStorageRecord(mCamera) else false
                else if (SharedMethod.isCloudSupported(mCamera))mCamera.isShowTfCardTab else false
        replayTimeAxisView!!.setCurrentMode(ReplayTimeAxisView.Mode.Play)
        initBottomNavigation()
        showBottomView(bottomNavigationView)
        timezoneName = mCamera.timeConfig.tzName
        calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName))
        replayTimeAxisView!!.moveTo(DateUtils.startOfDay(calendar!!.timeInMillis,mCamera.timeConfig.tzName),0L,0L)
        replayTimeAxisView!!.setTimeZone(timezoneName)
        dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(calendar!!.timeInMillis,timezoneName)))
        isActive = true
        changeMode(0)
        setTabTimeAccuracy()
        dataFactory = ModeRoutingDownloader(rootView.context)
        initRecordData()
        initListener()
    }

    /**
     * Maps the axis's seconds-per-unit to a tab index, the reverse of onTabSelected. Example: 60
     * selects tab 3. Any value not in the list, including 360, selects tab 0.
     */
    fun setTabTimeAccuracy() {
        val currentUnitSeconds = replayTimeAxisView!!.currentUnitSeconds
        val index = when (currentUnitSeconds) {
            12 -> 5
            36 -> 4
            60 -> 3
            180 -> 2
            240 -> 1
            else -> 0
        }
        tabTimeAccuracy.selectTab(tabTimeAccuracy.getTabAt(index))
    }

    /**
     * Each LiveData observer is bound to the host activity's lifecycle, so mActivity must hold an
     * AppCompatActivity. The same bus keys are removed again in onDestroy.
     */
    private fun initListener() {
        textDate.setOnClickListener(this)
        imageDownload.setOnClickListener(this)
        imageDelete.setOnClickListener(this)
        imageTips.setOnClickListener(this)
        btnDownload.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        btnDeleteDay.setOnClickListener(this)
        btnCloudJoin.setOnClickListener(this)
        dateLiveData.observe(mActivity.get() as AppCompatActivity, Observer { setDateText(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_TIMELINE, Int::class.java)
                .observe(mActivity.get() as AppCompatActivity, Observer { onTimelineIndexChanged(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_CALENDAR, Calendar::class.java)
                .observe(mActivity.get() as AppCompatActivity, Observer { onCalendarChanged(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_LAN_REFRESH, Boolean::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onLanRefresh(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_HTTP_READY, String::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onHttpReady(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_NEXT_CLIP,Boolean::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onNextClipRequested(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_LAST_CLIP,Boolean::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onLastClipRequested(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_AUTO_PLAY,Boolean::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onAutoPlayRequested(it) })
        FunctionDataHelper.getInstance().getBusLiveData(KEY_REFRESH_CLOUD,Boolean::class.java)
                .observe(mActivity.get() as AppCompatActivity,Observer { onCloudRefreshRequested(it) })
        replayTimeAxisView!!.setOnSlideListener(onSlideListener)

        tabTimeAccuracy.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            // Tab index to seconds per unit: 0→360, 1→240, 2→180, 3→60, 4→36, 5→12. Smaller values
            // give a finer timeline.
            override fun onTabSelected(tab: TabLayout.Tab) {
                val index = tabTimeAccuracy.selectedTabPosition
                when (index) {
                    0 -> replayTimeAxisView!!.setUnitSeconds(360)

                    1 -> replayTimeAxisView!!.setUnitSeconds(240)

                    2 -> replayTimeAxisView!!.setUnitSeconds(180)

                    3 -> replayTimeAxisView!!.setUnitSeconds(60)

                    4 -> replayTimeAxisView!!.setUnitSeconds(36)

                    5 -> replayTimeAxisView!!.setUnitSeconds(12)
                }
            }
        })

        // Reselecting the current source does nothing. Switching to tab 0 reloads at once.
        // Switching to tab 1 picks TERTIARY when the camera supports TF playback, otherwise
        // SECONDARY. calendarDialog is dropped so the next dialog is built with the new mode.
        bottomNavigationView?.setTabSelectedListener(object : BottomNavigationBar.SimpleOnTabSelectedListener() {
            override fun onTabSelected(posit: Int) {
                if (posit == 0) {
                    if (recordType != ModeRoutingDownloader.MODE_PRIMARY) {
                        calendarDialog = null
                        callback?.takeIf { isActive }?.onRecordTypeChanged(ModeRoutingDownloader.MODE_PRIMARY)
                        recordType = ModeRoutingDownloader.MODE_PRIMARY
                        resetProperty()
                        loadRecordData()
                        imageDelete.visibility = View.VISIBLE
                    }
                } else if (posit == 1) {
                    if (recordType != ModeRoutingDownloader.MODE_SECONDARY && recordType != ModeRoutingDownloader.MODE_TERTIARY) {
                        calendarDialog = null
                        recordType = if (mCamera.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
                        callback?.takeIf { isActive }?.onRecordTypeChanged(recordType)
                        layoutRefresh.isRefreshing = true
                        // A battery camera with no open channel is only woken here, and no load
                        // starts in this branch. In every other case the load runs on a new
                        // thread.
                        if (mCamera.isBatteryCamera && !MainApplication.getApplication().cameraChannelHelper.isConnected(mCamera.deviceId)) {
                            LinkManager.wakeUp(mCamera)
                        } else {
                            thread {
                                if (customMedia is VlcMedia) {
                                    DeviceStateCleaner.clear(mCamera.deviceId)
                                    DeviceStateCleaner.reconnect(mCamera.deviceId)
                                    (customMedia as VlcMedia).localTFPort = DeviceStateCleaner.getLocalPort(mCamera.deviceId)
                                }
                                Thread.sleep(500)
                                loadRecordData()
                            }
                        }
                        imageDelete.visibility = View.GONE
                    }
                }
            }
        })
        // Hides the zoom animation view once it finishes, so it only appears while a zoom hint is
        // playing.
        lavScale.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lavScale.visibility = View.GONE
            }
        })

        // Only the third value reaches showGapTips, where it is used as an x position.
        replayTimeAxisView?.setReplayTimeInfoListener { withVideo, full, allSecond ->
            onFullTimeInfoChanged(withVideo, full, allSecond)
        }
        gapTipsClose?.setOnClickListener(this::onGapTipsCloseClick)
    }

    /**
     * Picks the starting mode. A shared camera uses PRIMARY only with the share cloud permission.
     * An owned camera uses TF when tfcard status is 2, or when the card is abnormal and the camera
     * has neither an available order nor a plan in effect. Otherwise it uses PRIMARY.
     */
    private fun initRecordData() {
        if (mCamera.isShare) {
            if (SharedMethod.isSharedCameraHasCloud(context, mCamera)) {
                recordType = ModeRoutingDownloader.MODE_PRIMARY
                bottomNavigationView?.selectTab(0)
            } else {
                recordType = if (mCamera.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
                bottomNavigationView?.selectTab(1)
            }
        } else {
            val tfcardConfigBean = mCamera.tfcardConfig
            if (tfcardConfigBean.status == 2 || (
                            tfcardConfigBean.isAbnormal
                            && MainApplication.getApplication().cloudDataManage.isTfPlaybackPreferred(mCamera)
                            && !MainApplication.getApplication().cloudDataManage.hasActiveOrderForCamera(mCamera))) {
                recordType = if (mCamera.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
                bottomNavigationView?.selectTab(1)
            } else {
                recordType = ModeRoutingDownloader.MODE_PRIMARY
                bottomNavigationView?.selectTab(0)
            }
        }
        // Runs after both branches and overrides their choice. Without cloud support the second
        // tab is always selected.
        if (!SharedMethod.isCloudSupported(mCamera)) {
            recordType = if (mCamera.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
            bottomNavigationView?.selectTab(1)
        }

        callback?.onRecordTypeChanged(recordType)
        // The type is captured so that the delayed load in retryRecordDataLater is skipped if the
        // user switches source during the 2 s wait.
        val originalType = recordType
        dataFactory!!.setMode(recordType)
        layoutRefresh.isRefreshing = true
        // The snapshot decides which panes are shown. Only NORMAL goes on to request dates. Every
        // other mode just stops the spinner.
        dataFactory!!.requestSnapshot(mCamera,object : ApiCallback<RECORD_UI_MODE> {
            override fun onSuccess(data: RECORD_UI_MODE) {
                val mode = data
                currentRecordViewType = mode
                updateView(mode)
                // When inactive, the UI still updates, but the callback is not told and no dates
                // are requested.
                if (!isActive) {
                    layoutRefresh.isRefreshing = false
                    return
                }
                callback?.onRecordStatusChanged(mode)
                if (mode == RECORD_UI_MODE.NORMAL) {
                    Thread{
                        retryRecordDataLater(originalType)
                    }.start()
                } else {
                    layoutRefresh.isRefreshing = false
                }
            }

            override fun onFail(code: Int, msg: String) {
                layoutRefresh.isRefreshing = false
            }
        })
    }

    /**
     * Runs on a worker thread. After 2 s, or on interrupt, it checks that recordType still matches
     * and then moves to the UI thread. A second-tab mode without a connected channel wakes a
     * battery camera or calls LinkManager.connect with ConnectSuccessHandler, and in those cases
     * getCalendar is not called here. Otherwise getCalendar runs directly.
     */
    private fun retryRecordDataLater(originalType: Int) {
        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
            if (originalType != recordType){return}
            (mActivity.get() as Activity).runOnUiThread {
                if (recordType != ModeRoutingDownloader.MODE_PRIMARY &&
                        !MainApplication.getApplication().cameraChannelHelper.isConnected(mCamera.deviceId)) {
                    if (mCamera.isBatteryCamera) {
                        LinkManager.wakeUp(mCamera)
                        return@runOnUiThread
                    } else {
                        LinkManager.connect(
                            mCamera.deviceId,
                            ConnectSuccessHandler(this),
                            false)
                        return@runOnUiThread
                    }
                }
                getCalendar()
            }
            return
        }
        if (originalType == recordType){
            (mActivity.get() as Activity).runOnUiThread {
                if (recordType != ModeRoutingDownloader.MODE_PRIMARY &&
                        !MainApplication.getApplication().cameraChannelHelper.isConnected(mCamera.deviceId)) {
                    if (mCamera.isBatteryCamera) {
                        LinkManager.wakeUp(mCamera)
                        return@runOnUiThread
                    } else {
                        LinkManager.connect(mCamera.deviceId, ConnectSuccessHandler(this), false)
                        return@runOnUiThread
                    }
                }
                getCalendar()
            }
        }
    }

    /**
     * The store fragment is created only once and stays attached when the area is hidden. The URL
     * is chosen from the callback's discount flag first, then from the per-account
     * IS_CLOUD_NEW_USER flag in the "ACCOUNT" preferences. commitAllowingStateLoss lets the
     * replace run even after the activity has saved its state.
     */
    private fun showCloudEmptyContent(show: Boolean) {
        if (show) {
            cloudContentEmpty.visibility = View.VISIBLE
            if (webFragment == null) {
                val isCloudNewUser = SharedPrefs.getInstance(context,"ACCOUNT").get(String.format("IS_CLOUD_NEW_USER_%1\$s", AccountManager.currentAccount)
                        ,false) as Boolean
                webFragment = if (callback != null) {
                    if (callback!!.isDiscount()) {
                        storeService.getStoreFragment(WebUrls.urlSubscribeActivityLittle, false)
                    } else if (isCloudNewUser) {
                        storeService.getStoreFragment(WebUrls.urlSubscribeNewLittle, false)
                    } else {
                        storeService.getStoreFragment(WebUrls.urlSubscribeLittle, false)
                    }
                } else {
                    if (isCloudNewUser) {
                        storeService.getStoreFragment(WebUrls.urlSubscribeNewLittle, false)
                    } else {
                        storeService.getStoreFragment(WebUrls.urlSubscribeLittle, false)
                    }
                }
                val beginTransaction = (mActivity.get() as AppCompatActivity).supportFragmentManager.beginTransaction()
                beginTransaction.replace(R.id.view_cloud_empty_content, webFragment!!).commitAllowingStateLoss()
            }
        } else {
            cloudContentEmpty.visibility = View.GONE
        }
    }

    private var webFragment: Fragment?=null

    /**
     * In record-only mode, NORMAL shows the record pane and any other value only makes layoutTop
     * invisible. Outside that mode, NO_TF, NOT_IN_LAN and OFFLINE only hide layoutTop and keep the
     * other panes as they were. Values not listed, such as CANCEL, change nothing.
     */
    private fun applyUiMode(newMode: RECORD_UI_MODE?) {
        if (isRecordOnly) {
            if (newMode == RECORD_UI_MODE.NORMAL) {
                layoutTop.visibility = View.VISIBLE
                contentRecord.visibility = View.VISIBLE
                showCloudEmptyContent(false)
                contentCloudNotJoin.visibility = View.GONE
            } else {
                layoutTop.visibility = View.INVISIBLE
            }
            changeMode(0)
            return
        }

        when (newMode) {
            RECORD_UI_MODE.NO_TF, RECORD_UI_MODE.NOT_IN_LAN, RECORD_UI_MODE.OFFLINE -> {
                layoutTop.visibility = View.INVISIBLE
            }

            RECORD_UI_MODE.NOT_JOIN -> {
                layoutTop.visibility = View.VISIBLE
                contentRecord.visibility = View.GONE
                showCloudEmptyContent(false)
                contentCloudNotJoin.visibility = View.VISIBLE
            }

            RECORD_UI_MODE.NORMAL -> {
                layoutTop.visibility = View.VISIBLE
                contentRecord.visibility = View.VISIBLE
                showCloudEmptyContent(false)
                contentCloudNotJoin.visibility = View.GONE
                changeMode(0)
            }
            RECORD_UI_MODE.NO_CLOUD -> {
                layoutTop.visibility = View.VISIBLE
                contentRecord.visibility = View.GONE
                showCloudEmptyContent(true)
                contentCloudNotJoin.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * Snapshot callbacks may arrive off the main thread, so the pane change is posted to handler.
     * If handler is null, nothing changes.
     */
    private fun updateView(newMode: RECORD_UI_MODE?) {
        handler?.post { applyUiMode(newMode) }
    }

    /**
     * SECONDARY needs VlcMedia's local port. Without it the method returns silently and leaves the
     * spinner as it was. Otherwise cloudStorUrl is used.
     */
    fun getCalendar() {
        var url = mCamera.cloudStorUrl
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia is VlcMedia) {
                url = String.format("127.0.0.1:%1\$s", (customMedia as VlcMedia).localTFPort)
            } else {
                return
            }
        }
        // The substring parsing below treats each entry as eight digits in year, month, day order.
        // The ascending string sort therefore also sorts by date. Month is made zero-based for
        // Calendar.
        dataFactory!!.requestFile(url,mCamera,object : ApiCallback<List<String>> {
            override fun onSuccess(data: List<String>) {
                recordDate.clear()
                recordDate.addAll(data)
                recordDate.sortWith { s1, s2 -> s1.compareTo(s2) }
                calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneName))
                val activity = mActivity.get() as DeviceDetailNewActivity
                val date = activity.date
                // With no date requested by DeviceDetailNewActivity, the newest listed day whose
                // midnight falls before now is used. If none qualifies, calendar stays at the
                // current time.
                if (TextUtils.isEmpty(date)) {
                    // Latest date with records that is before now
                    for (i in recordDate.indices.reversed()) {
                        val s = recordDate[i]
                        val year = s.substring(0, 4).toInt()
                        val month = s.substring(4, 6).toInt()-1
                        val day = s.substring(6, 8).toInt()
                        val c =Calendar.getInstance(TimeZone.getTimeZone(timezoneName))
                        c.set(year,month,day,0,0,0)
                        if (c.before(calendar)){
                            calendar!!.set(year,month,day)
                            calendar!!.set(Calendar.HOUR_OF_DAY,0)
                            calendar!!.set(Calendar.SECOND,0)
                            calendar!!.set(Calendar.MINUTE,0)
                            calendar!!.set(Calendar.MILLISECOND,0)
                            break
                        }
                    }
                } else {
                    // A date handed over by the activity is used once: the activity's field is
                    // cleared before calendar moves to that day's midnight. A malformed string is
                    // only logged, and calendar keeps the current time.
                    try {
                        val year = date!!.substring(0, 4).toInt()
                        val month = date!!.substring(4, 6).toInt()-1
                        val day = date!!.substring(6, 8).toInt()
                        (mActivity.get() as DeviceDetailNewActivity).date = null
                        calendar!!.set(year,month,day)
                        calendar!!.set(Calendar.HOUR_OF_DAY,0)
                        calendar!!.set(Calendar.SECOND,0)
                        calendar!!.set(Calendar.MINUTE,0)
                        calendar!!.set(Calendar.MILLISECOND,0)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(calendar!!.timeInMillis,timezoneName)))
                // Clears the cache because the date list was just replaced, and no loading dialog
                // is shown.
                getRecordData(true,false)
            }

            override fun onFail(code: Int, msg: String?) {
                layoutRefresh.isRefreshing = false
                requestFail()
            }
        })
    }

    /**
     * Marks the day as loaded before any request, so repeated slides on the same day do not send
     * more requests. Example: DAY_OF_YEAR 45 already in the set means the method returns at once
     * and stops the spinner. For MODE_PRIMARY, a day missing from recordDate goes straight to
     * requestFail without a network call, yet stays marked as loaded.
     */
    private fun getRecordData(clearCache: Boolean,isLoading: Boolean) {
        if (clearCache) {
            loadedRecordsDates.clear()
            records.clear()
            replayTimeAxisView!!.setRecordList(null)
        }
        val day = calendar!!.get(Calendar.DAY_OF_YEAR)
        if (loadedRecordsDates.contains(day)) {
            layoutRefresh.isRefreshing = false
            return
        }
        loadedRecordsDates.add(day)
        if (recordType == ModeRoutingDownloader.MODE_PRIMARY) {
            if (!recordDate.contains(DateUtils.formatCompactDateInZone(calendar!!.timeInMillis,timezoneName))){
                layoutRefresh.isRefreshing = false
                requestFail()
                return
            }
        }
        var url = mCamera.cloudStorUrl
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia is VlcMedia) {
                url = "127.0.0.1:" + (customMedia as VlcMedia).localTFPort
            } else {
                return
            }
        }

        if (isLoading){
            DialogRegistry.getInstance().show(LOADING, mActivity.get())
        }

        // Sends the anchor time plus midnight and end of day in the camera's zone.
        // RecordGroupCallback receives isLoading and this view for handling the result.
        dataFactory!!.downloadRange(url,mCamera,calendar!!.timeInMillis,DateUtils.startOfDay(calendar!!.timeInMillis,mCamera.timeConfig.tzName),DateUtils.endOfDay(calendar!!.timeInMillis,mCamera.timeConfig.tzName), RecordGroupCallback(isLoading, this))
    }

    /**
     * Returns the axis's current list in seconds. The !! requires that a list has been set on the
     * axis.
     */
    fun getRecordData(): List<ReplayUnitBean> {
        return replayTimeAxisView!!.recordList!!
    }

    /**
     * Walks back from the end for the last group that starts on calendar's day in the camera's
     * zone. If none does, it falls back to the final record. With an empty list, records[-1]
     * throws IndexOutOfBoundsException.
     */
    fun getTodayLastRecord(): GroupListBean.GroupInfo {
        val timeInMillis = calendar!!.timeInMillis
        for (i in records.size - 1 downTo 0) {
            val temp = records[i]
            if (DateUtils.isSameDayInTimezone(timeInMillis, temp.tsStart, mCamera.timeConfig.tzName)) {
                return temp
            }
        }
        return records[records.size - 1]
    }

    private var timezoneName: String?=null

    private fun download() {
        // The range must exist and span at most 600000 ms. Example: a range from 09:00:00 to
        // 09:12:00 is 720000 ms and shows play_download_too_long. With no records at all, the
        // method returns without any message.
        if (currentStartTime == -1L || currentEndTime == -1L || (currentEndTime - currentStartTime) > 10 * 60 * 1000) {
            ToastUtils.showToast(rootView,R.string.play_download_too_long)
            return
        }

        if (records.size > 0) {
            changeMode(0)

            val downloadInfo = mutableListOf<GroupListBean.GroupInfo>()
            val recordInfo = StringBuilder()

            for (tempRecordInfo in records) {
                // A group is taken when it straddles the start, straddles the end, or lies
                // strictly inside. All comparisons are strict, so a group that starts exactly at
                // currentStartTime and ends inside the range passes none of the three tests.
                if ((tempRecordInfo.tsStart < currentStartTime && tempRecordInfo.tsEnd > currentStartTime)
                    || ((tempRecordInfo.tsStart < currentEndTime && tempRecordInfo.tsEnd > currentEndTime))
                    || ((tempRecordInfo.tsStart > currentStartTime && tempRecordInfo.tsEnd < currentEndTime))) {
                    if (TextUtils.isEmpty(tempRecordInfo.did)) {
                        // Writes the camera id into the shared GroupInfo objects themselves, so
                        // the change remains in records afterwards.
                        tempRecordInfo.did = mCamera.deviceId
                    }
                    downloadInfo.add(tempRecordInfo)
                }
            }

            if (downloadInfo.size == 0) {
                ToastUtils.showToast(rootView,R.string.common_error)
                return
            }

            // The task key is the first start and the last end written back to back with no
            // separator. Example: 1000 and 2000 give "10002000".
            recordInfo.append(downloadInfo[0].tsStart)
            recordInfo.append(downloadInfo[downloadInfo.size - 1].tsEnd)
            // TERTIARY passes 3 with port 0. Other modes pass 1 and the VlcMedia local port.
            TaskDownloadManager.get().startCloudDownloadWithConfirm(
                    downloadInfo,
                recordInfo.toString(),
                if (recordType == ModeRoutingDownloader.MODE_TERTIARY) 3 else 1,
                if (recordType == ModeRoutingDownloader.MODE_TERTIARY) 0 else (customMedia as VlcMedia).localTFPort)
        }
    }

    /**
     * Uses an inclusive overlap test, unlike download's strict one. The first and last matches in
     * list order set the range sent to syncGroups. The groups in between are only used to rebuild
     * the axis afterwards.
     */
    private fun delete() {
        if (records.size == 0) {
            ToastUtils.showToast(R.string.me_no_videos)
            return
        }

        val deleteInfo = mutableListOf<GroupListBean.GroupInfo>()
        var startTimeInfo: GroupListBean.GroupInfo? = null
        var endTimeInfo: GroupListBean.GroupInfo? = null

        for (tempRecordInfo in records) {
            if (tempRecordInfo.tsEnd >= currentStartTime
                && tempRecordInfo.tsStart <= currentEndTime) {
                if (startTimeInfo == null) {
                    startTimeInfo = tempRecordInfo
                }
                deleteInfo.add(tempRecordInfo)
                endTimeInfo = tempRecordInfo
            }
        }
        if (startTimeInfo == null) {
            ToastUtils.showToast(R.string.me_no_videos)
            return
        }

        // isSameDay is called here without a zone argument. A range whose first start and last end
        // fall on different days is rejected.
        if (!DateUtils.isSameDay(startTimeInfo.tsStart,endTimeInfo!!.tsEnd)){
            ToastUtils.showToast(R.string.play_delete_too_long)
            return
        }

        layoutRefresh.isRefreshing = true
        var url = mCamera.cloudStorUrl
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia is VlcMedia) {
                url = "127.0.0.1:" + (customMedia as VlcMedia).localTFPort
            } else {
                layoutRefresh.isRefreshing = false
                return
            }
        }

        dataFactory!!.syncGroups(url,mCamera,startTimeInfo,endTimeInfo,object : ApiCallback<Any>{
            override fun onSuccess(data: Any) {
                layoutRefresh.isRefreshing = false
                changeMode(0)
                ToastUtils.showToast(R.string.common_success)
                val recordList = mutableListOf<ReplayUnitBean>()
                // The axis is rebuilt from records without the groups that were deleted, with
                // times converted from milliseconds to seconds for ReplayUnitBean.
                for (tempRecordInfo in records) {
                    if (deleteInfo.contains(tempRecordInfo)) {
                        continue
                    }
                    recordList.add(ReplayUnitBean(tempRecordInfo.tsStart / 1000,tempRecordInfo.tsEnd / 1000,tempRecordInfo.recordType))
                }
                replayTimeAxisView!!.setRecordList(recordList)
                if (deleteInfo.size > 0) {
                    records.removeAll(deleteInfo)
                    // After deleting, the last remaining record in the whole list is selected, not
                    // the one nearest the deleted range. With nothing left, the axis returns to
                    // midnight of the old range start.
                    when {
                        records.size > 0 -> {
                            currentGroupInfo = records[records.size - 1]
                            replayTimeAxisView!!.moveTo(currentGroupInfo!!.tsStart,currentGroupInfo!!.tsStart,currentGroupInfo!!.tsEnd)
                            callback?.takeIf { isActive }?.onCurrentGroupChanged(records[records.size - 1])
                        }
                        else -> {
                            currentGroupInfo = null
                            replayTimeAxisView!!.moveTo(DateUtils.startOfDay(currentStartTime,mCamera.timeConfig.tzName),0L,0L)
                            callback?.takeIf { isActive }?.onCurrentGroupChanged(null)
                        }
                    }
                }
            }

            override fun onFail(code: Int, msg: String) {
                layoutRefresh.isRefreshing = false
                changeMode(0)
                ToastUtils.showToastString(msg)
            }

        })
    }

    /**
     * Deletes only groups lying fully inside the camera-zone day [midnight, next midnight]. A
     * group that crosses midnight on either side is kept. Example: with a day running from 0 to
     * 86400000, a group from 86000000 to 86500000 is not deleted.
     */
    private fun deleteWholeDay() {
        if (records.size == 0) {
            ToastUtils.showToast(R.string.me_no_videos)
            return
        }

        val deleteInfo = mutableListOf<GroupListBean.GroupInfo>()
        // The day bounds come from the camera's time zone applied to calendar's instant.
        val currentCal = Calendar.getInstance(TimeZone.getTimeZone(timezoneName))
        currentCal.timeInMillis = calendar!!.timeInMillis
        currentCal[Calendar.HOUR_OF_DAY] = 0
        currentCal[Calendar.MINUTE] = 0
        currentCal[Calendar.SECOND] = 0
        currentCal[Calendar.MILLISECOND] = 0
        val currentStartTime = currentCal.timeInMillis
        currentCal.add(Calendar.DAY_OF_MONTH,1)
        val currentEndTime = currentCal.timeInMillis

        for (tempRecordInfo in records) {
            if (tempRecordInfo.tsStart >= currentStartTime && tempRecordInfo.tsEnd <= currentEndTime) {
                deleteInfo.add(tempRecordInfo)
            }
        }

        if (deleteInfo.size == 0) {
            ToastUtils.showToast(R.string.me_no_videos)
            return
        }

        layoutRefresh.isRefreshing = true
        var url = mCamera.cloudStorUrl
        if (recordType == ModeRoutingDownloader.MODE_SECONDARY) {
            if (customMedia is VlcMedia) {
                url = "127.0.0.1:" + (customMedia as VlcMedia).localTFPort
            } else {
                layoutRefresh.isRefreshing = false
                return
            }
        }

        // Only the first and last matched groups go to syncGroups. records is then filtered by the
        // full match list.
        dataFactory!!.syncGroups(url,mCamera,deleteInfo[0],deleteInfo[deleteInfo.size - 1],object : ApiCallback<Any> {
            override fun onSuccess(data: Any) {
                layoutRefresh.isRefreshing = false
                changeMode(0)
                ToastUtils.showToast(R.string.common_success)
                if (deleteInfo.size > 0) {
                    records.removeAll(deleteInfo)
                }
                val recordList = mutableListOf<ReplayUnitBean>()
                for (tempRecordInfo in records) {
                    recordList.add(ReplayUnitBean(tempRecordInfo.tsStart / 1000, tempRecordInfo.tsEnd/1000, tempRecordInfo.recordType))
                }
                replayTimeAxisView!!.setRecordList(recordList)

                currentGroupInfo = null
                replayTimeAxisView!!.moveTo(DateUtils.startOfDay(this@RecordControlWebView.currentStartTime,mCamera.timeConfig.tzName),0L,0L)
                callback?.takeIf { isActive }?.onCurrentGroupChanged(null)
            }

            override fun onFail(code: Int, msg: String) {
                layoutRefresh.isRefreshing = false
                changeMode(0)
                ToastUtils.showToastString(msg)
            }

        })

    }

    /**
     *  0 普通回放
     *  1 下载
     *  2 删除
     */
    private fun changeMode(mode: Int) {
        // Modes 1 and 2 switch the axis to DownLoad mode for range picking and show the matching
        // action card. Any other value returns to playback with the bottom tabs.
        when (mode) {
            1 -> {
                setTittleVisible(View.VISIBLE)
                setTittle(R.string.play_title_download)
                setBackVisible(View.VISIBLE)
                imageDownload.visibility = View.GONE
                imageDelete.visibility = View.GONE
                replayTimeAxisView!!.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
                showBottomView(cardDownload)
            }
            2 -> {
                setTittleVisible(View.VISIBLE)
                setTittle(R.string.play_title_delete)
                setBackVisible(View.VISIBLE)
                imageDownload.visibility = View.GONE
                imageDelete.visibility = View.GONE
                replayTimeAxisView!!.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
                showBottomView(cardDelete)
            }
            else -> {
                setTittleVisible(View.VISIBLE)
                setTittle(R.string.play_tab_Replay)
                setBackVisible(if (isRecordOnly)View.GONE else View.VISIBLE)
                setSlideVisible(if (isRecordOnly)View.GONE else View.VISIBLE)
                imageDownload.visibility = View.VISIBLE
                // The delete icon shows only for an owned camera in MODE_PRIMARY, and the tab
                // listener's later visibility change is overridden here whenever this mode is
                // reapplied.
                if (mCamera.isShare) imageDelete.visibility = View.GONE
                else imageDelete.visibility = if (recordType == ModeRoutingDownloader.MODE_PRIMARY) View.VISIBLE else View.GONE
                replayTimeAxisView!!.setCurrentMode(ReplayTimeAxisView.Mode.Play)
                showBottomView(bottomNavigationView)
            }
        }
    }

    private fun setDateText(text: String?) {
        textDate.text = text
    }

    /**
     * Calendar.equals compares time and zone settings, so posting the same calendar again does not
     * trigger a reload. A new date clears the cache and loads without a loading dialog.
     */
    private fun onCalendarChanged(newCalendar: Calendar) {
        if (calendar != newCalendar) {
            calendar = newCalendar
            dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(calendar!!.timeInMillis,timezoneName)))
            layoutRefresh.isRefreshing = true
            getRecordData(true,false)
        }
    }

    /**
     * The bus value is unboxed with !!, so a posted null throws.
     */
    private fun onTimelineIndexChanged(mode: Int?) {
        replayTimeAxisView!!.setTimeline(mode!!)
    }

    var isShowBottomTab = true
    private var timelineDialog: ConfigurableDialog? = null
    private var calendarDialog: CalendarDialog?=null
    /**
     * The dialog is created once and reused until a tab switch sets it to null. It is reconfigured
     * on every call with the camera's zone, the downloader state, a copy of recordDate and the
     * current day. The last argument is 1 for either second-tab mode and 0 for MODE_PRIMARY.
     */
    fun start2CalenderDialog(){
        if (calendarDialog == null){
            calendarDialog = CalendarDialog(mActivity.get() as Context)
            calendarDialog!!.setOnDateClickListener { year, month, day ->
                onDateClick(year, month, day)
            }
        }
        calendarDialog!!.configure(
            mCamera.timeConfig.tzName,
            dataFactory!!.getState(), ArrayList(recordDate), calendar!! ,if(recordType != ModeRoutingDownloader.MODE_PRIMARY) 1 else 0)
        calendarDialog!!.showForDate(calendar!!)
    }
    /**
     * Future dates and year 0 are ignored. The selected calendar uses the device's default zone,
     * not the camera's, and Calendar.equals also compares zones, so the early return only fires
     * when both match. A new day is loaded with the loading dialog shown.
     */
    fun onDateClick(year: Int, month: Int, day: Int) {
        if (DateUtils.isFutureDate(year, month, day)) return
        if (year == 0) return
        if (DateUtils.isFutureDate(year, month, day)){return}
        val selectCalendar = Calendar.getInstance()
        selectCalendar.set(year, month, day)
        selectCalendar.set(Calendar.HOUR_OF_DAY,0)
        selectCalendar.set(Calendar.SECOND,0)
        selectCalendar.set(Calendar.MINUTE,0)
        selectCalendar.set(Calendar.MILLISECOND,0)
        if (calendar == selectCalendar){
            return
        }
        calendar = selectCalendar
        dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(selectCalendar.timeInMillis,timezoneName)))
        layoutRefresh.isRefreshing = true
        getRecordData(true,true)

    }
    /**
     * Activity variant of the date picker, used for clicks on the date text. It passes 0 for
     * MODE_PRIMARY and 1 otherwise, matching the dialog variant.
     */
    fun start2Calender() {
        CalendarActivity.start(mActivity.get() as Activity?,
            mCamera.timeConfig.tzName,
            dataFactory!!.getState(),
            ArrayList(recordDate),
            calendar, if(recordType == ModeRoutingDownloader.MODE_PRIMARY) 0 else 1)
    }

    /**
     * Built once and reused. setCancelable(false) means it only closes through iv_close, handled
     * by onHelpDialogClose.
     */
    fun showTimelineHelpDialog() {
        if (timelineDialog == null) {
            timelineDialog = ConfigurableDialog.Builder(context)
                    .setCancelable(false)
                    .setContentView3(R.layout.dialog_timeline_help)
                    .setWidth(327)
                    .setClickListener(R.id.iv_close,this::onHelpDialogClose)
                    .create()
        }
        if (timelineDialog?.isShowing!!.not()) {
            timelineDialog?.show()
        }
    }

    private fun onHelpDialogClose(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                if (timelineDialog?.isShowing == true) {
                    timelineDialog?.dismiss()
                }
            }
        }
    }

    override fun getTittle(): String = rootView.context.getString(R.string.play_tab_Replay)
    override fun setContentView(): Int = R.layout.view_record_control_web

    /**
     * Registers with EventBus before binding the views. Every lateinit view is bound here with !!,
     * so a layout missing one of these ids fails at once. The three gap-tip views are optional and
     * are used through safe calls.
     */
    override fun initView(contentRootView: View) {
        EventBus.getDefault().register(this)
        layoutRefresh = contentRootView.findViewById(R.id.layout_refresh)!!
        layoutRefresh.setColorSchemeResources(R.color.colorPrimary)
        layoutRefresh.isEnabled = false

        contentRecord = contentRootView.findViewById(R.id.content_record)!!
        layoutTop = contentRootView.findViewById(R.id.layout_top)!!
        cloudContentEmpty = contentRootView.findViewById(R.id.view_cloud_empty_content)!!
        contentCloudNotJoin = contentRootView.findViewById(R.id.content_cloud_not_join)!!
        btnCloudJoin = contentRootView.findViewById(R.id.btn_cloud_join)!!
        textDate = contentRootView.findViewById(R.id.tv_date)!!
        imageTips = contentRootView.findViewById(R.id.iv_tips)!!
        imageDelete = contentRootView.findViewById(R.id.iv_delete)!!
        imageDownload = contentRootView.findViewById(R.id.iv_download)!!
        replayTimeAxisView = contentRootView.findViewById(R.id.replay_time)!!
        tabTimeAccuracy = contentRootView.findViewById(R.id.tl_timeline_accuracy)!!
        bottomNavigationView = contentRootView.findViewById(R.id.bnv_mode)!!
        cardDownload = contentRootView.findViewById(R.id.cv_download)!!
        cardDelete = contentRootView.findViewById(R.id.cv_delete)!!
        btnDownload = contentRootView.findViewById(R.id.btn_download)!!
        btnDelete = contentRootView.findViewById(R.id.btn_delete)!!
        btnDeleteDay = contentRootView.findViewById(R.id.btn_delete_day)!!
        lavScale = contentRootView.findViewById(R.id.lav_scale)!!
        gapTriangle = contentRootView.findViewById(R.id.gap_tips_triangle)
        gapTips = contentRootView.findViewById(R.id.gap_tips)
        gapTipsClose = contentRootView.findViewById(R.id.image_gap_tips_close)
    }

    /**
     * Returning true consumes the close. In download or delete mode the bar is hidden and a card
     * shows, so the view returns to playback instead of closing. If the bar and both cards are all
     * GONE, for example in playback with isShowBottomTab false, the close goes ahead.
     */
    override fun interruptOnClose(): Boolean {
        if (bottomNavigationView!!.visibility != View.VISIBLE) {
            if (bottomNavigationView!!.visibility == View.GONE
                    && cardDownload.visibility == View.GONE
                    && cardDelete.visibility == View.GONE) {
                return false
            }
            changeMode(0)
            return true
        }
        return false
    }

    /**
     * Only NORMAL and NO_TF send CANCEL to the callback when the panel collapses.
     */
    override fun onCollapsed() {
        super.onCollapsed()
        if (currentRecordViewType == RECORD_UI_MODE.NORMAL || currentRecordViewType == RECORD_UI_MODE.NO_TF) {
            callback?.onRecordStatusChanged(RECORD_UI_MODE.CANCEL)
        }
    }

    /**
     * Unlike onResume, this replays the state whether or not the panel is active.
     */
    override fun onReload() {
        callback?.apply {
            onRecordStatusChanged(currentRecordViewType)
            if (currentRecordViewType == RECORD_UI_MODE.NORMAL) {
                onCurrentGroupChanged(currentGroupInfo)
            }
        }
    }

    override fun onResume() {
        callback?.takeIf { isActive }?.apply {
            onRecordStatusChanged(currentRecordViewType)
            if (currentRecordViewType == RECORD_UI_MODE.NORMAL) {
                onCurrentGroupChanged(currentGroupInfo)
            }
        }
    }

    /**
     * The slide handlers keep the selected range and the played group in step with the axis.
     */
    var onSlideListener: ReplayTimeAxisView.OnSlideListener = object : ReplayTimeAxisView.OnSlideListener {
        override fun onSlideStart(large: Boolean) {

        }

        override fun onRangeChanged(timestamp: Long, time: Long) {
            currentStartTime = timestamp
            currentEndTime = time
        }

        override fun onSlideEnd(large: Boolean) {

        }

        // midtime is in seconds and time is in milliseconds. When midtime equals the current
        // group's start in seconds, the slide stays inside that clip and only a seek offset is
        // sent. Example: tsStart 1000000 ms with time 1030000 gives an offset of 30 s. Otherwise
        // the group starting exactly at midtime*1000 becomes current. It may be null.
        override fun onSlideFinished(time: Long, midtime: Long, x: Float) {
            val midTime = midtime
            if (midTime != 0L && currentGroupInfo != null && midTime == currentGroupInfo!!.tsStart/1000) {
                callback?.takeIf { isActive }?.onRecordPositionChanged(x, (time/1000 - midtime).toInt())

            } else {
                dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(time,timezoneName)))
                currentGroupInfo = getCurrentM3u8Info(midTime*1000)
                callback?.takeIf { isActive }?.onCurrentGroupChanged(currentGroupInfo)
                // Moving onto another day loads it without clearing the cache, so groups from days
                // already loaded stay in records.
                if (!DateUtils.isSameDay(calendar!!.timeInMillis,time)) {
                    calendar!!.timeInMillis = time
                    layoutRefresh.isRefreshing = true
                    getRecordData(false,false)
                }
            }
        }

        override fun onUnitChanged(scale: Int) {
            // The zoom animation plays only in portrait and does not restart while already
            // running. The tab strip is synced to the new unit in every orientation.
            if (context?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lavScale.visibility = View.VISIBLE
                if (scale == ReplayTimeAxisLightView.ZOOM_OUT) {
                    lavScale.setAnimation("shrink.json")
                } else if (scale == ReplayTimeAxisLightView.ZOOM_IN) {
                    lavScale.setAnimation("enlarge.json");
                }
                if (!lavScale.isAnimating) {
                    lavScale.playAnimation()
                }

            }
            setTabTimeAccuracy()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_date -> start2Calender()
            R.id.iv_download -> changeMode(1)
            R.id.iv_delete -> changeMode(2)
            R.id.iv_tips -> showTimelineHelpDialog()
            R.id.btn_download -> download()
            R.id.btn_delete_day -> deleteWholeDay()
            R.id.btn_delete -> delete()
            R.id.tv_cloud_introduction -> {
                // The introduction view carries its free flag as a Boolean tag. A missing or
                // non-Boolean tag is logged and read as false.
                val isFree = try {
                    v.tag as Boolean
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
                val intent = Intent(context, CloudAboutActivity::class.java)
                intent.putExtra("isFree", isFree)
                context.startActivity(intent)
            }
            R.id.btn_cloud_join -> {
                val intent = Intent(context, CloudSimpleAddActivity::class.java)
                intent.putExtra("deviceId", mCamera.deviceId)
                context.startActivity(intent)
            }
        }
    }


    /**
     * Rebuilds both tabs each time initData runs. The previously selected position is restored
     * with selectTab(position, false), so the tab listener does not fire and cause a source
     * switch.
     */
    private fun initBottomNavigation() {
        bottomNavigationView?.apply {
            setMode(BottomNavigationBar.MODE_FIXED)
            setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
            val lastSelectItem = currentSelectedPosition
            clearAll()
            addItem(BottomNavigationItem(
                    ObjectCopier.getTintedDrawable(mActivity.get() as Context, R.drawable.ic_cloud, R.color.colorPrimary),
                this@RecordControlWebView.context.getString(R.string.play_replay_top_cloud)
            ).setInactiveIcon(ObjectCopier.getTintedDrawable(mActivity.get() as Context, R.drawable.ic_cloud, R.color.gray_third)))
            addItem(BottomNavigationItem(
                    ObjectCopier.getTintedDrawable(mActivity.get() as Context, R.drawable.ic_card, R.color.colorPrimary),
                    this@RecordControlWebView.context.getString(R.string.play_replay_top_TFCard)
            ).setInactiveIcon(ObjectCopier.getTintedDrawable(mActivity.get() as Context, R.drawable.ic_card, R.color.gray_third)))
            setActiveColor(R.color.colorPrimary).setFirstSelectedPosition(0).initialise()
            if (lastSelectItem>0){
                selectTab(lastSelectItem,false)
            }
        }
    }

    /**
     * At most one of the bar and the two cards is shown. The bar also needs isShowBottomTab, and
     * passing null hides all three.
     */
    private fun showBottomView(visibleView: View?) {
        bottomNavigationView!!.visibility = if (visibleView === bottomNavigationView  && isShowBottomTab) View.VISIBLE else View.GONE
        cardDownload.visibility = if (visibleView === cardDownload) View.VISIBLE else View.GONE
        cardDelete.visibility = if (visibleView === cardDelete) View.VISIBLE else View.GONE
    }

    /**
     * Delivered on the main thread by EventBus. Only events flagged as refresh start the order
     * check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCloud(planRefreshEvent: CloudPlanRefreshEvent) {
        if (planRefreshEvent.isRefresh()) {
            getCloudDate()
        }
    }

    /**
     * If the order is already in the cached order list, the record view is re-initialised.
     * Otherwise the orders are reloaded and checkOrder runs once they arrive. A failure or an
     * empty orderId sets planStatus back to 0.
     */
    private fun getCloudDate() {
        planStatus = 1
        if (!TextUtils.isEmpty(orderId) && filterOrder()) {
            initRecordData()
        }
        else {
            MainApplication.getApplication().cloudDataManage.loadOrders(object : CloudStorageOrderHelper.OrderListCallback {
                override fun onFail(code: Int, msg: String?) {
                    planStatus = 0
                }

                override fun onOrderList(cloudStorageOrderBean: CloudStorageOrderBean?) {
                    DebugLog.error("refreshCloud", "这里是直播界面的回调！！！！！！")
                    if (!TextUtils.isEmpty(orderId)){
                        checkOrder()
                    }else{
                        planStatus = 0
                    }
                }
            })
        }
    }

    /**
     * Launches the add screen at most once per refresh cycle. planStatus 2 blocks further launches
     * until something resets it.
     */
    private fun checkOrder() {
        if (planStatus != 2) {
            DebugLog.error("refreshCloud", "checkOrder:$orderId")
            if (filterOrder()) {
                startCloudAdd()
                planStatus = 2
            }
        }
    }
    /**
     * True when any cached order has the same _id as orderId.
     */
    private fun filterOrder():Boolean{
        val orderList: MutableList<CloudStorageOrderBean.CloudStorageOrder> = MainApplication.getApplication().cloudDataManage.getOrders().orders
        if (orderList.filter {
                    it._id == orderId
                }.isNotEmpty()){
            return true
        }
        return false
    }

    private fun startCloudAdd() {
        CloudAddActivity.launch(context, orderId)
    }

    /**
     * A full restart of the panel: onDestroy unregisters EventBus and drops every bus key, then
     * initData rebuilds state and observers. EventBus is registered again afterwards because
     * onDestroy removed the registration.
     */
    private fun onCloudRefreshRequested(start: Boolean) {
        if (!start){return}
        onDestroy()
        initData()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Ignores events for other devices. On a background thread, a battery camera using VlcMedia
     * gets its device state reset and a new local port. Then, after 500 ms, getCalendar runs from
     * that same thread.
     */
    private fun onHttpReady(deviceId: String?) {
        if (TextUtils.isEmpty(deviceId)
                || !TextUtils.equals(deviceId, mCamera.deviceId)) {
            return
        }

        thread {
            if (mCamera.isBatteryCamera && customMedia is VlcMedia) {
                DeviceStateCleaner.clear(mCamera.deviceId)
                DeviceStateCleaner.reconnect(mCamera.deviceId)
                (customMedia as VlcMedia).localTFPort =
                        DeviceStateCleaner.getLocalPort(mCamera.deviceId)
            }
            Thread.sleep(500)
            getCalendar()
        }
    }

    /**
     * Switches to the second-tab source and reloads without changing which bottom tab is selected.
     */
    private fun onLanRefresh(refresh: Boolean) {
        if (refresh) {
            recordType = if (mCamera.isSupportTfPlayback) ModeRoutingDownloader.MODE_TERTIARY else ModeRoutingDownloader.MODE_SECONDARY
            loadRecordData()
        }
    }

    /**
     * Same snapshot flow as initRecordData, but the delayed step goes through
     * refreshRecordCalendar, which never wakes or connects the camera.
     */
    private fun loadRecordData(){
        val originalType = recordType
        dataFactory!!.setMode(recordType)
        layoutRefresh.isRefreshing = true
        dataFactory!!.requestSnapshot(mCamera,object : ApiCallback<RECORD_UI_MODE>{
            override fun onSuccess(data: RECORD_UI_MODE) {
                val recordUiMode = data
                currentRecordViewType = recordUiMode
                updateView(recordUiMode)
                if (!isActive) {
                    layoutRefresh.isRefreshing = false
                    return
                }
                callback?.onRecordStatusChanged(recordUiMode)
                if (recordUiMode == RECORD_UI_MODE.NORMAL) {
                    Thread{
                        try {
                            Thread.sleep(2000)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            if (originalType != recordType){return@Thread}
                            (mActivity.get() as Activity).runOnUiThread { refreshRecordCalendar() }
                            return@Thread
                        }
                        if (originalType == recordType) {
                            (mActivity.get() as Activity).runOnUiThread { refreshRecordCalendar() }
                        }
                    }.start()
                } else {
                    layoutRefresh.isRefreshing = false
                }
            }

            override fun onFail(code: Int, msg: String) {
                layoutRefresh.isRefreshing = false
            }

        })
    }

    /**
     * A battery camera without a channel in either second-tab mode is skipped silently, with no
     * wake-up. Every other case loads the date list.
     */
    private fun refreshRecordCalendar() {
        if (recordType != ModeRoutingDownloader.MODE_PRIMARY &&
                mCamera.isBatteryCamera &&
                !MainApplication.getApplication().cameraChannelHelper.isConnected(mCamera.deviceId)) {
            return
        }
        getCalendar()
    }

    /**
     * The result is posted to KEY_LAST_CLIP_DATA, null included, before the toast, so bus
     * listeners also learn that no clip exists. midTime is read before moveTo so the day
     * comparison uses the old position. A clip on another day loads that day without clearing the
     * cache.
     */
    private fun onLastClipRequested(start: Boolean) {
        if (!start) {
            return
        }

        val groupInfo = getLastAlarmM3u8Info()//这里是实际的上一个目标，如果没有目标也不是缺省一个。。
        FunctionDataHelper.getInstance().getBusLiveData(KEY_LAST_CLIP_DATA,GroupListBean.GroupInfo::class.java).postValue(groupInfo)
        if (groupInfo == null) {
            ToastUtils.showCenterToast(R.string.play_no_video)
            return
        } else {
            val midTime = replayTimeAxisView!!.midTimeStamp
            currentGroupInfo = groupInfo
            callback?.takeIf { isActive }?.apply { onCurrentGroupChanged(groupInfo) }
            currentGroupInfo?.apply {
                replayTimeAxisView!!.moveTo(this.tsStart,this.tsStart,this.tsEnd)
                dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(this.tsStart,timezoneName)))
                if (!DateUtils.isSameDay(this.tsStart,midTime)) {
                    calendar!!.timeInMillis = this.tsStart
                    layoutRefresh.isRefreshing = true
                    getRecordData(false,false)
                }
            }
        }
    }

    /**
     * Walks records backwards, skipping recordType "2". With a current group, it returns the first
     * entry starting earlier than that group. Otherwise it returns the first entry starting before
     * the axis mid time. That match is the nearest earlier clip only if records are in ascending
     * tsStart order.
     */
    fun getLastAlarmM3u8Info(): GroupListBean.GroupInfo? {
        if (records.size == 0) {
            return null
        }
        val currentTime = replayTimeAxisView!!.midTimeStamp
        for (i in records.size - 1 downTo  0) {
            val temp = records[i]
            if ("2" == temp.recordType) {
                continue
            }
            if (currentGroupInfo != null) {//注意这里，这个没有整形转换了，所以前面的时间也是个毫秒
                if (temp.tsStart < currentGroupInfo!!.tsStart) {
                    return records[i]
                }
            } else {
                if (temp.tsStart < currentTime) {
                    return temp
                }
            }
        }
        return null
    }

    /**
     * Exact match on tsStart in milliseconds. A time of 0, an empty list or no exact start all
     * return null.
     */
    private fun getCurrentM3u8Info(time:Long): GroupListBean.GroupInfo? {
        if (time == 0L) {
            return null
        }

        if (records.size == 0) {
            return null
        }

        for (i in 0 until records.size) {
            if (records[i].tsStart == time) {
                return records[i]
            }
        }
        return null
    }

    /**
     * Mirror of onLastClipRequested for the following clip, posting to KEY_NEXT_CLIP_DATA.
     */
    private fun onNextClipRequested(start: Boolean) {
        if (!start) {
            return
        }

        val groupInfo = getNextAlarmM3u8Info()
        FunctionDataHelper.getInstance().getBusLiveData(KEY_NEXT_CLIP_DATA,GroupListBean.GroupInfo::class.java).postValue(groupInfo)
        if (groupInfo == null) {
            ToastUtils.showCenterToast(R.string.play_no_video)
            return
        } else {
            val midTime = replayTimeAxisView!!.midTimeStamp
            currentGroupInfo = groupInfo
            callback?.takeIf { isActive }?.onCurrentGroupChanged(groupInfo)
            currentGroupInfo?.apply {
                dateLiveData.postValue(DateUtils.formatDateLocalized(DateUtils.formatCompactDateInZone(this.tsStart,timezoneName)))
                replayTimeAxisView!!.moveTo(this.tsStart,this.tsStart,this.tsEnd)
                if (!DateUtils.isSameDay(this.tsStart,midTime)) {
                    calendar!!.timeInMillis = this.tsStart
                    layoutRefresh.isRefreshing = true
                    getRecordData(false,false)
                }
            }
        }
    }

    /**
     * Walks forward, skipping recordType "2". It returns the first entry starting after the
     * current group, or after the axis mid time when no group is selected.
     */
    private fun getNextAlarmM3u8Info(): GroupListBean.GroupInfo? {
        if (records.size == 0) {
            return null
        }
        val currentTime = replayTimeAxisView!!.midTimeStamp
        for (i in 0 until records.size) {
            val temp = records[i]
            if ("2" == temp.recordType) {
                continue
            }
            if (currentGroupInfo != null) {//注意，前面除了1000，这里就是ms
                if (temp.tsStart > currentGroupInfo!!.tsStart) {
                    return records[i]
                }
            } else {
                if (temp.tsStart> currentTime) {
                    return temp
                }
            }
        }

        return null
    }

    /**
     * Moves to the next clip for continuous play. Unlike the next/previous handlers, it posts no
     * bus data, does not notify the callback and leaves the date label unchanged.
     */
    private fun onAutoPlayRequested(start: Boolean) {
        if (!start) {
            return
        }

        val groupInfo = getNextM3u8Info()
        if (groupInfo == null) {
            ToastUtils.showCenterToast(R.string.play_no_video)
            return
        } else {
            val midTime = replayTimeAxisView!!.midTimeStamp
            currentGroupInfo = groupInfo
            currentGroupInfo?.apply {
                replayTimeAxisView!!.moveTo(this.tsStart,this.tsStart,this.tsEnd)
                if (!DateUtils.isSameDay(this.tsStart,midTime)) {
                    calendar!!.timeInMillis = this.tsStart
                    layoutRefresh.isRefreshing = true
                    getRecordData(false,false)
                }
            }
        }
    }

    /**
     * With a current group, it returns the entry right after the one with the same tsStart, with
     * no recordType filter. Example: for [A, B, C], current B gives C. Current C, or a current
     * group not in the list, gives null.
     */
    private fun getNextM3u8Info(): GroupListBean.GroupInfo? {
        if (records.size == 0) {
            return null
        }
        val currentTime = replayTimeAxisView!!.midTimeStamp
        for (i in 0 until records.size) {
            val temp = records[i]
            if (currentGroupInfo != null) {
                if (temp.tsStart == currentGroupInfo!!.tsStart && i < records.size - 1) {
                    return records[i + 1]
                }
            } else {
                if (temp.tsStart > currentTime) {
                    return temp
                }
            }
        }

        return null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanRefresh(event: PlanRefreshEvent) {
        throw NullPointerException()
    }

    /**
     * Drops every bus key, including the two this class posts and KEY_DATE_CLICK. The next
     * getBusLiveData call for a key then has to provide a fresh LiveData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        FunctionDataHelper.getInstance().remove(KEY_TIMELINE)
        FunctionDataHelper.getInstance().remove(KEY_CALENDAR)
        FunctionDataHelper.getInstance().remove(KEY_LAN_REFRESH)
        FunctionDataHelper.getInstance().remove(KEY_HTTP_READY)
        FunctionDataHelper.getInstance().remove(KEY_NEXT_CLIP)
        FunctionDataHelper.getInstance().remove(KEY_LAST_CLIP)
        FunctionDataHelper.getInstance().remove(KEY_NEXT_CLIP_DATA)
        FunctionDataHelper.getInstance().remove(KEY_LAST_CLIP_DATA)
        FunctionDataHelper.getInstance().remove(KEY_AUTO_PLAY)
        FunctionDataHelper.getInstance().remove(KEY_REFRESH_CLOUD)
        FunctionDataHelper.getInstance().remove(KEY_DATE_CLICK)
    }

    /**
     *  private
     */
    private fun showGapTips(show: Boolean, x: Float) {
        // Tips are handled only in MODE_PRIMARY. Closing them stores SHOW_TIMELINE_GAP_TIPS=false
        // in the "APP" preferences, so they are not shown again. Showing places the triangle 8 dp
        // left of x. Example: x 200 px at density 2 gives 184 px.
        if (recordType == ModeRoutingDownloader.MODE_PRIMARY) {
            if (!show) {
                gapTriangle?.visibility = View.GONE
                gapTips?.visibility = View.GONE
                SharedPrefs.getInstance(context, "APP").put("SHOW_TIMELINE_GAP_TIPS", false)
            } else {
                val showTips = SharedPrefs.getInstance(context, "APP").get("SHOW_TIMELINE_GAP_TIPS", true) as Boolean
                if (showTips) {
                    gapTriangle?.x = x - DensityUtil.dp2px(mActivity.get(),8)
                    gapTriangle?.visibility = View.VISIBLE
                    gapTips?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Ignores the first two values and always asks to show the tips, using allSecond as the x
     * position.
     */
    private fun onFullTimeInfoChanged(start:Long, end:Long, allSecond: Float) {
        showGapTips(true, allSecond)
    }

    /**
     * Hides the tips and stores the flag that keeps them hidden from then on.
     */
    private fun onGapTipsCloseClick(v : View) {
        showGapTips(false, 0F)
    }
}
