/*
 * Shows the recordings stored on a camera's TF card on a scrollable time axis, and plays the
 * recording group under the axis midpoint. The flow runs as follows: request() checks the card
 * status and LAN reach, then getDataFromTf() resets state, getCloudCalendar() loads the dates that
 * have recordings, and getReplay() appends each day's groups to records and redraws the axis.
 * Sliding the axis, picking a calendar date or a LAN refresh re-enters this chain. In download or
 * delete mode the axis selects a range held in currentStartTime/currentEndTime, and download() or
 * delete() turn the records overlapping that range into a download task or a removal request sent
 * to the hub's local IP. The isFirst flag decides whether the next getReplay() replaces records
 * and moves the axis to the first group, or appends another day.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.ashokvarma.bottomnavigation.BottomNavigationBar
import com.google.android.material.tabs.TabLayout

import java.util.Calendar
import java.util.Collections
import java.util.TimeZone

import net.jalvinex.network2.model.bean.LanProbeBean
import net.jalvinex.network2.model.bean.ReplayUnitBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.CalendarActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.api.LocalStorageApiUnit
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean.GroupInfo
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisLightView
import net.jalvinex.wansviewplus.support.customview.ReplayTimeAxisView

import unnamed.ApiCallback
import unnamed.CameraPlayView
import unnamed.DateUtils
import unnamed.DebugLog
import unnamed.DialogRegistry
import unnamed.TaskDownloadManager
import unnamed.TimeChangeListener2
import unnamed.ToastUtils

/**
 * Needs a BatteryPlayActivity host, because onAttach casts the context to it and the mode switches
 * change that activity's title, tab and button views.
 */
class TfCardReplayFragment : BaseChildReplayFragment(), TimeChangeListener2 {

    /**
     * Set in onAttach, so it is available to initData, which builds the API units and player with
     * it.
     */
    private var activity: BatteryPlayActivity? = null

    /**
     * Read from the "deviceId" argument that newInstance stores. It is the key into the device
     * cache and the id sent with every storage request.
     */
    private var deviceId: String? = null

    /**
     * showYear, showMonth and showDay hold the date on display. showMonth is zero-based like
     * Calendar.MONTH, so it can be passed to the calendar screen and back unchanged.
     */
    private var showYear: Int = 0

    private var showMonth: Int = 0

    private var showDay: Int = 0

    /**
     * The selected axis range in milliseconds. In download mode both values are -1 when the range
     * is longer than ten minutes.
     */
    private var currentStartTime: Long = 0

    private var currentEndTime: Long = 0

    // 当前年月日
    private var currentDateTime: Long = 0

    /**
     * Taken from the device cache by deviceId. Its tfcardConfig, timeConfig and kitHubId drive the
     * status check, the time zone of every day boundary and the hub lookup.
     */
    private var camera: Camera? = null
    /**
     * Starts at 0, the download value. onRangeChanged only applies the ten-minute limit when it
     * equals TIMELINE_DOWNLOAD.
     */
    private var timelineMode: Int = 0

    //云录时间轴模式
    private var TIMELINE_DOWNLOAD = 0
    private var TIMELINE_DELETE = 1

    /**
     * Sends the calendar, group list and removal requests. It is created in initData with the host
     * activity.
     */
    private var storageApiUnit: LocalStorageApiUnit? = null
    private var cloudStorageApiUnit: CloudStorageApiUnit? = null
    private var cloudStorageKeepDays: Int = 0    // 云存储保存的时间
    /**
     * Sorted ascending by string comparison when it arrives. It is copied into the calendar
     * screen's intent and stays null until the first calendar fetch succeeds.
     */
    private var recordDates: List<String>? = null    //机器当前月份有录像的日期列表
    /**
     * Becomes true on the first playback tick (onTimeChange) and is reset whenever the player is
     * repositioned. While it is false, a slide inside the same group does not seek.
     */
    private var isStart: Boolean = false
    /**
     * Result of the last LAN probe. It is passed to the calendar and group-list fetches so they
     * can choose the local or remote path.
     */
    private var isTfInLocal: Boolean = false
    /**
     * Group start in seconds of the last finished slide. A slide that ends on the same non-zero
     * start seeks inside the group instead of reloading it.
     */
    private var lastSlideStartTime: Long = 0
    /**
     * Last whole second seen by onTimeChange, so the axis is updated at most once per second.
     */
    private var lastSecond = 0
    /**
     * m3u8 URL of the group currently loaded into the player, or null when the axis points at an
     * empty area.
     */
    private var mLocation: String? = null

    /**
     * True means the next getReplay clears records and positions the axis on its first group. It
     * is set by getDataFromTf and pickDate, and cleared after the first response.
     */
    private var isFirst: Boolean = true
    private var isFirstPlay: Boolean = false

    private var cdate: String? = null
    private var ctime: String? = null
    private val progressDialogManager = DialogRegistry.getInstance()
    private var isPause: Boolean = false
    /**
     * Groups of every day loaded so far, in arrival order, with timestamps in milliseconds. Only
     * getDataFromTf, a first-load getReplay and a whole-day delete empty it. Other days are
     * appended to it.
     */
    private val records = ArrayList<GroupInfo>()
    /**
     * Set by the host through setShowBottom. onBack only shows the bottom navigation bar again
     * when it is true.
     */
    private var isShowBottom = true

    /**
     * These views belong to the host activity and are copied in getViewFromActivity. They are
     * nullable because the activity properties are read through a nullable reference.
     */
    private var tabLayout: TabLayout? = null
    private var ll_download: LinearLayout? = null
    private var ll_delete: LinearLayout? = null
    private var btn_download: Button? = null
    private var btn_delete: Button? = null
    private var tv_tittle: TextView? = null
    private var fl_setting: FrameLayout? = null
    private var btn_delete_day: Button? = null
    private var bottomNavigationBar: BottomNavigationBar? = null

    internal lateinit var ll_play_root: LinearLayout
    internal lateinit var ll_tf_empty: LinearLayout
    internal lateinit var ll_tf_not_lan: LinearLayout
    private lateinit var ll_middle_date: LinearLayout
    private lateinit var fl_delete: FrameLayout
    private lateinit var fl_download: FrameLayout
    private lateinit var fl_lan_refresh: FrameLayout
    private lateinit var rl_bottom_normal: RelativeLayout
    private lateinit var tv_tf_error: TextView
    private lateinit var tv_middle_date: TextView
    private lateinit var tv_replay_bottom_hint: TextView
    private lateinit var replay_time: ReplayTimeAxisView
    private lateinit var lav_scale: LottieAnimationView
    /**
     * Created once in initView and reused, so its root view may already have a parent when
     * initView runs again.
     */
    private var cameraPlayView: CameraPlayView? = null

    /**
     * Makes the first group-list response, success or failure, play the enlarge animation exactly
     * once.
     */
    private var isFirstShowAnim = true

    companion object {
        /**
         * The bundle key must stay "deviceId", because onViewCreated reads the id back under that
         * name.
         */
        fun newInstance(deviceId: String?): TfCardReplayFragment {
            val fragment = TfCardReplayFragment()
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tf_replay, null)
    }

    /**
     * Every lateinit view is bound before initData runs, because request() inside initData may
     * write to them at once for cards that are not usable.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        deviceId = arguments?.getString("deviceId")

        ll_play_root = view.findViewById(R.id.ll_play_root)!!
        ll_tf_empty = view.findViewById(R.id.ll_tf_empty)!!
        ll_tf_not_lan = view.findViewById(R.id.ll_tf_not_lan)!!
        ll_middle_date = view.findViewById(R.id.ll_middle_date)!!
        fl_delete = view.findViewById(R.id.fl_delete)!!
        fl_download = view.findViewById(R.id.fl_download)!!
        fl_lan_refresh = view.findViewById(R.id.fl_lan_refresh)!!
        rl_bottom_normal = view.findViewById(R.id.rl_bottom_normal)!!
        tv_tf_error = view.findViewById(R.id.tv_tf_error)!!
        tv_middle_date = view.findViewById(R.id.tv_middle_date)!!
        tv_replay_bottom_hint = view.findViewById(R.id.tv_replay_bottom_hint)!!
        replay_time = view.findViewById(R.id.replay_time)!!
        lav_scale = view.findViewById(R.id.lav_scale)!!

        initData()
        initView()
        initListener()
    }

    /**
     * Needs deviceId and activity to be set already. It ends by starting the status check, so the
     * load chain begins before initView creates the player.
     */
    fun initData() {
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        storageApiUnit = LocalStorageApiUnit(activity)
        cloudStorageApiUnit = CloudStorageApiUnit(activity)
        request()
    }

    /**
     * Wraps the player's root view in a new full-width FrameLayout and inserts it as the first
     * child of ll_play_root.
     */
    fun initView() {
        val parent = ll_tf_not_lan.context
        val frameLayout = FrameLayout(parent)
        frameLayout.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        if (cameraPlayView == null) {
            cameraPlayView = CameraPlayView(activity, camera, 1).apply {
                setProgressVisibility(View.GONE)
            }
        }
        (cameraPlayView!!.rootView.parent as? ViewGroup)?.removeView(cameraPlayView!!.rootView)
        frameLayout.addView(cameraPlayView!!.rootView)
        ll_play_root.addView(frameLayout, 0)
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play)
        // The axis uses the camera's zone so its day boundaries match the startOfDay/endOfDay
        // values sent in getReplay.
        camera?.timeConfig?.let {
            replay_time.setTimeZone(it.tzName)
        }
    }

    fun initListener() {
        // The fragment receives playback times through onTimeChange, and fullscreen requests go to
        // the host activity.
        cameraPlayView?.setTimeListener(this)
        cameraPlayView?.setControlListener(object : CameraPlayView.PlayerControlListener {
            override fun onPermissionDenied() {

            }

            override fun onFullscreenEnter() {
                activity?.full()
            }

            override fun onFullscreenExit() {
                activity?.exitFull()
            }
        })

        // The scale animation view is only shown while an animation plays, and it hides itself
        // when the animation ends.
        lav_scale.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                lav_scale.visibility = View.GONE
            }
        })
        ll_middle_date.setOnClickListener {
            onMiddleDateClick(it)
        }
        fl_delete.setOnClickListener {
            onDeleteModeClick(it)
        }
        fl_download.setOnClickListener {
            onDownloadModeClick(it)
        }
        btn_delete_day?.setOnClickListener {
            onDeleteWholeDayClick(it)
        }
        btn_delete?.setOnClickListener {
            onDeleteClick(it)
        }
        btn_download?.setOnClickListener {
            onDownloadClick(it)
        }
        fl_lan_refresh.setOnClickListener {
            onLanRefreshClick(it)
        }

        replay_time.setOnSlideListener(object : ReplayTimeAxisView.OnSlideListener {
            override fun onSlideStart(isTouching: Boolean) {

            }

            // In download mode a range over 600000 ms (ten minutes) is stored as -1/-1. For
            // example, a fifteen-minute selection makes download() show the too-long message.
            // Delete mode keeps any length.
            override fun onRangeChanged(startTime: Long, endTime: Long) {
                if (timelineMode == TIMELINE_DOWNLOAD && endTime - startTime > 10 * 60 * 1000) {
                    currentStartTime = -1
                    currentEndTime = -1
                } else {
                    currentStartTime = startTime
                    currentEndTime = endTime
                }
            }

            override fun onSlideEnd(isEnd: Boolean) {

            }

            // startTimeInSecond is the start of the group under the midpoint and 0 for an empty
            // area. percent is the midpoint's position inside that group.
            override fun onSlideFinished(midTimeInMS: Long, startTimeInSecond: Long, percent: Float) {

                // Reloads when there is no earlier slide, when no group is under the midpoint, or
                // when the group differs from the last one. Otherwise the slide stayed inside the
                // same group and only seeks.
                if ((lastSlideStartTime == 0L) || (startTimeInSecond == 0L) || (lastSlideStartTime != startTimeInSecond)) {
                    isStart = false
                    DebugLog.debug("position---test", "midTime:" + midTimeInMS + "\t\tstartTime:" + startTimeInSecond + "\t\tposition:" + percent)
                    val date = DateUtils.formatDateLocalized(DateUtils.formatCompactDate(midTimeInMS))
                    // The substrings read the compact date as four year digits, two month digits
                    // and two day digits. One is taken from the month to match the zero-based
                    // Calendar month.
                    showYear = DateUtils.formatCompactDate(midTimeInMS).substring(0, 4).toInt()
                    showMonth = DateUtils.formatCompactDate(midTimeInMS).substring(4, 6).toInt() - 1
                    showDay = DateUtils.formatCompactDate(midTimeInMS).substring(6, 8).toInt()
                    tv_middle_date.text = date
                    // Group starts are stored in milliseconds, so the second value is scaled
                    // before the exact-match lookup.
                    val info = getCurrentM3u8Info(startTimeInSecond * 1000)
                    cameraPlayView?.showCover()
                    if (info != null) {
                        mLocation = info.m3u8Url
                        isFirstPlay = true
                        // A running player is released before the new group's URL is loaded, so
                        // the old stream does not keep playing under the new cover.
                        cameraPlayView?.run {
                            if (isPlaying) {
                                releasePlayer()
                                showPlayIcons()
                            }
                        }
                        recoveryReplayView(info)
                    } else {
                        mLocation = null
                        isFirstPlay = true
                        cameraPlayView?.showDefaultCover()
                        cameraPlayView?.setPlayUrl(mLocation)
                    }
                    // Loading another day goes through getReplay with isFirst already false, so
                    // that day's groups are appended and a day already present in records is not
                    // fetched again.
                    if (!DateUtils.isSameDay(currentDateTime, midTimeInMS)) {
                        currentDateTime = midTimeInMS
                        getReplay(midTimeInMS)
                    }
                    if (cameraPlayView!!.isPlaying) {
                        cameraPlayView?.onCameraOffline()
                    }
                } else {
                    // Seeking only happens once playback has ticked (isStart) and the video view
                    // is playing. Before that, a slide inside the same group changes nothing.
                    if (isStart) {
                        cameraPlayView?.let { sj ->
                            sj.videoView?.let {
                                if (it.isPlaying) {
                                    it.setposition(percent)
                                }
                            }
                        }
                    }
                }

                // Stored for every slide, including empty-area ones, so the next slide is compared
                // with this one.
                lastSlideStartTime = startTimeInSecond
            }

            // The animation file follows the zoom direction. Other modes keep whatever animation
            // was set before but still play it.
            override fun onUnitChanged(scaleMode: Int) {
                lav_scale.visibility = View.VISIBLE
                when (scaleMode) {
                    ReplayTimeAxisLightView.ZOOM_OUT -> lav_scale.setAnimation("shrink.json")
                    ReplayTimeAxisLightView.ZOOM_IN -> lav_scale.setAnimation("enlarge.json")
                }
                if (!lav_scale.isAnimating) {
                    lav_scale.playAnimation()
                }
            }

        })

    }

    /**
     * Does nothing when the camera or its tfcardConfig is missing. Status 2 is the only one that
     * goes on to load recordings. Every other status hides the player, shows the card panel with
     * the message chosen for that code, and closes the loading dialog.
     */
    fun request() {
        camera?.let {
            it.tfcardConfig?.let { tf ->
                when (tf.status) {
                    1 -> {
                        ll_play_root.visibility = View.GONE
                        ll_tf_empty.visibility = View.VISIBLE
                        tv_tf_error.setText(R.string.play_TFCard_not_inserted)
                        ll_tf_not_lan.visibility = View.GONE
                        progressDialogManager.dismissDialog("LOADING", 0)
                    }
                    2 -> {
                        // The card is readable if the phone reaches the hub on the LAN or the
                        // camera supports remote TF access. Otherwise the not-LAN panel with its
                        // refresh button is shown.
                        judgeInLan(object : LanResultCallback {
                            override fun onResult(inLan: Boolean) {
                                if (inLan) {
                                    ll_play_root.visibility = View.VISIBLE
                                    ll_tf_empty.visibility = View.GONE
                                    ll_tf_not_lan.visibility = View.GONE
                                    getDataFromTf()
                                } else {
                                    if (camera!!.isSupportRemoteTf) {
                                        ll_play_root.visibility = View.VISIBLE
                                        ll_tf_empty.visibility = View.GONE
                                        ll_tf_not_lan.visibility = View.GONE
                                        getDataFromTf()
                                    } else {
                                        ll_play_root.visibility = View.GONE
                                        ll_tf_empty.visibility = View.GONE
                                        ll_tf_not_lan.visibility = View.VISIBLE

                                        progressDialogManager.dismissDialog("LOADING", 0)
                                    }
                                }
                            }
                        })
                    }
                    5 -> {
                        ll_play_root.visibility = View.GONE
                        ll_tf_empty.visibility = View.VISIBLE
                        tv_tf_error.setText(R.string.play_TFCard_formating)
                        ll_tf_not_lan.visibility = View.GONE
                        progressDialogManager.dismissDialog("LOADING", 0)
                    }
                    4 -> {
                        ll_play_root.visibility = View.GONE
                        ll_tf_empty.visibility = View.VISIBLE
                        tv_tf_error.setText(R.string.play_TFCard_deleting)
                        ll_tf_not_lan.visibility = View.GONE
                        progressDialogManager.dismissDialog("LOADING", 0)
                    }
                    6 -> {
                        ll_play_root.visibility = View.GONE
                        ll_tf_empty.visibility = View.VISIBLE
                        tv_tf_error.setText(R.string.play_TFCard_file_system_not_supported)
                        ll_tf_not_lan.visibility = View.GONE
                        progressDialogManager.dismissDialog("LOADING", 0)
                    }
                    else -> {
                        ll_play_root.visibility = View.GONE
                        ll_tf_empty.visibility = View.VISIBLE
                        tv_tf_error.setText(R.string.play_TFCard_unusual)
                        ll_tf_not_lan.visibility = View.GONE
                        progressDialogManager.dismissDialog("LOADING", 0)
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then probes the hub's local direct URL for this camera. Either
     * outcome closes the dialog, records isTfInLocal and calls the callback. When the hub is not
     * in the device cache, no probe is sent and the callback is never called.
     */
    private fun judgeInLan(callback: LanResultCallback) {
        progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000)

        val deviceApiUnit = DeviceApiUnit(activity)
        val device = MainApplication.getApplication().deviceCache.get(camera?.kitHubId)
        if (device != null) {
            deviceApiUnit.requestLanProbeAt(
                device.networkConfig.localDirectProbeUrl,
                camera?.deviceId,
                3000,
                object : ApiCallback<LanProbeBean> {
                    override fun onSuccess(data: LanProbeBean?) {
                        progressDialogManager.dismissDialog("LOADING", 0)
                        isTfInLocal = true
                        callback.onResult(true)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismissDialog("LOADING", 0)
                        isTfInLocal = false
                        callback.onResult(false)
                    }
                })
        }
    }

    /**
     * Called from onAttach. The mode switches and onBack hide and show these host views to turn
     * the title bar into a download or delete header.
     */
    private fun getViewFromActivity() {
        tabLayout = activity?.tabLayout
        ll_download = activity?.ll_download
        ll_delete = activity?.ll_delete
        btn_delete = activity?.btn_delete
        btn_download = activity?.btn_download
        btn_delete_day = activity?.btn_delete_day
        tv_tittle = activity?.tv_tittle
        fl_setting = activity?.fl_setting
    }

    // 底部中间日期选择按钮点击事件
    private fun onMiddleDateClick(view: View) {
        // Request code 10 must match the check in onActivityResult. The calendar gets the camera
        // zone, the keep-days value and the dates with recordings.
        val intent = Intent(activity, CalendarActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("tzName", camera!!.timeConfig.tzName)
        intent.putExtra("keepDays", cloudStorageKeepDays)
        // putStringArrayListExtra needs an ArrayList, so the list is copied. It stays null when no
        // calendar has loaded yet.
        val dates = recordDates?.let { list ->
            ArrayList(list)
        }
        intent.putStringArrayListExtra("recordDates", dates)
        startActivityForResult(intent, 10)
    }

    // 底部删除按钮点击事件
    private fun onDeleteModeClick(view: View) {
        // Switches the host header and bottom area into delete mode. The axis uses its DownLoad
        // selection mode for both download and delete, and timelineMode tells the two apart.
        // onBack reverses these changes.
        tv_tittle?.visibility = View.VISIBLE
        tabLayout?.visibility = View.GONE
        fl_setting?.visibility = View.INVISIBLE
        tv_tittle?.setText(R.string.play_title_delete)
        rl_bottom_normal.visibility = View.GONE
        tv_replay_bottom_hint.visibility = View.VISIBLE
        tv_replay_bottom_hint.setText(R.string.play_delete_tip)
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
        timelineMode = TIMELINE_DELETE
        bottomNavigationBar?.visibility = View.GONE
        ll_download?.visibility = View.GONE
        ll_delete?.visibility = View.VISIBLE

    }

    // 底部下载按钮点击事件
    private fun onDownloadModeClick(view: View) {
        // Same layout switch as delete mode, with the download title and hint. Setting
        // TIMELINE_DOWNLOAD turns on the ten-minute range limit in onRangeChanged.
        tv_tittle?.visibility = View.VISIBLE
        tabLayout?.visibility = View.GONE
        fl_setting?.visibility = View.INVISIBLE
        tv_tittle?.setText(R.string.play_title_download)
        rl_bottom_normal.visibility = View.GONE
        tv_replay_bottom_hint.visibility = View.VISIBLE
        tv_replay_bottom_hint.setText(R.string.play_download_tip)
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.DownLoad)
        timelineMode = TIMELINE_DOWNLOAD
        bottomNavigationBar?.visibility = View.GONE
        ll_download?.visibility = View.VISIBLE
        ll_delete?.visibility = View.GONE
    }

    private fun onDeleteWholeDayClick(view: View) {
        deleteWholeDay()
    }


    // 底部删除按钮点击事件
    private fun onDeleteClick(view: View) {
        delete()
    }

    // 删除全天录像
    private fun deleteWholeDay() {
        if (records.size > 0) {
            // records may hold several loaded days, because getReplay appends other days when
            // isFirst is false, so only the shown day's first and last entries are sent as bounds.
            val dayRecords = records.filter { DateUtils.isSameDay(it.tsStart, currentDateTime) }
            if (dayRecords.isEmpty()) {
                ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
                return
            }
            val first = dayRecords[0]
            val last = dayRecords[dayRecords.size - 1]

            // The request goes to the hub's local IP on port 80. Without a cached hub device,
            // nothing is sent and the loading dialog just shown stays up.
            DialogRegistry.getInstance().showDialogWithTimeout("LOADING", activity, 250000)
            val device = MainApplication.getApplication().deviceCache.get(camera?.kitHubId)
            if (device != null) {
                val ip = "http://" + device.networkConfig.localIp + ":80/api/v1/remove-groups"
                storageApiUnit?.postPlaySegment(ip, deviceId, camera?.accessKey, camera?.timeConfig?.tzName, camera?.timeConfig?.tzValue, first, last, object : ApiCallback<Boolean> {
                    override fun onSuccess(data: Boolean?) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                        onBack()
                        ToastUtils.showToast(ll_play_root, R.string.common_success)
                        // Success clears the axis and all of records, including groups of other
                        // loaded days, and resets the player to its default cover.
                        replay_time.setRecordList(null)
                        records.clear()
                        cameraPlayView?.let { sj ->
                            if (sj.isPlaying) {
                                sj.onPause()
                            }
                            isStart = false
                            sj.setPlayUrl(null)
                            isFirstPlay = true
                            sj.showCover()
                            sj.showDefaultCover()
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        DialogRegistry.getInstance().dismissDialog("LOADING", 0)
                        onBack()
                        ToastUtils.showMessage(ll_play_root, msg)
                    }
                })
            }

        } else {
            ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
        }
    }

    // 删除时间段录像
    private fun delete() {
        if (records.size > 0) {
            var startFile: GroupInfo? = null    //删除时间段开始文件
            var endFile: GroupInfo? = null  //删除时间段结束文件
            val finds = ArrayList<GroupInfo>()
            var haveFind = false
            for (item in records) {
                val st = item.tsStart
                // A group overlaps when it ends at or after the range start and starts at or
                // before the range end. For example, with a range of 1000..2000, a group of
                // 1500..3000 is included and a group of 2500..3000 is not.
                if (item.tsEnd >= currentStartTime && st <= currentEndTime) {
                    if (!haveFind) {
                        haveFind = true
                        startFile = item
                    }
                    endFile = item
                    finds.add(item)
                }
            }

            if (startFile != null) {
                // The selection may not cross midnight. The check compares the first group's start
                // with the last group's end, so a group running past midnight also gets the
                // too-long message.
                if (!DateUtils.isSameDay(startFile.tsStart, endFile!!.tsEnd)) {
                    ToastUtils.showToast(ll_play_root, R.string.play_delete_too_long)
                } else {
                    progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000)
                    val device = MainApplication.getApplication().deviceCache.get(camera?.kitHubId)
                    if (device != null) {
                        val ip = "http://" + device.networkConfig.localIp + ":80/api/v1/remove-groups"
                        storageApiUnit?.postPlaySegment(ip, deviceId, camera?.accessKey, camera?.timeConfig?.tzName, camera?.timeConfig?.tzValue, startFile, endFile, object : ApiCallback<Boolean> {
                            override fun onSuccess(data: Boolean?) {
                                progressDialogManager.dismissDialog("LOADING", 0)
                                onBack()
                                ToastUtils.showToast(ll_play_root, R.string.common_success)
                                val records = ArrayList<ReplayUnitBean>()
                                // The axis list is rebuilt from everything except records that
                                // reach the start bound, reach the end bound, or lie inside the
                                // range, bounds included. It is built before the removed items
                                // leave records.
                                for (item in this@TfCardReplayFragment.records) {
                                    if (item.tsStart <= currentStartTime && item.tsEnd >= currentStartTime) {
                                        continue
                                    }
                                    if (item.tsStart <= currentEndTime && item.tsEnd >= currentEndTime) {
                                        continue
                                    }
                                    if (item.tsStart >= currentStartTime && item.tsEnd <= currentEndTime) {
                                        continue
                                    }
                                    records.add(
                                        ReplayUnitBean(
                                            item.tsStart / 1000,
                                            item.tsEnd / 1000,
                                            item.recordType!!
                                        )
                                    )
                                }
                                replay_time.setRecordList(records)
                                // The three skips together exclude exactly the groups that the
                                // overlap test put in finds, so after removeAll, records and the
                                // axis list hold the same groups.
                                if (finds.size > 0) {
                                    this@TfCardReplayFragment.records.removeAll(finds)
                                    if (this@TfCardReplayFragment.records.size > 0) {
                                        // The axis moves to the start of the last remaining group
                                        // in list order and loads it. When nothing is left, it
                                        // moves to the start of the range's day in the camera
                                        // zone.
                                        replay_time.setMidTimeStamp(this@TfCardReplayFragment.records[this@TfCardReplayFragment.records.size - 1].tsStart)
                                        recoveryReplayView(this@TfCardReplayFragment.records[this@TfCardReplayFragment.records.size - 1])
                                    } else {
                                        replay_time.setMidTimeStamp(
                                            DateUtils.startOfDay(currentStartTime, camera?.timeConfig?.tzName)
                                        )
                                        recoveryReplayView(null)
                                    }
                                }
                                // Playback is only stopped when the video was playing. Otherwise
                                // the player keeps the group that recoveryReplayView just loaded.
                                cameraPlayView?.let { sj ->
                                    sj.videoView?.let {
                                        if (it.isPlaying) {
                                            sj.onPause()
                                            isStart = false
                                            mLocation = null
                                            isFirstPlay = true
                                            sj.showCover()
                                            sj.showDefaultCover()
                                        }
                                    }
                                }
                            }

                            override fun onFail(code: Int, msg: String?) {
                                progressDialogManager.dismissDialog("LOADING", 0)
                                onBack()
                                ToastUtils.showMessage(ll_play_root, msg)
                            }
                        })
                    }
                }
            } else {
                ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
            }
        } else {
            ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
        }
    }

    // 下载所选时间段录像
    private fun download() {
        // -1 is the marker onRangeChanged stores for download ranges over ten minutes.
        if (currentStartTime == -1L || currentEndTime == -1L) {
            ToastUtils.showToast(ll_play_root, R.string.play_download_too_long)
        } else {
            if (records.size > 0) {
                val items = ArrayList<GroupInfo>()
                for (item in records) {
                    val st = item.tsStart
                    // Unlike delete(), a group whose end equals the range start is not kept. For
                    // example, a group of 1000..5000 and a range of 5000..6000 fail all three
                    // tests, so it is skipped.
                    val et = item.tsEnd
                    // A record is kept when the range start falls in [st + 1, et), or the range
                    // end does, or the record lies inside the range, bounds included. For example, with
                    // st=1000 and et=5000, a range of 3000..9000 keeps it because the start falls
                    // at 3000.
                    if (!((st + 1 <= currentStartTime && currentStartTime < et)
                                || (st + 1 <= currentEndTime && currentEndTime < et)
                                || (st >= currentStartTime && et <= currentEndTime))) {
                        continue
                    }

                    // Groups without a device id get this fragment's id before they are handed
                    // over.
                    if (TextUtils.isEmpty(item.did)) {
                        item.did = deviceId
                    }
                    items.add(item)
                }

                if (items.size == 0) {
                    ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
                } else {
                    // The file name is the first group's start followed by the last group's end,
                    // both in milliseconds, with no separator.
                    val filename = "${items[0].tsStart}${items[items.size - 1].tsEnd}"
                    TaskDownloadManager.get().startCloudDownloadWithConfirm(items, filename, 1, cameraPlayView?.videoView?.customMedia!!.localTFPort)
                }
                // The screen leaves download mode whether or not a task was started.
                onBack()
            } else {
                ToastUtils.showToast(ll_play_root, R.string.play_group_video_no_video_aera)
            }
        }
    }

    /**
     * Only a probe that reaches the LAN changes the screen. Unlike request(), PlayStateListener
     * does nothing on failure and has no remote-TF fallback.
     */
    private fun onLanRefreshClick(view: View) {
        judgeInLan(PlayStateListener(this))
    }

    // 底部下载按钮点击事件
    private fun onDownloadClick(view: View) {
        download()
    }

    // 从TF卡中获取数据
    internal fun getDataFromTf() {
        cameraPlayView?.onCameraOffline()
        cameraPlayView?.let {
            it.showCover()
            it.setDefaultCoverImage()
        }
        isFirst = true
        isStart = false
        val calendar = Calendar.getInstance()
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        showYear = calendar.get(Calendar.YEAR)
        showMonth = calendar.get(Calendar.MONTH)
        showDay = calendar.get(Calendar.DAY_OF_MONTH)
        records.clear()
        replay_time.setMidTimeStamp(DateUtils.startOfDay(calendar.timeInMillis, camera?.timeConfig?.tzName))
        // The label uses the phone's current time, while the axis uses the start of today in the
        // camera zone.
        tv_middle_date.text = DateUtils.formatDateLocalized(DateUtils.formatCompactDate(System.currentTimeMillis()))
        getCloudCalendar()
    }

    // 获取有录像的日期
    private fun getCloudCalendar() {
        // The dialog is only shown if none is already showing, so repeated steps of the chain do
        // not stack loading dialogs.
        if (!progressDialogManager.contains("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000)
        }

        val device = MainApplication.getApplication().deviceCache.get(camera?.kitHubId)
        if (device != null) {
            // Requests go through a loopback node on the player's local TF port, so they need
            // cameraPlayView with a video view and media. The !! throws if these are missing.
            val localTFPort = cameraPlayView?.videoView?.customMedia!!.localTFPort
            val nodeKey = "127.0.0.1:$localTFPort"

            storageApiUnit?.fetchGroupCalendar(nodeKey, deviceId, camera?.accessKey, camera?.timeConfig?.tzValue, isTfInLocal,
                    object : ApiCallback<List<String>> {
                        override fun onSuccess(data: List<String>?) {
                            recordDates = data
                            Collections.sort(recordDates) { o1, o2 -> o1.compareTo(o2) }
                            // When the calendar has loaded, today's groups in the camera zone are
                            // fetched. A failure only closes the dialog, so the axis keeps the
                            // position set by getDataFromTf.
                            getReplay(Calendar.getInstance(TimeZone.getTimeZone(camera?.timeConfig?.tzName)).timeInMillis)
                        }

                        override fun onFail(code: Int, msg: String?) {
                            progressDialogManager.dismissDialog("LOADING", 0)
                        }
                    })
        }

    }

    // 获取回放时间段
    private fun getReplay(date: Long) {
        if (isFirst) {
            records.clear()
        } else {
            // The check only finds days that returned at least one group, so an empty day is
            // requested again each time it is visited.
            for (item in records) {
                if (DateUtils.isSameDay(item.tsStart, date)) {
                    progressDialogManager.dismissDialog("LOADING", 0)
                    return
                }
            }
        }

        if (!progressDialogManager.contains("LOADING") || !progressDialogManager.getDialog("LOADING").isShowing()) {
            progressDialogManager.showDialogWithTimeout("LOADING", activity, 250000)
        }

        val device = MainApplication.getApplication().deviceCache.get(camera?.kitHubId)
        if (device != null) {
            val localTFPort = cameraPlayView?.videoView?.customMedia!!.localTFPort
            val nodeKey = "127.0.0.1:$localTFPort"

            storageApiUnit?.fetchGroupList(nodeKey, deviceId, camera?.accessKey,
                    camera?.timeConfig?.tzValue,
                    DateUtils.startOfDay(date, camera?.timeConfig?.tzName),
                    DateUtils.endOfDay(date, camera?.timeConfig?.tzName), isTfInLocal,
                object : ApiCallback<GroupListBean> {
                    override fun onSuccess(data: GroupListBean?) {
                        progressDialogManager.dismissDialog("LOADING", 0)
                        if (isFirstShowAnim) {
                            lav_scale.visibility = View.VISIBLE
                            lav_scale.setAnimation("enlarge.json")
                            if (!lav_scale.isAnimating) {
                                lav_scale.playAnimation()
                            }
                            isFirstShowAnim = false
                        }
                        val groups = data?.groups
                        if (groups != null && groups.size > 0) {
                            // New groups are appended, and the axis list is rebuilt from all of
                            // records in seconds, so the groups of every loaded day stay drawn.
                            records.addAll(groups)
                            val recordInfos = ArrayList<ReplayUnitBean>()
                            for (i in records.indices) {
                                recordInfos.add(
                                    ReplayUnitBean(
                                        (records[i].tsStart / 1000),
                                        (records[i].tsEnd / 1000),
                                        records[i].recordType!!
                                    )
                                )
                                // On a first load, records was cleared before the request, so
                                // records[0] is groups[0]. The axis, the last slide start (in
                                // seconds), the current day and the player are all set from that
                                // first group.
                                if (isFirst && i == 0) {
                                    isFirst = false
                                    replay_time.setMidTimeStamp(groups[i].tsStart)
                                    lastSlideStartTime = groups[i].tsStart / 1000
                                    currentDateTime = groups[i].tsStart
                                    mLocation = groups[i].m3u8Url
                                    isFirstPlay = true
                                    recoveryReplayView(groups[i])
                                }
                            }
                            replay_time.setRecordList(recordInfos)
                        } else {
                            // A first load with no groups still has to place the axis at the start
                            // of the requested day and show the default cover.
                            if (isFirst) {
                                isFirst = false
                                mLocation = null
                                isFirstPlay = true
                                replay_time.setMidTimeStamp(
                                    DateUtils.startOfDay(
                                        date, camera?.timeConfig?.tzName
                                    )
                                )
                                cameraPlayView?.showCover()
                                cameraPlayView?.setDefaultCoverImage()
                            }
                        }
                    }

                    override fun onFail(code: Int, msg: String?) {
                        progressDialogManager.dismissDialog("LOADING", 0)
                        if (isFirstShowAnim) {
                            lav_scale.visibility = View.VISIBLE
                            lav_scale.setAnimation("enlarge.json")
                            if (!lav_scale.isAnimating) {
                                lav_scale.playAnimation()
                            }
                            isFirstShowAnim = false
                        }
                        // On failure only a first load moves the axis. Later failures leave
                        // records and the axis as they were.
                        if (isFirst) {
                            isFirst = false
                            replay_time.setMidTimeStamp(
                                DateUtils.startOfDay(
                                    date,
                                    camera?.timeConfig?.tzName
                                )
                            )
                        }
                    }
                })
        }
    }

    // 恢复回放控件
    private fun recoveryReplayView(info: GroupInfo?) {
        cameraPlayView?.let { sj ->
            sj.setAutoPlay(false)
            sj.setPlayUrl(info?.m3u8Url)
            sj.setNeedsReplayStart(true)
            sj.showCover()
            sj.loadCoverUrl(info?.intraPicture)
        }
    }

    // 获取当前时间戳对应的m3u8信息
    private fun getCurrentM3u8Info(time: Long): GroupInfo? {
        if (records.isNotEmpty()) {
            for (i in records.indices) {
                if (records[i].tsStart == time) {
                    return records[i]
                }
            }
        }

        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraPlayView?.releaseResources()
    }

    /**
     * Only a playing player is paused, and it is marked to restart replay when resumed.
     */
    override fun onPause() {
        super.onPause()
        cameraPlayView?.let { sj ->
            if (sj.isPlaying) {
                sj.onPause()
                sj.setNeedsReplayStart(true)
                sj.showPlayIcons()
                sj.showCover()
            }
        }

    }

    override fun exitFullscreen() {
        cameraPlayView?.exitFullscreen()
    }

    /**
     * The as-cast throws ClassCastException for any other host. The host views are copied here,
     * before onViewCreated runs.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as BatteryPlayActivity
        this.getViewFromActivity()
    }

    override fun getCustomMedia(): CustomMedia? {
        // Throws if called before initView has created the player or while it has no video view.
        return cameraPlayView!!.videoView!!.customMedia
    }

    override fun setShowBottom(isShow: Boolean) {
        isShowBottom = isShow
    }

    /**
     * Leaves download or delete mode. It is called after each download and after every removal
     * result, success or failure.
     */
    override fun onBack() {
        ll_delete?.visibility = View.GONE
        ll_download?.visibility = View.GONE
        replay_time.setCurrentMode(ReplayTimeAxisView.Mode.Play)
        tv_tittle?.visibility = View.GONE
        tabLayout?.visibility = View.VISIBLE
        fl_setting?.visibility = View.INVISIBLE
        rl_bottom_normal.visibility = View.VISIBLE
        tv_replay_bottom_hint.visibility = View.GONE
        if (isShowBottom) {
            bottomNavigationBar?.visibility = View.VISIBLE
            ll_download?.visibility = View.GONE
            ll_delete?.visibility = View.GONE
        }
    }

    /**
     * Passes the previous isStart value before setting it. After a slide, the first new second
     * sends false to the axis, and the seconds after that send true.
     */
    override fun onTimeChange(time: Long) {
        val second = (time / 1000).toInt()
        if (lastSecond != second) {
            lastSecond = second
            replay_time.setTimeAxisPlaying(isStart)
            isStart = true
        }
    }

    /**
     * Handles the calendar screen opened with request code 10. Missing extras fall back to the
     * date on display, and future dates are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            data?.let {
                val year = it.getIntExtra("year", showYear)
                val month = it.getIntExtra("month", showMonth)
                val day = it.getIntExtra("day", showDay)
                if (DateUtils.isFutureDate(year, month, day)) {
                    return
                }
                cameraPlayView?.stopPlayback()
                pickDate(year, month, day)
            }
        }
    }

    // 底部日期选择器选中日期
    private fun pickDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        showYear = year
        showMonth = monthOfYear
        showDay = dayOfMonth
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        calendar.timeZone = TimeZone.getTimeZone(camera?.timeConfig?.tzName)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        tv_middle_date.text = DateUtils.formatDateLocalized(DateUtils.formatCompactDate(calendar.timeInMillis))
        isFirst = true
        getReplay(calendar.timeInMillis)
    }

    // 局域网刷新结果处理
    private class PlayStateListener(private val fragment: TfCardReplayFragment) : LanResultCallback {
        override fun onResult(inLan: Boolean) {
            if (inLan) {
                fragment.ll_play_root.visibility = View.VISIBLE
                fragment.ll_tf_empty.visibility = View.GONE
                fragment.ll_tf_not_lan.visibility = View.GONE
                fragment.getDataFromTf()
            }
        }
    }

    /**
     * Receives the outcome of judgeInLan, where true means the LAN probe succeeded.
     */
    interface LanResultCallback {
        fun onResult(inLan: Boolean)
    }
}
