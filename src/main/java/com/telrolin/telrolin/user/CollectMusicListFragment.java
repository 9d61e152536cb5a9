/*
 * Loads the collected music for one category, given as a type string, into a refreshable list
 * shown by CollectMusicVm. The type is read from the arguments before the request is built. Each
 * returned item is adjusted so it reads as collected, and the whole list is stored in the
 * CacheData singleton before the base class renders it.
 */
package com.telrolin.telrolin.user;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.telrolin.telrolin.common.base.CommonRefreshFragment;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.Music;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

public class CollectMusicListFragment extends CommonRefreshFragment<Music, CollectMusicVm> {
    private String type;

    /**
     * The pager uses this factory: the type is put in the argument bundle under "type", and
     * initArgs reads it back from there, so it is kept when the fragment is recreated.
     */
    public static CollectMusicListFragment instance(String type) {
        CollectMusicListFragment fragment = new CollectMusicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // A missing "type" argument falls back to "1", the first category.
        type = bundle.getString("type", "1");
    }

    @Override
    protected CollectMusicVm createMainViewModel() {
        return new CollectMusicVm();
    }


    @Override
    protected Flowable<Data<List<Music>>> createRequest() {
        return mDataApi.selectMusicPlayListByUserId(type).map(new Function<Data<List<Music>>, Data<List<Music>>>() {
            @Override
            public Data<List<Music>> apply(Data<List<Music>> listData) throws Exception {
                List<Music> dataList = listData.getData();
                for(Music music : dataList){
                    // The id is overwritten with the music id, so getId returns the track's own
                    // id. Every item is flagged collected because this list holds only collected
                    // music.
                    music.setId(music.getMusicId());
                    music.setCollect(true);
                }
                //添加到缓存数据
                CacheData.getInstance().setMusicList(dataList);
                return listData;
            }
        });
    }

    @Override
    protected boolean needPaddingTop() {
        return false;
    }
}
