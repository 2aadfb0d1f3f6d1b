/*
 * Shows a Compose screen after pairing that offers a free cloud-storage plan, and runs a chain of
 * network steps when the user accepts. The button calls freeClaimConfirm, which reports the claim.
 * On success getCloudAndDevice loads orders and then fetches device info through
 * DeviceInfoCallback. That leads to startSetCloud, whose upload callback finally calls
 * startHomeActivity. Each step's onFail dismisses the progress dialog shown in freeClaimConfirm
 * and goes home. The steps share appModel.freeClaim, pairModel.deviceId and the application's
 * deviceCache.
 */
package net.jalvinex.wansviewplus.main.device.add.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.jalvinex.network2.model.bean.CloudStorBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.databinding.FragmentFreeCloudBinding
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.device.add.fragment.base.NavBaseFragment
import net.jalvinex.wansviewplus.main.home.HomeActivity
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodel

import unnamed.AppViewModelHolder
import unnamed.ApiCallback
import unnamed.ButtonContentProvider
import unnamed.CloudStateEvent
import unnamed.CloudStorageOrderHelper
import unnamed.CloudEntranceEvent
import org.greenrobot.eventbus.EventBus

class FreeCloudFragment : NavBaseFragment() {

    /**
     * Assigned in onCreateView and read in onViewCreated; as a lateinit, reading it before
     * onCreateView throws.
     */
    private lateinit var binding: FragmentFreeCloudBinding

    /**
     * Assigned in onViewCreated before the Compose content is set, so the button handler can rely
     * on it being initialised.
     */
    private lateinit var appModel: AppViewmodel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view holds cvCompose, which onViewCreated fills with FreeCloudScreen.
        binding = FragmentFreeCloudBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the view resets any pending pairing request; the safe call skips this when there
        // is none.
        pairModel.pairRequest?.resetPairing()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must stay before setContent, because freeClaimConfirm reads appModel from the
        // button's click handler.
        appModel = AppViewModelHolder.viewModel
        binding.cvCompose.setContent {
            FreeCloudScreen()
        }
    }

    /**
     * Builds a fixed layout with no state of its own; the only action is the button, which calls
     * freeClaimConfirm. The literal "7" is passed into three separate format strings, so any
     * change to it has to be made in every place.
     */
    @Composable
    fun FreeCloudScreen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cloud_storage_free_gift),
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth()
                )
                // String.format only shows "7" if the string resource has a matching format
                // specifier.
                Text(
                    text = String.format(stringResource(id = R.string.cloud_free_claim_ready), "7"),
                    modifier = Modifier.padding(bottom = 30.dp),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Text(
                text = String.format(
                    stringResource(id = R.string.cloud_free_claim_explain),
                    "7"
                ), color = colorResource(id = R.color.gray_first),
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.gray_line),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 32.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cloud_storage_plan_ic_basic),
                    contentDescription = "",
                    modifier = Modifier.size(32.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(
                        5.dp,
                        Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.cloud_storage_plan_title),
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = String.format(stringResource(id = R.string.cloud_days), "7"),
                        color = colorResource(id = R.color.gray_first),
                        fontSize = 14.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_cloud),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.colorPrimary)
                )
                Spacer(modifier = Modifier.width(8.5.dp))
                Text(
                    text = stringResource(id = R.string.cloud_secure),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_warn),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.colorPrimary)
                )
                Spacer(modifier = Modifier.width(8.5.dp))
                Text(
                    text = stringResource(id = R.string.cloud_rich_alert),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = colorResource(id = R.color.colorPrimary)
                )
                Spacer(modifier = Modifier.width(8.5.dp))
                Text(
                    text = stringResource(id = R.string.cloud_share_with_others),
                    color = colorResource(id = R.color.gray_first),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(16.dp))
            // Repeated taps are possible while the claim runs; after a success, freeClaim is null,
            // so a later tap takes the early-return branch.
            ElevatedButton(
                onClick = {
                    freeClaimConfirm()
                },
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.elevatedButtonColors(containerColor = colorResource(id = R.color.colorPrimary)),
                shape = RoundedCornerShape(2.dp),
                content = ButtonContentProvider.instance.create()
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(id = R.string.cloud_official_gift),
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.gray_third),
                fontSize = 14.sp,
                textAlign = TextAlign.Start
            )
        }
    }

    /**
     * Starts the claim chain for the paired device, using the id from appModel.freeClaim and
     * pairModel.deviceId.
     */
    fun freeClaimConfirm() {
        // A null or empty freeClaim id means there is nothing to claim. Pairing is reset and home
        // opens at once, without the progress dialog and without the CloudEntranceEvent that
        // startHomeActivity posts.
        if (TextUtils.isEmpty(appModel.freeClaim?._id)) {
            pairModel.pairRequest?.resetPairing()
            startActivity(Intent(getActivity(), HomeActivity::class.java))
            return
        }
        // The dialog is shown under TAG, and every later path closes it with dismiss(TAG, 1); a
        // new step added to the chain must do the same.
        progressDialogManager.show(TAG, requireContext())
        // requireContext throws if the fragment is no longer attached when the button is tapped.
        val unit = CloudStorageApiUnit(requireContext())
        unit.reportDeviceClaim(
            appModel.freeClaim?._id,
            pairModel.deviceId,
            object : ApiCallback<Any> {
                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismiss(TAG, 1)
                    startHomeActivity()
                }

                override fun onSuccess(data: Any?) {
                    // Clearing the claim stops it from being reported a second time for this
                    // session.
                    appModel.freeClaim = null
                    // These events are posted before orders load, so subscribers receive them even
                    // if a later step fails.
                    EventBus.getDefault().post(CloudStateEvent(6, false))
                    PostHogManager.freePlanClaimed("bind")
                    // Continues the chain; the progress dialog stays open until a later step
                    // dismisses it.
                    getCloudAndDevice()
                }
            })
    }

    /**
     * Reloads the cloud orders, then fetches info for the paired device, and hands the result to
     * DeviceInfoCallback.
     */
    fun getCloudAndDevice() {
        MainApplication.getApplication().cloudDataManage
            .loadOrders(object : CloudStorageOrderHelper.OrderListCallback {
                override fun onOrderList(bean: CloudStorageOrderBean) {
                    // The order callback can arrive after the fragment is detached, when
                    // requireContext would throw. In that case it only closes the dialog and
                    // stops, without opening home.
                    if (!isAdded) {
                        progressDialogManager.dismiss(TAG, 1)
                        return
                    }
                    // The camera is looked up by the device id from pairing, and its gatewayUrl
                    // and deviceId are used for the fetch.
                    val camera =
                        MainApplication.getApplication().deviceCache[pairModel.deviceId]
                    // The fragment itself is passed to DeviceInfoCallback so that it can later
                    // call startSetCloud, progressDialogManager and startHomeActivity.
                    DeviceApiUnit(requireContext())
                        .fetchDeviceInfos(
                            camera.gatewayUrl, arrayListOf(camera.deviceId),
                            DeviceInfoCallback(this@FreeCloudFragment, camera)
                        )
                }

                override fun onFail(code: Int, msg: String?) {
                    progressDialogManager.dismiss(TAG, 1)
                    startHomeActivity()
                }
            })
    }

    /**
     * Ends every path of the claim chain. The isAdded and !isDetached check makes a late callback
     * do nothing instead of starting an activity from a fragment that has gone.
     */
    fun startHomeActivity() {
        if (isAdded && !isDetached) {
            pairModel.pairRequest?.resetPairing()
            // The event is posted before HomeActivity starts, and only when the guard above
            // passes.
            EventBus.getDefault().post(CloudEntranceEvent(""))
            // If there is no host activity, nothing is started, although pairing was already reset
            // and the event posted.
            activity?.let {
                startActivity(Intent(it, HomeActivity::class.java))
            }
        }
    }

    // Enables policy "1" on every weekday, switches cloud storage on and uploads the config.
    fun startSetCloud(camera: Camera, onBack: () -> Unit) {
        // If the camera has no config, a new bean is built. initPolicies runs before the loop, so
        // the policies list is populated before it is searched.
        val cloudStorConfig = camera.cloudStorConfig ?: CloudStorBean()
        cloudStorConfig.initPolicies()
        // Only the first policy whose no equals "1" is changed, and the break stops the search
        // there. Other policies keep their values, and if none match, only the top-level enable
        // flag changes.
        for (policy in cloudStorConfig.policies) {
            if (!TextUtils.equals(policy.no, "1")) {
                continue
            }
            policy.enable = 1
            // Listing all seven values covers every weekday, for example 1 through 7 inclusive.
            policy.weekDays = arrayListOf(1, 2, 3, 4, 5, 6, 7)
            break
        }
        cloudStorConfig.enable = "1"
        // The application context is used here rather than requireContext, so this upload does not
        // need the fragment to still be attached.
        DeviceApiUnit(MainApplication.getApplication())
            .setCloudStorConfig(
                camera.gatewayUrl, camera.deviceId, cloudStorConfig,
                CloudConfigCallback(camera, cloudStorConfig, onBack)
            )
    }

}
