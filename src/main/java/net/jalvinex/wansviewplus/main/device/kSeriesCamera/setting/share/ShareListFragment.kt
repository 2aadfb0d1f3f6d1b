/*
 * Shows who the device in the activity-scoped ShareModel is shared with, and limits new
 * invitations to a share count. onViewCreated sets up the list, the adapter callbacks and the
 * buttons. Unless the user is a new cloud user, it also takes maxShareNum from the cloud order
 * linked to the camera. On every onResume, pull-to-refresh or confirmed invite dialog,
 * getShareInfo fetches the list, changes some statuses and gives it to the adapter. The counters,
 * the share icon tint and the invite check all count entries whose sendStatus is "0" or "1".
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LayoutAnimationController
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentShareListBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.InviteListAdapter
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import unnamed.ApiCallback
import unnamed.ShareInviteDialog
import unnamed.ShareTypeDialog
import unnamed.ToastUtils
import unnamed.setTintColor

class ShareListFragment : Fragment() {

    private var _binding: FragmentShareListBinding? = null
    /**
     * Non-null accessor that throws until onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so values set here stay visible to the other fragments this screen
     * navigates to in the same activity.
     */
    private val mViewModel: ShareModel by activityViewModels()

    /**
     * Default limit of 3, which stays in use unless getMaxShareNum runs.
     */
    private var maxShareNum = 3
    private lateinit var mAdapter: InviteListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        getShareInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sflSetInviteRefresh.setColorSchemeResources(R.color.colorPrimary)
        val itemAnimator = binding.rvSetInviteRecycle.itemAnimator

        ( itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 200
        // Each row fades in over 200 ms and starts 0.5 × 200 = 100 ms after the row before it.
        val lac = LayoutAnimationController(animation, 0.5f)
        lac.order = LayoutAnimationController.ORDER_NORMAL
        binding.rvSetInviteRecycle.layoutAnimation = lac
        mAdapter = InviteListAdapter(requireContext())
        mAdapter.setItemCallback(object : InviteListAdapter.ItemCallback {
            // Recomputes the tint and both counters from the adapter's current data; e.g. with a
            // limit of 3 and 3 active shares, the icon turns grey and the remaining count shows 0.
            override fun onShareStatusChanged(position: Int, changeStatus: Boolean) {
                if (getRealShareNum() >= maxShareNum) {
                    binding.ivShare.setTintColor(R.color.gray_third)
                } else {
                    binding.ivShare.setTintColor(R.color.gray_first)
                }
                binding.tvHasSharedNum.text = String.format(resources.getString(R.string.set_has_shared_users), "" + getRealShareNum())
                // max keeps the remaining count at 0 when active shares pass the limit, e.g. 4
                // active with a limit of 3 shows 0, not -1.
                binding.tvCanSharedNum.text = String.format(resources.getString(R.string.set_can_shared_users), "" + Math.max(maxShareNum - getRealShareNum(), 0))
            }

            // Only ever restores the active tint, never greys it, and hides the tips line once the
            // adapter is empty.
            override fun onShareRemoved(position: Int) {
                if (getRealShareNum() < maxShareNum) {
                    binding.ivShare.setTintColor(R.color.gray_first)
                }
                if (mAdapter.itemCount <= 0) {
                    binding.tvShareInfoTips.visibility = View.INVISIBLE
                }
                binding.tvHasSharedNum.text = String.format(resources.getString(R.string.set_has_shared_users), "" +getRealShareNum() )
                binding.tvCanSharedNum.text = String.format(resources.getString(R.string.set_can_shared_users), "" + Math.max(maxShareNum - getRealShareNum(), 0))
            }

            // Puts the chosen share and its receiver in the shared model, so the permissions
            // screen reached by this action can read them there.
            override fun onShareMore(position: Int, info: ShareDeviceBean) {
                mViewModel.shareDevice = info
                mViewModel.account = mViewModel.shareDevice?.receiverName ?: ""
                findNavController().navigate(R.id.action_shareListFragment_to_sharePermissionsFragment)
            }
        })
        // A confirmed invite dialog reloads the list from the server.
        mAdapter.setListener(object : ShareInviteDialog.InviteCallback {
            override fun onConfirm() {
                getShareInfo()
            }
        })
        binding.rvSetInviteRecycle.layoutManager = LinearLayoutManager(requireContext())
        binding.rvSetInviteRecycle.addItemDecoration(TimezoneDecoration(requireContext()))
        binding.rvSetInviteRecycle.adapter = mAdapter
        binding.sflSetInviteRefresh.setOnRefreshListener { onRefreshRequested() }
        binding.llInviteShare.setOnClickListener { onInviteClicked(it) }
        // Zero counters until the first fetch fills in real values.
        binding.tvCanSharedNum.text = String.format(resources.getString(R.string.set_can_shared_users), "0")
        binding.tvHasSharedNum.text = String.format(resources.getString(R.string.set_has_shared_users), "0")
        // Resets the selection state that earlier screens left in the activity-scoped model, so a
        // new invite starts as device sharing with no permission chosen.
        mViewModel.shareType = 0
        mViewModel.sharePermission = null
        if (!SharedMethod.instance.isNewCloudUser()) {
            getMaxShareNum()
        }
    }

    private fun onRefreshRequested() {
        getShareInfo()
    }

    private fun onInviteClicked(view: View) {
        // Uses the same active count as the icon tint, so while the icon is grey a tap only shows
        // the limit toast.
        if (getRealShareNum() >= maxShareNum) {
            ToastUtils.showToast(R.string.set_share_num_max)
            return
        }
        showBottomDialog()
    }

    /**
     * Takes the order id from the camera's protection plan and keeps orders with that _id and a
     * non-empty device list. It sorts them by status and picks the first one that lists this
     * device. Status "3" sets the limit to 3 with a red warning, any other status uses the order's
     * devShareCount, and no match falls back to 3. The result is copied to the view model and the
     * adapter.
     */
    private fun getMaxShareNum() {
        val camera = MainApplication.getApplication().deviceCache[mViewModel.deviceId]
        // A null order set becomes an empty list, which leads to the fallback branch.
        val mOrderList = ArrayList(MainApplication.getApplication().cloudDataManage.getOrders()?.orders ?: emptyList())
        val orderId = camera?.protectionPlan?.orderId
        val cloudOrderList = mOrderList.filter {
            it.devices.isNotEmpty() && TextUtils.equals(orderId, it._id)
        }
        // StatusComparator sorts on status, so when several orders match, the one with the lowest
        // status is taken, e.g. "1" before "3".
        val cloudStorageOrder = cloudOrderList.sortedWith(StatusComparator()).find {
            it.devices.find { device ->
                device.did == mViewModel.deviceId
            } != null
        }
        if (cloudStorageOrder != null) {
            if (TextUtils.equals(cloudStorageOrder.status, "3")) {
                maxShareNum = 3
                binding.tvShareInfoTips.setText(R.string.set_share_rule)
                binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.gesture_error_inner_red))
            } else {
                maxShareNum = cloudStorageOrder.devShareCount
                binding.tvShareInfoTips.setText(R.string.set_share_rule_join_tips)
                binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_third))
            }
        } else {
            maxShareNum = 3
            binding.tvShareInfoTips.setText(R.string.set_share_rule_join_tips)
            binding.tvShareInfoTips.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_third))
        }
        mViewModel.maxShareNumber = maxShareNum
        mAdapter.maxNum = maxShareNum
    }

    private fun getRealShareNum(): Int {
        // Only entries with sendStatus "0" or "1" take up a share slot; null adapter data counts
        // as 0.
        return mAdapter.data?.count { it.sendStatus == "0" || it.sendStatus == "1" } ?: 0
    }

    private fun getShareInfo() {
        binding.sflSetInviteRefresh.isRefreshing = true
        val userApiUnit = UserApiUnit(requireContext())
        // With an empty deviceId no request is sent.
        if (!TextUtils.isEmpty(mViewModel.deviceId)) {
            userApiUnit.getShareList(mViewModel.deviceId, object : ApiCallback<List<ShareDeviceBean>> {
                override fun onSuccess(info: List<ShareDeviceBean>?) {
                    binding.sflSetInviteRefresh.isRefreshing = false
                    // The spinner stops on every reply, but a null list, or a fragment that is no
                    // longer resumed, leaves the list and counters unchanged.
                    if (info == null || lifecycle.currentState != Lifecycle.State.RESUMED) {
                        return
                    }
                    if (info.isNotEmpty()) {
                        val camera = MainApplication.getApplication().deviceCache[mViewModel.deviceId]
                        // The tips are hidden when the camera is cached and isNotCellularIpcCamera
                        // returns false; they are shown otherwise, including when the camera is
                        // missing from the cache. This runs only for a non-empty list.
                        if (camera != null && !SharedMethod.instance.isNotCellularIpcCamera(camera)) {
                            binding.tvShareInfoTips.visibility = View.INVISIBLE
                        } else {
                            binding.tvShareInfoTips.visibility = View.VISIBLE
                        }
                    }
                    for (bean in info) {
                        // Entries with optStatus "0" are marked "4" unless already "3", which
                        // takes them out of the active count.
                        if (TextUtils.equals("0", bean.optStatus) && !TextUtils.equals(bean.sendStatus, "3")) {
                            bean.sendStatus = "4"
                        }
                    }
                    // Counts the new list directly because the adapter still holds the old data at
                    // this point; the calls after the assignment read the new data.
                    if (getRealShareNum(info) >= maxShareNum) {
                        binding.ivShare.setTintColor(R.color.gray_third)
                    } else {
                        binding.ivShare.setTintColor(R.color.gray_first)
                    }
                    mAdapter.data = info
                    binding.tvHasSharedNum.text = String.format(resources.getString(R.string.set_has_shared_users), "" +  getRealShareNum())
                    binding.tvCanSharedNum.text = String.format(resources.getString(R.string.set_can_shared_users), "" + Math.max(maxShareNum - getRealShareNum(), 0))
                }

                override fun onFail(code: Int, msg: String) {
                    binding.sflSetInviteRefresh.isRefreshing = false
                }

            })
        }
    }

    private fun showBottomDialog() {
        val shareTypeDialog = ShareTypeDialog(requireContext())
        shareTypeDialog.setCallback(object : ShareTypeDialog.ShareTypeListener {
            override fun onShareDeviceSelected() {
                mViewModel.shareType = 0
                findNavController().navigate(R.id.action_shareListFragment_to_shareDeviceFirstFragment)
            }

            override fun onSharePermissionsSelected() {
                mViewModel.shareDevice = null
                mViewModel.account = ""
                mViewModel.shareType = 1
                findNavController().navigate(R.id.action_shareListFragment_to_sharePermissionsFragment)
            }
        })
        shareTypeDialog.show()
    }

    /**
     * Same counting rule as the parameterless version, applied to a given list; null gives 0.
     */
    private fun getRealShareNum(beans: List<ShareDeviceBean>?): Int {
        if (beans == null) {
            return 0
        }
        return beans.count { it.sendStatus == "0" || it.sendStatus == "1" }
    }

}
