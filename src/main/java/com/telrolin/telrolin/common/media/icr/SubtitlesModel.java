package com.telrolin.telrolin.common.media.icr;

import android.text.TextUtils;

/**
 * 一条 SRT 字幕：开始、结束时间（毫秒），中文行和英文行，以及在文件中的序号
 */
public class SubtitlesModel {

    public int star;
    public int end;
    public String contextC;
    public String contextE;
    public int node;

    /**
     * Both text lines are shown, one under the other; a missing line is left out.
     */
    public LrcEntry convert() {
        String text = contextC == null ? "" : contextC;
        if (!TextUtils.isEmpty(contextE)) {
            text = TextUtils.isEmpty(text) ? contextE : text + "\n" + contextE;
        }
        return new LrcEntry(star, text);
    }
}
