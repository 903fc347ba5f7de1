/*
 * Holds a license reply in public fields: an error code, a success flag, a code, and a nested data
 * object with one content string.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class LicenseResponseBean {

public String errorCode;
public boolean isSuccess;
public String code;
public data data;

	@Override
	public String toString() {
		return "LicenseResultBean{" +
				"errorCode='" + errorCode + '\'' +
				", isSuccess=" + isSuccess +
				", code='" + code + '\'' +
				", data=" + data +
				'}';
	}

	public static class data{
		public String content;
	}
}
