/*
 * Shows a titled screen with a back icon, whose Compose content comes from Show. The callback
 * passed to Show receives a selected item and starts AddDeviceNavigationActivity's pairing flow
 * with that item's pairType.
 */
package net.jalvinex.wansviewplus.main.device

import android.view.LayoutInflater
import android.view.View
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivitySearchDeviceBinding
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import net.jalvinex.wansviewplus.main.device.add.AddDeviceNavigationActivity
import unnamed.Show

class SearchDeviceActivity : BaseTittleActivity() {
    private lateinit var binding : ActivitySearchDeviceBinding

    override fun hasTittle(): Boolean = true

    override fun setContentView(inflater: LayoutInflater): View {
        // initView reads binding, so it depends on this having run first. Reading binding before
        // that throws, because it is lateinit.
        binding = ActivitySearchDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.add_select_device_type_nav)
        // The chosen item's pairType selects the pairing flow.
        binding.cvCompose.setContent {
            Show() {
                AddDeviceNavigationActivity.launchPairing(this, "", it.pairType, "", true, 0, 0)
            }
        }
    }
}
