/*
 * Writes LRC and SRT text to temporary files and checks what LrcUtils parses from them. The same
 * LRC saved as GBK and as UTF-8 must give identical entries. dump() flattens the entries to "time
 * text|" so a single string comparison checks both order and content. A missing file gives null
 * for LRC and an empty list for SRT.
 */
package com.telrolin.telrolin.common.media.icr;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Lyric (LRC) and subtitle (SRT) files: their charset found, their lines timed and in time order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LrcUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The [ti:] tag and the empty [00:20.00] line give no entries, and the surrounding spaces are
     * trimmed. The double-tagged line yields two entries, and [01:02.50] is 62 × 1000 + 500 =
     * 62500 ms.
     */
    private static final String LRC = "[ti:小星星]\n"
            + "[00:00.00]一闪一闪亮晶晶，满天都是小星星\n"
            + "[00:08.00][00:16.00]挂在天上放光明，好像许多小眼睛\n"
            + "  [01:02.50]一闪一闪亮晶晶，满天都是小星星  \n"
            + "[00:20.00]\n"
            + "[00:04.00]东边太阳落下了，你就出来放光明\n";

    private File write(String name, String text, String charset) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
        return file;
    }

    private static String dump(List<LrcEntry> entries) {
        StringBuilder b = new StringBuilder();
        for (LrcEntry entry : entries) {
            b.append(entry.getTime()).append(' ').append(entry.getText()).append('|');
        }
        return b.toString();
    }

    @Test
    public void lrcOfEitherCharsetGivesAnEntryPerTimeTagInTimeOrder() throws Exception {
        // Sorted by time, the [00:04.00] line (the last one in the file) comes second.
        String expected = "0 一闪一闪亮晶晶，满天都是小星星|4000 东边太阳落下了，你就出来放光明|"
                + "8000 挂在天上放光明，好像许多小眼睛|16000 挂在天上放光明，好像许多小眼睛|"
                + "62500 一闪一闪亮晶晶，满天都是小星星|";
        assertEquals(expected, dump(LrcUtils.parseLrc(write("gbk.lrc", LRC, "GBK"))));
        assertEquals(expected, dump(LrcUtils.parseLrc(write("utf8.lrc", LRC, "UTF-8"))));
        assertNull(LrcUtils.parseLrc(new File(folder.getRoot(), "none.lrc")));
    }

    @Test
    public void srtCueTakesItsStartAndTheTwoTextLinesAfterIt() throws Exception {
        // 01:02:03,040 is 3600000 + 120000 + 3000 + 40 = 3723040 ms. Only the start time is kept,
        // and the cue's two text lines are joined with a newline.
        File srt = write("scene.srt", "1\n00:00:01,500 --> 00:00:03,000\n你好，我是莉莉。\nHello, I am Lily.\n\n"
                + "2\n01:02:03,040 --> 01:02:05,000\nBye.\n\n", "UTF-8");
        assertEquals("1500 你好，我是莉莉。\nHello, I am Lily.|3723040 Bye.|", dump(LrcUtils.parseSrt(srt)));
        assertEquals(0, LrcUtils.parseSrt(new File(folder.getRoot(), "none.srt")).size());
    }
}
