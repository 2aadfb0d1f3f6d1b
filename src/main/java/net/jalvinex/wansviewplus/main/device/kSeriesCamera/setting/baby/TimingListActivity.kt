/*
 * Shows the night light or feeding reminder timings of one camera, chosen by the P_TYPE extra,
 * with an add card that opens the matching edit screen. onMyCreate reads the extras, looks the
 * camera up in the device cache and builds the list and adapter once. onResume then rebuilds the
 * rows from the camera's cached config every time the screen comes back, so the list shows
 * whatever is cached at that moment. The add card hides once TIMING_COUNT_LIMIT timings exist.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.baby

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.divider.MaterialDividerItemDecoration
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityTimingListBinding
import net.jalvinex.wansviewplus.main.application.BaseAppActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera

/**
 * Lists the night light or feeding reminder timings of a camera.
 */
class TimingListActivity : BaseAppActivity() {

    companion object {
        const val TYPE_NIGHT_LIGHT = 0
        const val TYPE_FEED_REMINDER = 1
        /**
         * The most timings one list may hold; at this count the add card is hidden.
         */
        const val TIMING_COUNT_LIMIT = 16

        const val P_TYPE = "P_TYPE"
        const val P_DEVICE_ID = "P_DEVICE_ID"
        const val P_TIMING = "P_TIMING"

        /**
         * Both starters put the type and device id into the extras that onMyCreate reads back.
         */
        fun startFeedReminder(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, TimingListActivity::class.java).putExtras(
                    bundleOf(
                        P_TYPE to TYPE_FEED_REMINDER,
                        P_DEVICE_ID to deviceId
                    )
                )
            )
        }

        fun startNightLight(context: Context, deviceId: String) {
            context.startActivity(
                Intent(context, TimingListActivity::class.java).putExtras(
                    bundleOf(
                        P_TYPE to TYPE_NIGHT_LIGHT,
                        P_DEVICE_ID to deviceId
                    )
                )
            )
        }
    }

    private var type = TYPE_NIGHT_LIGHT
    private var deviceId: String? = null

    private var camera: Camera? = null

    private lateinit var adapter: TimingAdapter

    private lateinit var binding: ActivityTimingListBinding

    override fun onMyCreate(savedInstanceState: Bundle?) {
        binding = ActivityTimingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        type = intent.getIntExtra(P_TYPE, TYPE_NIGHT_LIGHT)
        // Throws if the device id extra is missing; both starters always set it.
        deviceId = requireNotNull(intent.getStringExtra(P_DEVICE_ID))
        // The camera may be absent from the cache, and initTimeConfig then shows an empty list.
        camera = MainApplication.getApplication().deviceCache.get(deviceId)
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        initTimeConfig()
    }

    private fun initListener() {
        binding.imageBack.setOnClickListener { onBackClicked(it) }
        binding.cardAdd.setOnClickListener { onAddClicked(it) }
    }

    private fun initTimeConfig() {
        val timings = if (type == TYPE_NIGHT_LIGHT) {
            camera?.nightlightConfig?.timings ?: emptyList()
        } else {
            camera?.babyFeedConfig?.timings ?: emptyList()
        }
        // Example: 15 timings keep the card visible, while 16 or more hide it, so no more can be
        // added from here.
        binding.cardAdd.visibility = if (timings.size >= TIMING_COUNT_LIMIT) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // A new copy is handed over each time instead of the camera's own list.
        adapter.submitList(timings.toMutableList())
    }

    private fun initView() {
        // P_TYPE must be one of the two types, because only they assign the lateinit adapter used
        // below.
        when(type) {
            TYPE_NIGHT_LIGHT -> {
                binding.textTittle.text = ContextCompat.getString(this, R.string.play_light_control)
                adapter = TimingAdapter.newNightLightAdapter(deviceId!!)
            }
            TYPE_FEED_REMINDER -> {
                binding.textTittle.text = ContextCompat.getString(this, R.string.set_feeding_reminder)
                adapter = TimingAdapter.newFeedAdapter(deviceId!!)
            }
        }
        binding.timingList.addItemDecoration(
            MaterialDividerItemDecoration(this, MaterialDividerItemDecoration.VERTICAL).apply {
                dividerColor = ContextCompat.getColor(this@TimingListActivity, R.color.gray_line)
                // dp values become pixels through the system density and are truncated; at density
                // 2.0 the line is 1 px thick and each inset is 48 px.
                dividerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, Resources.getSystem().displayMetrics).toInt()
                dividerInsetStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                dividerInsetEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
            }
        )
        binding.timingList.adapter = adapter
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onAddClicked(view: View) {
        when(type) {
            // Whatever the cache holds on return is shown, because onResume rebuilds the list.
            TYPE_NIGHT_LIGHT -> TimingNightLampActivity.start(this, deviceId!!, null)
            TYPE_FEED_REMINDER -> TimingFeedActivity.start(this, deviceId!!, null)
        }
    }
}
