/*
 * Paged music list screen with a two-row header, a tab bar that picks the list type, and a mini
 * player bar for the user's play list. A tab change sets currentType and triggers a refresh. On
 * refresh, getFlowable first fetches the play list of that type, caches and shows it on the main
 * thread, then loads the page. The fragment also listens to MediaManager for playback state and
 * song changes, and to MusicVm for collect toggles, so the mini bar, play button and
 * keep-screen-on flag follow playback.
 */
package com.telrolin.telrolin.music;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.telrolin.frame.adapter.LodingFooterViewModel;
import com.telrolin.frame.adapter.RecyclerViewAdapter;
import com.telrolin.frame.utils.LoadImageUtil;
import com.telrolin.frame.utils.ScrrenUtil;
import com.telrolin.frame.widget.image.StateImageView;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonPageFragment;
import com.telrolin.telrolin.common.data.CacheData;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.PageData;
import com.telrolin.telrolin.common.data.res.Music;
import com.telrolin.telrolin.common.data.res.MusicListData;
import com.telrolin.telrolin.common.media.play.audio.IUIChangeLisentner;
import com.telrolin.telrolin.common.media.play.audio.MediaManager;
import com.telrolin.telrolin.common.media.play.audio.MediaState;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.pop.AwardPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

public class MusicListFragment extends CommonPageFragment<Music, MusicListData, MusicVm> implements MusiContract.IView,
        IUIChangeLisentner, ICollectMuisc, View.OnClickListener {
    /**
     * Created with this fragment as its view so tab clicks reach changeTab. createAdapter places
     * its header rows ahead of the song rows.
     */
    private HeadViewModel headViewModel = new HeadViewModel(this);
    /**
     * List type sent to both requests; tab index 0 to 2 maps to type 1 to 3.
     */
    private int currentType = 1;
    private CircleImageView image;
    private TextView tvTime;
    private TextView tvTotal;
    private TextView tvChoose;
    private StateImageView play;
    public static final String TAG = "MusicListFragment";
    private Music playMusic;

    @Override
    protected boolean everyRefresh() {
        return false;
    }

    @Override
    protected MusicVm getLoadMoreViewModel() {
        return new MusicVm(this);
    }

    @Override
    protected RecyclerViewAdapter createAdapter(MusicVm vm, LodingFooterViewModel footer) {
        return new RecyclerViewAdapter(headViewModel, vm, footer);
    }

    @Override
    protected Flowable<PageData<Music, MusicListData>> getFlowable(String page) {
        // Built up front, but only subscribed when returned directly or from the flatMap below
        // once the play list has arrived.
        final Flowable<PageData<Music, MusicListData>> f = mDataApi.selectMusicListByPage(page, currentType);
        if (isRefreshRequest()) {
            // On refresh, load the play list first, then the page data
            return mDataApi.selectMusicPlayListByUserId(String.valueOf(currentType)).onErrorReturn(new Function<Throwable, Data<List<Music>>>() {
                @Override
                public Data<List<Music>> apply(@NonNull Throwable throwable) throws Exception {
                    return Data.emptyData();
                }
            }).map(new Function<Data<List<Music>>, Data<List<Music>>>() {
                @Override
                public Data<List<Music>> apply(@NonNull final Data<List<Music>> t) throws Exception {
                    // A null payload becomes an empty list, which onShowPlayList shows as the
                    // empty bar.
                    final List<Music> list = t.getData() == null ? new ArrayList<Music>() : t.getData();

                    for (Music music : list) {
                        // Play list entries carry the song id in musicId. Copying it into id makes
                        // getId return the song id, which MusicVm uses for its add and delete
                        // requests.
                        music.setId(music.getMusicId());
                    }
                    // Posting to the main looper keeps the cache and view updates on the UI
                    // thread, whatever thread this map runs on.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            CacheData.getInstance().setMusicList(list);
                            onShowPlayList(list);
                        }
                    });

                    return t;
                }
            }).flatMap(new Function<Data<List<Music>>, Publisher<PageData<Music, MusicListData>>>() {
                @Override
                public Publisher<PageData<Music, MusicListData>> apply(@NonNull Data<List<Music>> objectData) throws Exception {
                    // The play list value is dropped here; only the page data is emitted.
                    return f;
                }
            });
        }
        return f;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        image = findViewById(R.id.iv_music_image);
        tvTime = findViewById(R.id.tv_time);
        tvTotal = findViewById(R.id.tv_total);
        tvChoose = findViewById(R.id.tv_choose);
        play = findViewById(R.id.iv_music_play);
        play.setOnClickListener(this);
        findViewById(R.id.playList).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_list;
    }

    @Override
    protected boolean needPaddingTop() {
        return true;
    }


    @Override
    protected void onSafeVisableToUser(boolean isVisibleToUser) {
        super.onSafeVisableToUser(isVisibleToUser);
        // Becoming visible registers this fragment again for MediaManager UI callbacks, while
        // becoming hidden pauses playback.
        if (isVisibleToUser) {
            MediaManager.getInstance().updateUI(this);
        } else {

            MediaManager.getInstance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaManager.getInstance().release(this);
    }

    @Override
    public void showToolsView() {
        // Animates the top padding from 0 up to the status bar height. The padding is applied
        // inside PaddingEvaluator, not through an update listener.
        if (rootView != null)
            ValueAnimator.ofObject(new PaddingEvaluator(), 0, ScrrenUtil.statusBarHeight).setDuration(300).start();
    }

    @Override
    public void hideToolsView() {
        if (rootView != null)
            ValueAnimator.ofObject(new PaddingEvaluator(), ScrrenUtil.statusBarHeight, 0).setDuration(300).start();
    }


    @Override
    public void changeTab(int prePosition, int position) {
        // For example, position 2 (rb_3) gives currentType 3, and autoRefresh then reloads both
        // the play list and the page with that type.
        currentType = position + 1;
        autoRefresh();

        Log.d(TAG, "changeTab() called with: prePosition = [" + prePosition + "], position = [" + position + "]");
    }

    /**
     * Used for its side effect: on each animation frame it computes the interpolated padding,
     * clamps it between 0 and statusBarHeight, and applies it with updatePadding.
     */
    class PaddingEvaluator implements TypeEvaluator<Integer> {

        @Override
        public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
            int s = startValue;
            // If statusBarHeight were 60, going from 0 to 60 at fraction 0.5 gives 30. Values past
            // either end are cut back by the clamps below.
            s += (int) ((endValue - startValue) * fraction);

            if (s < 0) {
                s = 0;
            }
            if (s > ScrrenUtil.statusBarHeight) {
                s = ScrrenUtil.statusBarHeight;
            }
            updatePadding(s);
            return s;
        }
    }

    @Override
    public void onStateChange(int oldState, int newState) {
        play.setChecked(MediaManager.isPlaying(newState));
        // The award pop is shown only on the transition into completed, and only when onPlayMusic
        // has recorded the finished song.
        if (oldState != MediaState.STATE_PLAYBACK_COMPLETED && newState == MediaState.STATE_PLAYBACK_COMPLETED && playMusic != null)
            new AwardPop(mActivity).show(playMusic);
        // The screen is kept on only while playing.
        if (MediaManager.isPlaying(newState)) {
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {

    }

    @Override
    public void onPlayMusic(int index) {
        // The index is looked up in CacheData's music list, the one stored on refresh.
        playMusic = CacheData.getInstance().getMusicByIndex(index);
        showPlayMusic(playMusic);
    }

    @Override
    public void onProgressChange(int progress, String cText, String tText) {

    }

    @Override
    public void onCollectChange(List<Music> playList) {
        // Keeps the mini bar in step with collect toggles made in the list rows.
        onShowPlayList(playList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_music_play:
                // Playback and the full player open only when the cached play list has songs.
                if (CacheData.getInstance().getPlayList().size() > 0)
                    MediaManager.getInstance().play(this);
                break;
            case R.id.playList:
                if (CacheData.getInstance().getPlayList().size() > 0)
                    Router.toPlayMusic(mActivity);
                break;
        }
    }

    private void onShowPlayList(List<Music> playList) {

        // For an empty or missing list, the song info is hidden, the choose prompt is shown and
        // play is disabled.
        if (playList == null || playList.isEmpty()) {
            image.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTotal.setVisibility(View.GONE);
            tvChoose.setVisibility(View.VISIBLE);
            play.setEnabled(false);
        } else {
            image.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTotal.setVisibility(View.VISIBLE);
            tvChoose.setVisibility(View.GONE);
            play.setEnabled(true);

            // The bar previews the first song and the song count; for example, 3 songs gives 共3首.
            Music music = playList.get(0);
            tvTotal.setText("共" + playList.size() + "首");
            showPlayMusic(music);
        }
    }

    private void showPlayMusic(Music music) {
        // A null song leaves the bar unchanged, for example when the index has no cached entry.
        if (music == null)
            return;
        // tvTime shows the song name, and login_icon_logo is the fallback image.
        LoadImageUtil.loadImage(image, music.getImage(), R.drawable.login_icon_logo);
        tvTime.setText(music.getName());

    }
}
