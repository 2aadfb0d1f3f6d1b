/*
 * First Bluetooth pairing screen. It shows a title, tips and a device image from
 * pairModel.addResources.bluetoothSet, replaces the texts when isEqualsAjcPair and isSptBattery
 * hold, and then has the model speak the texts on screen. When isSupportSelect holds, a checkbox
 * must be ticked before the next button moves on, and the button's background turns blue or gray
 * with the checkbox. The next button, the no-flash link and the light guide each go to their own
 * navigation action. The base class stops the speech in onPause.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment.bluetooth

import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentBluetoothSetBinding
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import unnamed.ImageLoader
import unnamed.SpanUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

class BluetoothSetFragment : NavBaseFragment() {
    private lateinit var binding: FragmentBluetoothSetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBluetoothSetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A resource id of 0 means the entry is unset and the default string stays; for example,
        // titleResId 0 keeps add_check_flash_tips.
        val tipsInfo = pairModel.addResources.bluetoothSet
        var resTips = getString(R.string.add_check_flash_tips)
        var resSpeakTips = getString(R.string.add_confirm_power_tips)
        val titleResId = tipsInfo.titleResId()
        if (titleResId != 0) {
            resTips = getString(titleResId)
        }
        val tipsResId = tipsInfo.tipsResId()
        if (tipsResId != 0) {
            resSpeakTips = getString(tipsResId)
        }
        binding.tvTitle.text = resTips

        // Lets clickable spans in the tips text respond to taps.
        binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        // SpanUtils.highlight gets the tips, the add_red_blue_LEDs phrase and the gray_first
        // color.
        binding.tvTips.text = SpanUtils.highlight(resSpeakTips, resources.getString(R.string.add_red_blue_LEDs), ContextCompat.getColor(requireContext(), R.color.gray_first))

        // With a confirm step, the button starts gray to match the unticked checkbox.
        if (pairModel.isSupportSelect()) {
            binding.llChoose.visibility = View.VISIBLE
            binding.btnFlash.text = getString(R.string.common_next)
            binding.btnFlash.background = context?.run {
                ContextCompat.getDrawable(this, R.drawable.shape_gray_fill)
            }
        } else {
            binding.llChoose.visibility = View.GONE
        }
        // An empty imageName uses a drawable. Otherwise the bytes of apng/<name>.png are read from
        // assets and handed to ImageLoader, and then the stream is closed.
        if (TextUtils.isEmpty(tipsInfo.imageName())) {
            binding.ivCamera.setImageResource(tipsInfo.imageResId())
        } else {
            val inputStream = context?.assets?.open("apng/" + tipsInfo.imageName() + ".png")
            ImageLoader.getInstance().loadBytesForFragment(this, inputStream?.readBytes(), binding.ivCamera)
            inputStream?.close()
        }
        // These texts replace the ones set above, including the highlighted tips; the battery case
        // overrides them once more.
        if (pairModel.isEqualsAjcPair()) {
            binding.tvTitle.setText(R.string.add_check_gateway_LED)
            binding.tvTips.setText(R.string.add_check_flash_other_tips)
            if (pairModel.isSptBattery()) {
                binding.tvTitle.setText(R.string.add_single_battery_pair)
                binding.tvTips.setText(R.string.add_single_battery_pair_tips)
            }
        } else if (TextUtils.isEmpty(tipsInfo.imageName())) {
            binding.ivCamera.setImageResource(pairModel.addResources.bluetoothSet.imageResId())
        }

        // The background follows the tick state only; whether the user may continue is checked
        // again on click.
        binding.cbCheck.setOnCheckedChangeListener { _, isChecked ->
            binding.btnFlash.background = context?.run {
                if (isChecked) {
                    ContextCompat.getDrawable(this, R.drawable.shape_blue_fill)
                } else {
                    ContextCompat.getDrawable(this, R.drawable.shape_gray_fill)
                }
            }
        }
        binding.btnFlash.setOnClickListener {
            // Unticked with selection enabled shows a toast and stays on this screen.
            if (pairModel.isSupportSelect()) {
                if (!binding.cbCheck.isChecked) {
                    ToastUtils.show(R.string.add_need_choose)
                    return@setOnClickListener
                }
            }
            navigate(it, R.id.action_bluetoothSet_to_bluetoothFind)
        }
        binding.tvNoFlash.setOnClickListener {
            navigate(it, R.id.action_bluetoothSet_to_notFlash)
        }

        // The guide row stays visible unless the model says not to show it, and its listener is
        // attached either way.
        if (!pairModel.isShowLightGuid()) {
            ViewUtils.hide(binding.llLightGuide)
        }
        binding.llLightGuide.setOnClickListener {
            findNavController().navigate(R.id.action_bluetoothSet_to_deviceLightGuide)
        }

        // The list is built from the texts now shown, so it includes any overrides. textCheckTips
        // is spoken only when both it and the choose row are visible; for example, with selection
        // supported and the tip visible, three strings are spoken.
        val speakPlayList: MutableList<String> = if (binding.llChoose.visibility == View.VISIBLE && binding.textCheckTips.visibility == View.VISIBLE) {
            mutableListOf(binding.tvTitle.text.toString(), binding.tvTips.text.toString(), binding.textCheckTips.text.toString())
        } else {
            mutableListOf(binding.tvTitle.text.toString(), binding.tvTips.text.toString())
        }
        pairModel.speak(speakPlayList)
    }


}
