// Stand-in for the HTTP helper's JSON reader (com.fenratia.srpaas.common.http.okhttp): Gson.
package com.fenratia.srpaas.common.http.okhttp.callback;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonGenericsSerializator {
    private final Gson gson = new Gson();

    public <T> T transform(String response, Type type) {
        return gson.fromJson(response, type);
    }
}
