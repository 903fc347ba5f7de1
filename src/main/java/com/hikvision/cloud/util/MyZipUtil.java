/*
 * Packs a file or directory tree into a zip archive. ZipFolder opens the output, splits the source
 * path into its parent directory and name, and passes both to ZipFiles, which recurses through
 * directories and copies each file into its own entry. ZipFolder then finishes the archive, and
 * the stream is closed even if copying throws.
 */
package com.hikvision.cloud.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class MyZipUtil {
    /**
     * 将 folderPath + fileName 指向的文件或文件夹递归写入 zipOutputSteam
     */
    private static void ZipFiles(String folderPath, String fileName, ZipOutputStream zipOutputSteam) throws Exception {
        if (zipOutputSteam == null) {
            return;
        }
        // The path is rebuilt by plain concatenation, so folderPath must end with a separator.
        File file = new File(folderPath + fileName);
        if (file.isFile()) {
            // Entry names keep the whole source path: zipping /sdcard/logs that holds a.txt yields
            // the entry /sdcard/logs/a.txt.
            ZipEntry zipEntry = new ZipEntry(folderPath + fileName);
            // The entry is still written after the warning.
            if (zipEntry.getName().contains("../")) {
                //不合理路径安全警告
                Log.i("ZipEntry", "可能导致恶意zip包解压时路径穿越");
            }
            FileInputStream inputStream = new FileInputStream(file);
            try {
                zipOutputSteam.putNextEntry(zipEntry);
                int len;
                byte[] buffer = new byte[4096];
                while ((len = inputStream.read(buffer)) != -1) {
                    zipOutputSteam.write(buffer, 0, len);
                }
            } finally {
                // Closing here releases the file even when a write fails; closeEntry is then
                // skipped because the exception propagates.
                inputStream.close();
            }
            zipOutputSteam.closeEntry();
        } else {
            String fileList[] = file.list();
            //如果没有子文件, 则添加进去即可
            if (fileList.length <= 0) {
                // An empty directory becomes an entry whose name ends in a separator; on Android
                // that is '/', which ZipEntry.isDirectory takes to mean a directory.
                ZipEntry zipEntry = new ZipEntry(folderPath + fileName + File.separator);
                zipOutputSteam.putNextEntry(zipEntry);
                zipOutputSteam.closeEntry();
            }
            //如果有子文件, 遍历子文件
            for (int i = 0; i < fileList.length; i++) {
                ZipFiles(folderPath + fileName + "/", fileList[i], zipOutputSteam);
            }
        }
    }
    /**
    *  压缩文件和文件夹
    * @param srcFileString 要压缩的文件或文件夹
    * @param zipFileString 压缩生成的Zip路径
    * @throws Exception Exception
    */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        //创建ZIP
        Log.i("压缩-->", "压缩文件和文件夹");
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        try {
            Log.i("压缩-->", "创建ZIP");
            //创建文件
            File file = new File(srcFileString);
            Log.i("压缩-->", "创建文件");
            //压缩
            ZipFiles(file.getParent() + File.separator, file.getName(), outZip);
            Log.i("压缩-->", "压缩");
            //完成和关闭
            outZip.finish();
        } finally {
            outZip.close();
        }
        Log.i("压缩-->", "完成和关闭");
    }


}
