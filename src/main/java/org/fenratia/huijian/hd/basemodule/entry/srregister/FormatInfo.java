/*
 * Describes one format rule by an int code plus a min–max range, a format string, a message, or a
 * mix of these, depending on the constructor. Fields a constructor does not set keep their
 * defaults: 0 for the ints, null for the strings.
 */
package org.fenratia.huijian.hd.basemodule.entry.srregister;

public class FormatInfo {
	private int code;
	private String format;

	/**
	 * Leaves format and formatMsg null.
	 */
	public FormatInfo(int code, int min, int max) {
		this.code = code;
		this.min = min;
		this.max = max;
	}

	public int getCode() {
		return code;
	}

	public String getFormat() {
		return format;
	}

	public String getFormatMsg() {
		return formatMsg;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setFormatMsg(String formatMsg) {
		this.formatMsg = formatMsg;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	/**
	 * These declarations sit below the accessors; the placement has no effect because none has an
	 * initializer.
	 */
	private String formatMsg;
	private int min;
	private int max;

	public FormatInfo(int code, int min, int max, String formatMsg) {
		this.code = code;
		this.min = min;
		this.max = max;
		this.formatMsg = formatMsg;
	}

	/**
	 * min and max stay 0 here, and format stays null.
	 */
	public FormatInfo(int code, String formatMsg) {
		this.code = code;
		this.formatMsg = formatMsg;
	}

	public FormatInfo(int code, String format, String formatMsg) {
		this.code = code;
		this.format = format;
		this.formatMsg = formatMsg;
	}

}
