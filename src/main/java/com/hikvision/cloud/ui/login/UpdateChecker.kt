/*
 * Fetches update information by HTTP GET from UPDATE_PATH resolved against HIKCloud.baseUrl, reads
 * the whole response into memory and parses it as XML with a SAX parser driven by
 * VersionXmlHandler. The handler's model is stored in lastUpdate and returned. A missing base URL,
 * a non-200 status or any exception gives null.
 */
package com.hikvision.cloud.ui.login

import android.util.Log
import com.hikvision.cloud.data.entity.UpdateModel
import com.hikvision.core.conference.HIKCloud
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.xml.parsers.SAXParserFactory

/**
 * @description <Update 查询类>
 */

object UpdateChecker {

    /** Asked of the server chosen in the server settings (HIKCloud.baseUrl). */
    private const val UPDATE_PATH = "/api/1.0/exportApp?appID=com.example.cloudmeeting&platform=1"

    private const val TAG = "Update"

    /**
     * Holds the last successfully parsed model; a failed call leaves it unchanged.
     */
    private var lastUpdate: UpdateModel? = null

    fun fetchUpdate(): UpdateModel? {
        try {
            // Returns null at once when no base URL is set.
            val url = URL((HIKCloud.baseUrl ?: return null).resolve(UPDATE_PATH).toString())
            val conn = (url.openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                doInput = true
            }

            // If reading the status fails, it becomes 0, which skips the parse branch and returns
            // null after the connection is closed.
            val code = try {
                conn.responseCode
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            try {
            if (code == HttpURLConnection.HTTP_OK) {
                val outputStream = ByteArrayOutputStream()
                conn.inputStream.use { inputStream ->
                    val buffer = ByteArray(1024)
                    var read: Int

                    // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                    while (inputStream.read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                }
                outputStream.close()

                // The body is decoded as UTF-8 for logging and then encoded again to feed the
                // parser.
                val result = outputStream.toByteArray().toString(charset("utf-8"))
                Log.d(TAG, result)
                val factory = SAXParserFactory.newInstance()
                val parser = factory.newSAXParser()
                val targetStream = ByteArrayInputStream(result.toByteArray(charset("utf-8")))
                val handler = VersionXmlHandler()
                parser.parse(targetStream, handler)
                lastUpdate = handler.updateModel
                return lastUpdate
            }
            } finally {
                conn.disconnect()
            }
        } catch (e: Exception) {
            Log.e(TAG, "request fail", e)
        }
        return null
    }
}
