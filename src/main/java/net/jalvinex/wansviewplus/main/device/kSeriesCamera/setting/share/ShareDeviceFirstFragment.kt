/*
 * Handles the first step of sharing a camera: the user enters the invitee's account and picks a
 * country, and the fragment checks whether the logged-in account's region fits the chosen country
 * code. On confirm, it either navigates to a permissions screen or calls the share API directly.
 * It keeps its state in the activity-scoped ShareModel (account, country, countryCode,
 * curFragment, shareDevice, deviceId), so other screens of the flow can read what this one writes.
 * The view is inflated in onCreateView, and onViewCreated finds the views, resets the model and
 * registers observers through initData before wiring clicks. The confirm path runs onConfirmClick,
 * then createShare, then onShareSuccess and the invite dialog, which returns with navigateUp.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.share

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController as findFragmentNavController

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentShareDeviceFirstBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.UserApiUnit
import net.jalvinex.wansviewplus.support.core.bean.device.ShareDeviceBean
import net.jalvinex.wansviewplus.support.customview.materialEditText.MaterialEditText
import net.jalvinex.wansviewplus.support.objectbox.usecase.AccountManager

import unnamed.ApiCallback
import unnamed.AppEnvironment
import unnamed.DialogRegistry
import unnamed.ObjectCopier
import unnamed.PasswordChecker
import unnamed.ShareInviteDialog
import unnamed.ToastUtils
import unnamed.ConfirmDialog

class ShareDeviceFirstFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws outside
     * that window, so late callbacks use _binding? instead.
     */
    private var _binding: FragmentShareDeviceFirstBinding? = null
    private val binding get() = _binding!!

    var edit: MaterialEditText? = null
    var region: MaterialEditText? = null
    var confirm: AppCompatButton? = null
    private var know: ImageView? = null
    /**
     * Scoped to the host activity, so values written here (account, countryCode) stay available to
     * the other fragments navigated to from this one.
     */
    private val mViewModel: ShareModel by activityViewModels()
    /**
     * Shown in createShare and dismissed on each exit path of that call: the unknown account type,
     * success and failure.
     */
    val progressDialog = DialogRegistry.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentShareDeviceFirstBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references once the view is gone; setShareStatus uses _binding? so a delayed
        // call after this point leaves the views untouched.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.edit = view.findViewById(R.id.editText_userName) as MaterialEditText?
        this.region = binding.metChooseCountry
        this.confirm = view.findViewById(R.id.btn_confirm) as AppCompatButton?
        this.know = view.findViewById(R.id.iv_know) as ImageView?

        if (AppEnvironment.isWansviewcnBrand()) {
            val tvTips1 = view.findViewById<TextView>(R.id.tv_tips_1)!!
            tvTips1.setText(R.string.dialog_know_share_account_wcn)
        }

        initData()

        // Listeners are attached after initData, so the model reset and the observers are in place
        // before any click can happen.
        confirm?.setOnClickListener { v -> onConfirmClick(v) }
        know?.setOnClickListener { v -> onKnowClick(v) }
        binding.metChooseCountry.setOnClickListener { v -> onChooseCountryClick(v) }
    }

    private fun initData() {
        // Clears any shareDevice left in the shared model from an earlier pass before observers
        // start.
        mViewModel.getDefaultLocal()
        mViewModel.shareDevice = null
        edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The button tracks only emptiness, so whitespace-only input still enables it;
                // onConfirmClick trims and returns early in that case.
                confirm?.isEnabled = !TextUtils.isEmpty(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        observeFragment()
        observeCountryCode()
        observeCountryAndCode()
    }

    private fun observeCountryAndCode() {
        // Both observers rebuild the same text from the latest value of each LiveData, so
        // whichever one changes, the field shows the current pair.
        mViewModel.country.observe(viewLifecycleOwner, Observer { country ->
            updateCountryText()
        })
        mViewModel.countryCode.observe(viewLifecycleOwner, Observer { countryCode ->
            updateCountryText()
        })
    }

    private fun updateCountryText() {
        // Missing values become empty strings, e.g. country "Japan" with no code yet gives "Japan
        // +".
        val country = mViewModel.country.value ?: ""
        val countryCode = mViewModel.countryCode.value ?: ""
        binding.metChooseCountry.setText("$country +$countryCode")
    }

    private fun observeCountryCode() {
        // A second observer of countryCode; this one re-evaluates the region check instead of the
        // display text.
        mViewModel.countryCode.observe(viewLifecycleOwner, Observer { countryCode ->
            // Refresh the share status shortly after the country code changes
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                requireActivity().runOnUiThread {
                    setShareStatus()
                }
            }
        })
    }

    private fun observeFragment() {
        mViewModel.curFragment.observe(viewLifecycleOwner, Observer { fragmentIndex ->
            if (fragmentIndex == 1) {
                findFragmentNavController().navigate(
                    R.id.action_shareDeviceFirstFragment_to_shareDeviceSecondFragment
                )
            }
        })
    }

    /**
     * An empty tip means sharing is allowed: this clears the error and restores primary colors,
     * otherwise it shows the tip as the field error in red.
     */
    internal fun setShareStatus() {
        val tips = errorTips
        val isOpen = TextUtils.isEmpty(tips)
        if (!isOpen) {
            _binding?.metChooseCountry?.setPrimaryColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_dot
                )
            )
            _binding?.metChooseCountry?.error = tips
            _binding?.metChooseCountry?.setFloatingLabelTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.red_dot
                )
            )
        } else {
            _binding?.metChooseCountry?.error = null
            _binding?.metChooseCountry?.setPrimaryColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
            _binding?.metChooseCountry?.setFloatingLabelTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }
    }

    private val errorTips: String
        get() = getErrorTips(isDialog = false)

    /**
     * isDialog picks the longer dialog wording over the inline field wording; supported (type 0)
     * always yields an empty string.
     */
    private fun getErrorTips(isDialog: Boolean): String {
        val shareNotSupportType = shareNotSupportType
        if (shareNotSupportType == 1) {
            if (isDialog) {
                return getString(R.string.dialog_share_account_not_tips)
            }
            return getString(R.string.set_share_china_user)
        } else if (shareNotSupportType == 2) {
            if (isDialog) {
                return getString(R.string.dialog_share_country_not_tips)
            }
            return getString(R.string.set_share_not_support_country)
        }
        return ""
    }

    // 1: China account sharing outside +86, 2: non-China account sharing to +86, 0: supported
    private val shareNotSupportType: Int
        get() {
            val code = mViewModel.countryCode.value
            val isChinaAccount = AccountManager.isChinaAccount()
            if (isChinaAccount && !TextUtils.equals("86", code)) {
                return 1
            }
            return if (!isChinaAccount && TextUtils.equals("86", code)) {
                2
            } else 0
        }

    private fun onKnowClick(view: View?) {
        // If the host is not ShareDeviceActivity, the cast yields null and the click does nothing.
        val activity = context as? ShareDeviceActivity
        activity?.showExplanationDialog()
    }

    private fun onChooseCountryClick(view: View?) {
        val activity = context as? ShareDeviceActivity
        activity?.chooseCode()
    }

    private fun onConfirmClick(view: View) {
        // Re-checked at click time because the button's enabled state follows only the text, not
        // the country.
        if (shareNotSupportType != 0) {
            showErrorDialog()
            return
        }
        val account = edit?.text.toString().trim()
        if (TextUtils.isEmpty(account)) {
            return
        }
        // Phone numbers get the formatted country code prepended; emails and other accounts are
        // stored exactly as typed.
        if (PasswordChecker.isPhoneNumber(account)) {
            val code = mViewModel.countryCode.value
            val prefix = if (code != null) ObjectCopier.formatCountryCode(code) else ""
            mViewModel.account = "$prefix$account"
        } else {
            mViewModel.account = account
        }
        // In legacy mode the share call is not made here; the permissions screen is shown instead.
        if (AppEnvironment.isLegacyModeAllowed()) {
            view.findNavController()
                .navigate(R.id.action_shareDeviceFirstFragment_to_sharePermissionsFragment)
        } else {
            createShare()
        }
    }

    private fun createShare() {
        // The dialog is shown before the account is classified, so the unrecognised branch below
        // must dismiss it.
        progressDialog.showForeverDialog(requireContext())
        val account = mViewModel.account
        // First match wins: email is tested before ally, then phone.
        val type = if (PasswordChecker.isEmail(account)) {
            "email"
        } else if (PasswordChecker.isAllyAccount(account)) {
            "ally"
        } else if (PasswordChecker.isPhoneNumber(account)) {
            "phone"
        } else {
            progressDialog.dismissForeverDialog()
            return
        }
        val deviceId = mViewModel.deviceId
        // The device's prodName and vendorCode come from the application-wide cache, keyed by the
        // deviceId in the model.
        val device = MainApplication.getApplication().deviceCache.get(deviceId)
        UserApiUnit(activity).shareDevice(
            deviceId,
            account,
            type,
            device.prodName,
            device.vendorCode,
            null,
            object : ApiCallback<Any> {
                override fun onSuccess(o: Any?) {
                    // The untyped callback result is cast here; onShareSuccess dismisses the
                    // progress dialog and opens the invite dialog only for a non-null bean.
                    onShareSuccess(o as ShareDeviceBean?)
                }

                override fun onFail(errcode: Int, msg: String) {
                    // On failure the progress dialog closes and the message is shown as a toast;
                    // the user stays on this screen to retry.
                    progressDialog.dismissForeverDialog()
                    ToastUtils.showToast(msg)
                }
            })
    }

    private fun onShareSuccess(`object`: ShareDeviceBean?) {
        progressDialog.dismissForeverDialog()
        `object`?.let {
            showInviteSuccessDialog(it)
        }
    }

    private fun showErrorDialog() {
        val icc1 = ConfirmDialog(
            requireContext(),
            getString(R.string.dialog_share_not_support_title),
            getErrorTips(true)
        )
        // The dialog only informs; confirming simply closes it with no further action.
        icc1.setOnConfirmListener(this::doNothing)
        icc1.show()
    }

    private fun doNothing() {
    }

    private fun showInviteSuccessDialog(shareDeviceBean: ShareDeviceBean) {
        val dialog = ShareInviteDialog(requireContext(), shareDeviceBean)
        dialog.setCallback(object : ShareInviteDialog.InviteCallback {
            override fun onConfirm() {
                // Confirming the invite leaves the share flow by popping this fragment.
                findFragmentNavController().navigateUp()
            }
        })
        dialog.show()
    }
}
