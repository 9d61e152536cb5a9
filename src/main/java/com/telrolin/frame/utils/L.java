package com.telrolin.frame.utils;

import android.util.Log;

/**
 * Log相关的功能
 */
public final class L {

    /**
     * {@code true} when logging is enabled.
     */
    private static boolean DEBUG = true;

    /**
     * Global switch covering both the static methods and the instance print methods.
     */
    public static void setDebug(boolean DEBUG) {
        L.DEBUG = DEBUG;
    }

    public static final String DEFAULT_TAG = "WSN";

    public static void i(String message) {
        // Concatenating with an empty string makes a null message log as the text null.
        if (DEBUG) Log.i(DEFAULT_TAG, "" + message);
    }

    /**
     * Send an INFO log message.
     *
     * @param key     The key even you would like to info
     * @param message The message you would like logged.
     */
    public static void i(String key, String message) {
        if (DEBUG) Log.i(key, "" + message);
    }

    public static void v(String message) {
        if (DEBUG) Log.v(DEFAULT_TAG, "" + message);
    }

    /**
     * Send a VERBOSE log message.
     *
     * @param key     The key even you would like to verbose
     * @param message The message you would like logged.
     */
    public static void v(String key, String message) {
        if (DEBUG) Log.v(key, "" + message);
    }

    public static void d(String message) {
        if (DEBUG) Log.d(DEFAULT_TAG, "" + message);
    }

    /**
     * Send a DEBUG log message.
     *
     * @param key     The key even you would like to debug
     * @param message The message you would like logged.
     */
    public static void d(String key, String message) {
        if (DEBUG) Log.d(key, "" + message);
    }

    public static void e(String message) {
        if (DEBUG) Log.e(DEFAULT_TAG, "" + message);
    }

    /**
     * Send an ERROR log message.
     *
     * @param key     The key even you would like to verbose
     * @param message The message you would like logged.
     */
    public static void e(String key, String message) {
        if (DEBUG) Log.e(key, "" + message);
    }

    /**
     * The tag is the simple class name.
     */
    public static L getL(Class<?> cls) {
        return new L(cls.getSimpleName());
    }

    public static L getL(String tag) {
        return new L(tag);
    }

    private final String tag;

    private L(String tag) {
        this.tag = tag;
    }

    /**
     * Logs at debug level, prefixed with the caller's thread, file, line and method.
     */
    public void print(String message) {
        if (DEBUG) {
            Log.d(tag, getFunctionName() + "    " + message);
        }
    }

    public void print() {
        if (DEBUG) {
            Log.d(tag, getFunctionName());
        }
    }


    private String getFunctionName() {
        // The first frames belong to Thread.getStackTrace and to this class. Skipping them, plus
        // native frames, leaves the caller of print.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            // this.getClass() is L, so every frame inside L is skipped.
            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return "[ " + Thread.currentThread().getName() + ": "
                    + st.getFileName() + ":" + st.getLineNumber() + " "
                    + st.getMethodName() + " ]";
        }

        // Reached only when no frame outside Thread and L exists.
        return null;
    }
}
