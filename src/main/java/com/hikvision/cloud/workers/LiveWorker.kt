/*
 * Runs one repository call from WorkManager input and maps its outcome to the worker's result; the
 * extra repository parameter means it must be built by a WorkerFactory that supplies one.
 */
package com.hikvision.cloud.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.hikvision.cloud.ui.main.meeting.ConferenceRepository

/**
 * 离开直播记录：LiveActivity 返回时交给 WorkManager，页面关闭后仍会上报
 */
class LiveWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val repository: ConferenceRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // An absent input key reaches the repository as null.
        val result = repository.addLiveRecord(
            inputData.getString("code"),
            inputData.getString("liveId"),
            inputData.getString("title"),
            inputData.getString("type"),
            inputData.getString("recordId")
        )
        return if (result is com.hikvision.core.Result.Success) Result.success() else Result.failure()
    }
}
