/*
 * Wraps one shared Gson instance, built once with HTML escaping turned off, in static helpers that
 * convert between objects and JSON text. Every parsing helper first runs its input through
 * cleanErrorCode to trim text around the outer braces. It then parses, printing and swallowing any
 * exception, so failures come back as null. gsonString goes the other way and returns an empty
 * string for a null object.
 */
package org.fenratia.huijian.hd.basemodule.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

public class GsonUtil {
	private static final Gson gson;
	static {
		Gson g = null;
		if (g == null)
			g = new GsonBuilder()
					.disableHtmlEscaping().create();
		gson = g;

	}

	private GsonUtil() {
	}
	/**
	 * 清除错误码信息
	 * @param jsonStr
	 * @return
	 */
	public static String cleanErrorCode(String jsonStr){
		// Trims text before the first { and after the last }, e.g. 500{"a":1}ok becomes {"a":1}.
		// Input that has no { keeps its leading text.
		if(!StringUtil.isEmptyOrNull(jsonStr)){
			if(!jsonStr.startsWith("{") && jsonStr.indexOf("{") >= 0){
				jsonStr = jsonStr.substring(jsonStr.indexOf("{"),jsonStr.length());
			}
			if(!jsonStr.endsWith("}")){
				// Non-empty input with no } at all comes back empty, since lastIndexOf gives -1
				// and substring(0, 0) is taken.
				jsonStr = jsonStr.substring(0, jsonStr.lastIndexOf("}") + 1);
			}
		}
		return jsonStr;
	}
	/**
	 * 实体类－>json字符串
	 * @param obj
	 * @return
	 */
	public static String gsonString(Object obj) {
		String gsonString = "";
		// A null object gives an empty string, not the text null.
		if (gson != null && obj != null) {
			gsonString = gson.toJson(obj);
		}
		return gsonString;
	}

    /**
	 * json原字符串－>实体类
	 * @param str
	 * @param cls
	 * @return
	 */
    public static <T extends Object> T gsonToBean(String str, Class<T> cls) {
		str = cleanErrorCode(str);
		T t = null;
		try {
			if (str != null && gson != null) {
				t = gson.fromJson(str, cls);
			}
		} catch (Exception e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}

	/**
	 * json原字符串－>list列表对象
	 * @param str
	 * @param clazz
	 * @return
	 */
	public static <T extends Object> List<T> gsonToList(String str, Class<T> clazz) {
		str = cleanErrorCode(str);
		List<T> list = null;
		try {
			if (str != null && gson != null) {
				// The list type is built by hand because a TypeToken written with T would lose the
				// element class to erasure.
				Type type = listType(clazz);
				list = gson.fromJson(str, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	private static Type listType(final Class<?> clazz) {
		return new ParameterizedType() {
			public Type[] getActualTypeArguments() { return new Type[] { clazz }; }
			public Type getRawType() { return List.class; }
			public Type getOwnerType() { return null; }
		};
	}

	
	/**
	 * json原字符串－>list列表map对象
	 * @param str
	 * @return
	 */
	public static <T> List<Map<String, T>> gsonToListMaps(String str) {
		str = cleanErrorCode(str);
		List<Map<String, T>> mapsList = null;
		try {
			if (str != null && gson != null) {
				// T is not known at run time here, so Gson fills values with its default types,
				// such as Double for numbers and maps for objects.
				Type type = new TypeToken<List<Map<String, T>>>() {
				}.getType();
				mapsList = gson.fromJson(str, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mapsList = null;
		}
		return mapsList;
	}
	
	
	/**
	 * json原字符串－>map对象
	 * @param str
	 * @return
	 */
	public static <T> Map<String, T> gsonToMaps(String str) {
		str = cleanErrorCode(str);
		Map<String, T> map = null;
		try {
			if (str != null && gson != null) {
				Type type = new TypeToken<Map<String, T>>() {
				}.getType();
				map = gson.fromJson(str, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

    /**
     * The caller passes a complete Type, for example from a TypeToken, so generic targets keep
     * their type arguments.
     */
    public static <T> T parseObject(String str, Type type) {
		str = cleanErrorCode(str);
		T t = null;
		try {
			if (str != null && gson != null) {
				t = gson.fromJson(str, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
			t = null;
		}
		return t;
	}

}
