package net.jalvinex.wansviewplus.main.alert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentAlertBinding
import net.jalvinex.wansviewplus.main.alert.adapter.AlertAdapter
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.application.WVFragment
import net.jalvinex.wansviewplus.support.core.api.AlertApiUnit
import net.jalvinex.wansviewplus.support.core.device.DeviceInfoDictionary
import net.jalvinex.wansviewplus.support.objectbox.AlarmEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlarmUnreadEvent
import unnamed.ApiCallback

/**
 * Desc: 报警消息 — the latest alarm of each device, from the alarm survey of every alarm server.
 * A row opens that device's alerts of the alarm's day.
 */
class AlertFragment : WVFragment() {
    private var binding: FragmentAlertBinding? = null
    private lateinit var adapter: AlertAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAlertBinding.inflate(inflater, container, false)
        binding = b
        adapter = AlertAdapter(requireContext())
        b.rvMessageList.layoutManager = LinearLayoutManager(requireContext())
        b.rvMessageList.adapter = adapter
        b.refreshLayout.setColorSchemeResources(R.color.colorPrimary)
        b.refreshLayout.setOnRefreshListener { loadAlarms() }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadAlarms()
    }

    override fun onResume() {
        super.onResume()
        // The unread dots follow the alarm count cache, which other screens change.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A new alarm came in (push), or alarms were removed: the list is asked for again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAlarmUnread(event: AlarmUnreadEvent) {
        if (binding != null) {
            loadAlarms()
        }
    }

    /**
     * Device ids are grouped by alarm server (emcUrl), with the same devices the home screen
     * counts: supported models, no type 8, valid shares with alert permission.
     */
    private fun loadAlarms() {
        val deviceIdMap: MutableMap<String, MutableList<String>> = HashMap()
        for (device in MainApplication.getApplication().deviceCache.allDevices) {
            if (!DeviceInfoDictionary.isSupport(device.deviceMode)) continue
            if (device.deviceType == 8) continue
            if (device.isShare && !device.isVaild) continue
            if (device.emcUrl.isNullOrEmpty()) continue
            if (device.isShare && !device.sharePermission.alertPush) continue
            deviceIdMap.getOrPut(device.emcUrl) { ArrayList() }.add(device.deviceId)
        }
        binding?.refreshLayout?.isRefreshing = true
        AlertApiUnit(requireContext()).fetchAlarmsByServer(deviceIdMap, object : ApiCallback<Any?> {
            override fun onSuccess(data: Any?) {
                @Suppress("UNCHECKED_CAST")
                val alarms = (data as? List<AlarmEntity>).orEmpty()
                mActivity?.runOnUiThread { showAlarms(alarms) }
            }

            override fun onFail(code: Int, msg: String?) {
                mActivity?.runOnUiThread { showAlarms(emptyList()) }
            }
        })
    }

    /** The survey answer is sorted by cts, oldest first: the newest alarm of a device wins its row. */
    private fun showAlarms(alarms: List<AlarmEntity>) {
        val b = binding ?: return
        b.refreshLayout.isRefreshing = false
        val latest = LinkedHashMap<String?, AlarmEntity>()
        for (alarm in alarms.asReversed()) {
            if (!latest.containsKey(alarm.did)) {
                latest[alarm.did] = alarm
            }
        }
        adapter.setData(ArrayList(latest.values))
        b.llAlertNone.visibility = if (latest.isEmpty()) View.VISIBLE else View.GONE
        b.rvMessageList.visibility = if (latest.isEmpty()) View.GONE else View.VISIBLE
    }
}
