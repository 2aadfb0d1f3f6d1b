/*
 * Shows the camera's feed timings as a list in a control panel, with an add button that opens the
 * feed time settings screen for this camera. initTimeConfig uses the adapter created in initData,
 * so initData has to run before onResume. The list is rebuilt from mCamera's config on init and on
 * every resume, so edits made in the settings screen appear on return.
 */
package net.jalvinex.wansviewplus.main.device.function.controlView.timingFeed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ViewTimingFeedBinding
import net.jalvinex.wansviewplus.main.device.function.controlView.AbstractControlView
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.FeedTimeSettingActivity

class TimingFeedControlView constructor(context: Context) : AbstractControlView(context) {
    private lateinit var binding: ViewTimingFeedBinding
    private lateinit var adapter: TimingFeedAdapter

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ViewTimingFeedBinding.inflate(inflater)
        return binding.root
    }


    override fun initView(mRootView: View) {
        binding.layoutAdd.setOnClickListener { this.onAddClicked(it) }
    }

    fun onAddClicked(view: View) {
        FeedTimeSettingActivity.start(context, mCamera.deviceId)
    }

    override fun getTittle(): String {
        return rootView.context.getString(R.string.play_timing_feed)
    }

    override fun initData() {
        adapter = TimingFeedAdapter(mCamera.deviceId)
        binding.listTimingConfig.adapter = adapter
        initTimeConfig()
    }

    /*init time config*/
    private fun initTimeConfig() {
        // Stamps each timing with the camera's zone name so rows format times in the device's
        // zone.
        mCamera.feedTimingConfig.timings?.forEach {
            it.tzName = mCamera.timeConfig.tzName
        }
        val list = mCamera.feedTimingConfig.timings
        // With a limit of 10, ten timings hide the add button and nine show it.
        val hasMore = list != null && list.size >= mCamera.feedingTimingLimit
        binding.layoutAdd.visibility = if (hasMore) View.GONE else View.VISIBLE
        // A new list instance is needed because ListAdapter ignores a resubmitted identical list.
        // The full refresh also picks up tzName values written in place.
        adapter.submitList(list?.toMutableList())
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        initTimeConfig()
    }
}
