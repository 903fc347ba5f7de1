/*
 * Sends log text to a file writer on a dedicated background thread. writeToFile always echoes the
 * message to SRLog, then, once initWriteToFile has built the thread and while
 * BaseConfiguration.isLogFile is set, packs tag and text into one Message that the worker's
 * handler unpacks and passes to SRLogToWrite.writeToFile. workHandler and mHT are static state
 * shared by both sides; a repeat init stops the old thread and drops its queued messages before
 * starting a new one.
 */
package org.fenratia.pub;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.base.util.log.SRLogToWrite;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.util.EnContext;
import org.fenratia.huijian.hd.basemodule.util.PermissionTool;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class PubLogUtil {
	private static SRLog log = new SRLog(PubLogUtil.class.getName(), 0);

	private static Handler workHandler;
	private final static int WRITE_LOG_MESSAGE = 10;

	public static void deadTestLog(String TAG){
	}


	static HandlerThread mHT = null;

	/**
	 * The thread must be started before getLooper, which waits until the looper exists; removing
	 * callbacks on the old handler discards log lines not yet written.
	 */
	private static void createWriteHandlerThread(){
		if(mHT != null){
			log.E("PubLogUtil.........之前已经开启过线程，需要先结束之前的线程......00000.......");
			mHT.quit();
			mHT = null;
		}
		mHT = new HandlerThread("writeLogThread");
		mHT.start();

		if(workHandler != null){
			log.E("PubLogUtil.........之前已经开启过线程，需要先结束之前的线程......111111.......");
			workHandler.removeCallbacksAndMessages(null);
			workHandler = null;
		}
		workHandler = new Handler(mHT.getLooper()){
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what){
					case WRITE_LOG_MESSAGE:

						// 消息内容格式为 tag + "TAG" + msg
						String content = (String)msg.obj;
						if( ! StringUtil.isEmptyOrNull(content) ){
							// The message was packed as tag + "TAG" + msg, and arg1 holds the tag
							// length, so it is split only after the tag. For example, "NetTAGok"
							// writes text "ok" under tag "Net".
							String rest = content.substring(msg.arg1 + 3);
							// If msg was empty, rest is empty and the single element is the tag
							// itself, which is then written as text under the tag "PubLogUtil".
							String[] strs = rest.isEmpty() ? new String[]{content.substring(0, msg.arg1)}
									: new String[]{content.substring(0, msg.arg1), rest};
							if( strs != null && strs.length > 0 ){
								if( strs.length >= 2 ){
									SRLogToWrite.writeToFile(strs[0],strs[1]);
								} else {
									SRLogToWrite.writeToFile("PubLogUtil",strs[0]);
								}
							}
						}
						break;
				}
			}
		};
	}

	/**
	 * Does nothing unless file logging is configured and write permission is already granted; no
	 * permission is requested here.
	 */
	public static void initWriteLogToFile(Context context,String srpaas){
		if (BaseConfiguration.isLogFile) {
			boolean isWritePermission = PermissionTool.checkWritePermission(context);
			log.E("AppExtendMainActivity.会议主界面.FILE_LOG_WRITE.isLogFile isWritePermission: " + isWritePermission);
			if( isWritePermission ) {
				initWriteToFile(BaseConfiguration.isLogFile, true, srpaas);
			}

		}
	}

	public static void initWriteToFile(boolean isLogFile,boolean isCrashLogFile,String srpaas){
		SRLogToWrite.initWriteToFile(isLogFile,isCrashLogFile,srpaas);
		// Crash capture is gated by BaseConfiguration.isCrashLogFile, not by the isCrashLogFile
		// argument passed to SRLogToWrite above.
		if (BaseConfiguration.isCrashLogFile) {
			try {
				CrashHandlerExceptionHandler crashHandler = CrashHandlerExceptionHandler.getInstance(BaseConfiguration.crashLogFilePath);
				crashHandler.init(EnContext.get());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

		createWriteHandlerThread();
	}

	public static boolean isWritePresion(int requestCode, @NonNull String[] permissions,
										 @NonNull int[] grantResults) {
		// Any request code other than 100 returns false; true needs the first permission to be
		// WRITE_EXTERNAL_STORAGE and its first result granted.
		if (requestCode == 100) {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length <= 0) {
				return false;
			}
			if (permissions.length <= 0) {
				return false;
			}

			String write_permission = permissions[0];//注意，此处写死了0，与动态申请的链对应有关。如果请求多个动态权限，这里需修改
			if(TextUtils.isEmpty(write_permission)){
				return false;
			}

			if (write_permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	public static void writeToFile(String tag, String msg){
		log.E(msg);


		if(workHandler == null || BaseConfiguration.isLogFile == false) {
			return;
		}

		Message m = Message.obtain();
		m.what = WRITE_LOG_MESSAGE;

		m.obj = tag + "TAG" + msg;
		// String.valueOf keeps a null tag consistent: concatenation writes it as "null", and arg1
		// becomes 4 to match.
		m.arg1 = String.valueOf(tag).length();

		// The field is read once so that the null check and the send use the same handler even if
		// initialisation replaces it meanwhile.
		Handler localHandler = workHandler;
		if (localHandler != null) {
			localHandler.sendMessage(m);
		}
	}
}
