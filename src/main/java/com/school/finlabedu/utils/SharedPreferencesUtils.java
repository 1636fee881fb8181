/*
 * Stores and reads single values in one private preferences file, FILE_NAME. It picks the typed
 * SharedPreferences call from the runtime type of the value on write, or of the default on read.
 * Writes go through apply(), so later reads see them at once while the disk write finishes in the
 * background.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，所有数据存放在同一个文件中
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存数据，按值的类型保存（String、Integer、Boolean、Float、Long，其他类型保存为 toString）
     */
    public static void putData(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as Double, is saved as its toString text. A null value given to
            // putString removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * 读取数据，按默认值的类型读取；不存在时返回默认值
     */
    public static Object getData(Context context, String key, Object defaultValue) {
        SharedPreferences sp = getSharedPreferences(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A read must use a default of the type the value was saved as. For example, getData(ctx,
        // k, 0) on a key saved as a String throws ClassCastException. A Double saved as "1.5"
        // comes back as the String "1.5" when read with a Double default.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * 是否存在该数据
     */
    public static boolean isContainsData(Context context, String key) {
        return getSharedPreferences(context).contains(key);
    }

    /**
     * 删除该数据
     */
    public static void removeData(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }
}
