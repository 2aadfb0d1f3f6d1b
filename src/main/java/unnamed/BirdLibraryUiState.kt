/*
 * Computes a cloud-service hint once, at construction, from the user's own cloud orders and the
 * plans of shared bird feeders in the device cache. loadTips merges those plans by device
 * ownership, then checks in order for no plans, a valid plan, a plan expired within 90 days, and
 * otherwise recommends a plan. The result goes to cloudTips, sometimes with a clickable span
 * opening the home screen's cloud page, and showAIIntroduction is set for some cases.
 */
package unnamed

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import net.jalvinex.network2.model.bean.ProtectionPlanBean
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.MainApplication
import net.jalvinex.wansviewplus.main.home.HomeActivity
import kotlin.math.max

/**
 * init runs on every construction, so copy() recomputes too and may replace the cloudTips or
 * showAIIntroduction passed in.
 */
data class BirdLibraryUiState(
    val isLoading: Boolean = true,
    val showMsg: String? = null,
    var showAIIntroduction: Boolean = false,
    // 云服务内容
    var cloudTips: CharSequence? = null
) {
    /**
     * Ninety days in milliseconds; declared above init so it is already set when loadTips reads
     * it.
     */
    private val cloudExpired: Long = 90 * 24 * 60 * 60 * 1000L

    init {
        loadTips()
    }

    /**
     * Largest validTsEnd parsed as Long, or null for an empty list: ends "100" and "250" give 250.
     */
    private fun latestValidTsEnd(list: List<ProtectionPlanBean>): Long? {
        return list.map { it.validTsEnd.toLong() }.maxOrNull()
    }

    private fun loadTips() {
        val application = MainApplication.getApplication()

        // 我的云列表
        val myCloudList = application.cloudDataManage
            .getOrders()?.orders.orEmpty().map { order ->
                ProtectionPlanBean().apply {
                    level = order.level
                    validTsEnd = order.validTsEnd.toString()
                    validTsStart = order.validTsStart.toString()
                    cognitiveTypes = "bird"
                }
            }

        // 获取共享鸟类摄像机
        val sharedNotVaildBirdCameraList = application.getDeviceCache()
            .getAllDevices().filter { it.isShare() && it.isVaild() && it.isBirdFeeder() && it.protectionPlan?.isBirdPlan() == true }

        // mapNotNull only unwraps the nullable type, since the filter above already requires a
        // bird plan on every kept device.
        val sharedBirdCloudList = sharedNotVaildBirdCameraList.mapNotNull { it.protectionPlan }

        // 云过期时间
        val myCloudOvertime = latestValidTsEnd(myCloudList.filter { !it.isValid() }) ?: 0L

        val sharedBirdCloudOvertime = latestValidTsEnd(sharedBirdCloudList.filter { !it.isValid() }) ?: 0L

        val hasOwnBirdDevice = application.getDeviceCache().haveOwnBirdFeeder()

        val hasSharedBirdDevice = application.getDeviceCache().haveSharedBirdFeeder()

        val allCloudList = mutableListOf<ProtectionPlanBean>()
        // Own orders count if the user owns a feeder or has no shared one; shared plans count if a
        // shared feeder exists, so owning both merges both lists.
        if (hasOwnBirdDevice || !hasSharedBirdDevice) {
            allCloudList.addAll(myCloudList)
        }
        if (hasSharedBirdDevice) {
            allCloudList.addAll(sharedBirdCloudList)
        }

        // && binds tighter than ||: this is the no-plan case, either an owned feeder with no own
        // orders or only shared feeders with no shared plan.
        if (hasOwnBirdDevice && myCloudList.isEmpty() || !hasOwnBirdDevice && hasSharedBirdDevice && sharedBirdCloudList.isEmpty()) {
            if (!hasOwnBirdDevice) {
                cloudTips = ContextCompat.getString(application, R.string.set_bird_library_master_recommend_tips)
            } else {
                showAIIntroduction = true
                cloudTips = SpanUtils.buildClickableText(
                    ContextCompat.getString(application, R.string.set_bird_library_recommend_tips),
                    ContextCompat.getString(application, R.string.set_bird_library_recommend_tips_match),
                    ContextCompat.getColor(application, R.color.colorPrimary),
                    CloudRecommendSpan()
                )
            }
            return
        }

        // A valid plan ends the chain; only an owner of both feeder kinds with no valid own order
        // but a valid shared plan sees a hint.
        val vaildCloud = allCloudList.firstOrNull { it.isValid() }

        if (vaildCloud != null) {
            if (hasOwnBirdDevice && hasSharedBirdDevice) {
                if (application.cloudDataManage.getValidOrders().isEmpty()) {
                    val vaildShareCloud = sharedBirdCloudList.firstOrNull { it.isValid() }
                    if (vaildShareCloud != null) {
                        cloudTips = ContextCompat.getString(application, R.string.set_bird_library_expired_tips)
                    }
                }
            }
            return
        }

        val inExpire = allCloudList.firstOrNull {
            // Matches an expired plan whose end lies within the last 90 days, treating validTsEnd
            // as epoch milliseconds like currentTimeMillis.
            !it.isValid() && it.validTsEnd.toLong() + cloudExpired > System.currentTimeMillis()
        }
        if (inExpire != null) {
            if (!hasOwnBirdDevice && hasSharedBirdDevice) {
                // Days left = 90 minus whole days since the latest expired end; an end 10.5 days
                // ago gives 90 - 10 = 80.
                val deleteDays = cloudExpired / 24 / 60 / 60 / 1000 - (System.currentTimeMillis() - sharedBirdCloudOvertime) / 1000 / 60 / 60 / 24
                cloudTips = String.format(ContextCompat.getString(application, R.string.set_bird_library_master_remain_days_tips), deleteDays)
            } else {
                // Uses the later of the own and shared expiry ends, so the more recent expiry sets
                // the count.
                val deleteDays = cloudExpired / 24 / 60 / 60 / 1000 - (System.currentTimeMillis() - max(myCloudOvertime, sharedBirdCloudOvertime)) / 1000 / 60 / 60 / 24
                cloudTips = SpanUtils.buildClickableText(
                    String.format(ContextCompat.getString(application, R.string.set_bird_library_no_cloud_tips), deleteDays),
                    ContextCompat.getString(application, R.string.set_bird_library_no_cloud_tips_match),
                    ContextCompat.getColor(application, R.color.colorPrimary),
                    CloudNoCloudSpan()
                )
            }
            return
        }

        // No valid or recently expired plan, including no orders at all for a user without
        // feeders.
        if (!hasOwnBirdDevice && hasSharedBirdDevice) {
            cloudTips = ContextCompat.getString(application, R.string.set_bird_library_master_recommend_tips)
        } else {
            showAIIntroduction = true
            cloudTips = SpanUtils.buildClickableText(
                ContextCompat.getString(application, R.string.set_bird_library_recommend_tips),
                ContextCompat.getString(application, R.string.set_bird_library_recommend_tips_match),
                ContextCompat.getColor(application, R.color.colorPrimary),
                CloudRecommendMatchSpan()
            )
        }
    }

    /**
     * Tap clears the TextView highlight so no background lingers, then opens the home screen on
     * its cloud page.
     */
    private class CloudRecommendSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
            }
            val application = MainApplication.getApplication()
            HomeActivity.startHomeWithFragmentFlags(application, "cloud", true)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    /**
     * Behaves like CloudRecommendSpan; used by the recently-expired hint.
     */
    private class CloudNoCloudSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
            }
            val application = MainApplication.getApplication()
            HomeActivity.startHomeWithFragmentFlags(application, "cloud", true)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    private class CloudRecommendMatchSpan : ClickableSpan() {

        override fun onClick(widget: View) {
            if (widget is TextView) {
                widget.highlightColor = Color.TRANSPARENT
            }
            val application = MainApplication.getApplication()
            HomeActivity.startHomeWithFragmentFlags(application, "cloud", true)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
