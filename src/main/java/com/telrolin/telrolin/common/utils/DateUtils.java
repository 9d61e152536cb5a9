/*
 * Formats times as text. Clock times go through two shared SimpleDateFormat patterns, and
 * durations from milliseconds or seconds become minute:second strings. Relative ages read as
 * seconds, minutes, hours or days ago, falling back to a full date at 30 days or more.
 */
package com.telrolin.telrolin.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String YMDSS = "MM-dd HH:mm:ss-SSS";
    private static final String YMDHM = "yyyy-MM-dd HH:mm";

    private static final SimpleDateFormat sdf1 = new SimpleDateFormat(YMDSS);
    private static final SimpleDateFormat sdf2 = new SimpleDateFormat(YMDHM);


    public static String getCurrentTime() {
        return sdf1.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 毫秒转时间字符串
     */
    public static String getMS(long duration) {
        // Truncates to whole seconds, and minutes are not capped at 60. For example, 3725000 ms is
        // 3725 s, which is 62 minutes and 5 seconds, giving "62:05".
        int mss = (int) (duration / 1000);
        int minutes = mss / 60;
        int seconds = mss % 60;
        StringBuilder timeStr = new StringBuilder();
        if (minutes < 10) {
            timeStr.append("0");
        }
        timeStr.append(minutes + ":");
        if (seconds < 10) {
            timeStr.append("0");
        }
        timeStr.append(seconds);
        return timeStr.toString();
    }

    /**
     * 秒转时间字符串
     */
    public static String parseSeconds(int duration) {
        int minutes = duration / 60;
        int seconds = duration % 60;
        // Same layout for whole seconds: 75 gives "01:15", and 5 gives "00:05".
        return (minutes < 10 ? ("0" + minutes) : minutes) + ":" + (seconds < 10 ? ("0" + seconds) : seconds);
    }

    public static String getYmdhm(long millisecond) {
        return sdf2.format(millisecond);
    }

    public static String showTime(long time) {
        String showTime = "";
        // The absolute difference is used, so a future time is shown the same way as a past one.
        long durationAbs = Math.abs(System.currentTimeMillis() - time);
        if (durationAbs < 60 * 1000) { // 1分钟内
            long second = durationAbs / 1000;
            showTime = second == 0 ? "刚刚" : second + "秒前";
        } else if (durationAbs >= 60 * 1000 && durationAbs < 60 * 60 * 1000) { //1小时内
            long minute = durationAbs / (1000 * 60);
            showTime = minute + "分钟前";
        } else if (durationAbs >= 60 * 60 * 1000 && durationAbs < 60 * 60 * 24 * 1000) { //1天内
            long hour = durationAbs / (1000 * 60 * 60);
            showTime = hour + "小时前";
        } else if (durationAbs >= 60 * 60 * 24 * 1000 && durationAbs < 30L * 24 * 60 * 60 * 1000) { //1天-30天
            // For example, 90000000 ms is 25 hours, which passes the hour branch and shows "1天前".
            long day = durationAbs / (1000 * 60 * 60 * 24);
            showTime = day + "天前";
        } else { //更早显示日期
            showTime =getYmdhm(time);
        }
        return showTime;
    }
}
