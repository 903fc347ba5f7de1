/*
 * Handles DownloadManager completion broadcasts by finding the finished download's local file and
 * opening it with a package-archive VIEW intent. The broadcast's download id filters a
 * DownloadManager query, and the first row gives the path. Before Android N the path comes from
 * the local filename column; from N on it is the path of the local URI. From N the file is shared
 * through FileProvider with read permission granted, and before N as a file URI. Exceptions are
 * printed, and the cursor is closed in every case.
 */
package com.hikvision.cloud.broadcastreceiver

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.File

/**
 * 更新下载完成广播
 */
@AndroidEntryPoint
class DownloadCompleteReceiver : BaseInjectingReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE == action) {
            // A missing extra yields -1, and the query below is then filtered by that value.
            val id = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID,
                -1
            )

            val query: DownloadManager.Query = DownloadManager.Query()

            val downloadManager =
                context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            query.setFilterById(id)
            val cursor: Cursor? = downloadManager.query(query)
            if (cursor != null) {
                try {
                    // When no row matches, handling ends here and the finally block still closes
                    // the cursor.
                    if (!cursor.moveToFirst()) return
                    val fileUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))
                    } else {
                        Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).path
                    }
                    fileUri?.let {
                        val install = Intent(Intent.ACTION_VIEW)
                        val apkUri: Uri
                        // From N, file URIs cannot be handed to other apps, so a content URI from
                        // the fixed FileProvider authority is used with a read grant.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)  apkUri = FileProvider.getUriForFile(
                            context,
                            "com.hikvision.cloudmeeting.fileprovider",
                            File(fileUri)
                        ).also { install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) }
                        else apkUri = Uri.fromFile(File(fileUri))
                        install.setDataAndType(
                            apkUri,
                            "application/vnd.android.package-archive"
                        )
                        // Required because the activity is started from a receiver context, which
                        // has no task of its own.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(install)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
        }
    }
}
