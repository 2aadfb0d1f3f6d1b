/*
 * Hosts one replay child at a time in fl_content and switches between doorbell replay and TF-card
 * replay as tabs change on the parent BatteryPlayActivity's tab layout. onAttach caches the
 * activity, and onViewCreated reads the device id, installs the doorbell child and hooks the tab
 * listener. onDestroyView unhooks that listener. Back, fullscreen-exit and media requests go to
 * whichever child is current.
 */
package net.jalvinex.wansviewplus.main.device.bSeriesCamera.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.tabs.TabLayout

import java.util.Calendar

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.device.bSeriesCamera.BatteryPlayActivity
import net.jalvinex.wansviewplus.main.device.function.controlView.record.RECORD_UI_MODE
import net.jalvinex.wansviewplus.support.core.bean.GroupListBean
import net.jalvinex.wansviewplus.support.core.video.player.CustomMedia

class ChildReplayFragment : BaseReplayFragment() {

    companion object {

        /**
         * The id is stored under "deviceId" and read back in onViewCreated; a null id is passed on
         * to the children as is.
         */
        fun newInstance(id: String?) : ChildReplayFragment {
            val fragment = ChildReplayFragment()
            val bundle = Bundle()
            bundle.putString("deviceId", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var activity: BatteryPlayActivity? = null
    private var deviceId: String? = null
    private var replayFragment: BaseChildReplayFragment? = null

    private var tabLayout: TabLayout? = null
    private var tabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Applied to each child before it is committed, so switching tabs keeps the same bottom
     * visibility.
     */
    private var isShowBottom: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        deviceId = arguments?.getString("deviceId")
        // Tab 0 corresponds to the doorbell replay, so it is installed first.
        replayFragment = DoorbellReplayFragment.newInstall(deviceId)
        replayFragment?.setShowBottom(isShowBottom)
        // commitAllowingStateLoss lets the replace run even after the state has been saved, at the
        // cost of the change possibly not surviving a restore.
        childFragmentManager.beginTransaction().replace(R.id.fl_content,replayFragment!!).commitAllowingStateLoss()
        initTabLayout()
    }

    private fun initTabLayout() {
        // When the activity or its tab layout is null, no listener is added and the doorbell child
        // stays in place.
        tabLayout = activity?.tabLayout
        tabLayout?.let { tabLy ->
            tabLy.getTabAt(0)!!.select()
            tabListener = object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {}

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    changeFragment(tab?.position)
                }
            }
            tabLy.addOnTabSelectedListener(tabListener!!)
        }
    }

    /**
     * Position 0 gives a new doorbell child, and any other value, such as 1, gives a new TF-card
     * child. A null position does nothing. Each call builds a fresh instance and replaces the
     * previous one.
     */
    fun changeFragment(position: Int?) {
        position?.let {
            replayFragment = if (it == 0) {
                DoorbellReplayFragment.newInstall(deviceId)
            } else {
                TfCardReplayFragment.newInstance(deviceId)
            }
            replayFragment?.setShowBottom(isShowBottom)
            childFragmentManager.beginTransaction().replace(R.id.fl_content, replayFragment!!).commitAllowingStateLoss()
        }
    }

    override fun onBack() {
        replayFragment?.onBack()
    }

    override fun exitFullscreen() {
        replayFragment?.exitFullscreen()
    }

    override fun getCustomMedia(): CustomMedia {
        return replayFragment?.getCustomMedia()!!
    }

    override fun getDiscountPercentage(): Int {
        TODO("Not yet implemented")
    }

    override fun isDiscount(): Boolean {
        TODO("Not yet implemented")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a BatteryPlayActivity.
        activity = context as BatteryPlayActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_child_replay, container, false)
        return v
    }

    override fun onDestroyView() {
        // The tab layout belongs to the activity and outlives this view, so the listener is
        // removed here to stop it from calling changeFragment after the view is gone.
        tabListener?.let { tabLayout?.removeOnTabSelectedListener(it) }
        tabListener = null
        tabLayout = null
        super.onDestroyView()
    }

    override fun onCurrentGroupChanged(info: GroupListBean.GroupInfo?) {
        TODO("Not yet implemented")
    }

    override fun onRecordDataChanged(groupInfo: List<GroupListBean.GroupInfo>?) {
        TODO("Not yet implemented")
    }

    override fun onRecordPositionChanged(position: Float, offset: Int) {
        TODO("Not yet implemented")
    }

    override fun onRecordStatusChanged(ui_mode: RECORD_UI_MODE?) {
        TODO("Not yet implemented")
    }

    override fun onRecordTypeChanged(recordType: Int) {
        TODO("Not yet implemented")
    }

    override fun setPickDate(calendar: Calendar?) {
        TODO("Not yet implemented")
    }

}
