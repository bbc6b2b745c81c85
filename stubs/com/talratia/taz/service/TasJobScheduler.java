package com.talratia.taz.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

/**
 * Stand-in for the risk SDK's job scheduling helper (not available here): one periodic job for
 * the given service, through the platform's JobScheduler.
 */
public class TasJobScheduler
{
    private static final int JOB_ID = 0x7a5;

    public static void schedule(Context context, Class<?> service, long intervalMillis)
    {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, service))
                .setPeriodic(intervalMillis)
                .build();
        scheduler.schedule(job);
    }

    public static void cancel(Context context)
    {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            scheduler.cancel(JOB_ID);
        }
    }
}
