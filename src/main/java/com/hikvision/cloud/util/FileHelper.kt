/*
 * File utilities on java.io paths. copyFolder copies a directory tree by recursion, in 1 KB
 * chunks, and reports success as a Boolean instead of throwing. copyUriToExternalFilesDir streams
 * a content Uri into the temp folder under the external cache directory and lets IOException
 * escape. deleteCache walks a tree and deletes its files.
 */
package com.hikvision.cloud.util

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object FileHelper {

    private const val TEMP_DIR = "temp"

    /**
     * Returns true only when every file and subfolder copied. Any exception is caught, printed and
     * turned into false.
     */
    fun copyFolder(oldPath: String, newPath: String): Boolean {
        return try {
            var hasError = false
            File(newPath).run {
                if (!exists() && !mkdirs()) {
                    Log.e("--Method--", "copyFolder: cannot create directory.")
                    // This return leaves copyFolder itself, not just the run block.
                    return false
                }
            }
            val fileList = File(oldPath).list()
            // A source that is empty, missing or unreadable returns false, so copying an empty
            // folder reports failure.
            while (fileList.isNullOrEmpty()) {
                return false
            }
            for (i in fileList.indices) {
                // The separator is added only when oldPath lacks a trailing one, so "a/" and "a"
                // both give "a/name".
                val tempFile = if (oldPath.endsWith(File.separator)) {
                    File(oldPath + fileList[i])
                } else {
                    File(oldPath + File.separator + fileList[i])
                }
                if (tempFile.isDirectory) {
                    // A failed subfolder is recorded but the loop continues with the remaining
                    // entries. A failed check on a plain file below returns at once.
                    if (!copyFolder("$oldPath/${fileList[i]}", "$newPath/${fileList[i]}")) {
                        hasError = true
                    }
                } else {
                    if (!tempFile.exists()) {
                        Log.e("--Method--", "copyFolder:  oldFile not exist.")
                        return false
                    } else if (!tempFile.isFile) {
                        Log.e("--Method--", "copyFolder:  oldFile not file.")
                        return false
                    } else if (!tempFile.canRead()) {
                        Log.e("--Method--", "copyFolder:  oldFile cannot read.")
                        return false
                    }
                    FileInputStream(tempFile).use { fileInputStream ->
                        FileOutputStream("$newPath/${tempFile.name}").use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            // read returns -1 at end of stream. Only byteRead bytes are written,
                            // so a final short chunk adds no stale buffer bytes.
                            while (true) {
                                val byteRead = fileInputStream.read(buffer)
                                if (byteRead == -1) {
                                    break
                                }
                                fileOutputStream.write(buffer, 0 , byteRead)
                            }
                            fileOutputStream.flush()
                        }
                    }
                }
            }
            return !hasError
        }catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Copies the Uri's content to <externalCacheDir>/temp/<fileName>. It does nothing when the
     * resolver yields no stream or no external cache directory exists.
     */
    @Throws(IOException::class)
    fun copyUriToExternalFilesDir(context: Context, uri: Uri, fileName: String) {
        val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
        val storePath =  context.externalCacheDir?.path
        try {
            if (inputStream != null && storePath != null) {
                val outputTest = File("$storePath/$TEMP_DIR/$fileName")
                // The temp folder is not created here. If it is missing, FileOutputStream throws
                // FileNotFoundException to the caller.
                val fileOutputStream = FileOutputStream(outputTest)
                val bis = BufferedInputStream(inputStream)
                val bos = BufferedOutputStream(fileOutputStream)
                var len = 0
                val buffer = ByteArray(1024)
                len = bis.read(buffer)
                while (len > 0) {
                    bos.write(buffer, 0, len)
                    bos.flush()
                    len = bis.read(buffer)
                }
                bos.close()
                fileOutputStream.close()
                bis.close()
            }
        } finally {
            // The source stream is closed here even when the copy throws.
            inputStream?.close()
        }
    }

    /**
     * Recurses into each subdirectory and deletes only the non-directory entries. The directories
     * themselves, including path, remain.
     */
    fun deleteCache(path: String) {
        val file = File(path)
        if (file.isDirectory) {
            val files: Array<File> = file.listFiles()
            for (i in files) {
               deleteCache(i.absolutePath)
            }
        } else {
            file.delete()
        }
    }

}
