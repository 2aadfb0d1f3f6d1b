/*
 * Runs the SDK controller inside a JobScheduler job with a fixed id and keeps that job scheduled.
 * scheduleJob replaces any pending job with a persisted one for SdkSampleJobService. When the
 * system starts it, onStartJob records JobScheduler as the work mode and starts the controller. On
 * Android S and later the controller runs until the system stops the job. On older versions a
 * main-looper timer calls finishJob, which stops the controller, finishes the job and schedules it
 * again. onStopJob cancels that timer, posts a Stop event and reschedules.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.sdk.core.repository.identity.device.OSVersionUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ServiceLocator
import com.zalrobex.weplansdk.SdkEvents
import com.zalrobex.weplansdk.PrimaryPropertyKey
import com.zalrobex.weplansdk.SecondaryPropertyKey
import com.zalrobex.weplansdk.SdkControllerProvider
import com.zalrobex.weplansdk.WorkMode
import com.zalrobex.weplansdk.JobStatus
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

public object SdkSamplingController {
    private object Constants {
        /**
         * The single id used to cancel, schedule and look up the job, so each scheduleJob call
         * replaces the previous job.
         */
        const val SDK_JOB_ID = 27071987
    }

    public class SdkSampleJobService : JobService() {

        /**
         * Created on first use because baseContext is only set once the system has attached the
         * service.
         */
        private val sdkLazy = lazy { SdkControllerProvider.get(baseContext) }
        private val sdk by sdkLazy

        private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
        private val handler by handlerLazy

        private val endJobLazy = lazy {
            Runnable {
                finishJob()
            }
        }
        private val endJobRunnable by endJobLazy

        /**
         * Set only on the limited path so finishJob can pass it to jobFinished. It stays null when
         * the unlimited path is taken.
         */
        private var params: JobParameters? = null

        private fun releaseLatch(latch: CountDownLatch) {
            latch.countDown()
        }

        private fun finishJob() {
            Logger.info("End Limited Job")
            SdkEvents.Job.post(JobStatus.End)

            // Wait about 5 seconds, at most 10, before stopping the controller
            val countDownLatch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).postDelayed({
                releaseLatch(countDownLatch)
            }, 5000)

            countDownLatch.await(10000, TimeUnit.MILLISECONDS)

            // The controller is stopped only after the wait, which lets listeners of the End event
            // act while it is still running.
            sdk.stop()

            try {
                params?.let {
                    jobFinished(it, /* wantsReschedule = */ false)
                }
            } catch (e: Exception) {
                Logger.error(e, "Error finishing job")
            }
            // Rescheduling right after finishing keeps sampling alive across successive limited
            // runs.
            scheduleJob(baseContext)
        }

        private fun startLimitedJob(params: JobParameters?) {
            Logger.info("Start Limited Job")
            this.params = params
            // The end timer is posted before sdk.start, so the job ends on time whether or not the
            // start callback runs.
            handler.postDelayed(endJobRunnable, 585000) //9 min and 45 sec
            sdk.start {
                Logger.info("SdkController started from limited job")
                SdkEvents.Job.post(JobStatus.Start)
            }
        }

        private fun startUnlimitedJob() {
            sdk.start {
                Logger.info("SdkController started from unlimited job")
                SdkEvents.Job.post(JobStatus.Start)
            }
        }

        override fun onStartJob(params: JobParameters?): Boolean {
            Logger.info("Job Started")

            WorkMode.setCurrent(WorkMode.JobScheduler)

            // Both the primary and secondary property stores receive the same work mode code, each
            // under its own key.
            ServiceLocator.get(this).propertyRegistry().run {

                editPrimary { properties ->
                    properties.set(PrimaryPropertyKey.SdkWorkMode, WorkMode.JobScheduler.code())
                }

                editSecondary { x ->
                    x.set(SecondaryPropertyKey.SdkWorkMode, WorkMode.JobScheduler.code())
                }

            }


            if (OSVersionUtils.isGreaterOrEqualThanS()) {
                startUnlimitedJob()
            } else {
                startLimitedJob(params)
            }
            // Returning true tells JobScheduler the work continues after this method returns. The
            // job stays active until jobFinished is called or the system stops it.
            return true
        }

        /**
         * Removing endJobRunnable keeps finishJob from running later for a job the system has
         * already stopped. Returning true asks the system to retry, and scheduleJob also schedules
         * a fresh job under the same id.
         */
        override fun onStopJob(params: JobParameters?): Boolean {
            try {
                handler.removeCallbacks(endJobRunnable)
            } catch (e: Exception) {
                Logger.error(e, "Error trying to remove future job end")
            }
            SdkEvents.Job.post(JobStatus.Stop)
            scheduleJob(baseContext)
            return true
        }
    }


    public fun isJobScheduled(context: Context): Boolean {
        // Returns true only when a pending job has SDK_JOB_ID; the app's other jobs are ignored.
        return getJobScheduler(context).allPendingJobs.any { it.id == Constants.SDK_JOB_ID }
    }

    public fun scheduleJob(context: Context) {
        Logger.info("Start Scheduler")
        val jobScheduler = getJobScheduler(context)
        // Cancelling first drops any pending job with this id, so the new constraints always take
        // effect.
        jobScheduler.cancel(Constants.SDK_JOB_ID)

        // The job needs any network connection, does not need charging, and persists across device
        // reboots.
        jobScheduler.schedule(
            getJobBuilder(context)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false)
                .setBackoffCriteria(10000, 0).build()
        )
    }
    private fun getJobBuilder(context: Context): JobInfo.Builder {
        return JobInfo.Builder(
            Constants.SDK_JOB_ID,
            ComponentName(context, SdkSampleJobService::class.java)
        )
    }

    private fun getJobScheduler(context: Context): JobScheduler {
        return context
            .getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
    }
}
