/*
 * Bridges the SDK's authentication callbacks to one app-supplied LoginListener. The lazily built
 * singleton registers itself with the SDK's auth server in its constructor, so getInstance must
 * run before a login for the result to be seen. Every SDK outcome is funnelled into onLoginState.
 * A successful login that carries user data passes its uid, nickname and token; every error path
 * passes false with three empty strings.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import java.util.Observable;

import okhttp3.Call;

import org.fenratia.srpaas.entry.UserInfo;
import org.fenratia.srpaas.sdk.AuthLoginListener;
import org.fenratia.srpaas.sdk.SRPaas;
import org.fenratia.srpaas.sdk.SRPaasSDK;

public class HuiJianLoginEvent extends Observable implements AuthLoginListener {
    //登录回调
    private LoginListener loginListener;
    //登录
    private static SRPaasSDK srpaasSdk;
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HuiJianLoginEvent instance;

    /**
     * 获取HuiJianLoginEvent对象
     *
     * @return HuiJianLoginEvent的单例对象
     */
    public static HuiJianLoginEvent getInstance() {
        if (instance == null) {
            synchronized (HuiJianLoginEvent.class) {
                if (instance == null) {
                    instance = new HuiJianLoginEvent();
                }
            }
        }
        return instance;
    }

    private HuiJianLoginEvent() {
        if (srpaasSdk == null) {
            srpaasSdk = SRPaasSDK.getInstance();
        }
        // Runs only once, since the private constructor is reached only from getInstance.
        srpaasSdk.getAuthServer().addAuthLoginListener(this);
    }

    /**
     * app用于登录的回调
     *
     * @param loginListener 回调
     */
    public void addLoginListener(LoginListener loginListener) {
        // Only one listener is kept, and adding another replaces the first.
        this.loginListener = loginListener;
    }

    /**
     * 移除登录监听对象
     */
    public void removeLoginListener(LoginListener loginListener) {
        // Compares by reference, so a caller holding an older listener cannot clear one that was
        // registered after it.
        if (this.loginListener == loginListener) {
            this.loginListener = null;
        }
    }

    @Override
    public void onHttpAuthError(int code, String errReason) {
        onLoginState(false, "","","");
    }

    @Override
    public void onHttpError(Call call, Exception e, int id) {
        onLoginState(false, "","","");
    }

    @Override
    public void onLoginError(SRPaas.eLoginError error) {
        onLoginState(false, "","","");
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
       // A success callback without user data is reported to the app as a failure.
       if(userInfo!=null){
           onLoginState(true, userInfo.getSuid(),userInfo.getNickname(),userInfo.getToken());
       }else {
           onLoginState(false, "","","");
       }

    }

    /**
     * app登录回调
     */
    public void onLoginState(boolean isSuccess, String uid,String nikeName,String token) {
        if (loginListener != null) {
            loginListener.onLoginState(isSuccess, uid,nikeName,token);
        }
    }

}
