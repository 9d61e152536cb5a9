/*
 * Records one video clip into a freshly named .mp4 file from FileUtils.getCamaraFile, shows a
 * progress bar, and lets the user pause, resume, discard or publish it. The record button starts
 * recordRunnable on a single worker thread. While the clip runs, the worker advances timeCount by
 * timeStep on each tick and posts it to the progress bar. When time runs out or recordFlag is
 * cleared, the worker stops the camera and passes the file path to recordComplete on the UI
 * thread, which enables publishing. The volatile flags are shared between the UI thread and the
 * worker. onPause and onResume use autoPausing so that a pause caused by the lifecycle stays
 * separate from one the user chose.
 */
package com.telrolin.telrolin.common.media.record.video;

import android.content.DialogInterface;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.base.CommonDbFragment;
import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.utils.FileUtils;
import com.telrolin.telrolin.common.view.ContextProvider;
import com.telrolin.telrolin.common.view.video.CameraView;
import com.telrolin.telrolin.common.view.video.FocusImageView;
import com.telrolin.telrolin.common.view.video.camera.SensorControler;
import com.telrolin.telrolin.databinding.FragmentRecordeVideoBinding;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Route(path = "/fragment/recordVideo")
public class RecordVideoFragment extends CommonDbFragment<FragmentRecordeVideoBinding>
        implements View.OnClickListener, View.OnTouchListener, SensorControler.CameraFocusListener {

    /**
     * Created in initView; being single-threaded, it runs the queued recordRunnable jobs one after
     * another.
     */
    ExecutorService executorService;
    private CameraView mCameraView;
    private FocusImageView mFocus;
    private SensorControler mSensorControler;

    /**
     * Clip length in milliseconds; also the progress bar maximum, so the bar and timeCount share
     * units.
     */
    private int maxTime = 20 * 1000;
    /**
     * Set only by record(), the user's pause toggle; autoPausing below is set only by onPause.
     */
    private volatile boolean pausing = false;
    private volatile boolean recordFlag = false;
    /**
     * Milliseconds per loop tick; with maxTime 20000 the loop runs for timeCount 0, 50, … 20000,
     * which is 401 ticks.
     */
    private int timeStep = 50;
    /**
     * Path of the last finished clip, set by recordComplete and used by publish and delete; the
     * runnable keeps its own local path while recording.
     */
    private String savePath;
    /**
     * Elapsed recording time in ms, written by the worker and read by the posted progress updates.
     */
    int timeCount = 0;
    private String videoId;


    private volatile boolean autoPausing = false;

    /**
     * Passes the camera's autofocus result on to the focus indicator.
     */
    Camera.AutoFocusCallback callback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Log.e("hero", "----onAutoFocus====" + success);
            if (success) {
                mFocus.onFocusSuccess();
            } else {
                mFocus.onFocusFailed();
            }
        }
    };
    Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            // Resets all state before each clip so that pause flags and time from an earlier clip
            // do not carry over.
            recordFlag = true;
            pausing = false;
            autoPausing = false;
            timeCount = 0;
            final String savePath = FileUtils.getCamaraFile(UUID.randomUUID().toString() + ".mp4").getAbsolutePath();
            try {
                mCameraView.setSavePath(savePath);
                mCameraView.startRecord();
                // Ends when the time passes maxTime or when recordFlag is cleared elsewhere, for
                // example by the exit dialog.
                while (timeCount <= maxTime && recordFlag) {
                    // While paused, timeCount does not advance, so paused time does not count
                    // toward maxTime.
                    if (pausing || autoPausing) {
                        continue;
                    }
                    // Views are updated on the UI thread; the posted runnable reads timeCount when
                    // it runs, not when it is posted.
                    mDataBinding.topProgress.post(new Runnable() {
                        @Override
                        public void run() {
                            mDataBinding.topProgress.setProgress(timeCount);
                        }
                    });
                    Thread.sleep(timeStep);
                    // Time is counted in ticks, not read from a clock, so elapsed time is a
                    // multiple of timeStep.
                    timeCount += timeStep;
                }
                // Cleared before stopping so that back presses and onPause treat the fragment as
                // idle from here on.
                recordFlag = false;
                mCameraView.stopRecord();

                // recordComplete changes the publish button, so it must run on the UI thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recordComplete(savePath);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A camera that fails to start or stop leaves the fragment idle, not recording.
                recordFlag = false;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recorde_video;
    }

    @Override
    protected void initArgs(@NonNull Bundle bundle) {
        super.initArgs(bundle);
        // Bundle.getInt gives 0 for a missing key, which replaces the 20-second default.
        maxTime = bundle.getInt("maxTime");
        videoId = bundle.getString("videoId");
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        executorService = Executors.newSingleThreadExecutor();
        mSensorControler = SensorControler.getInstance();
        // Sensor focus events reach onFocus below through this listener.
        mSensorControler.setCameraFocusListener(this);

        mCameraView = mDataBinding.cameraView; //获取CameraView实例
        mFocus = mDataBinding.focusImageView;

        mDataBinding.setClick(this);
        mCameraView.setOnTouchListener(this);
        mDataBinding.topProgress.setMax(maxTime);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Tap focus is skipped for the front camera, and returning false leaves the touch
        // unconsumed.
        if (mCameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return false;
        }
        // Focuses only when the finger lifts, and only for the back camera.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float rawX = event.getRawX();
            float rawY = event.getRawY();
            // Rotates the tap into the camera's frame with x and y swapped; on a 1080x1920 screen,
            // a tap at (540, 960) gives (1080·960/1920, 540·1920/1080) = (540, 960).
            float pointX = ContextProvider.screenWidth * rawY / ContextProvider.screenHeight;
            float pointY = (ContextProvider.screenWidth - rawX) * ContextProvider.screenHeight / ContextProvider.screenWidth;
            Point point = new Point((int) pointX, (int) pointY);
            mCameraView.onFocus(point, callback);
            // The indicator is drawn at the raw tap position, not at the mapped point.
            mFocus.startFocus(new Point((int) rawX, (int) rawY));
        }
        return true;
    }

    @Override
    public void onFocus() {
        if (mCameraView.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return;
        }
        // Sensor focus aims at the screen centre, for example (540, 960) on a 1080x1920 screen.
        Point point = new Point(ContextProvider.screenWidth / 2, ContextProvider.screenHeight / 2);
        mCameraView.onFocus(point, callback);
    }

    @Override
    public boolean onBackPressed() {
        // While a clip is running, back asks for confirmation and returns true to consume the
        // press.
        if(recordFlag){
            showExitRecord();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        mCameraView.onResume();
        // Resumes only a lifecycle pause; a pause the user chose stays paused after returning.
        if (recordFlag && autoPausing) {
            mCameraView.resume(true);
            autoPausing = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped when the user has already paused, so onResume will not resume that clip.
        if (recordFlag && !pausing) {
            mCameraView.pause(true);
            autoPausing = true;
        }
        // The recorder is paused before the camera view handles its own pause.
        mCameraView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The worker thread ends once a running clip has stopped.
        if (executorService != null) executorService.shutdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_record:
                // An enabled publish button means a finished clip exists, so recording again needs
                // confirmation first.
                if (mDataBinding.btnPublish.isEnabled()) {
                    //删除并重新录制
                    showDeleteAndRecord();
                } else {
                    record();
                }
                break;
            case R.id.btn_publish://发布
                Router.toPublishBabySay(mActivity, savePath, "2",videoId);
                break;
            case R.id.btn_close:
                showExitRecord();
                break;
        }
    }

    private void record() {
        // When idle, this starts a new clip; while recording, it toggles the pause and swaps the
        // button icon.
        if (!recordFlag) {
            executorService.execute(recordRunnable);
        } else {
            if (!pausing) {
                mDataBinding.btnRecord.setImageResource(R.drawable.video_record_start);
                mCameraView.pause(false);
                pausing = true;
            } else {
                mDataBinding.btnRecord.setImageResource(R.drawable.video_record_pause);
                mCameraView.resume(false);
                pausing = false;
            }
        }
    }


    private void recordComplete(String savePath) {
        // Stored only once the clip is finished, so publish and delete always act on a complete
        // file.
        this.savePath = savePath;
        mDataBinding.btnPublish.setEnabled(true);
    }

    private void showDeleteAndRecord() {
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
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
                        // Publish is disabled first so that the next record tap goes straight to
                        // record(); the old clip is deleted before a new one starts.
                        mDataBinding.btnPublish.setEnabled(false);
                        new File(savePath).delete();
                        record();
                    }
                })
                .show();
    }

    private void showExitRecord() {
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("是否放弃录制")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the flag ends the worker loop, which then stops the camera.
                        recordFlag = false;
                        finish();
                    }
                })
                .show();
    }
}
