package org.fenratia.huijian.business.jni;

import android.util.Log;

import com.fenratia.srpaas.base.util.log.SRLog;

public class CryptoWrapperNative {
    private static final SRLog log = new SRLog(CryptoWrapperNative.class.getName());

    static {
        Log.e("", "加载加解密库文件....loadLibrary....CryptoWrapper.so");
        // Loading happens during class initialization. Without the library the class still
        // loads, and encryptAES and decodeAES throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("CryptoWrapper");
        } catch (UnsatisfiedLinkError e) {
            Log.e("", "CryptoWrapper.so not loaded: " + e.getMessage());
        }
    }

    public native static String encryptAES(String sContent, String sSecretKey);

    public native static String decodeAES(String sContent, String sSecretKey);
}
