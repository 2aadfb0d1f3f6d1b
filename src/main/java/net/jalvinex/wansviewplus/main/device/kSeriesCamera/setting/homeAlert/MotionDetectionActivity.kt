/*
 * Shows and edits one camera's motion detection settings: the sensitivity seek bar and a row that
 * opens the detection area screen. onResume reads the camera from the application device cache and
 * deep-clones its detectionsConfig into cloneBean once, then refreshUI draws that clone. Seek bar
 * releases write only to the clone. Back press calls doSet, which compares the clone with the
 * cached config and, if they differ, sends it through DeviceApiUnit. The camera's cached config is
 * replaced by the clone only when the save succeeds.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar

import net.jalvinex.network2.model.bean.CapabilityBean
import net.jalvinex.network2.model.bean.DetectionsConfigBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.wansviewplus.support.core.device.Camera

import unnamed.ApiCallback
import unnamed.ToastUtils
class MotionDetectionActivity : BaseTittleActivity() {
    private lateinit var view_line_1: View
    private lateinit var item_area: RelativeLayout
    private lateinit var item_sensitivity_seekbar: AppCompatSeekBar
    private lateinit var item_sensitivity_level: TextView
    private lateinit var tv_area_state: TextView
    /**
     * Key shared by showDialog and dismissDialog, so doSet closes the same progress dialog it
     * opened.
     */
    var LOADING: String = "LOADING"
    var deviceApiUnit: DeviceApiUnit? = null
    var deviceId: String? = null
    /**
     * Working copy of the camera's detection config. Edits go here rather than into
     * camera.detectionsConfig, so doSet can tell whether anything changed.
     */
    var cloneBean: DetectionsConfigBean? = null
    var camera: Camera? = null

    companion object {
        /**
         * The id travels as the "deviceId" extra, which initData reads back. Without it, deviceId
         * stays null and onResume loads nothing.
         */
        fun start(context: Context, id: String) {
            MotionDetectionActivity()
            val intent = Intent(context, MotionDetectionActivity::class.java).apply {
                putExtra("deviceId", id)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_motion_detection
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun setBackgroundColor(): Int {
        return resources.getColor(R.color.blue_light)
    }

    override fun initData() {
        super.initData()
        deviceApiUnit = DeviceApiUnit(this)

        intent?.let {
            deviceId = it.getStringExtra("deviceId")
        }
    }

    override fun initListener() {
        super.initListener()
        // Progress 0 to 4 maps to five labels, from low to high. This callback only updates the
        // label; the stored value changes in onStopTrackingTouch.
        item_sensitivity_seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekbar: SeekBar?, progress: Int, fromUser: Boolean) {
                when (progress) {
                    0 -> {
                        item_sensitivity_level.setText(R.string.set_low)
                    }
                    1 -> {
                        item_sensitivity_level.setText(R.string.set_middle_low)
                    }
                    2 -> {
                        item_sensitivity_level.setText(R.string.set_normal)
                    }
                    3 -> {
                        item_sensitivity_level.setText(R.string.set_middle_high)
                    }
                    4 -> {
                        item_sensitivity_level.setText(R.string.set_high)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Writes progress + 1, so the stored sensitivity runs "1" to "5". For example,
            // progress 2 stores "3", which refreshUI later maps back to progress 2 and the normal
            // label.
            override fun onStopTrackingTouch(seekbar: SeekBar?) {
                seekbar?.progress?.let { progress ->
                    cloneBean?.share?.susceptiveness = (progress + 1).toString()
                }
            }
        })

        // Opens DetectionAreaActivity for the same device. When the user returns, onResume copies
        // the area fields back from the cache into the clone.
        item_area.setOnClickListener {
            openDetectionArea(this, it)
        }
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.set_movement_detection)
        toolbar.setLeftImg(R.drawable.ic_back)

        item_area = findViewById(R.id.item_area)!!
        item_sensitivity_seekbar = findViewById(R.id.item_sensitivity_seekbar)!!
        item_sensitivity_level = findViewById(R.id.item_sensitivity_level)!!
        tv_area_state = findViewById(R.id.tv_area_state)!!
        view_line_1 = findViewById(R.id.view_line_1)!!
    }

    /**
     * deviceId!! throws if the screen was started without the extra.
     */
    fun openDetectionArea(activity: MotionDetectionActivity, view: View?) {
        activity.startActivity(
            Intent(
                activity,
                DetectionAreaActivity::class.java
            ).putExtra("deviceId", activity.deviceId!!)
        )
    }

    /**
     * super is not called, so the screen stays open until doSet calls finish.
     */
    override fun onBackPressed() {
        doSet()
    }

    private fun doSet() {
        // No clone means no config was ever loaded, so there is nothing to save.
        if (cloneBean == null) {
            finish()
            return
        }
        // Nothing changed: close without saving
        val share = camera?.detectionsConfig?.share
        // The cached share is compared with the clone's share using ==. A null cached share always
        // falls through to saving.
        if (share != null && share == cloneBean?.share) {
            finish()
            return
        }

        progressDialogManager.showDialog(LOADING, this)

        // Devices that support per-lens areas get the whole lens list. The others get the shared
        // sensitivity, area style and areas as separate arguments.
        if (camera?.isSupportLvs1DetectArea() == true) {
            deviceApiUnit?.setDetectionsConfig(deviceId, cloneBean?.lens, object : ApiCallback<Any> {
                override fun onSuccess(data: Any) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    // The cache takes the clone only on success. On failure, a toast shows the
                    // error, the screen still closes and the edits are dropped.
                    camera?.detectionsConfig = cloneBean
                    finish()
                }

                override fun onFail(errorCode: Int, errorMsg: String) {
                    progressDialogManager.dismissDialog(LOADING, 0)
                    ToastUtils.showToast(errorMsg)
                    finish()
                }
            })
        } else {
            deviceApiUnit?.setDetectionsConfig(
                deviceId,
                camera?.deviceType ?: 1,
                cloneBean?.share?.susceptiveness,
                cloneBean?.share?.areaShowStyle,
                cloneBean?.share?.areas,
                object : ApiCallback<Any> {
                    override fun onSuccess(data: Any) {
                        progressDialogManager.dismissDialog(LOADING, 0)
                        camera?.detectionsConfig = cloneBean
                        finish()
                    }

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        progressDialogManager.dismissDialog(LOADING, 0)
                        ToastUtils.showToast(errorMsg)
                        finish()
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        if (!TextUtils.isEmpty(deviceId)) {
            // The camera is re-read on every resume, so area changes saved by
            // DetectionAreaActivity become visible here.
            camera = MainApplication.getApplication().deviceCache.get(deviceId)
            // The clone is taken only on the first resume that finds a config. Later resumes keep
            // the sensitivity edits and refresh only the area fields from the cache. Defaults
            // apply when the cache lacks a field: fullViewport "1", areaShowStyle "1" or "0" by
            // capability, and areas covering the whole frame, "0, 0, 10000, 10000".
            if (camera?.detectionsConfig != null && cloneBean == null) {
                cloneBean = camera?.detectionsConfig?.deepClone() as DetectionsConfigBean
            } else {
                cloneBean?.share?.fullViewport = camera?.detectionsConfig?.share?.fullViewport ?: "1"
                cloneBean?.share?.areaShowStyle =
                    camera?.detectionsConfig?.share?.areaShowStyle ?: if (camera?.capability?.isSupportDetectionAreaShow() == true) {
                        "1"
                    } else {
                        "0"
                    }
                cloneBean?.share?.areas = camera?.detectionsConfig?.share?.areas ?: arrayListOf("0, 0, 10000, 10000")
            }
        }
        refreshUI()
    }

    fun refreshUI() {
        // Nothing is drawn until a clone exists.
        if (cloneBean == null) return
        val capability: CapabilityBean? = camera?.capability
        // The area row appears only when the capability's detectEnhance is "1". Otherwise the
        // clone is forced to full viewport and whole-frame areas, which doSet then sees as a
        // change if the cached values differ.
        if (TextUtils.equals(capability?.detectEnhance, "1")) {
            item_area.visibility = View.VISIBLE
            view_line_1.visibility = View.VISIBLE
        } else {
            cloneBean?.share?.fullViewport = "1"
            cloneBean?.share?.areas = arrayListOf("0, 0, 10000, 10000")
            item_area.visibility = View.GONE
            view_line_1.visibility = View.GONE
        }

        // A stored "4" sets progress 3 and the middle-high label. A null sensitivity leaves both
        // untouched.
        cloneBean?.share?.susceptiveness?.let { susceptiveness ->
            item_sensitivity_seekbar.progress = susceptiveness.toInt()-1
            when (susceptiveness.toInt()) {
                1 -> { item_sensitivity_level.setText(R.string.set_low) }
                2 -> { item_sensitivity_level.setText(R.string.set_middle_low) }
                3 -> { item_sensitivity_level.setText(R.string.set_normal) }
                4 -> { item_sensitivity_level.setText(R.string.set_middle_high) }
                5 -> { item_sensitivity_level.setText(R.string.set_high) }
            }
        }

        // In lens mode, the area is full only when every lens has fullViewport "1". An empty or
        // null lens list also shows full area.
        if (camera?.isSupportLvs1DetectArea() == true) {
            // Full area only when no lens has a partial viewport
            if (cloneBean?.lens?.firstOrNull { it?.fullViewport != "1" } == null) {
                tv_area_state.setText(R.string.set_full_area)
            } else {
                tv_area_state.setText(R.string.set_partial_area)
            }
        } else {
            // In shared mode, an empty fullViewport leaves the area text as it was.
            if (!TextUtils.isEmpty(cloneBean?.share?.fullViewport)) {
                if (TextUtils.equals(cloneBean?.share?.fullViewport, "1")) {
                    tv_area_state.setText(R.string.set_full_area)
                } else {
                    tv_area_state.setText(R.string.set_partial_area)
                }
            }
        }

    }


}
