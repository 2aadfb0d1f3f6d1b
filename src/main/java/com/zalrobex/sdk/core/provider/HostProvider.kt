/*
 * Schedules the periodic heartbeat job and may signal the SDK to enable itself when the process
 * creates this provider. onCreate initializes date utilities on the calling thread. It then moves
 * both the job scheduling and the enable check to a background thread, so provider creation does
 * not wait for them. The data methods return fixed values and serve no data.
 */
package com.zalrobex.sdk.core.provider

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.NotificationKindRepository
import com.zalrobex.weplansdk.SdkInitPolicy

class HostProvider : ContentProvider() {

    override fun onCreate(): Boolean {

        Logger.info("HostProvider Start")

        context?.let { context ->
            try {
                WeplanDateUtils.init(context)
            } catch (e: Exception) {
                Logger.error(e, "Error initializing WeplanDateUtils")
            }

            // The two steps sit in separate try blocks, so a scheduling failure does not prevent
            // the enable check, and the reverse.
            doAsync {

                try {
                    if (OSVersionUtils.isGreaterOrEqualThanLollipop()) {
                        scheduleHeartbeat(context)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Error trying to configure heartbeat")
                }

                try {
                    val canInitializeSdk = SdkInitPolicy.canInitialize(context, true)
                    // The enable signal is sent only when the policy allows initialization and the
                    // stored notification kind is not CustomForeground; otherwise nothing is
                    // started from here.
                    if (canInitializeSdk && isCustomForegroundNotification(context).not()) {
                        SdkReceiver.notifyEnable(context)
                        Logger.info("Notify sdk Enable from SdkProvider")
                    } else {
                        Logger.info("Not autoinitializing sdk because conditions are not met")
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Error initializing SDK")
                }
            }
        } ?: Logger.info("HostProvider doesn't has valid context")

        Logger.info("HostProvider End")
        return true

    }

    @TargetApi(21)
    private fun scheduleHeartbeat(context: Context) {
        Logger.info("Start Scheduler")
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Cancelling the fixed JOB_ID first means each process start replaces the existing
        // schedule instead of stacking duplicate jobs.
        scheduler.cancel(JOB_ID)
        // The job runs on any network, with or without charging, and is persisted across reboots.
        // Failed runs back off linearly from 10 000 ms, since policy 0 is the linear policy. Each
        // period is 12 hours, and HeartbeatJobService skips any run that comes within six hours of
        // the last heartbeat.
        scheduler.schedule(
            JobInfo.Builder(
                JOB_ID,
                ComponentName(context, HeartbeatProvider.HeartbeatJobService::class.java)
            )
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false)
                .setBackoffCriteria(10 * 1000, 0) // 10s
                .setPeriodic(SERVICE_HARDSTART_FREQUENCY_IN_MILLIS)
                .build())
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        return Uri.parse("")
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return "host"
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    private fun isCustomForegroundNotification(context: Context): Boolean {
        return NotificationKindRepository.from(context).kind() is SdkNotificationKind.CustomForeground
    }

    private companion object {
        /**
         * 1000 × 60 × 60 × 12 = 43 200 000 ms, which is twelve hours between heartbeat runs.
         */
        private const val SERVICE_HARDSTART_FREQUENCY_IN_MILLIS = 1000L * 60 * 60 * 12
        /**
         * Both cancel and schedule use this id, so changing it leaves any job already scheduled
         * under the old id in place.
         */
        private const val JOB_ID = 87727
    }
}
