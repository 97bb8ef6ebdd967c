/*
 * Schedules or cancels a single delayed run of ProfigJobService through the platform JobScheduler.
 * Both methods use one fixed job id, so scheduling again replaces any pending job and cancelJob
 * removes it.
 */
package io.presage

import android.annotation.TargetApi
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import io.presage.common.profig.schedule.ProfigJobService

/**
 * Only lint is silenced here, so callers must create this class on API 21 or newer.
 */
@TargetApi(21)
internal class ProfigJobScheduler(private val context: Context) : JobScheduling {

    companion object {
        private const val PROFIG_JOB_ID = 475439765
    }

    private val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    override fun cancelJob() {
        jobScheduler.cancel(PROFIG_JOB_ID)
    }

    override fun scheduleJob(delayMillis: Long) {
        val serviceName = ComponentName(context, ProfigJobService::class.java)
        val jobBuilder = JobInfo.Builder(PROFIG_JOB_ID, serviceName)

        // For example, delayMillis 10000 lets the job start after 10000 ms and forces it by 12000
        // ms.
        jobBuilder.setMinimumLatency(delayMillis)
        // Allow the job to run up to 20% later than the requested delay
        jobBuilder.setOverrideDeadline((delayMillis * 1.2).toLong())
        // The job waits until some network connection is available.
        jobBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        jobBuilder.setRequiresCharging(false)
        jobBuilder.setRequiresDeviceIdle(false)

        jobScheduler.schedule(jobBuilder.build())
    }
}
