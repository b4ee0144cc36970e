/*
 * 极光推送保活Job: startJobservice schedules a periodic job with JobScheduler, and each run starts
 * the push client again when it has been stopped.
 */
package com.uni.android.service;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushJobService extends JobService {

    private static final int JOB_ID = 1001;
    /**
     * JobScheduler runs a periodic job at most every 15 minutes.
     */
    private static final long PERIOD = 15 * 60 * 1000L;

    public static void startJobservice(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        // 已经排上的Job不再重复排
        for (JobInfo info : scheduler.getAllPendingJobs()) {
            if (info.getId() == JOB_ID) {
                return;
            }
        }
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, new ComponentName(context, JPushJobService.class))
                .setPeriodic(PERIOD)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .build();
        scheduler.schedule(jobInfo);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        Context context = getApplicationContext();
        JPushInterface.init(context);
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
        // 工作已同步完成
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // 被系统停止时重新排期
        return true;
    }
}
