// Stand-in for Qiniu PLDroidShortVideo's PLVideoEditSetting: the source and destination of an edit,
// for PLShortVideoEditor, which does no editing here.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    public void setSourceFilepath(String sourceFilepath) {
    }

    public void setDestFilepath(String destFilepath) {
    }
}
