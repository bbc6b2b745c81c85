package com.talratia.taz.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the risk SDK's background service (not available here). The background work is
 * the native library's, so a job ends at once; from Android 8 on the job scheduler is used, since
 * background services may no longer be started there.
 */
public class TasService extends JobService
{
    public static boolean useJobService(Context context)
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @Override
    public boolean onStartJob(JobParameters params)
    {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        return false;
    }
}
