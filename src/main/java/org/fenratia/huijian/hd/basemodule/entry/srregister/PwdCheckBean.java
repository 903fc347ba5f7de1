/*
 * Maps a server reply on password and registration settings into public fields with no accessors.
 * The reply has a status code, an error code and a success flag. A nested data block holds integer
 * feature switches and one ConfigPasswordCheck rule set.
 */
package org.fenratia.huijian.hd.basemodule.entry.srregister;

public class PwdCheckBean {
    public String code;  // 000  服务器获取数据成功
    public String errorCode;  //  错误码
    /**
     * A boolean here, unlike the string isSuccess in BaseBean, so the two classes cannot share the
     * same reading code for it.
     */
    public boolean isSuccess;   // true 表示 成功
    /**
     * The type data has no toString of its own, so toString prints it in the default Object form,
     * or "null" when absent.
     */
    public data data;

    @Override
    public String toString() {
        return "PwdCheckBean{" + "code='" + code + '\''
                + "errorCode='" + errorCode + '\'' + "isSuccess='" + isSuccess + '\''
                + ", data=" + data + '}';
    }

    /**
     * Field for field the same names and types as PwdCheckInfo's password-rule fields.
     */
    public static class ConfigPasswordCheck{
        public int id;
        public String inputCheck;//不能输入的字符(回显时应从‘格式验证表达式’中解析出来)
        public int continuous;//连续重复字符限制（开启后回显”不能超过Y位连续相同字符“）
        public String others;//其他限制
        public int maxLength;//最大长度（回显时应从‘格式验证表达式’中解析出来）
        public String formatCheck;//格式验证表达式
        public int minLength;//最小长度（回显时应从‘格式验证表达式’中解析出来）
        public int caseSensitive;//区分大小写
        public int continuousNum;//连续重复字符长度限制（不能超过Y位连续相同字符,提示时应回显Y）

        @Override
        public String toString() {
            return "configPasswordCheck{" + "id='" + id + '\'' + ", inputCheck='"
                    + inputCheck + '\'' + ", continuous='" + continuous + '\''
                    + ", others='" + others + '\''  + ", maxLength='" + maxLength + '\''
                    + ", formatCheck='" + formatCheck + '\'' + ", minLength='" + minLength + '\''
                    + ", caseSensitive='" + caseSensitive + '\'' + ", continuousNum='" + continuousNum + '\'' + '}';
        }
    }

    /**
     * Lower-case type name shared with the field that holds it, so inside PwdCheckBean "data"
     * names both.
     */
    public static class data  {
        public int configSelfRegisterEnable;// 是否开启自助注册功能(0-未开启,1-开启)
        public ConfigPasswordCheck configPasswordCheck;
        public int configFindPasswordEnable;// 是否开启找回密码功能(0-未开启,1-开启)
        public int configAdDomainEnable;// AD域开关
    }
}
