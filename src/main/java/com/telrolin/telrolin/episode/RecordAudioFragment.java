/*
 * Records the user's voice over a local video and then publishes it, either as the recording alone
 * or mixed into the video. RecordAudioPlayer plays the video and reports each state change back
 * here. Each report starts, pauses, resumes or stops MP3Recorder and switches the record, pause
 * and publish buttons. On publish, non-record-only resources are mixed by MediaUtils on a new
 * thread, then compressed by VideoUtil, and the result is routed to the publish screen. The
 * LocalRes read in initArgs is shared by every step, and initView must run with a non-null
 * LocalRes before any player callback arrives, because that is where mp3Recorder is created.
 */
package com.telrolin.telrolin.episode;

import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import cn.jzvd.JZUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEditor;
import com.qiniu.pili.droid.shortvideo.PLVideoEditSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.telrolin.frame.utils.ToastUtils;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.callback.OnDialogCallBack;
import com.telrolin.telrolin.common.media.mix.LocalRes;
import com.telrolin.telrolin.common.media.mix.MediaUtils;
import com.telrolin.telrolin.common.media.record.audio.MP3Recorder;
import com.telrolin.telrolin.common.media.record.audio.SimpleRecordCallBack;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.DateUtils;
import com.telrolin.telrolin.common.utils.FileUtils;
import com.telrolin.telrolin.common.utils.VideoUtil;
import com.telrolin.telrolin.databinding.FragmentRecordAudioBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

@Route(path = "/fragment/recordAudio")
public class RecordAudioFragment extends CommonDbFragment<FragmentRecordAudioBinding> implements RecordAudioPlayer.OnPlayCallBack, View.OnClickListener {

    /**
     * Created and used only inside testHunYin.
     */
    private PLShortVideoEditor mShortVideoEditor;
    private MP3Recorder mp3Recorder;
    /**
     * Read from the "LocalRes" parcelable argument; when it is null, initView shows the data error
     * view and neither the recorder nor the player is set up.
     */
    private LocalRes localRes;
    /**
     * Copied from localRes in initView; chooses whether publish skips mixing.
     */
    private boolean onlyRecord;

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        localRes = bundle.getParcelable("LocalRes");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_audio;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Returning here leaves mp3Recorder null, so the player must not report state changes for
        // a missing resource.
        if (localRes == null) {
            showDataErrorView();
            return;
        }
        onlyRecord = localRes.isOnlyRecord();
        mDataBinding.setClick(this);

        String recordAudio = localRes.getRecordAudio();
        File mp3OutFile = new File(recordAudio);
        // The recording is written to the LocalRes record-audio path, which testHunYin later reads
        // as the audio mix file.
        mp3Recorder = new MP3Recorder(mp3OutFile);
        mp3Recorder.setCallBack(new SimpleRecordCallBack() {
            @Override
            public void onTimeChange(long ms, int amplitude) {
                super.onTimeChange(ms, amplitude);
                mDataBinding.tvVoice.setText("声音波动:" + amplitude + "  时间:" + DateUtils.getMS(ms));
                // Maps amplitude to the pause button's image level, for example 15 gives 0, 500
                // gives 1, and 1000 or more gives 2.
                int level;
                if (amplitude < 20) {
                    level = 0;
                } else if (amplitude < 1000) {
                    level = 1;
                } else {
                    level = 2;
                }
                mDataBinding.btnPause.setImageLevel(level);
            }
        });
        // Registering this fragment as the callback is what makes playback state drive the
        // recorder.
        mDataBinding.player.init(localRes);
        mDataBinding.player.setOnCallBack(this);
        mDataBinding.lrcView.setLrc(localRes.getLrcEntries());
    }

    @Override
    public void onReload() {
        super.onReload();

    }

    /**
     * Mixing runs on a new thread and its result is delivered on the main thread while a dialog is
     * shown; a successful result goes on to compressVideo.
     */
    private void mixVideo() {
        MediaUtils.mixVideo(localRes)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnDialogCallBack<LocalRes>(this, "正在合成视频...") {
                    @Override
                    public boolean onSuccess(LocalRes localRes) {
                        compressVideo(localRes);
                        return super.onSuccess(localRes);
                    }

                    @Override
                    public void onEnd(int status, String msg) {
                        // The base end handling runs only for failed or other non-success
                        // statuses, so on success compressVideo's progress dialog takes over.
                        if (status != STATE_SUCCESS)
                            super.onEnd(status, msg);
                    }
                });
    }


    /**
     * The parameter shadows the field and holds the mixed result; its result path, type and video
     * id are used for compression and routing.
     */
    private void compressVideo(LocalRes localRes) {
        showProgressWithProMessage("正在压缩视频", 0);
        // The output name is the mixed file's name with a "compress-" prefix, placed in the mix
        // directory.
        File mp4MixFile = FileUtils.getMidiaMixFile(FileUtils.getNameByFile("compress-", new File(localRes.getResultData())));
        String output = mp4MixFile.getAbsolutePath();
        // An old output from an earlier attempt is removed so the compressor writes a fresh file.
        if (mp4MixFile.exists()) {
            mp4MixFile.delete();
        }
        VideoUtil.compressVideoResouce(localRes.getResultData(), output, new VideoUtil.VideoSaveListener() {
            @Override
            protected void success() {
                dissmissProgress();
                // The compressed path, not the mixed one, is passed on for publishing.
                Router.toPublishBabySay(mActivity, output, localRes.getResultType(), localRes.getVideoId());
            }

            @Override
            protected void progress(int progress) {
                showProgressWithProMessage("正在压缩视频", progress);
            }

            @Override
            protected void fail() {
                super.fail();
                dissmissProgress();
            }
        });
    }

    /**
     * The durations are cast to int for the progress bar, and its max is reset on every tick so
     * the bar follows position against duration.
     */
    @Override
    public void onProgress(int percent, long position, long duration) {
        mDataBinding.lrcView.updateTime(position);
        String timeText = JZUtils.stringForTime(position) + "/" + JZUtils.stringForTime(duration);
        mDataBinding.tvTime.setText(timeText);
        mDataBinding.topProgress.setMax((int) duration);
        mDataBinding.topProgress.setProgress((int) position);
    }

    /**
     * Reported only for the first playing state in record mode, so each recording begins here;
     * publishing stays disabled until the recording stops.
     */
    @Override
    public void onStateStart(boolean recordMode) {
        mp3Recorder.start();
        mDataBinding.btnRecord.setVisibility(View.GONE);
        mDataBinding.btnPause.setVisibility(View.VISIBLE);
        mDataBinding.btnPublish.setEnabled(false);
    }

    @Override
    public void onStatePause(boolean recordMode) {
        // The recorder pauses together with the video so that audio and picture stay aligned.
        mp3Recorder.pause();
        mDataBinding.btnRecord.setVisibility(View.VISIBLE);
        mDataBinding.btnPause.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying(boolean recordMode) {
        // Called for every playing report other than the first one in record mode, so the recorder
        // resumes whenever playback resumes.
        mp3Recorder.resume();
        mDataBinding.btnRecord.setVisibility(View.GONE);
        mDataBinding.btnPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStateStop(boolean recordMode) {
        // Stopping finishes the recording; the enabled publish button then also marks the
        // recording as complete for onClick.
        mp3Recorder.stop();
        mDataBinding.btnRecord.setVisibility(View.VISIBLE);
        mDataBinding.btnPause.setVisibility(View.GONE);
        mDataBinding.btnPublish.setEnabled(true);
        mDataBinding.tvOver.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Handles close, publish and record clicks; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_close:
                showExitRecord();
                break;
            case R.id.btn_publish:
                if (localRes == null) {
                    ToastUtils.show("资源错误");
                    return;
                }
                // Record-only resources are published directly with their result data, without
                // mixing.
                if (onlyRecord) {
                    //只录声音 直接去发布baby say
                    Router.toPublishBabySay(mActivity, localRes.getResultData(), localRes.getResultType(), localRes.getVideoId());
                } else {
                    //直接合成
                    mixVideo();
                }
                break;

            case R.id.btn_record_parent:
                // An enabled publish button means a finished recording exists, so the user must
                // confirm before it is replaced.
                if (mDataBinding.btnPublish.isEnabled()) {
                    showDeleteAndRecord();
                } else {
                    // Otherwise the player's record click toggles playback in record mode.
                    mDataBinding.player.recoredClick();
                }

                break;
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returning true consumes the back press, so leaving always goes through the confirmation
        // dialog.
        showExitRecord();
        return true;
    }

    private void showDeleteAndRecord() {
        new AlertDialog.Builder(mActivity).setTitle("提示")
                .setMessage("当前已经录制完成,是否放弃并重新录制")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts playback in record mode again, which begins a new
                        // recording through onStateStart.
                        mDataBinding.player.recoredClick();
                    }
                }).show();

    }

    private void showExitRecord() {
        new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("是否放弃录制")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    /**
     * Mixes the recorded audio into the local video with PLShortVideoEditor, writing to the
     * mix-video path; the listener only logs and dismisses the progress dialog.
     */
    private void testHunYin(LocalRes localRes) {
        showProgressWithMessage("正在合成视频");
        PLVideoEditSetting editSetting = new PLVideoEditSetting();
        editSetting.setSourceFilepath(localRes.getLocalVideo()); // 设置原始的视频或音频文件
        editSetting.setDestFilepath(localRes.getMixVideo()); // 设置输出视频的路径
        mShortVideoEditor = new PLShortVideoEditor(new GLSurfaceView(mActivity), editSetting);
        mShortVideoEditor.setAudioMixFile(localRes.getRecordAudio()); // 设置音乐文件的路径

        // With the original volume at 0 and the recording at 1, only the recorded voice is heard
        // in the output.
        float originalVolume = 0f; // 真实声音的音量
        float musicVolume = 1f;  // 录音的音量
        mShortVideoEditor.setAudioMixVolume(originalVolume, musicVolume);

        mShortVideoEditor.setVideoSaveListener(new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String s) {
                Log.d("RecordAudio", "onSaveVideoSuccess() called with: s = [" + s + "]");
                dissmissProgress();
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                dissmissProgress();
            }

            @Override
            public void onSaveVideoCanceled() {
                dissmissProgress();
            }

            @Override
            public void onProgressUpdate(float v) {
                Log.d("RecordAudio", "onProgressUpdate() called with: v = [" + v + "]");
            }
        });
        // Playback is stopped right after save is requested.
        mShortVideoEditor.save();
        mShortVideoEditor.stopPlayback();
    }
}
