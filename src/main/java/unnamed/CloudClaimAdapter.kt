/*
 * Shows one free cloud-storage claim card in a camera list and runs the claim flow behind its
 * confirm button. bindFreeClaimItem fills the card from viewModel.freeClaim. Confirm calls
 * claimFreePlan, which reports the claim. fetchCloudOrders then reloads orders, looks the device
 * up in the cache and fetches its infos, and applyCloudPolicy uploads a config with cloud storage
 * enabled. A loading dialog keyed by CameraAdapterBase.loadingTag opens at the start and is
 * dismissed on each path that ends the flow. deviceId is copied before the claim is cleared, so
 * the later steps and the expiry dialog still know which device was claimed.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Objects
import net.jalvinex.network2.model.bean.DevicesInfosBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.support.core.api.CloudStorageApiUnit
import net.jalvinex.wansviewplus.support.core.api.DeviceApiUnit
import net.jalvinex.network2.model.bean.cloudStoragePlan.CloudStorageOrderBean
import net.jalvinex.wansviewplus.support.core.device.Camera
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager
import net.jalvinex.wansviewplus.support.viewmodel.AppViewmodel
import org.greenrobot.eventbus.EventBus

class CloudClaimAdapter(var activity: Activity) : CameraAdapterBase() {

    private val inflater: LayoutInflater = activity.layoutInflater
    private val loadingHelper: DialogRegistry = DialogRegistry.getInstance()
    private val viewModel: AppViewmodel = AppViewModelHolder.viewModel

    /**
     * Set from freeClaim in claimFreePlan. onSuccess then sets freeClaim to null, and
     * fetchCloudOrders, showExpiryDialog and applyCloudPolicy read this copy instead. It stays an
     * empty string until a claim starts.
     */
    private var deviceId: String = ""


    override fun onBindViewHolder(data: Any, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast expects every item given to this adapter to be a Camera; any other type throws
        // ClassCastException.
        bindFreeClaimItem(data as Camera, position, holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        return FreeClaimViewHolder(Objects.requireNonNull(inflater.inflate(R.layout.item_free_cloud, viewGroup, false)))
    }

    fun claimFreePlan() {
        loadingHelper.showDialog(CameraAdapterBase.loadingTag, activity)
        // Copied before the request because onSuccess clears freeClaim; a null claim gives an
        // empty id.
        deviceId = viewModel.freeClaim?.deviceId ?: ""
        CloudStorageApiUnit(activity).reportDeviceClaim(viewModel.freeClaim?._id, viewModel.freeClaim?.deviceId, object : ApiCallback<Any> {
            override fun onSuccess(respData: Any?) {
                // After clearing, a rebind no longer sets the expiry text and the close button
                // saves nothing. The loading dialog stays open here because fetchCloudOrders
                // dismisses it later.
                viewModel.freeClaim = null
                EventBus.getDefault().post(CloudStateEvent(6, false))
                PostHogManager.freePlanClaimed("device")
                fetchCloudOrders()
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                // A failed report ends the flow: the dialog is dismissed, the server message is
                // shown and no orders are loaded.
                loadingHelper.dismissDialog(CameraAdapterBase.loadingTag, 1)
                ToastUtils.show(errMsg)
            }
        })
    }

    fun fetchCloudOrders() {
        MainApplication.getApplication().cloudDataManage.loadOrders(object : CloudStorageOrderHelper.OrderListCallback {
            override fun onOrderList(data: CloudStorageOrderBean?) {
                // Looks the camera up by the copied deviceId, because freeClaim is already null at
                // this point.
                val camera = MainApplication.getApplication().getDeviceCache().get(deviceId)
                // With no cached camera the flow stops here. The expiry dialog is shown and a
                // ValueHolder with an empty string is posted, and both the device-info fetch and
                // the policy update are skipped.
                if (camera == null) {
                    loadingHelper.dismissDialog(CameraAdapterBase.loadingTag, 1)
                    showExpiryDialog()
                    EventBus.getDefault().post(ValueHolder(""))
                    return
                }
                // The infos are fetched for this one camera. The response is passed on but never
                // read; only success or failure decides whether the policy is applied.
                DeviceApiUnit(activity).fetchDeviceInfos(camera.gatewayUrl, arrayListOf(camera.deviceId), object : ApiCallback<Any> {
                    override fun onSuccess(respData: Any?) {
                        onDevicesInfoLoaded(respData as DevicesInfosBean?)
                    }

                    override fun onFail(errCode: Int, errMsg: String?) {
                        loadingHelper.dismissDialog(CameraAdapterBase.loadingTag, 1)
                        showExpiryDialog()
                    }

                    private fun onDevicesInfoLoaded(data: DevicesInfosBean?) {
                        loadingHelper.dismissDialog(CameraAdapterBase.loadingTag, 1)
                        // The loading dialog is already dismissed, so the policy upload runs
                        // without it; its outcome shows up only as events or a toast.
                        applyCloudPolicy(camera)
                        showExpiryDialog()
                    }
                })
            }

            // Every branch of this method ends by showing the expiry dialog, whether or not orders
            // or infos loaded.
            override fun onFail(errCode: Int, errMsg: String?) {
                loadingHelper.dismissDialog(CameraAdapterBase.loadingTag, 1)
                showExpiryDialog()
            }
        })
    }

    fun bindFreeClaimItem(camera: Camera, pos: Int, holder: RecyclerView.ViewHolder) {
        // The expiry line is set only while a claim exists. validEndDate is parsed with a pattern
        // that treats Z as a literal character, so the time is read in the default time zone, and
        // is then reformatted as a long localized date. Text that doesn't match the pattern makes
        // parse throw ParseException.
        viewModel.freeClaim?.let {
            val pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            val simpleDateFormat = SimpleDateFormat(pattern, LanguageManager.getLocale(activity))
            val date = simpleDateFormat.parse(it.validEndDate)
            val endDate = DateFormat.getDateInstance(
                DateFormat.LONG,
                LanguageManager.getLocale(activity)
            ).format(date)
            (holder as FreeClaimViewHolder)
                .expiryText.text = String.format(activity.getString(R.string.cloud_expiry_date), endDate)
        }
        (holder as FreeClaimViewHolder).tipsText.text = String.format(activity.getString(R.string.cloud_free_claim), "7")
        // Closing saves the claim's deviceId and createDate through SharedPrefs, then posts the
        // same state event as a successful claim.
        holder.closeButton.setOnClickListener {
            viewModel.freeClaim?.let {
                SharedPrefs.saveFreeClaimClosed(activity, it.deviceId, it.createDate)
            }
            EventBus.getDefault().post(CloudStateEvent(6, false))
        }
        holder.confirmButton.setOnClickListener {
            claimFreePlan()
        }
    }

    private fun showExpiryDialog() {
        ExpiryDialog(activity).apply {
            // On dismiss the copied deviceId is posted; it is an empty string if no claim was ever
            // started.
            this.setOnDismissListener {
                EventBus.getDefault().post(ValueHolder(deviceId))
            }
        }.show()
    }

    // Enables policy "1" on every weekday and switches cloud storage on for the camera.
    private fun applyCloudPolicy(camera: Camera) {
        val config = camera.cloudStorConfig
        // Without a config nothing is changed and nothing is sent.
        if (config != null) {
            config.initPolicies()
            // Stops at the first policy whose no is "1". Only that policy is enabled and given all
            // seven weekdays, 1 through 7; later matches stay untouched.
            val iterator = config.policies.iterator()
            while (true) {
                if (!iterator.hasNext()) {
                    break
                }
                val policy = iterator.next()
                if (TextUtils.equals(policy.no, "1")) {
                    policy.enable = 1
                    policy.weekDays = mutableListOf<Int>().apply {
                        add(1)
                        add(2)
                        add(3)
                        add(4)
                        add(5)
                        add(6)
                        add(7)
                    }
                    break
                }
            }
            // The old enable value is kept so that a failed upload can restore it.
            val previousEnable = config.enable
            camera.cloudStorConfig.enable = "1"
            DeviceApiUnit(MainApplication.getApplication()).setCloudStorConfig(camera.gatewayUrl, camera.deviceId, config, object : ApiCallback<Any> {
                override fun onSuccess(respData: Any?) {
                    camera.cloudStorConfig = config
                    EventBus.getDefault().post(ValueHolder(deviceId))
                    EventBus.getDefault().post(CloudPlanRefreshEvent())
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    // Only enable is rolled back; the policy edits made above stay on the config.
                    config.enable = previousEnable
                    ToastUtils.show(errMsg)
                }
            })
        }
    }

    /**
     * Each holder looks up its views once. The !! makes a layout that lacks any of these ids fail
     * when the holder is created.
     */
    class FreeClaimViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val closeButton: ImageView = itemView.findViewById(R.id.iv_close)!!
        val adImage: ImageView = itemView.findViewById(R.id.iv_cloud_ad)!!
        val expiryText: TextView = itemView.findViewById(R.id.tv_free_expiry)!!
        val tipsText: TextView = itemView.findViewById(R.id.tv_free_tips)!!
        val confirmButton: TextView = itemView.findViewById(R.id.tv_confirm)!!
    }

    companion object {
        private var loadingKey = "LOADING"
    }
}
