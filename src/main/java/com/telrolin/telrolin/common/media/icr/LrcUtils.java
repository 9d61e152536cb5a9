/*
 * Parses LRC lyric files and SRT subtitle files into lists of LrcEntry, and formats millisecond
 * times as mm:ss. parseLrc reads the file line by line in the charset FileManager reports and
 * turns each line carrying one or more [mm:ss.xx] stamps into one entry per stamp, then sorts the
 * result. parseSrt goes through readFile, which keeps lines matching equalStringExpress, converts
 * their times with getTime, takes the next two lines as text, and then converts each
 * SubtitlesModel.
 */
package com.telrolin.telrolin.common.media.icr;

import android.text.TextUtils;

import com.telrolin.frame.file.FileManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 歌词显示工具类
 */

public class LrcUtils {
    
    private final static int oneHour = 1000 * 60 * 60;
    private final static int oneMinute = 1000 * 60;
    private final static int oneSecond = 1000;
    
    /**
     * Minutes are not wrapped at the hour and only seconds are taken modulo 60: 125000 ms gives
     * 02:05, and 3725000 ms gives 62:05.
     */
    @SuppressWarnings("UnusedReturnValue")
    public static String formatTime(long time) {
        //分钟
        int minute = (int) (time / oneMinute);
        //秒
        int second = (int) (time / oneSecond % 60);
        
        String strMinute = String.format(Locale.getDefault(), "%02d", minute);
        String strSecond = String.format(Locale.getDefault(), "%02d", second);
        return strMinute + ":" + strSecond;
    }
    
    
    /**
     * 根据文件解析歌词信息
     *
     * @param lrcFile 歌词文件
     * @return 歌词列表
     */
    public static List<LrcEntry> parseLrc(File lrcFile) throws Exception {
        
        // A null or missing file yields null, while parseSrt returns an empty list.
        if (lrcFile == null || !lrcFile.exists()) {
            return null;
        }
        
        List<LrcEntry> entryList = new ArrayList<>();
        
        // The reader decodes with the charset that FileManager.getFileEncode returns for this path
        // instead of the platform default.
        String charset = FileManager.getFileEncode(lrcFile.getAbsolutePath());
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(lrcFile), charset));
        String line;
        while ((line = br.readLine()) != null) {
            
            List<LrcEntry> currentLrcEntryList = parseLine(line);
            
            if (currentLrcEntryList == null || currentLrcEntryList.isEmpty()) {
                continue;
            }
            
            entryList.addAll(currentLrcEntryList);
        }
        
        br.close();
        
        // A line with several stamps adds entries for several points in the song, so the combined
        // list is sorted by LrcEntry's natural ordering.
        Collections.sort(entryList);
        return entryList;
    }
    
    /**
     * 解析每行
     *
     * @param line 每行内容
     * @return 带歌词内容
     */
    private static List<LrcEntry> parseLine(String line) {
        
        if (TextUtils.isEmpty(line)) {
            return null;
        }
        
        line = line.trim();
        
        // The whole trimmed line must be one or more stamps followed by at least one character.
        // For "[00:12.34][01:02.50]Hello", group 1 holds both stamps and group 3 is "Hello"; tag
        // lines such as [ar:name], and stamps with no text, return null.
        Pattern pattern = Pattern.compile("((\\[\\d\\d:\\d\\d\\.\\d\\d\\])+)(.+)");
        Matcher matcher = pattern.matcher(line);
        if (!matcher.matches()) {
            return null;
        }
    
        @SuppressWarnings("UnnecessaryLocalVariable")
        String times = matcher.group(1);
        String text = matcher.group(3);
        
        List<LrcEntry> entryList = new ArrayList<>();
        
        // Each stamp becomes an entry that shares the line's text. Hundredths are scaled by 10, so
        // [01:02.50] is 1*60000 + 2*1000 + 50*10 = 62500 ms.
        pattern = Pattern.compile("\\[(\\d\\d):(\\d\\d)\\.(\\d\\d)\\]");
        matcher = pattern.matcher(times);
        
        while (matcher.find()) {
            //分
            long min = Long.parseLong(matcher.group(1));
            //秒
            long sec = Long.parseLong(matcher.group(2));
            //百分之一秒
            long mil = Long.parseLong(matcher.group(3));
            //每行开始时间
            long startTime = min * oneMinute + sec * oneSecond + mil * 10;
            entryList.add(new LrcEntry(startTime, text));
        }
        
        return entryList;
    }
    
    //匹配"00:00:00,000 --> 00:00:00,000"格式的时间轴行
    private static final String equalStringExpress = "^[\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2},[\\d]{1,3} --> [\\d]{1,2}:[\\d]{1,2}:[\\d]{1,2},[\\d]{1,3}$";
    
    //将时间换算成int类型的毫秒，返回-1表示时间格式有问题，其中time格式为00:00:00,000
    private static int getTime(String time) {
        // For " 00:01:02,500", the comma becomes a colon, and the trimmed string splits into 0, 1,
        // 2 and 500, giving 0 + 60000 + 2000 + 500 = 62500. A non-numeric part leaves -1.
        time = time.replace(",", ":");//先将","转换成":" 方便拆分出毫秒
        time = time.trim();//去掉前后的空格
        String[] timeS = time.split(":");//开始拆分 将 00:00:00,000拆分成4个String值
        
        int timeL = -1;//定义timeL 用于返回
        try {
            //只有格式满足条件才会计算
            timeL = Integer.parseInt(timeS[0]) * oneHour +
                    Integer.parseInt(timeS[1]) * oneMinute +
                    Integer.parseInt(timeS[2]) * oneSecond +
                    Integer.parseInt(timeS[3]);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeL;
    }
    
    //传入一个字幕文件路径，返回按文件顺序读出的字幕模型集合
    @SuppressWarnings("模拟字幕源数据")
    private static List<SubtitlesModel> readFile(String path) throws Exception {
        
        List<SubtitlesModel> subtitles = new ArrayList<>();
        
        File file = new File(path);//创建文件
        if (file.exists() && file.isFile()) {
            String fileEncode = FileManager.getFileEncode(path);
            
            FileInputStream is = new FileInputStream(file);//实例化文件输入流
            BufferedReader br = new BufferedReader(new InputStreamReader(is, fileEncode));//将文件内容逐行读出
            String lineS;//定义一个string用于储存读出的每行内容
            while ((lineS = br.readLine()) != null) {
                //循环判断每行的内容是不是我们需要的，过滤调不需要的值
                SubtitlesModel m = new SubtitlesModel();//实例化要给时间对应关系
                // Only timing lines start a cue, so cue numbers and blank lines are skipped.
                if (Pattern.matches(equalStringExpress, lineS)) {//第一个条件满足说明该行是该显示的时间轴
                    String startAndEnd[] = lineS.split("-->");//将时间拆成开始和结束两个String值 存在s数组中
                    m.star = getTime(startAndEnd[0]);//转换成开始时间存入star
                    m.end = getTime(startAndEnd[1]);//转换成结束时间存入end
                    // The two lines after a timing line are consumed as text whatever they hold,
                    // so they are never tested as timing lines.
                    m.contextC = br.readLine();//下一行就是对应的显示内容
                    m.contextE = br.readLine();//再下一行就是对应的显示内容
                    // node is the cue's 1-based position in file order.
                    m.node = subtitles.size() + 1;//这个是标记数列
                    subtitles.add(m);//将对应关系实例添加进集合
                }
            }
            br.close();
            return subtitles;
        } else {
            return null;
        }
    }
    
    /**
     * 根据文件解析字幕信息
     *
     * @param lrcFile 字幕文件
     * @return 歌词列表
     */
    public static List<LrcEntry> parseSrt(File lrcFile) throws Exception {
        // readFile returns null when the path is not an existing regular file.
        List<SubtitlesModel> readFile = readFile(lrcFile.getAbsolutePath());
        
        List<LrcEntry> lrcEntries = new ArrayList<>();
        //文件不存在时返回空列表
        if (readFile == null) {
            return lrcEntries;
        }
        // Cues keep file order and are not sorted.
        for (SubtitlesModel m : readFile) {
            LrcEntry lrcEntry = m.convert();
            lrcEntries.add(lrcEntry);
        }
        return lrcEntries;
    }
    
    
   
}
