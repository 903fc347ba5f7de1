/*
 * Collects the fields of a license request through setters only, since there is no other
 * constructor. The strings stay null and fac_type stays 0 until set.
 */
package org.fenratia.huijian.hd.basemodule.entry.srlogin;

public class LicenseRequestBean {

    private String cpu_id;
    private String disk_id;
    private String fac_number;
    private int fac_type;
    private String sign;
    private String uu_id;

    public String getCpu_id() {
        return cpu_id;
    }

    public String getDisk_id() {
        return disk_id;
    }

    public String getFac_number() {
        return fac_number;
    }

    public int getFac_type() {
        return fac_type;
    }

    public String getSign() {
        return sign;
    }

    public String getUu_id() {
        return uu_id;
    }

    public void setCpu_id(String cpu_id) {
        this.cpu_id = cpu_id;
    }

    public void setDisk_id(String disk_id) {
        this.disk_id = disk_id;
    }

    public void setFac_number(String fac_number) {
        this.fac_number = fac_number;
    }

    public void setFac_type(int fac_type) {
        this.fac_type = fac_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUu_id(String uu_id) {
        this.uu_id = uu_id;
    }

    /**
     * The text is headed LicenseAuthInfo and breaks to a new line after each field, ending with
     * the sign.
     */
    @Override
    public String toString() {
        return "LicenseAuthInfo{" +
                "fac_number='" + fac_number + "\n" +
                ", fac_type=" + fac_type + "\n" +
                ", cpu_id='" + cpu_id + "\n" +
                ", disk_id='" + disk_id + "\n" +
                ", uu_id='" + uu_id + "\n" +
                ", sign='" + sign + "\n}";
    }


}
