/*
 * Runs one web analysis as an Android JobScheduler job. schedule puts the URL and the settings, as
 * JSON, into the job extras. onStartJob reads them back, runs a WebView analysis off the main
 * thread, stores any result and reports the job finished. Exceptions while scheduling, analysing
 * or saving are caught and ignored, so callers get no error.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AnalysisResultStore
import com.zalrobex.weplansdk.WebAnalysisResult
import com.zalrobex.weplansdk.WebAnalysisSettings

class WebAnalysisJobService : JobService() {

    companion object {

        private const val ARG_WEB_URL = "WebUrl"
        private const val ARG_WEB_ANALYSIS_SETTINGS = "WebAnalysisSettings"
        /**
         * All jobs share this one fixed id, so scheduling again replaces the pending analysis
         * instead of adding another.
         */
        private const val JOB_ID = 3011

        fun schedule(context: Context, url: String, analysisSettings: WebAnalysisSettings) {
            try {
                val scheduler = (context.getSystemService(Context.JOB_SCHEDULER_SERVICE)) as JobScheduler

                scheduler.cancel(JOB_ID)

                // The job is not persisted, so it is lost on reboot, and it does not need
                // charging.
                val jobInfoBuilder = JobInfo.Builder(JOB_ID, ComponentName(context, WebAnalysisJobService::class.java))
                    .setPersisted(false)
                    .setRequiresCharging(false)

                val bundle = PersistableBundle()
                bundle.putString(ARG_WEB_URL, url)
                bundle.putString(ARG_WEB_ANALYSIS_SETTINGS, analysisSettings.toJsonString())

                scheduler.schedule(jobInfoBuilder.setExtras(bundle).build())
            } catch (ex: Exception) {
            }
        }
    }

    private fun readSettings(jobParameters: JobParameters): WebAnalysisSettings {
        val jsonSettings = jobParameters.extras.getString(ARG_WEB_ANALYSIS_SETTINGS)
        // A missing extra, or a null result from fromJson, gives WebAnalysisSettings.Default.
        return (jsonSettings?.let {
            WebAnalysisSettings.fromJson(it)
        }) ?: WebAnalysisSettings.Default
    }

    private fun readUrl(jobParameters: JobParameters): String = jobParameters.extras.getString(ARG_WEB_URL, "")

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        return try {
            Logger.info("StartWeb Analysis Job")
            if (jobParameters != null) {
                val url = readUrl(jobParameters)
                val settings = readSettings(jobParameters)
                // Returning true tells the system that work goes on in the background until
                // jobFinished. An empty URL returns false, which ends the job at once.
                if (url.isNotEmpty()) {
                    doAsync {
                        runAnalysis(url, settings) { webAnalysisResult ->
                            webAnalysisResult?.let { saveResult(it) }
                            // The job is finished without a reschedule, even when the analysis
                            // gave no result.
                            jobFinished(jobParameters, false)
                        }
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (ex: Exception) {
            return false
        }
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to reschedule a job stopped before it finished.
        return true
    }


    private fun runAnalysis(url: String, settings: WebAnalysisSettings, callback: (WebAnalysisResult?) -> Unit) {
        try {
            val webAnalysisDataSource = WebViewWebAnalysisDataSource(this)
            webAnalysisDataSource.doAnalysis(url, settings) { callback(it) }
        } catch (ex: Exception) {
        }
    }

    private fun saveResult(webAnalysisResult: WebAnalysisResult) {
        try {
            AnalysisResultStore.save(this, webAnalysisResult)
        } catch (ex: Exception) {
        }
    }
}
