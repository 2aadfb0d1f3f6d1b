/*
 * Runs the "confirm the device has power" step of the add-device flow. It picks an illustration
 * and a title and tip text from the shared pairModel, using either its resources or its device
 * type, then reads the final text aloud through pairModel.speak. The confirm button passes control
 * to navigateByPairWay, which picks the next screen from the pairing way. The binding must be
 * created in onCreateView before onViewCreated touches any view. Text is set first and the spoken
 * list is built afterwards from what the views then hold, so speech reflects every override
 * applied above it.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.wifi

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceConfirmPowerBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import java.util.Locale
import unnamed.AppEnvironment
import unnamed.ConfirmPower
import unnamed.ImageLoader

class DeviceConfirmPowerFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView; being lateinit, any access before that throws instead of returning
     * null.
     */
    private lateinit var binding: FragmentDeviceConfirmPowerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, and the root is handed back for the fragment framework
        // to attach.
        binding = FragmentDeviceConfirmPowerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delegates to the companion function so the routing rule lives in one place and takes
        // this fragment's pairModel.
        binding.btnAddHasPowered.setOnClickListener {
            navigateByPairWay(this, it)
        }

        // Hidden on every path through this method, with GONE so it takes no space.
        binding.tvNotPowered.visibility = View.GONE
        val deviceModel: ConfirmPower = pairModel.addResources.confirmPower
        // Image choice: a WVC pair always loads the asset "apng/<modelName>.png" as bytes, for
        // example modelName "X1" opens "apng/X1.png". An AJC pair does the same only when
        // modelName is non-empty and otherwise uses the confirmPower drawable id. Any other pair
        // uses that drawable directly. If context is null, apng is null and null bytes reach the
        // loader.
        if (pairModel.isEqualsWvcPair()) {
            val apng = context?.assets?.open("apng/" + deviceModel.modelName + ".png")
            ImageLoader.getInstance().loadBytesForFragment(this, apng?.readBytes(), binding.ivImage)
            // readBytes has already pulled the whole asset into memory, so the stream can be
            // closed right after the load call.
            apng?.close()
        } else if (pairModel.isEqualsAjcPair()) {
            if (TextUtils.isEmpty(deviceModel.modelName)) {
                binding.ivImage.setImageResource(pairModel.addResources.confirmPower.confirmPower)
            } else {
                val apng = context?.assets?.open("apng/" + deviceModel.modelName + ".png")
                ImageLoader.getInstance().loadBytesForFragment(this, apng?.readBytes(), binding.ivImage)
                apng?.close()
            }
        } else {
            binding.ivImage.setImageResource(pairModel.addResources.confirmPower.confirmPower)
        }

        // A non-zero italicCame is used as a string resource id that replaces all the type-based
        // text below. The early return also skips the speak call at the end, so nothing is spoken
        // on this path.
        if (pairModel.addResources.confirmPower.italicCame != 0) {
            binding.tvTitle.text = getString(pairModel.addResources.confirmPower.italicCame)
            binding.tvContext.text = getString(pairModel.addResources.confirmPower.confirmPowerTips)
            return
        } else {
            // Each branch fills add_confirm_camera_power_on with a lower-cased device noun and
            // picks a tip. Most branches also left-align the tip; 316 and 320 keep the layout's
            // gravity. A deviceType not listed leaves the layout's own text in place. Example: 206
            // gives the battery-camera title with the b4 tip, while 208 gives the same title with
            // the generic battery tip.
            when (pairModel.deviceType) {
                102 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.text = getString(R.string.add_single_battery_power_tips)
                }

                104, 601 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.common_doorbell).lowercase(Locale.getDefault()))
                    binding.tvContext.text = getString(R.string.add_single_battery_power_tips)
                    binding.tvContext.gravity = Gravity.START
                }

                105 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.add_device_feed).lowercase(Locale.getDefault()))
                    // INVISIBLE keeps the view's space in the layout, unlike GONE. Its text is
                    // still read into the spoken list, because that list checks only textView's
                    // visibility.
                    binding.tvContext.visibility = View.INVISIBLE
                }

                107 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.add_device_4g_hunting).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_tips)
                }

                108 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.add_device_pet_robot).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_tips)
                }

                206, 207, 314, 1009 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_b4_tips)
                }

                208, 313, 315, 323, 324, 325, 327, 333, 335, 336,
                406, 408, 409, 410, 501, 503, 504, 552, 553, 751, 900, 1012 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_tips)
                }

                316 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.add_device_doorbell).lowercase(Locale.getDefault()))
                    binding.tvContext.text = getString(R.string.add_confirm_doorbell_power_tips)
                }

                320 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.add_device_feed).lowercase(Locale.getDefault()))
                    binding.tvContext.text = getString(R.string.add_touch_feeder_bottom)
                }

                328 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.common_doorbell).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_b4_tips)
                }

                329, 331, 603 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_b7_tips)
                }

                332 -> {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.setText(R.string.add_single_battery_power_l1_4g_tips)
                }

                1008 -> {
                    binding.tvContext.gravity = Gravity.START
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.text = getString(R.string.add_single_battery_power_b7_tips)
                }
            }

            // Runs after the when, so for SPT-brand battery devices it overwrites whatever that
            // branch set. Type 1008 is excluded and keeps its b7 tip; a 329 device, for example,
            // ends with the generic battery tip instead of b7.
            if (AppEnvironment.isSptBrand()) {
                if (pairModel.isSptBattery() && pairModel.deviceType != 1008) {
                    binding.tvTitle.text = String.format(getString(R.string.add_confirm_camera_power_on), getString(R.string.set_battery_camera).lowercase(Locale.getDefault()))
                    binding.tvContext.gravity = Gravity.START
                    binding.tvContext.text = getString(R.string.add_single_battery_power_tips)
                }
            }
        }

        // A hidden line is never spoken.
        val tvRemind = if (binding.textView.visibility == View.VISIBLE) {
            // Entries are passed to speak in this order: title, tip, then the extra line.
            listOf(
                binding.tvTitle.text.toString(),
                binding.tvContext.text.toString(),
                binding.textView.text.toString()
            )
        } else {
            listOf(
                binding.tvTitle.text.toString(),
                binding.tvContext.text.toString()
            )
        }

        // Receives the final texts after all branch and brand overrides.
        pairModel.speak(tvRemind)
    }

    /**
     * Holds the routing as a function that takes the fragment explicitly, reaching pairModel
     * through that fragment.
     */
    companion object {

        /**
         * Routing order matters. Soft-AP is checked first, so a model that is both soft-AP and 4G
         * battery goes to softApSet. A 4G battery pair goes to cameraSet, and both of these return
         * early. Otherwise a Bluetooth pair goes to bluetoothSet, and every remaining case goes to
         * cameraSet.
         */
        fun navigateByPairWay(fragment: DeviceConfirmPowerFragment, view: View) {
            when {
                // 软件热点配网
                fragment.pairModel.isPairWaySoft() -> {
                    view.findNavController().navigate(R.id.action_confirmPower_to_softApSet)
                    return
                }
                fragment.pairModel.is4GBatteryPair() -> {
                    view.findNavController().navigate(R.id.action_confirmPower_to_cameraSet)
                    return
                }
            }
            when {
                // 蓝牙配网
                fragment.pairModel.isPairWayBluetooth() -> view.findNavController().navigate(R.id.action_confirmPower_to_bluetoothSet)
                else -> {
                    // A hunter pair keeps its current pairWay; every other pair reaching this
                    // branch has pairWay overwritten to "wifi" on the shared model before
                    // cameraSet is opened.
                    if (!fragment.pairModel.isHunterPair()) {
                        fragment.pairModel.pairWay = "wifi"
                    }
                    view.findNavController().navigate(R.id.action_confirmPower_to_cameraSet)
                }
            }
        }

    }
}
