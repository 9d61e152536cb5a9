package com.telrolin.telrolin.common.data;

import android.text.TextUtils;

import com.telrolin.telrolin.common.data.res.Music;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * In-memory cache of the collected music, which is the play list of the music player.
 */
public class CacheData {
    private static final CacheData sInstance = new CacheData();

    private List<Music> playList = new ArrayList<>();

    private CacheData() {
    }

    public static CacheData getInstance() {
        return sInstance;
    }

    /**
     * A new list object, so the player starts it afresh instead of resuming the old index.
     */
    public void setMusicList(List<Music> list) {
        playList = list == null ? new ArrayList<Music>() : new ArrayList<>(list);
    }

    public List<Music> getPlayList() {
        return playList;
    }

    public void addMusic(Music music) {
        if (music != null) {
            playList.add(music);
        }
    }

    public void removeMusic(Music music) {
        if (music == null) {
            return;
        }
        Iterator<Music> iterator = playList.iterator();
        while (iterator.hasNext()) {
            Music item = iterator.next();
            if (item == music || TextUtils.equals(item.getId(), music.getId())) {
                iterator.remove();
            }
        }
    }

    public Music getMusicByIndex(int index) {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }
}
