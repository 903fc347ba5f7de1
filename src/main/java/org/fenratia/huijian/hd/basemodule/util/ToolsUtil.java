package org.fenratia.huijian.hd.basemodule.util;

import android.os.Build;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Helpers for the internal JSON messages: their endpoint, their fields, and data that comes as a
 * quoted JSON string.
 */
public class ToolsUtil {

    /**
     * The header endpoint of a message, or "" when it has none.
     */
    public static String getEndPoint(String json) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            if (object.has("header") && object.get("header").isJsonObject()) {
                JsonObject header = object.getAsJsonObject("header");
                if (header.has("endpoint") && !header.get("endpoint").isJsonNull()) {
                    return header.get("endpoint").getAsString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The endpoint without the name space in front of it (compared ignoring case); an endpoint
     * that does not start with it comes back unchanged. For example ("action:conference:",
     * "action:conference:enter") gives "enter".
     */
    public static String getNoNameSpaceEndPoint(String nameSpace, String endPoint) {
        if (endPoint == null || nameSpace == null) {
            return endPoint;
        }
        if (endPoint.regionMatches(true, 0, nameSpace, 0, nameSpace.length())) {
            return endPoint.substring(nameSpace.length());
        }
        return endPoint;
    }

    public static boolean isJson(String str) {
        try {
            JsonElement element = JsonParser.parseString(str);
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Data that is a JSON string ("{\"a\":1}" with quotes) becomes the JSON text it holds; other
     * text comes back unchanged.
     */
    public static String stringToJsonStr(String str) {
        if (str == null) {
            return null;
        }
        try {
            JsonElement element = JsonParser.parseString(str);
            if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                return element.getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * The text of a field of a JSON object, or "" when it is missing.
     */
    public static String getJsonValue(String json, String key) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull()) {
                return element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The number in a field of a JSON object, or 0 when it is missing or not a number.
     */
    public static int getJsonIntValue(String json, String key) {
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull()) {
                return element.getAsInt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Whether this is an 811 board.
     */
    public static boolean is811() {
        return Build.BOARD != null && Build.BOARD.contains("811");
    }
}
