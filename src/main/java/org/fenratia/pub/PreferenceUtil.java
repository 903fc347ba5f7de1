/*
 * Static helpers that read and write single boolean, int, long and String entries in one
 * SharedPreferences file named by PREFERENCE_NAME. Reads open it with MODE_MULTI_PROCESS and
 * writes with MODE_PRIVATE, but both use the same file name, so a value saved here is read back by
 * the matching reader under the same key. Each call fetches the preferences anew, and the class
 * keeps no state of its own.
 */
package org.fenratia.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceUtil {
	private static final String PREFERENCE_NAME = "share_preferences_data";

	/**
	 * Returns defval when context is null, key is null or empty, the entry is missing, or any
	 * exception is thrown, such as a non-boolean stored under key.
	 */
	public static boolean readBooleanValue(Context context, String key,
			boolean defval) {
		if (context == null)
			return defval;
		try {
			if (key == null || key.length() == 0)
				return defval;
			SharedPreferences spref = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
			return spref.getBoolean(key, defval);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defval;
	}

	/**
	 * A null context gives -1, an empty key or an exception gives null, and only a missing entry
	 * yields defval, so callers must check for null before unboxing.
	 */
	public static Integer readIntValue(Context context, String key, int defval) {
		if (context == null)
			return -1;

		try {
			if (key == null || key.length() == 0)
				return null;
			SharedPreferences spref = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
			return spref.getInt(key, defval);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * A null context, an empty key or a failed read, such as ClassCastException when key holds
	 * another type, gives null; a missing entry yields defval.
	 */
	public static Long readLongValue(Context context, String key, long defval) {
		if (context == null)
			return null;

		try {
			if (key == null || key.length() == 0)
				return null;
			SharedPreferences specf = context.getSharedPreferences(
					PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
			return specf.getLong(key, defval);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * There is no try block here, so a type mismatch under key reaches the caller.
	 */
	public static String readStringValue(Context context, String key,
			String defval) {
		if (context == null)
			return null;

		if (key == null || key.length() == 0)
			return null;
		SharedPreferences specf = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_MULTI_PROCESS);
		return specf.getString(key, defval);
	}

	public static void removeValue(Context context, String key) {
		if (context == null)
			return;

		Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE).edit();
		editor.remove(key);
		editor.commit();
	}

	public static void saveBooleanValue(Context context, String key,
			boolean value) {
		if (context == null)
			return;

		try {
			Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE).edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveIntValue(Context context, String key, int value) {
		if (context == null)
			return;

		try {
			Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE).edit();
			editor.putInt(key, value);
			// apply queues the disk write and returns at once, unlike commit in the other savers,
			// though later reads see the new value immediately.
			editor.apply();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveLongValue(Context context, String key, long value) {
		if (context == null)
			return;

		try {
			Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
					Context.MODE_PRIVATE).edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveStringValue(Context context, String key,
			String value) {
		if (context == null)
			return;

		Editor editor = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE).edit();
		// A null value deletes the entry, so a later readStringValue returns its defval.
		if (value == null)
			editor.remove(key);
		else
			editor.putString(key, value);

		editor.commit();
	}
}
