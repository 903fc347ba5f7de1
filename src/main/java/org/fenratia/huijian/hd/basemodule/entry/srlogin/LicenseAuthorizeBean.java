/*
 * Carries a license authorization as six plain strings. The expiry time and count are stored as
 * text and never parsed here. The constructor fills all six fields at once, and the setters
 * replace them one at a time.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class LicenseAuthorizeBean {

	private String url;
	private String expire_time;
	private String count;
	private String cpu_id;
	private String disk_id;
	private String uu_id;

	public LicenseAuthorizeBean(String url , String expire_time ,String count, String cpu_id , String disk_id, String uu_id){
		this.url = url ;
		this.expire_time = expire_time;
		this.count = count;
		this.cpu_id = cpu_id;
		this.disk_id = disk_id;
		this.uu_id = uu_id;
	}
	public String getCount() {
		return count;
	}

	public String getCpu_id() {
		return cpu_id;
	}

	public String getDisk_id() {
		return disk_id;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getUrl() {
		return url;
	}

	public String getUu_id() {
		return uu_id;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCpu_id(String cpu_id) {
		this.cpu_id = cpu_id;
	}

	public void setDisk_id(String disk_id) {
		this.disk_id = disk_id;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUu_id(String uu_id) {
		this.uu_id = uu_id;
	}

	/**
	 * Wraps each field in single quotes; because Java string concatenation turns null into the
	 * text null, an unset field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "LicenseAuthorizeBean{" +
				"url='" + url + '\'' +
				", expire_time='" + expire_time + '\'' +
				", count='" + count + '\'' +
				", cpu_id='" + cpu_id + '\'' +
				", disk_id='" + disk_id + '\'' +
				", uu_id='" + uu_id + '\'' +
				'}';
	}
}
