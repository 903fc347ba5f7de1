/*
 * Process-wide configuration held in public static fields: mutable values such as the link,
 * company, app name, icon ids and the meeting and reconnect flags, which any code may reassign at
 * runtime, and fixed key-name strings, with the SharedPreferences keys grouped in SPData.
 */
package org.fenratia.pub;

public class PubShareConfigure {
	// 链接
	public static String linkUrl = "http://www.company.example/list-103-1.html";
	// 公司
	public static String company = "";
	// platformInfo
	public static String platformInfo = "";
	public static String sdklog = "sdklog";
	public static String open_sdk_log = "open_sdk_log";
	public static String openSdklog = "./app,srlogstart";
	public static String closeSdklog = "./app,srlogstop";

	public static String authorities = "org.fenratia.huijian.provider";

	/**
	 * Icon fields default to 0, which Android treats as no resource.
	 */
	public static int loginIcon = 0;

	public static String appName = "";

	public static int appIcon = 0;

	public static String versionNum = "";

	// 是否显示通知栏
	public static final boolean isShowNotification = true;

	public static final String isAutoAnswer = "isAutoAnswer";

	public static final String isTouchMode = "isTouchMode";

	// 是否处于会议界面
	public static boolean isMeetingActivity = false;

	// 是否正在重连
	public static boolean isReconnecting = false;
	// 是否联系我们
	public static boolean contactUs = true;

	/**
	 * SharedPreferences 中使用的键。
	 * */
	public static class SPData {
		public static final String SPDATA = "sharedPreferences";
		public static final String PID = "pid";
		public static final String HJ_LOGIN_STATE = "hj_login_state";
		public static final String MEET_EXIT_STATE = "meetExit";
		public static final String IS_LEAVE_MEET = "isLeaveMeet";
		public static final String MAC_ADDRESS = "macAddress";
	}

	public static final String SETTING_CENTER_FORGE_AP_VERSION = "forge.cubic.ap.version";

}
