/*
 * Shows a paged list of one device's feeding records in a RecyclerView. Each resume shows a
 * loading dialog and waits until the cached device has an emcUrl, retrying every 3 seconds. It
 * then optionally refreshes device info and, 2 seconds later, requests up to 15 feed logs keyed by
 * currentTime. FeedLogCallback merges each page into the adapter and clears hasMore once a page
 * comes back short or empty. Scrolling to the bottom while idle moves currentTime to the last
 * record's ctime and loads again; onPause drops pending loads and the dialog.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.feedRecord

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.network2.model.bean.FeedLog
import net.jalvinex.network2.model.bean.FeedLogListBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityFeedingRecordsBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import unnamed.ApiCallback
import unnamed.DialogRegistry
import unnamed.ToastUtils

class FeedingRecordsActivity : BaseTittleActivity() {

    /**
     * Both launchers put the device id under DEVICE_ID, which initData reads back.
     */
    companion object Launcher {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val LOADING = "LOADING"
        /**
         * Page size sent to getFeedLogs; a page with fewer entries than this ends paging.
         */
        private const val RECORD_COUNT = 15
        fun startActivity(context: Context, deviceId: String) {
            (context.apply {
                context.startActivity(
                        Intent(this, FeedingRecordsActivity::class.java)
                                .putExtras(bundleOf(DEVICE_ID to deviceId)))
            })
        }

        /**
         * FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of this
         * activity instead of stacking a second one on top.
         */
        fun startActivityClearTop(context: Context, deviceId: String) {
            (context.apply {
                context.startActivity(
                        Intent(context, FeedingRecordsActivity::class.java)
                                .putExtras(bundleOf(DEVICE_ID to deviceId))
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            })
        }
    }


    lateinit var binding: ActivityFeedingRecordsBinding
    private lateinit var deviceApiUnit: DeviceApiUnit
    private lateinit var alertApiUnit: AlertApiUnit
    private var deviceId: String? = null
    lateinit var adapter: FeedRecordAdapter
    /**
     * Only ever assigned false after its initial value, so once a short, empty or null page
     * arrives, no further pages load for this instance.
     */
    var hasMore = true
    /**
     * Cursor for paging: a 14-digit yyyyMMddHHmmss string for the first page, then the ctime of
     * the last loaded record.
     */
    private lateinit var currentTime: String
    /**
     * Every delayed load runs through this main-looper handler so that onPause can cancel all of
     * them at once.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())


    /**
     * Its result handling is empty, so the device refresh never changes what the list shows.
     */
    class DeviceRefreshCallback : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            result.let {
                onDevicesInfo(it as DevicesInfosBean?)
            }
        }

        override fun onFail(code: Int, msg: String) {

        }

        private fun onDevicesInfo(bean: DevicesInfosBean?) {

        }

    }

    /**
     * Keeps a reference to the activity so it can update hasMore and the adapter directly.
     */
    class FeedLogCallback(val feedingRecordsActivity: FeedingRecordsActivity) : ApiCallback<Any> {
        override fun onSuccess(result: Any?) {
            result.let {
                onFeedLogsLoaded(it as FeedLogListBean?)
            }
        }

        override fun onFail(code: Int, msg: String) {
            DialogRegistry.getInstance().dismissDialog(LOADING, 0)
            ToastUtils.showMessage(feedingRecordsActivity.binding.root, msg)
        }

        private fun onFeedLogsLoaded(bean: FeedLogListBean?) {
            DialogRegistry.getInstance().dismissDialog(LOADING, 0)
            if (bean != null) {
                val feedLogs = bean.feedLogs
                if (feedLogs != null && feedLogs.isNotEmpty()) {
                    // Example: a page of 9 entries is below 15, so paging stops. A page of exactly
                    // 15 keeps paging, and if the next page is empty, hasMore becomes false there.
                    if (feedLogs.size < RECORD_COUNT) {
                        feedingRecordsActivity.hasMore = false
                    }
                    val total = ArrayList<FeedLog>()
                    total.addAll(feedingRecordsActivity.adapter.currentList)
                    total.addAll(feedLogs)
                    // distinctBy keeps the first entry for each ctime. A boundary record returned
                    // again on the next page is shown only once, but so is any other record that
                    // shares a ctime.
                    val distinctBy = total.distinctBy { feedLog -> feedLog.ctime }
                    feedingRecordsActivity.adapter.submitList(distinctBy)
                } else {
                    feedingRecordsActivity.hasMore = false
                }
            } else {
                feedingRecordsActivity.hasMore = false
            }
        }
    }


    private fun loadFeedRecord(refreshDevice: Boolean = false) {
        DialogRegistry.getInstance().showDialog(LOADING, this)
        val instance = MainApplication.getApplication().deviceCache
        val camera = instance[deviceId]
        // If the device is not yet cached or has no emcUrl, the load retries in 3 seconds through
        // reLoadFeedRecord with refreshDevice false, and the loading dialog stays up meanwhile.
        if (camera?.emcUrl == null) {
            refreshHandler.postDelayed({ reLoadFeedRecord() }, 3000)
            return
        }
        // Only onResume passes true, so the retries and the scroll-triggered page loads skip the
        // device refresh.
        if (refreshDevice) {
            val gatewayUrl = camera.gatewayUrl
            deviceApiUnit.fetchDeviceInfos(
                gatewayUrl, listOf(deviceId!!),
                DeviceRefreshCallback()
            )
        }

        // The device refresh is not awaited; the feed logs are requested 2 seconds later whatever
        // its outcome.
        refreshHandler.postDelayed({ fetchFeedLogs() }, 2000)
    }

    private fun fetchFeedLogs() {
        //Get Feed Logs
        alertApiUnit.getFeedLogs(deviceId, currentTime, RECORD_COUNT, FeedLogCallback(this))
    }

    private fun reLoadFeedRecord() {
        loadFeedRecord()
    }

    override fun hasTittle() = true

    override fun initData() {
        deviceId = intent.getStringExtra(DEVICE_ID)
        deviceApiUnit = DeviceApiUnit(this)
        alertApiUnit = AlertApiUnit(this)
        adapter = FeedRecordAdapter()
        binding.rvFeedRecord.adapter = adapter
        binding.rvFeedRecord.addItemDecoration(FeedAdapterDecoration())
        val sb = StringBuilder()
        val calendar = Calendar.getInstance()
        //yyyyMMddHHmmss
        sb.append(calendar.get(Calendar.YEAR))
        // Calendar.MONTH is zero-based, so index 2 becomes 3 and is written as "03". Each field
        // below gets the same padding, for example hour 9 becomes "09" while 14 stays "14".
        val month = calendar.get(Calendar.MONTH) + 1
        if (month < 10) {
            sb.append("0${month}")
        } else {
            sb.append(month)
        }
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        if (day < 10) {
            sb.append("0${day}")
        } else {
            sb.append(day)
        }
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        if (hour < 10) {
            sb.append("0${hour}")
        } else {
            sb.append(hour)
        }
        val minute = calendar.get(Calendar.MINUTE)
        if (minute < 10) {
            sb.append("0${minute}")
        } else {
            sb.append(minute)
        }
        val second = calendar.get(Calendar.SECOND)
        if (second < 10) {
            sb.append("0${second}")
        } else {
            sb.append(second)
        }
        currentTime = sb.toString()
    }

    override fun initListener() {
        binding.rvFeedRecord.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A false result for direction 1 means the list cannot scroll further down, so it
                // is at its bottom.
                val canScrollDown = recyclerView.canScrollVertically(1)
                if (!canScrollDown) {
                    if (hasMore) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // With an empty list, the return leaves currentTime unchanged and
                            // loads nothing.
                            currentTime = adapter.currentList.lastOrNull()?.ctime ?: return
                            loadFeedRecord()
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        toolbar.setTittle(resources.getString(R.string.play_feed_record))
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    override fun onResume() {
        super.onResume()
        // Every resume refreshes device info and reloads from the current cursor without clearing
        // the list; the merge in FeedLogCallback drops entries whose ctime is already shown.
        loadFeedRecord(true)
    }

    override fun onPause() {
        super.onPause()
        // Pending delayed loads are dropped here; onResume starts a fresh load.
        refreshHandler.removeCallbacksAndMessages(null)
        DialogRegistry.getInstance().dismissDialog(LOADING, 0)
    }

    override fun setBackgroundColor() = resources.getColor(R.color.blue_light)

    /**
     * The binding is stored before root is returned, because the other members reach the views
     * only through it.
     */
    override fun setContentView(inflater: LayoutInflater): View = ActivityFeedingRecordsBinding.inflate(inflater).run {
        binding = this
        root
    }
}
