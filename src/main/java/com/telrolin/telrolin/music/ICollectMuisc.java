/*
 * Callback that receives the updated play list whenever a song's collect state toggles.
 */
package com.telrolin.telrolin.music;

import com.telrolin.telrolin.common.data.res.Music;

import java.util.List;

public interface ICollectMuisc {
    public void onCollectChange(List<Music> playList);
}
