package org.fenratia.huijian.hd.basemodule.util;

import com.hikvision.core.security.Encrypt;

public class MD5 {

    /**
     * The MD5 of the text as 32 lower-case hex digits.
     */
    public static String getMD5Str(String str) {
        return Encrypt.INSTANCE.encryptByMD5(str);
    }
}
