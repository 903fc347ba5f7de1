/*
 * Bundles a company id, a system string and an active IP as plain strings. The one constructor
 * sets all three, and the setters can replace each one.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class LicenseUsbKeyInfoBean {

	private String strCompanyId;// 公司id
	private String strSystem;// 系统
	private String strActiveIp ;
	public LicenseUsbKeyInfoBean(String strCompanyId , String strSystem, String strActiveIp){
		this.strCompanyId = strCompanyId;
		this.strSystem = strSystem;
		this.strActiveIp = strActiveIp;
	}
	public String getStrActiveIp() {
		return strActiveIp;
	}

	public String getStrCompanyId() {
		return strCompanyId;
	}

	public String getStrSystem() {
		return strSystem;
	}

	public void setStrActiveIp(String strActiveIp) {
		this.strActiveIp = strActiveIp;
	}

	public void setStrCompanyId(String strCompanyId) {
		this.strCompanyId = strCompanyId;
	}

	public void setStrSystem(String strSystem) {
		this.strSystem = strSystem;
	}

	/**
	 * Prints each value in single quotes, so a null field shows as 'null'.
	 */
	@Override
	public String toString() {
		return "LicenseUsbKeyInfoBean{" +
				"strCompanyId='" + strCompanyId + '\'' +
				", strSystem='" + strSystem + '\'' +
				", strActiveIp='" + strActiveIp + '\'' +
				'}';
	}
}
