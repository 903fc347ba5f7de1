/*
 * Runs in the background to fetch update information off the main thread and returns it to
 * WorkManager as a JSON string in the output data, or fails on any exception.
 */
package com.hikvision.cloud.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.hikvision.cloud.ui.login.UpdateChecker
import com.hikvision.cloud.util.Constants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * 检查是不是有新版本
 */
class UpdateWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = coroutineScope {
        try {
            delay(100L)
            // The result is serialized with Gson so that the output Data carries a single string
            // under Constants.WORK_UPDATE.
            val update = withContext(Dispatchers.IO) {
                UpdateChecker.fetchUpdate()
            }
            val data = Data.Builder()
            //传递数据要为json串
            data.put(Constants.WORK_UPDATE, Gson().toJson(update))
            //传递数据，无错误前提下成功返回
            return@coroutineScope Result.success(data.build())
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure carries no output data, so observers get no update payload.
            return@coroutineScope Result.failure()
        }
    }
}
