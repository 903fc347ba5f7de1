/*
 * Runs the app's background jobs. It checks for updates on the IO dispatcher and hands APK
 * downloads to the system DownloadManager. It also looks up an account and stores the first
 * result's id in UserSession.currentAddressId. The download returns DownloadManager's id, which
 * callers need to track or query the task.
 */
package com.hikvision.cloud.repository

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.hikvision.cloud.data.entity.UpdateModel
import com.hikvision.cloud.ui.login.UpdateChecker
import com.hikvision.core.Repository
import com.hikvision.core.Result
import com.hikvision.core.entity.Accounts
import com.hikvision.core.network.ApiService
import app.qualifier.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Singleton
class JobRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiService: ApiService
) : Repository() {
    /**
     * Resolved once from the application context when the singleton is created.
     */
    private val downloadManager: DownloadManager
            = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Moved to Dispatchers.IO so the fetch runs off the caller's thread. A null from fetchUpdate
     * is passed through unchanged.
     */
    suspend fun checkUpdate(): UpdateModel? =
        withContext(Dispatchers.IO) { UpdateChecker.fetchUpdate() }

    /**
     * 下载新版
     *
     * @return [Long] 文件ID
     */
    fun downloadApk(url: String): Long {
        //创建下载请求
        val request = DownloadManager.Request(Uri.parse(url))
        // The title and description appear in the system download notification. The file goes to
        // the app's external Downloads directory under a fixed name.
        request.setTitle("示例应用")
        request.setDescription("正在下载")
        //设置文件存放目录
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            "exampleapp.apk"
        )
        //创建下载任务,返回下载的标识
        return downloadManager.enqueue(request)
    }

    /**
     * A failed call or an empty list leaves currentAddressId unchanged. When several accounts come
     * back, only the first id is kept.
     */
    suspend fun fetchAccountInfo(account: String) {
        val accounts = Accounts(arrayOf(account))
        val result =
            safeCall { apiService.requestAccountInfo(UserSession.userToken, accounts) }
        if (result is Result.Success) {
            result.data?.run {
                if (size > 0) {
                    // The !! throws if the first entry's id is null.
                    UserSession.currentAddressId = (get(0).id!!)
                }
            }
        }
    }
}
