/*
 * Runs the device-sharing flow. A navigation host fragment shows the sharing screens, and a
 * two-tab strip switches between the first and second screens by writing 0 or 1 into the view
 * model's curFragment rather than navigating itself. Each destination change resets the toolbar
 * title, its right icons, the tab strip's visibility and whether the explanation dialog may open.
 * Back press either pops normally or, when curFragment is 1, selects tab 0 instead. The country
 * picker's result is posted into the view model's country fields.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.ActivityShareDeviceBinding
import net.jalvinex.wansviewplus.main.account.CountryCodeActivity
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity
import unnamed.ExplanationDialog
import unnamed.ViewUtils

class ShareDeviceActivity : BaseTittleActivity() {
    companion object {
        /**
         * The id travels as the "deviceId" extra, which initData reads back.
         */
        fun start(context: Context, deviceId: String) {
            val intent = Intent(context, ShareDeviceActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * Activity-scoped model; this class only writes curFragment and deviceId and reads curFragment
     * and countryCode.
     */
    private val shareModel: ShareModel by viewModels()

    val email = "email"
    val phone = "phone"
    val third = "ally"

    private lateinit var binding: ActivityShareDeviceBinding
    var deviceId: String? = null
    var selected = ""
    /**
     * Set to true only on the first and second share destinations, and checked by
     * showExplanationDialog.
     */
    var isCanShowDialog = false
    /**
     * The last destination id reported by the navigation listener, or 0 before the first report.
     * Back handling depends on it.
     */
    private var currentDestinationId: Int = 0

    private fun backFirstFragment() {
        shareModel.curFragment.value = 0
    }

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        deviceId = intent.getStringExtra("deviceId")
        // If the extra is missing, toString() on the null String? gives the text "null", so the
        // model always gets a non-null value.
        shareModel.deviceId = deviceId.toString()
    }

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        // The tab listener is attached only after both tabs exist, so adding the tabs calls
        // neither backFirstFragment nor gotoSecond.
        initNavController()
        val tab = binding.tlTitle.newTab()
        tab.setText(R.string.set_new_account)
        binding.tlTitle.addTab(tab)
        val tab2 = binding.tlTitle.newTab()
        tab2.setText(R.string.set_share_again)
        binding.tlTitle.addTab(tab2)
        binding.tlTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or any position other than 0 counts as the second tab.
                if (tab != null && tab.position == 0) {
                    backFirstFragment()
                } else {
                    gotoSecond()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        toolbar.rightImage3.setOnClickListener { view -> onEditClicked(view) }
    }

    private fun initNavController() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcv_share_fragment) as NavHostFragment
        navHostFragment.navController.addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(controller, destination, arguments)
        }
    }

    private fun onEditClicked(view: View?) {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fcv_share_fragment) as NavHostFragment
        val currentDestination = navHostFragment.navController.currentDestination
        // Navigation throws if an action is used from a destination that does not define it, so
        // the edit action is only fired from the second fragment.
        if (currentDestination != null && currentDestination.id == R.id.shareDeviceSecondFragment) {
            navHostFragment.navController.navigate(R.id.action_shareDeviceSecondFragment_to_shareReceiversEditFragment)
        }
    }

    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        currentDestinationId = destination.id
        // For example, arriving at the second fragment shows the tabs, the share-device title, the
        // know-more icon and the edit icon, and allows the dialog.
        if (destination.id == R.id.shareDeviceFirstFragment || destination.id == R.id.shareDeviceSecondFragment) {
            setToolBarVisible(true)
            ViewUtils.show(binding.tlTitle)
            toolbar.setTittle(getString(R.string.set_share_device));
            toolbar.setRightImg(R.drawable.ic_know_more)
            isCanShowDialog = true;
            if (destination.id == R.id.shareDeviceSecondFragment) {
                toolbar.rightImage3.setImageResource(R.drawable.ic_edit)
                toolbar.setRightImage3Visibility(true)
            } else {
                toolbar.setRightImage3Visibility(false)
            }
        } else if (destination.id == R.id.faceShareFragment) {
            setToolBarVisible(true)
            toolbar.setTittle(R.string.set_face_share)
            ViewUtils.hide(binding.tlTitle)
            toolbar.setRightImg(0)
            toolbar.setRightImage3Visibility(false)
            isCanShowDialog = false
        } else if (destination.id == R.id.shareReceiversEditFragment) {
            // The edit screen hides the toolbar and tabs together, so nothing else on the toolbar
            // needs resetting.
            setToolBarVisible(false)
            ViewUtils.hide(binding.tlTitle)
            isCanShowDialog = false
        } else {
            setToolBarVisible(true)
            if (destination.id == R.id.shareListFragment) {
                // If tab 1 was selected, selecting tab 0 fires onTabSelected, which resets
                // curFragment to 0. If tab 0 was already selected, only the empty reselect
                // callback runs.
                binding.tlTitle.getTabAt(0)?.select()
                toolbar.setTittle(R.string.dialog_device_sharing)
            } else if (destination.id == R.id.sharePermissionsFragment) {
                toolbar.setTittle(R.string.set_share_permissions)
            }
            toolbar.setRightImg(0)
            toolbar.setRightImage3Visibility(false)
            ViewUtils.hide(binding.tlTitle)
            isCanShowDialog = false
        }
    }

    override fun setContentView(inflater: LayoutInflater): View {
        binding = ActivityShareDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            // The dialog opens only on destinations that set isCanShowDialog; elsewhere the click
            // does nothing.
            R.id.fl_right -> {
                showExplanationDialog()
            }
        }
    }

    fun showExplanationDialog(){
        if(!isCanShowDialog){
            return
        }
        val eDialog = ExplanationDialog(this)
        eDialog.show()
    }

    fun chooseCode() {
        // The picked country comes back through onActivityResult, which accepts only request code
        // 1.
        CountryCodeActivity.start(this, shareModel.countryCode.value, false)
    }

    fun gotoSecond(){
        shareModel.curFragment.value = 1
    }

    override fun onBackPressed() {
        // These two screens sit deeper in the graph, so back always pops them directly.
        if(currentDestinationId == R.id.sharePermissionsFragment||currentDestinationId == R.id.shareReceiversEditFragment){
            onBackPressedDispatcher.onBackPressed()
        }else{
            // For example, with curFragment at 1, back selects tab 0. The listener then sets
            // curFragment to 0 and the activity stays open, and a second back press leaves through
            // the dispatcher.
            if(shareModel.curFragment.value != null && shareModel.curFragment.value == 1){
                binding.tlTitle.getTabAt(0)?.select()
            }else{
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // postValue makes the update safe from any thread. Either extra may be null, and a null is
        // posted as-is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            val currentName = data!!.getStringExtra("currentName")
            val currentCode = data!!.getStringExtra("currentCode")
            shareModel.country.postValue(currentName)
            shareModel.countryCode.postValue(currentCode)
        }
    }
}
