/*
 * Turns a subtitle file, read as UTF-8, into a list of SubtitlesModel entries. readFile scans it
 * line by line. Each line matching the timing pattern starts one entry, and the next two lines
 * become its text fields. Other lines are skipped. getTime converts each side of the arrow into
 * milliseconds.
 */
package com.telrolin.telrolin.common.media.icr;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class SubtitlesDataCoding {

    // 照此正则表达式的字符串为[hh:mm:ss,mmm --> hh:mm:ss,mmm]
    private static final String equalStringExpress =
            "^[\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2},[\\d]{1,3} --> [\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2},[\\d]{1,3}$";

    private static final int oneHour = 1000 * 60 * 60; // 一小时
    private static final int oneMinute = 1000 * 60; // 一分钟
    private static final int oneSecond = 1000; // 一秒

    public static ArrayList<SubtitlesModel> readFile(String path) {
        // 数据存储
        ArrayList<SubtitlesModel> subtitlesArrayList = new ArrayList<>();
        File file = new File(path);
        // 创建FileInputStream对象
        FileInputStream fileStream = null;
        // 定义字符流
        BufferedReader bufferedReader = null;
        // A missing path or a directory yields null, while a reader that cannot be opened yields
        // an empty list below, so callers must handle both results.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        try {
            // 2：创建文件字节输入流
            fileStream = new FileInputStream(file);
            // 3：创建文件字符输入流
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(fileStream, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (bufferedReader == null) {
            return subtitlesArrayList;
        }
        String temp;
        // 4：按行读取，不读取为null
        try {
            while ((temp = bufferedReader.readLine()) != null) {
                SubtitlesModel dataModel = new SubtitlesModel();
                // 5：判断是否是时间轴行，其后两行为字幕内容
                if (Pattern.matches(equalStringExpress, temp)) {
                    String[] times = temp.split("-->");
                    dataModel.star = getTime(times[0]);
                    dataModel.end = getTime(times[1]);
                    dataModel.contextC = bufferedReader.readLine();
                    dataModel.contextE = bufferedReader.readLine();
                    // node numbers accepted entries from 1 in file order.
                    dataModel.node = subtitlesArrayList.size() + 1;
                    subtitlesArrayList.add(dataModel);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return subtitlesArrayList;
    }

    private static int getTime(String time) {
        int timeInt = -1;
        // Example: " 00:01:02,500" becomes "00:01:02:500" after trim, giving 0 + 60000 + 2000 +
        // 500 = 62500 ms.
        time = time.replace(",", ":");
        time = time.trim();
        String[] times = time.split(":");
        try {
            // A non-numeric part leaves the result at -1.
            timeInt = Integer.parseInt(times[0]) * oneHour
                    + Integer.parseInt(times[1]) * oneMinute
                    + Integer.parseInt(times[2]) * oneSecond
                    + Integer.parseInt(times[3]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeInt;
    }
}
