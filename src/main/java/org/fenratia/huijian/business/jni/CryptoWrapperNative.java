package org.fenratia.huijian.business.jni;

import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLog;

public class CryptoWrapperNative {
    private static final SRLog log = new SRLog(CryptoWrapperNative.class.getName());

    static {
        Log.e("", "加载加解密库文件....loadLibrary....CryptoWrapper.so");
        // The library must be present before encryptAES or decodeAES is first called, because
        // loading happens during class initialization.
        System.loadLibrary("CryptoWrapper");
    }

    public native static String encryptAES(String sContent, String sSecretKey);

    public native static String decodeAES(String sContent, String sSecretKey);
}
