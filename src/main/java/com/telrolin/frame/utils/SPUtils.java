package com.telrolin.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

/**
 * Key-value settings of the app; init must run first, for example through Frame.init.
 */
public class SPUtils {
    private static final String NAME = "frame_sp";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBollean(String key) {
        return sp.getBoolean(key, false);
    }

    public static void putBollean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Null when the key was never set.
     */
    public static String getString(String key) {
        return sp.getString(key, null);
    }

    public static void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public static void clearKey(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Stores the list as JSON; read it back with getString and a Gson TypeToken.
     */
    public static <T> void setDataList(String key, List<T> list) {
        putString(key, new Gson().toJson(list));
    }
}
