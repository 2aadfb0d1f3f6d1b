/*
 * Provides a custom motion-detection settings screen that edits a MotionDetectConfig passed in
 * through the intent and hands the edited copy back when the user presses back. initData reads the
 * config and looks up the Camera by id, then uses camera capabilities (AOV, PIR, device type,
 * retrigger-interval type) to choose which rows are shown and to turn stored string values into
 * seekbar positions. initListener attaches one listener per seekbar; each converts the position
 * back into the stored unit and writes it into the same cloneBean field, mostly setting level to
 * "Custom". onBackPressed returns cloneBean with RESULT_OK under the "MotionDetectConfig" key.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.setting

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import net.jalvinex.network2.model.bean.MotionDetectConfig
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityMotionDetectCustomBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.device.Camera
import unnamed.ViewUtils

class MotionDetectCustomActivity : BaseTittleActivity() {

    /**
     * Assigned in setContentView; every other method reaches the views through this binding.
     */
    private lateinit var motionDetectBinding: ActivityMotionDetectCustomBinding

    companion object

    /**
     * Working copy of the config: filled in initData, changed by the seekbar listeners, and
     * returned whole in onBackPressed.
     */
    private lateinit var cloneBean: MotionDetectConfig
    /**
     * Looked up in initData from the application's device cache by the "deviceId" extra; the `!!`
     * throws if that id is not cached.
     */
    private lateinit var camera: Camera 


    override fun setContentView(inflater: LayoutInflater): View {
        motionDetectBinding = ActivityMotionDetectCustomBinding.inflate(layoutInflater)
        return motionDetectBinding.root
    }

    override fun hasTittle(): Boolean {
        return true
    }

    /**
     * Both lateinit fields are set only here, so this must run before any listener fires or before
     * isCaneSetOver0 is called.
     */
    override fun initData() {
        // API 33 and newer use the typed getSerializableExtra overload; older versions cast the
        // untyped result, and both throw if the extra is missing or of another type.
        cloneBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)  {
            intent.getSerializableExtra("MotionDetectConfig", MotionDetectConfig::class.java) as MotionDetectConfig
        } else {
            intent.getSerializableExtra("MotionDetectConfig") as MotionDetectConfig
        }
        val deviceId = intent.getStringExtra("deviceId")
        camera = MainApplication.getApplication().deviceCache.get(deviceId)!!


        if (camera.isSupportAov()) {
            ViewUtils.show(motionDetectBinding.itemSensitivity)
            ViewUtils.show(motionDetectBinding.clStayTime)
            if (!camera.isSupportPir()) {
                ViewUtils.show(motionDetectBinding.clMotionDistance)
                ViewUtils.show(motionDetectBinding.tvCustomGroupName)
            }
            val aovWorkIntervalTemp = cloneBean.aovWorkInterval
            // A null interval falls back to 1, shown as step 1 and seekbar position 0.
            var progress = aovWorkIntervalTemp?.toInt() ?: 1
            motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(getString(R.string.setting_stay_time), progress)

            // PIR devices use a stepped scale: map the stored value to its 1-based seekbar step
            if (camera.isSupportPir()) {
                // Stored values outside this table pass through unchanged; for example, stored 5
                // becomes step 4, so the seekbar is set to 3.
                progress = when(progress) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    5 -> 4
                    10 -> 5
                    20 -> 6
                    30 -> 7
                    40 -> 8
                    50 -> 9
                    60 -> 10
                    else -> { progress }
                }
            }
            // Seekbar positions are zero-based, while progress here is a 1-based step.
            motionDetectBinding.sbAovWakeIntervalSeekbar.progress = progress - 1

            val aovWorkMinBatteryTemp = cloneBean.aovWorkMinBattery
            var powerProgress = aovWorkMinBatteryTemp?.toInt() ?: 0
            motionDetectBinding.tvAovPowerOperationLevel.text = "${powerProgress}%"
            // Maps stored battery percentages 10–50 to positions 0–4, the inverse of the
            // listener's (progress + 1) * 10. Any other value, including the null default 0, is
            // used as the position directly, so 0 shows position 0 and is read back as 10 after
            // the user drags.
            powerProgress = when (powerProgress) {
                10 -> 0
                20 -> 1
                30 -> 2
                40 -> 3
                50 -> 4
                else -> powerProgress
            }
            motionDetectBinding.sbAovPowerOperationSeekbar.progress = powerProgress
        } else {
            ViewUtils.show(motionDetectBinding.itemAovWakeInterval)
            ViewUtils.show(motionDetectBinding.itemAovPowerOperation)
        }

        // The stay-time row stays visible only for device types 5 or 6 without AOV; every other
        // case hides it here, including AOV cameras that showed it above.
        if ((camera.deviceType == 5 || camera.deviceType == 6) && !camera.isSupportAov()) {
            // Throws if pirLingerDuration is null or not a number; the value is used as both the
            // label number and the raw seekbar position.
            val pirLingerDurationStr: Int = cloneBean.pirLingerDuration?.toInt()!!
            motionDetectBinding.tvStayTime.text = String.format(getString(R.string.setting_stay_time), pirLingerDurationStr)
            motionDetectBinding.sbStayTime.progress = pirLingerDurationStr
        } else {
            motionDetectBinding.clStayTime.visibility = View.GONE
        }

        // Range "1", "2" and "3" map to positions 0–2 with matching image and text; any other
        // value leaves the distance seekbar and image as the layout set them.
        if (TextUtils.equals(cloneBean.pirDetectRange, "1")) {
            motionDetectBinding.sbDistance.progress = 0
            motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_1)
            motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_near)
        } else if (TextUtils.equals(cloneBean.pirDetectRange, "2")) {
            motionDetectBinding.sbDistance.progress = 1
            motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_2)
            motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_middle)
        } else if (TextUtils.equals(cloneBean.pirDetectRange, "3")) {
            motionDetectBinding.sbDistance.progress = 2
            motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_3)
            motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_far)
        }


        val susceptivenessTemp = cloneBean.susceptiveness
        // Sensitivity is stored as 1–5 and shown as positions 0–4; null is treated as 1 (low).
        val susceptiveness = susceptivenessTemp?.toInt() ?: 1
        motionDetectBinding.sbSensitivitySeekbar.progress = susceptiveness - 1
        when(susceptiveness - 1) {
            0 -> motionDetectBinding.tvSensitivityLevel.setText(R.string.set_low)
            1 -> motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_low)
            2 -> motionDetectBinding.tvSensitivityLevel.setText(R.string.set_normal)
            3 -> motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_high)
            4 -> motionDetectBinding.tvSensitivityLevel.setText(R.string.set_high)
        }

        val retriggerIntervalString = cloneBean.retriggerInterval
        // Throws if retriggerInterval is null or not numeric.
        var retriggerInterval = retriggerIntervalString!!.toInt()
        // Without the zero-based capability the scale starts at 10 seconds, so a stored 0 is
        // raised to 10, which puts the seekbar at position 0 below.
        if(retriggerInterval == 0 && !isCaneSetOver0()) {
            retriggerInterval = 10
        }
        getTimeString(retriggerInterval)
        // For example, a stored 90 on a 10-based camera gives position 80, and the label reads 1
        // minute 30 seconds.
        motionDetectBinding.sbIntervalSeekbar.progress = if (isCaneSetOver0()) retriggerInterval else retriggerInterval - 10
    }

    override fun initListener() {
        super.initListener()
        motionDetectBinding.sbAovWakeIntervalSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Ignores the programmatic progress set in initData, so opening the screen neither
                // marks the config Custom nor rewrites values.
                if(!fromUser) {
                    return
                }
                cloneBean.level = "Custom"
                var realVal = 0
                // Non-PIR cameras use a linear scale where step equals the stored value; e.g.
                // position 4 stores "5".
                if(!camera.isSupportPir()) {
                    realVal = progress + 1
                    cloneBean.aovWorkInterval = realVal.toString()
                    motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(getString(R.string.setting_stay_time), realVal)
                    return
                }

                // Inverse of the table in initData; e.g. position 6 is step 7, which stores "30".
                realVal = when(progress + 1) {
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 5
                    5 -> 10
                    6 -> 20
                    7 -> 30
                    8 -> 40
                    9 -> 50
                    10 -> 60
                    else -> progress + 1
                }
                cloneBean.aovWorkInterval = realVal.toString()
                motionDetectBinding.tvAovWakeIntervalLevel.text = String.format(getString(R.string.setting_stay_time), realVal)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        motionDetectBinding.sbAovPowerOperationSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(!fromUser) {
                    return
                }

                cloneBean.level = "Custom"
                // Position 0–4 becomes 10–50 percent; e.g. position 2 stores "30".
                val realVal = (progress + 1) * 10
                cloneBean.aovWorkMinBattery = realVal.toString()
                motionDetectBinding.tvAovPowerOperationLevel.text = "${realVal}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Writes the same value as onProgressChanged, but also when the change did not
                // come from the user.
                val progress = seekBar!!.progress
                val realVal = (progress + 1) * 10
                cloneBean.aovWorkMinBattery = realVal.toString()
                motionDetectBinding.tvAovPowerOperationLevel.text = "${realVal}%"
            }

        })


        motionDetectBinding.sbStayTime.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(!fromUser) {
                    return
                }

                cloneBean.level = "Custom"
                // The raw position is stored as the linger duration with no offset, matching how
                // initData set the position.
                cloneBean.pirLingerDuration = progress.toString()
                motionDetectBinding.tvStayTime.text = String.format(getString(R.string.setting_stay_time), progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })

        motionDetectBinding.sbDistance.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Positions 0–2 store range "1"–"3"; this is the inverse of the mapping in initData.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(fromUser) {
                    cloneBean.level = "Custom"
                    if(progress == 0) {
                        motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_1)
                        cloneBean.pirDetectRange = "1"
                        motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_near)
                    } else if(progress == 1) {
                        motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_2)
                        cloneBean.pirDetectRange = "2"
                        motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_middle)
                    } else if (progress == 2) {
                        motionDetectBinding.ivImageDistance.setImageResource(R.drawable.ic_distance_pic_3)
                        cloneBean.pirDetectRange = "3"
                        motionDetectBinding.tvMeters.text = getString(R.string.set_detective_distance_far)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
               
            }

        })

        motionDetectBinding.sbSensitivitySeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label changes while dragging; the stored sensitivity is written in
                // onStopTrackingTouch.
                if(fromUser) {
                    cloneBean.level = "Custom"
                    if(progress == 0) {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_low)
                    } else if(progress == 1) {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_low)
                    } else if (progress == 2) {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_normal)
                    } else if (progress == 3) {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_middle_high)
                    } else if (progress == 4) {
                        motionDetectBinding.tvSensitivityLevel.setText(R.string.set_high)
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress = seekBar!!.progress
                // Converts the zero-based position back to the 1–5 stored scale.
                cloneBean.susceptiveness = (progress + 1).toString()
            }

        })

        // Without the zero-based capability the seekbar runs 0–290, which the +10 offset below
        // turns into 10–300 seconds.
        if (!isCaneSetOver0()) {
            motionDetectBinding.sbIntervalSeekbar.setMax(290)
        }
        motionDetectBinding.sbIntervalSeekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            // Only updates the time label while dragging; the value is saved in
            // onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if(!fromUser) {
                    return
                }
                if (isCaneSetOver0()) {
                    getTimeString(progress)
                } else {
                    getTimeString(progress + 10)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                
            }

            // Applies the same offset as initData and onProgressChanged so that saved, shown and
            // restored values agree.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val retriggerInterval: Int
                if(isCaneSetOver0()) {
                    retriggerInterval = seekBar!!.progress
                } else {
                    retriggerInterval = seekBar!!.progress + 10
                }
                cloneBean.retriggerInterval = retriggerInterval.toString()
            }

        })
    }

    override fun initView() {
        super.initView()
        toolbar.setTittle(R.string.set_custom_mode_setting)
        toolbar.setLeftImg(R.drawable.ic_back)
    }

    /**
     * The result goes back to the caller without calling the superclass method, so the edits in
     * cloneBean are kept as soon as the user leaves.
     */
    override fun onBackPressed() {
        val intent = Intent().apply {
            putExtra("MotionDetectConfig", cloneBean)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Formats a second count into the interval label: under a minute shows seconds only (45
     * becomes "45" plus the seconds unit), whole minutes show minutes only (120 becomes "2" plus
     * the minutes unit), and otherwise both are shown (90 becomes "1" minutes and "30" seconds).
     */
    private fun getTimeString(second: Int) {
        val resources = resources
        val min = resources.getString(R.string.set_min)
        val s = resources.getString(R.string.set_s)
        val minute = second / 60
        val secondInt = second % 60
        val time: String
        if (minute == 0) {
            time = "$second$s"
        } else if (minute > 0 && secondInt == 0) {
            time = minute.toString() + min
        } else {
            time = "$minute$min $secondInt$s"
        }
        motionDetectBinding.tvIntervalTime.text = time
    }

    /**
     * True when the camera capability reports retrigger-interval type "1", meaning the interval
     * can start at 0; otherwise callers use a minimum of 10 seconds. Throws if capability is null.
     */
    private fun isCaneSetOver0(): Boolean {
        return TextUtils.equals(camera!!.capability!!.lpRetriggerIntervalType, "1")
    }
}
