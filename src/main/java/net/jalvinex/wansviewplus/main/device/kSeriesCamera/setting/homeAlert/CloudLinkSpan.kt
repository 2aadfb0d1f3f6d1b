/*
 * A clickable text span for the alert settings screen that acts on the activity's camera. Built
 * with a type of CLOUD_INTRODUCTION, a tap opens the cloud subscription intro page and logs an
 * analytics event. Any other type starts the cloud add screen for the device. The span is drawn in
 * the paint's link color with no underline.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.setting.homeAlert

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import net.jalvinex.wansviewplus.main.cloud.CloudSimpleAddActivity
import net.jalvinex.wansviewplus.support.utils.SharedMethod
import net.jalvinex.wansviewplus.support.utils.posthog.PostHogManager

class CloudLinkSpan(
    private val type: Int,
    private val activity: DeviceSettingAlertActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (widget is TextView) {
            // Clearing the highlight color stops the TextView from tinting the tapped span's
            // background.
            widget.highlightColor = Color.TRANSPARENT
        }
        // Any type other than CLOUD_INTRODUCTION falls to the else branch.
        if (type == activity.CLOUD_INTRODUCTION) {
            val deviceId = activity.camera.deviceId
            val vendorCode = activity.camera.vendorCode
            SharedMethod.instance.openCloudStore(
                activity,
                SharedMethod.instance.getSubscribeIntroUrl(deviceId, vendorCode)
            )

            PostHogManager.cloudPlanPageEvent("AlertSetMoreNotice")

        } else {
            val intent = Intent(activity, CloudSimpleAddActivity::class.java)
            intent.putExtra("deviceId", activity.deviceId)
            activity.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The link color comes from the TextView's paint, so the span follows the view's theme.
        ds.color = ds.linkColor
        ds.isUnderlineText = false
    }
}
