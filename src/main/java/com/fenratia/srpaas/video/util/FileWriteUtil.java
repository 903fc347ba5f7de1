/*
 * Dumps raw encoded video buffers into files under a fixed directory, with one file for each
 * combination of term, entry format and flag. writeFile opens a new stream whenever that
 * combination changes, closing the previous one, and then appends the buffer. Calls with the same
 * combination keep appending to the open stream. A shared instance comes from getInstance,
 * although the constructor is also public.
 */
package com.fenratia.srpaas.video.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;

public class FileWriteUtil {
    SRLog log = new SRLog(FileWriteUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    FileOutputStream outputStream;
    static FileWriteUtil instance;
    /**
     * term, format and flag record the key of the currently open stream.
     */
    int term = -1;
    int format = -1;
    int flag = -1;
    String path = "/sdcard/h264/";
    String fileName = "";

    public FileWriteUtil() {
    }

    public static synchronized FileWriteUtil getInstance() {
        if (instance == null) {
            instance = new FileWriteUtil();
        }
        return instance;
    }

    public void writeFile(RenderEntry entry, int term, byte[] showBuffer, int bufferSize) {
        // Null or empty buffers and non-positive sizes are ignored.
        if (bufferSize > 0 && showBuffer != null && showBuffer.length > 0) {
            try {
                if (outputStream == null || this.term != term || this.format != entry.getFormat() || this.flag != entry.getFlag()) {

                    log.E("写文件1111111 ====" + (this.term == term) + "====h264: " + path);
                    File file = new File(path);
                    if (!file.isDirectory() || !file.exists()) {
                        file.mkdirs();
                    }

                    this.term = term;
                    this.format = entry.getFormat();
                    this.flag = entry.getFlag();
                    // A format of 7 selects the .h265 extension and anything else .h264, e.g.
                    // term_2_m_7_f_1_callback.h265.
                    if (format == 7) {
                        fileName = "term_" + term + "_m_" + format + "_f_" + flag + "_callback.h265";
                    } else {
                        fileName = "term_" + term + "_m_" + format + "_f_" + flag + "_callback.h264";
                    }

                    File h264File = new File(file, fileName);
                    if (!h264File.exists()) {
                        h264File.createNewFile();
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Opened without append, so returning to an earlier key truncates that file
                    // and starts it again.
                    outputStream = new FileOutputStream(h264File);
                }

                // The fields were just synced to this call's key, so this holds whenever opening
                // did not throw.
                if (this.term == term && this.format == entry.getFormat() && this.flag == entry.getFlag()) {
                    try {
                        log.E("开始写文件===" + bufferSize);
                        // Writes only the first bufferSize bytes; a size larger than the array
                        // throws, and the outer catch handles it.
                        outputStream.write(showBuffer, 0, bufferSize);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}
