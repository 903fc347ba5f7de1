package com.fenratia.srpaas.video.passsdk.manages;

/**
 * The app's login callback, fed by HuiJianLoginEvent.
 */
public interface LoginListener {
    void onLoginState(boolean isSuccess, String uid, String nikeName, String token);
}
