// Stands in for the native meeting engine: its login against the server the app was pointed at.
package org.fenratia.srpaas.sdk;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.fenratia.srpaas.entry.UserInfo;

/**
 * Signs a user in with the server's user/login call (under the pass URL) and tells the
 * registered listeners on the main thread.
 */
public class AuthServer {
    private final SRPaasSDK sdk;
    private final List<AuthLoginListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    AuthServer(SRPaasSDK sdk) {
        this.sdk = sdk;
    }

    public void addAuthLoginListener(AuthLoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void login(String account, String password) {
        String base = sdk.serverBase();
        if (base.isEmpty()) {
            main.post(() -> {
                for (AuthLoginListener l : listeners) l.onLoginError(SRPaas.eLoginError.eLoginNoServer);
            });
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("appId", sdk.appId).add("secretKey", sdk.secretKey).add("companyID", sdk.companyId)
                .add("type", String.valueOf(sdk.clientType)).add("account", account == null ? "" : account)
                .add("pwd", md5(password == null ? "" : password)).build();
        Request request = new Request.Builder().url(base + sdk.passUrl + "/user/login").post(body).build();
        MeetingService.HTTP.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    for (AuthLoginListener l : listeners) l.onHttpError(call, e, 0);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject o;
                try (Response r = response) {
                    o = JsonParser.parseString(r.body().string()).getAsJsonObject();
                } catch (RuntimeException e) {
                    onFailure(call, new IOException(e));
                    return;
                }
                if ("200".equals(o.get("code").getAsString()) && o.get("data").isJsonObject()) {
                    JsonObject d = o.getAsJsonObject("data");
                    UserInfo user = new UserInfo();
                    user.setSuid(d.get("suid").getAsString());
                    user.setNickname(d.get("nickname").getAsString());
                    user.setToken(d.get("token").getAsString());
                    main.post(() -> {
                        for (AuthLoginListener l : listeners) l.onLoginSuccess(user);
                    });
                } else {
                    int code = Integer.parseInt(o.has("errorCode") ? o.get("errorCode").getAsString() : o.get("code").getAsString());
                    main.post(() -> {
                        for (AuthLoginListener l : listeners) l.onHttpAuthError(code, "");
                    });
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
