/*
 * Shows one selectable card for each pairing method that the shared add-device resources enable,
 * and routes the user to the matching setup screen. onViewCreated refreshes the pairing state,
 * builds the cards through initCardItem, and then shows or hides a guide button depending on the
 * app flavor. Each card's button calls a companion handler. The handler records the chosen pairWay
 * (and sometimes other flags) on pairModel and then navigates. The confirm-power screen is
 * inserted first when the model asks for it.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentDeviceModelBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.device.add.model.PairDeviceModel
import net.jalvinex.wansviewplus.main.device.guideVideo.GuideVideoActivity
import unnamed.AppEnvironment
import unnamed.DpUtils
import unnamed.ViewUtils

class DeviceModelFragment : NavBaseFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every helper here must run after the view is created.
     */
    private lateinit var binding: FragmentDeviceModelBinding
    /**
     * Activity-scoped, so the add resources chosen on earlier screens of the same activity are
     * read here; only addResources.addMode is used from it.
     */
    private val addDeviceModel: PairDeviceModel by activityViewModels()

    /**
     * Puts a card at index 0 when isFirst is true, which pushes it above every card already in
     * llGroup; otherwise the card is appended to the end.
     */
    private fun addItem(item: View, isFirst: Boolean = false) {
        if (isFirst) {
            binding.llGroup.addView(item, 0)
        } else {
            binding.llGroup.addView(item)
        }
    }

    private fun getItemView(): View {
        // Inflates against binding.root with attachToRoot false so the card gets layout params
        // from a parent but is not attached yet; the caller attaches it with addView.
        return LayoutInflater.from(requireContext()).inflate(
            R.layout.item_device_model,
            binding.root,
            false
        )
    }

    /**
     * Each addMode slot holds a drawable id, and 0 means that pairing method is not offered, so
     * its card is skipped. Cards are appended in the order gateway, sub-device, Wi-Fi, cable and
     * Bluetooth. The soft-AP card is prepended in the soft-AP-first flavor, and the fast card is
     * always prepended afterwards. Example with first, third and fifth set in that flavor: Wi-Fi
     * is appended, soft-AP goes to index 0, then fast goes to index 0, giving fast, soft-AP,
     * Wi-Fi.
     */
    private fun initCardItem() {
        val addMode = addDeviceModel.addResources.addMode
        // Clears the child-pair flag each time the cards are rebuilt, so only tapping the
        // sub-device card sets it again.
        pairModel.isChildPair = false
        if (addMode.sixth != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.sixth)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_kit_gateway)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_kit_gateway_tips)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onCableConfirmClick(this, it)
            }
            binding.llGroup.addView(itemView)
        }
        if (addMode.seventh != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.seventh)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_sub_device)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_sub_device_tips)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onSubDeviceClick(this, it)
            }
            binding.llGroup.addView(itemView)
        }
        if (addMode.first != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.first)
            // The same Wi-Fi slot is labelled as a wireless connection when pairModel reports a 4G
            // pairing; the click handler is the same either way.
            if (pairModel.is4GPair()) {
                itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                    getString(R.string.add_wireless_connection)
                itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                    getString(R.string.add_wireless_connection_tips)
            } else {
                itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                    getString(R.string.add_wifi_connection)
                itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                    getString(R.string.add_wifi_connection_detail)
            }
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onWifiClick(this, it)
            }
            addItem(itemView)
        }
        if (addMode.second != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.second)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_cable_connection)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_cable_connection_detail)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onCableClick(this, it)
            }
            addItem(itemView)
        }
        if (addMode.third != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.third)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_softap_connection)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_softap_connection_detail)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onSoftApClick(this, it)
            }

            // Inserted at index 0 before the fast card is handled, so a later fast card still ends
            // up above it.
            if (AppEnvironment.isSoftApFirstFlavor()) {
                binding.llGroup.addView(itemView, 0)
            } else {
                addItem(itemView)
            }
        }
        if (addMode.fifth != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.fifth)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_fast_connection)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_fast_connection_tips)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onFastConnectClick(this, it)
            }
            // Added last but placed first, so when present the fast-connect card always heads the
            // cards built here.
            addItem(itemView, true)
        }
        if (addMode.fourth != 0) {
            val itemView = getItemView()
            itemView.findViewById<ImageView>(R.id.iv_image)!!.setImageResource(addMode.fourth)
            itemView.findViewById<TextView>(R.id.tv_title)!!.text =
                getString(R.string.add_bluetooth_connection)
            itemView.findViewById<TextView>(R.id.tv_context)!!.text =
                getString(R.string.add_bluetooth_connection_tips)
            itemView.findViewById<AppCompatButton>(R.id.btn_select)!!.setOnClickListener {
                onBluetoothClick(this, it)
            }

            addItem(itemView, false)
        }
    }

    companion object {
        //子设备添加
        @JvmStatic
        fun onSubDeviceClick(fragment: DeviceModelFragment, view: View) {
            // Sub-device pairing reuses the "wifi" pairWay and relies on isChildPair to tell it
            // apart. It always goes straight to camera setup, without the confirm-power step.
            fragment.pairModel.pairWay = "wifi"
            fragment.pairModel.isChildPair = true
            val navController: NavController = view.findNavController()
            navController.navigate(R.id.action_deviceModel_to_cameraSet)
        }


        @JvmStatic
        fun onWifiClick(fragment: DeviceModelFragment, view: View) {
            fragment.pairModel.pairWay = "wifi"
            val navController: NavController = view.findNavController()

            // When the model requires a power confirmation, that screen is shown instead and the
            // method returns before the direct camera-set navigation.
            if (fragment.pairModel.hasConfirmPower()) {
                navController.navigate(R.id.action_deviceModel_to_confirmPower)
                return
            }

            navController.navigate(R.id.action_deviceModel_to_cameraSet)
        }

        @JvmStatic
        fun onCableClick(fragment: DeviceModelFragment, view: View) {
            fragment.pairModel.pairWay = "cable"
            val navController: NavController = view.findNavController()

            // Cable pairing always goes to the cable-confirm screen and never checks
            // hasConfirmPower.
            navController.navigate(R.id.action_deviceModel_to_cableConfirm)
        }

        @JvmStatic
        fun onSoftApClick(fragment: DeviceModelFragment, view: View) {
            fragment.pairModel.pairWay = "soft"
            val navController: NavController = view.findNavController()

            // Same confirm-power detour as Wi-Fi; otherwise the flow continues to soft-AP setup.
            if (fragment.pairModel.hasConfirmPower()) {
                navController.navigate(R.id.action_deviceModel_to_confirmPower)
                return
            }

            navController.navigate(R.id.action_deviceModel_to_softApSet)
        }

        @JvmStatic
        fun onFastConnectClick(fragment: DeviceModelFragment, view: View) {
            fragment.pairModel.pairWay = "fast"
            val navController: NavController = view.findNavController()
            // Fast connect chooses the detour from is4GBatteryPair rather than hasConfirmPower, so
            // only that case reaches confirm-power.
            if (fragment.pairModel.is4GBatteryPair()) {
                navController.navigate(R.id.action_deviceModel_to_confirmPower)
            } else {
                navController.navigate(R.id.action_deviceModel_to_cameraSet)
            }
        }

        @JvmStatic
        fun onCableConfirmClick(fragment: DeviceModelFragment, view: View) {
            // Shares the cable route with onCableClick but also clears isChildPair, so gateway
            // pairing never continues as a child pairing.
            fragment.pairModel.pairWay = "cable"
            fragment.pairModel.isChildPair = false
            val navController: NavController = view.findNavController()

            navController.navigate(R.id.action_deviceModel_to_cableConfirm)
        }

        @JvmStatic
        fun onBluetoothClick(fragment: DeviceModelFragment, view: View) {
            fragment.pairModel.pairWay = "bluetooth"
            // Sets the Bluetooth start marker before either navigation, so it is set even when the
            // confirm-power screen comes first.
            fragment.pairModel.bluetoothPairStart = 1
            val navController: NavController = view.findNavController()

            if (fragment.pairModel.hasConfirmPower()) {
                navController.navigate(R.id.action_deviceModel_to_confirmPower)
                return
            }

            navController.navigate(R.id.action_deviceModel_to_bluetoothSet)
        }

        @JvmStatic
        fun onGuideClick(fragment: DeviceModelFragment, view: View) {
                // In the web-guide flavor, when pairModel allows it, opens a web page whose
                // prodName query is the resource label for the current deviceType. Every other
                // case starts GuideVideoActivity.
                if (AppEnvironment.isWebGuideFlavor() && fragment.pairModel.isToWeb()) {
                    val url =
                        "https://store.example/portal/#/?prodName=${fragment.pairModel.addResources.getLabel(
                            fragment.pairModel.deviceType
                        )}"
                    fragment.pairModel.intoWebView(fragment.requireContext(), url)
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(),GuideVideoActivity::class.java))
                }
        }

    }

    private fun isSptBluetooth(): Boolean {
        // True only in the web-guide flavor and for device types 1007 or 1008.
        return AppEnvironment.isWebGuideFlavor() && (
                pairModel.deviceType == 1007 ||
                        pairModel.deviceType == 1008)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment framework attaches the returned root.
        binding = FragmentDeviceModelBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initCardItem, so the pairModel checks made while building cards (such as
        // is4GPair) see the state it restores.
        pairModel.restoreWhiteLabelDevice()
        initCardItem()
        val isGuideFlavor = AppEnvironment.isGuideVideoFlavor()
        // The guide area appears only in the guide-video or web-guide flavors; in every other
        // build it stays hidden and the guide button gets no listener.
        if (!isGuideFlavor && !AppEnvironment.isWebGuideFlavor()) {
            ViewUtils.hide(binding.rlActionRoot)
        } else {
            ViewUtils.show(binding.rlActionRoot)
            val params = binding.rlActionRoot.layoutParams
            // Height is screen height minus status bar height, minus 48dp converted to pixels,
            // minus 100 pixels. For example, a 2340 px screen with an 80 px status bar at density
            // 3 gives 2340 − 80 − 144 − 100 = 2016 px.
            params.height = DpUtils.getScreenHeight(requireContext()) - DpUtils.getStatusBarHeight(requireActivity()) - DpUtils.dpToPx(requireContext(),48f).toInt() - 100
            // Reassigning the layout params applies the new height; changing the field alone does
            // not lay the view out again.
            binding.rlActionRoot.layoutParams = params
            binding.fabGuide.setOnClickListener {
                onGuideClick(this, it)
            }
        }
    }


}
