// Stand-in for the HTTP helper's typed callback (com.fenratia.srpaas.common.http.okhttp).
package com.fenratia.srpaas.common.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * The reply type is the type argument of the caller's anonymous subclass,
 * e.g. {@code new GenericsCallback<LoginBean>(...) {...}} reads the body as a LoginBean.
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator serializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    public T parseNetworkResponse(String body) {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return serializator.transform(body, type);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
