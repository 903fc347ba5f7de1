// Stands in for the native meeting engine: its login callbacks.
package org.fenratia.srpaas.sdk;

import okhttp3.Call;

import org.fenratia.srpaas.entry.UserInfo;

public interface AuthLoginListener {
    void onHttpAuthError(int code, String errReason);

    void onHttpError(Call call, Exception e, int id);

    void onLoginError(SRPaas.eLoginError error);

    void onLoginSuccess(UserInfo userInfo);
}
