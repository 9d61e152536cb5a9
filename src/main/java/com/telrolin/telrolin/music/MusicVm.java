/*
 * Binds the song rows of the paged list and handles two actions. Tapping a row opens the player
 * with the whole loaded list at that position. The collect button toggles the song in or out of
 * the user's play list: it updates the local cache first, sends the matching server request, then
 * hands the cached play list to the ICollectMuisc listener.
 */
package com.telrolin.telrolin.music;

import android.view.View;
import android.view.ViewGroup;

import com.telrolin.frame.adapter.BaseDbViewHolder;
import com.telrolin.frame.adapter.BaseViewHolder;
import com.telrolin.frame.adapter.OnModleItemClickLisenter;
import com.telrolin.frame.adapter.ViewModle;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.callback.OnCallBack;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.retrofit.RetrofitClient;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.rx.RxUtil;
import com.telrolin.telrolin.databinding.VmMusicBinding;

public class MusicVm extends ViewModle<Music> implements OnModleItemClickLisenter<Music> {
    private final ICollectMuisc collectMuisc;

    public MusicVm(ICollectMuisc collectMuisc) {
        this.collectMuisc = collectMuisc;
        // The model handles its own row clicks through onModleItemClick.
        setOnModleItemClickLisenter(this);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return new BaseDbViewHolder<Music, VmMusicBinding>(getItemView(parent, type)) {
            @Override
            public void onBindData(final Music music, int pos, int viewType) {
                onBindOther(mDatabing, music, pos, viewType);
                mDatabing.setData(music);
                // The listener is set again on each bind, so it acts on the song currently bound
                // rather than one from an earlier bind.
                mDatabing.btnCollect.setChecked(music.isCollect());
                mDatabing.btnCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is flipped before the branch, so the branch reads the new
                        // state: collecting adds and posts, while uncollecting removes and
                        // deletes.
                        music.setCollect(!music.isCollect());
                        if (music.isCollect()) {
                            CacheData.getInstance().addMusic(music);
                            // The empty OnCallBack ignores the result, and the cache is already
                            // updated, so the UI does not wait for the server.
                            RetrofitClient.getDataApi().addMusicPlaylist(music.getId())
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .subscribeWith(new OnCallBack<>());
                        } else {
                            CacheData.getInstance().removeMusic(music);
                            RetrofitClient.getDataApi().deleteMusicPlaylistById(music.getId())
                                    .compose(RxUtil.rxSchedulerHelper())
                                    .subscribeWith(new OnCallBack<>());
                        }

                        if (collectMuisc != null) {
                            collectMuisc.onCollectChange(CacheData.getInstance().getPlayList());
                        }
                    }
                });
            }
        };
    }

    /**
     * Hook for subclasses to bind extra fields before the shared data is set; it is empty here.
     */
    protected void onBindOther(VmMusicBinding mDatabing, Music object, int pos, int viewType) {

    }

    @Override
    public void onModleItemClick(Music object, int pos, int type) {
        // Passes the whole list and the tapped position, so the player starts at that song and can
        // step through the rest.
        Router.toPlayMusic(context, getDataList(), pos);
    }

    @Override
    public int getLayoutId(int type) {
        return R.layout.vm_music;
    }
}
