/*
 * Runs SDK start-up when the process creates this provider, and hosts the periodic heartbeat job.
 * onCreate bootstraps the SDK, initializes date utilities, and sets up Firebase with performance
 * collection turned off. The data methods return fixed values and serve no data.
 * HeartbeatJobService is scheduled by HostProvider. It reads the last heartbeat time on a
 * background thread and starts the SDK on the UI thread only when at least six hours have passed
 * since that time, which is kept under the companion's preference key.
 */
package com.zalrobex.sdk.core.provider

import android.annotation.TargetApi
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkBootstrap
import com.zalrobex.weplansdk.SdkStarter
import com.zalrobex.weplansdk.SdkType
import com.zalrobex.weplansdk.ServiceLocator
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

class HeartbeatProvider: ContentProvider() {

    override fun onCreate(): Boolean {
        Logger.info("HeartbeatProvider Start")

        context?.let {
            SdkBootstrap.start(it)
            // Each initialization step has its own try, so a failure in date setup still lets
            // Firebase be configured, and neither failure makes onCreate return false.
            try {
                WeplanDateUtils.init(it)
            } catch (e: Exception) {
                Logger.error(e, "Error initializing WeplanDateUtils")
            }

            try {
                FirebaseApp.initializeApp(it, SdkType.current().firebaseOptions(it))
                FirebasePerformance.getInstance().isPerformanceCollectionEnabled = false
            } catch (e: Exception) {
                // Firebase setup failures are ignored
            }
        } ?: Logger.info("HeartbeatProvider doesn't has valid context")

        Logger.info("HeartbeatProvider End")
        return true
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
        return "heartbeat"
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

    private companion object {
        private const val HEARTBEAT_LAST_TIMESTAMP_PREFERENCE = "heartbeat_last_timestamp"
    }

    @TargetApi(21)
    class HeartbeatJobService : JobService() {
        companion object {
            private const val MIN_FREQUENCY_LIMIT_IN_HOURS = 6
        }

        override fun onStopJob(params: JobParameters?): Boolean {
            return false
        }

        /**
         * Returning true tells the scheduler that the work continues on another thread, so every
         * branch below must call jobFinished to release the job.
         */
        override fun onStartJob(jobParameters: JobParameters?): Boolean {
            doAsync {
                var conditionsMet = false
                try {
                    val preferencesManager = ServiceLocator.from(applicationContext).preferencesManager()
                    // A missing preference reads as 0, the epoch, so the first run always passes
                    // the six-hour check.
                    val lastUpdateAt = WeplanDate(preferencesManager.getLongPreference(HEARTBEAT_LAST_TIMESTAMP_PREFERENCE, 0L))
                    // Example: a heartbeat 4 hours ago puts the limit 2 hours in the future, so
                    // this run is skipped; a heartbeat 7 hours ago puts it in the past, so the
                    // heartbeat proceeds.
                    if (lastUpdateAt.plusHours(MIN_FREQUENCY_LIMIT_IN_HOURS).isBeforeNow()) {
                        // The timestamp is saved before the SDK starts, so a start that later
                        // fails still counts and blocks another attempt for six hours.
                        preferencesManager.saveLongPreference(HEARTBEAT_LAST_TIMESTAMP_PREFERENCE, WeplanDateUtils.nowMillis())
                        conditionsMet = true
                    } else {
                        Logger.info("Skipping heartbeat")
                    }
                } catch (e: Exception) {
                    // Heartbeat is skipped when preferences can't be read or written
                }

                uiThread {
                    if (conditionsMet) {
                        try {
                            SdkStarter.start(applicationContext) {
                                // False means the run is reported as done without a reschedule
                                // request; on this path that report waits until SdkStarter invokes
                                // its completion callback.
                                jobFinished(jobParameters, false)
                            }
                        } catch (e: Exception) {
                            jobFinished(jobParameters, false)
                        }
                    } else {
                        jobFinished(jobParameters, false)
                    }
                }
            }
            return true
        }
    }
}
