/*
 * Lists accounts that can receive a share of the current device and lets the user pick one. On
 * load, getShareInfo fetches the device's existing shares and collects their receiver names. It
 * then always hands off to getShareHistory, which fetches or reuses the receiver list and passes
 * it to setAdapter, where receivers already sharing this device are marked gray. Both lists are
 * cached in the activity-scoped ShareModel, so revisits skip the network unless a pull-to-refresh
 * forces a reload. Picking an account stores its name in the model and then either opens the
 * permissions screen or calls createShare directly.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.jalvinex.network2.model.bean.device.ReceiverBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentShareDeviceSecondBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter.TimezoneDecoration
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.SwipeRefreshLayout
import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DialogRegistry
import unnamed.PasswordChecker
import unnamed.ShareInviteDialog
import unnamed.ToastUtils

class ShareDeviceSecondFragment : Fragment() {

    /**
     * Shared with the hosting activity, so the cached lists, the chosen account and deviceId
     * outlive this fragment's view.
     */
    private val mViewModel: ShareModel by activityViewModels()
    private var _binding: FragmentShareDeviceSecondBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it afterwards throws because
     * _binding is reset to null.
     */
    private val binding get() = _binding!!
    private var recycler: RecyclerView? = null
    lateinit var adapter: ShareAccountAdapter
    private lateinit var userApiUnit: UserApiUnit
    lateinit var noData: ImageView
    private var refresh: SwipeRefreshLayout? = null
    /**
     * Navigates up only when curFragment holds 0; any other value is ignored.
     */
    private val curFragmentObserve = Observer<Int> {
        if (0 == it) {
            findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * Passing true bypasses both view-model caches, so the share list and the receiver list
         * are both fetched again; the pull-to-refresh listener calls this.
         */
        fun forceRefresh(fragment: ShareDeviceSecondFragment) {
            fragment.getShareInfo(true)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareDeviceSecondBinding.inflate(inflater, container, false)
        // A clickable root consumes taps, so they do not fall through to views beneath this
        // fragment.
        binding.root.isClickable = true
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removed explicitly because observeFragment adds the observer only when no active
        // observer exists.
        mViewModel.curFragment.removeObserver(curFragmentObserve)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        userApiUnit = UserApiUnit(activity)
        recycler = view.findViewById(R.id.rv_recycler)!!
        adapter = ShareAccountAdapter(requireActivity())
        recycler?.layoutManager = LinearLayoutManager(activity)
        recycler?.addItemDecoration(TimezoneDecoration(activity))
        recycler?.adapter = adapter
        adapter.onClickItem = (object : ShareAccountAdapter.OnAccountClickListener {
            override fun onAccountClick(account: ReceiverBean) {
                mViewModel.account = account.receiverName
                // With legacy mode allowed, the permissions screen comes first; otherwise the
                // share is created at once with no permission step.
                if (AppEnvironment.isLegacyModeAllowed()) {
                    findNavController().navigate(R.id.action_shareDeviceSecondFragment_to_sharePermissionsFragment)
                } else {
                    createShare()
                }
            }

        })
        noData = view.findViewById(R.id.iv_no_data)!!
        refresh = view.findViewById(R.id.srl_refresh)!!
        refresh?.setColorSchemeResources(R.color.colorPrimary)
        refresh?.setOnRefreshListener {
            forceRefresh(this)
        }
        // Must run after refresh is assigned, because getShareInfo turns the spinner on through
        // it.
        initView()
        observeFragment()
    }

    private fun createShare() {
        val dialogRegistry = DialogRegistry.getInstance()
        // The blocking dialog is shown before the account is checked, so every exit path below
        // must dismiss it.
        dialogRegistry.showForeverDialog(requireContext())
        val account = mViewModel.account
        val accountType: String
        // Checks run in the order email, ally, phone, and the first match wins. An account that
        // matches none of them ends silently, with no request and no message.
        accountType = if (PasswordChecker.isEmail(account)) {
            "email"
        } else if (PasswordChecker.isAllyAccount(account)) {
            "ally"
        } else if (PasswordChecker.isPhoneNumber(account)) {
            "phone"
        } else {
            dialogRegistry.dismissForeverDialog()
            return
        }
        val deviceId = mViewModel.deviceId
        // The product name and vendor code of the cached camera are sent along with the request.
        val camera = MainApplication.getApplication().deviceCache.get(deviceId)
        UserApiUnit(activity).shareDevice(
                deviceId,
                account,
                accountType,
                camera.prodName,
                camera.vendorCode,
                null,
                object : ApiCallback<Any> {

                    override fun onFail(errorCode: Int, errorMsg: String) {
                        dialogRegistry.dismissForeverDialog()
                        ToastUtils.show(errorMsg)
                    }

                    override fun onSuccess(result: Any?) {
                        dialogRegistry.dismissForeverDialog()
                        (result as ShareDeviceBean?)?.let {
                            showInviteSuccessDialog(it)
                        }
                    }
                })
    }

    private fun getShareHistory(isRefresh: Boolean = false) {
        val cached = mViewModel.receiverList
        // Reuses the cached receivers unless none are cached or a refresh is forced.
        if (cached == null || isRefresh) {
            userApiUnit.getShareReceivers(object : ApiCallback<Any> {

                override fun onFail(errorCode: Int, errorMsg: String) {
                    refresh?.isRefreshing = false
                    // The adapter is not updated on failure, so its current rows stay in place and
                    // the no-data image is shown.
                    noData.visibility = View.VISIBLE
                }

                override fun onSuccess(result: Any?) {
                    refresh?.isRefreshing = false
                    // 防止重复获取，放大缓存
                    mViewModel.receiverList = result as MutableList<ReceiverBean>
                    setAdapter(result)
                }
            })
        } else {
            refresh?.isRefreshing = false
            setAdapter(cached)
        }
    }

    private fun getShareInfo(isRefresh: Boolean = false) {
        // The spinner starts here; every branch below ends in getShareHistory, which stops it.
        refresh?.setRefreshing(true)
        // 防止重复获取，放大缓存
        val cacheOldList = mViewModel.oldShareList
        if (cacheOldList == null || isRefresh) {
            userApiUnit.getShareList(
                    mViewModel.deviceId,
                    object : ApiCallback<Any> {

                        override fun onFail(errorCode: Int, errorMsg: String) {
                            // A failed share-list fetch still loads receivers, graying only the
                            // names receiverNameList already holds.
                            getShareHistory(isRefresh)
                        }

                        override fun onSuccess(result: Any?) {
                            (result as List<ShareDeviceBean?>?)?.let { list ->
                                receiverNameList.clear()
                                list.forEach { it ->
                                    if (TextUtils.equals(it?.deviceId, mViewModel.deviceId)
                                            && !TextUtils.isEmpty("${it?.receiverName}")) {
                                        receiverNameList.add("${it?.receiverName}")
                                    }
                                }
                                mViewModel.oldShareList = receiverNameList
                            }

                            getShareHistory(isRefresh)
                        }

                    })
        } else {
            // isRefresh is false in this branch, so the default argument is enough.
            getShareHistory()
        }
    }

    private fun initView() {
        getShareInfo()
    }

    private fun observeFragment() {
        // Guards against adding the same observer twice when the view is recreated.
        if (!mViewModel.curFragment.hasActiveObservers())
            mViewModel.curFragment.observe(viewLifecycleOwner, curFragmentObserve)
    }

    /**
     * Names are cleared and refilled each time the share list is fetched.
     */
    private val receiverNameList = ArrayList<String>()
    private fun setAdapter(result: List<ReceiverBean>) {
        result.forEach {
            // For example, if the share list held receiver A, the history row for A gets isGray =
            // true. Rows are never set back to false here.
            if (receiverNameList.contains(it.receiverName)) {
                it.isGray = true
            }
        }
        if (result.isEmpty()) {
            // An empty result clears the adapter and shows the no-data image.
            noData.visibility = View.VISIBLE
        } else {
            noData.visibility = View.GONE
        }
        // toMutableList hands the adapter a new list rather than the cached one.
        adapter.setUpData(result.toMutableList())
    }

    internal fun showInviteSuccessDialog(shareDeviceBean: ShareDeviceBean) {
        val inviteDialog = ShareInviteDialog(requireContext(), shareDeviceBean)
        // When the dialog's callback fires, the share list screen opens and curFragment is set to
        // 0, the value the observer reacts to.
        inviteDialog.setCallback {
            findNavController().navigate(R.id.action_shareDeviceSecondFragment_to_shareListFragment)
            mViewModel.curFragment.setValue(0)
        }
        inviteDialog.show()
    }

}
