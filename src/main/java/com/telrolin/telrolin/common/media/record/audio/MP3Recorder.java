/*
 * Records microphone PCM on a background thread and hands each buffer to a DataEncodeThread, after
 * configuring the native MP3 encoder through MediaJni. startRecord sets up the AudioRecord and
 * sets the state to recording, then starts a loop that runs while the state is recording or
 * paused. pause, resume and stop only change the volatile currentState, which the loop checks on
 * every pass. Once stop sets the state to idle, the loop itself stops and releases the AudioRecord
 * and tells the encode thread to finish. Each pass posts the elapsed time and RMS volume to the
 * callback on the main thread.
 */
package com.telrolin.telrolin.common.media.record.audio;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telrolin.telrolin.jni.MediaJni;

import java.io.File;
import java.io.IOException;

public class MP3Recorder implements IRecordAudio {


    /**
     * This is the ceiling that getVolume clamps the raw RMS value to.
     */
    private static final int MAX_VOLUME = 2000;

    private IRecordAudioCallBack callBack;
    /**
     * 自定义 每160帧作为一个周期，通知一下需要进行编码
     */
    private static final int FRAME_COUNT = 160;

    private File mRecordFile;
    /**
     * The state is written by the caller's thread and read by the recording loop; volatile makes
     * each change visible to the loop.
     */
    private volatile int currentState;
    private AudioRecord mAudioRecord = null;
    private int mBufferSize;
    private short[] mPCMBuffer;
    private DataEncodeThread mEncodeThread;


    private int mVolume;

    /**
     * The handler delivers progress callbacks on the main thread, not on the recording thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MP3Recorder(File recordFile) {
        this.mRecordFile = recordFile;
    }

    public void setCallBack(IRecordAudioCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void start(int recordTime, IRecordAudioCallBack callBack, File file) {
        try {
            // An IOException from setup is printed and not rethrown, so a caller gets no error
            // back from start.
            startRecord();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start() {
        try {
            startRecord();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        // Only changes state, and only while recording. The read loop then sleeps in 10 ms steps
        // while the AudioRecord keeps running.
        if (isRecording()) currentState = STATE_PAUSE;
    }

    @Override
    public void resume() {
        // Only a paused recording resumes; an idle recorder waits for start().
        if (isPause()) currentState = STATE_ING;
    }

    public void pauseOrResume() {

        // This toggles the recorder: an idle recorder starts, a recording one pauses and a paused
        // one resumes.
        switch (currentState) {

            case STATE_IDEL:
                start();
                break;
            case STATE_ING:
                pause();
                break;
            case STATE_PAUSE:
                resume();
                break;
        }

    }

    public boolean isRecording() {
        return currentState == STATE_ING;
    }

    public boolean isPause() {
        return currentState == STATE_PAUSE;

    }
    @Override
    public void stop() {

        // Only the state changes here. The loop finishes its current read, then stops and releases
        // the AudioRecord on its own thread, so cleanup happens after stop returns.
        currentState = STATE_IDEL;

    }




    /**
     * Only the time spent inside read calls is added up, so paused passes add nothing; for
     * example, three reads of 23 ms each give 69 whatever the pauses in between.
     */
    long time = 0;

    private void startRecord() throws IOException {
        // Repeated start calls while recording or paused return without effect.
        if (isRecording() || isPause()) {
            return;
        }
        time = 0;
        // An empty callback stands in when none was set, so the posted runnable can call it
        // without a null check.
        if (callBack == null) {
            callBack = new IRecordAudioCallBack() {
                @Override
                public void onTimeChange(long time, int volume) {

                }

                @Override
                public void onAmplitude(int instant) {

                }

                @Override
                public void onRecordComplete(File file) {

                }

                @Override
                public void onState(int state) {

                }

                @Override
                public void onTimeChange(long time) {

                }
            };
        }
        // initAudioRecorder sets the state to recording before the thread starts, so the loop
        // condition holds on its first check.
        initAudioRecorder();
        mAudioRecord.startRecording();

        new Thread() {
            @Override
            public void run() {
                //使用一个新的线程来接收音频采集数据
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                while (isRecording() || isPause()) {
                    if (isPause()) {
                        try {
                            // While paused, the loop checks the state every 10 ms without reading
                            // any audio.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    long start = System.currentTimeMillis();
                    int readSize = mAudioRecord.read(mPCMBuffer, 0, mBufferSize);


                    Log.d("recorder_debug","readSize:"+readSize);

                    // Only reads that return samples are encoded and measured; zero or a negative
                    // error code skips both and leaves mVolume at its last value.
                    if (readSize > 0) {
                        //采集下来的数据送到编码线程中去进行编码
                        mEncodeThread.addTask(mPCMBuffer, readSize);
                        //计算音量
                        calculateRealVolume(mPCMBuffer, readSize);
                    }
                    time += System.currentTimeMillis() - start;


                    // The runnable reads time and mVolume when it runs, not when it is posted, so
                    // it may report values from a later pass.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            callBack.onTimeChange(time, getRealVolume());

                        }
                    });


                }
                //遇到停止采集状态的情况，停止录音器并通知编码线程结束
                mAudioRecord.stop();
                // The AudioRecord is stopped and released before the encode thread is told to
                // stop.
                mAudioRecord.release();
                mAudioRecord = null;
                mEncodeThread.sendStopMessage();
            }

            /**
             * 计算采样数据的均方根音量
             *
             * @param buffer buffer
             * @param readSize readSize
             */
            private void calculateRealVolume(short[] buffer, int readSize) {
                double sum = 0;
                for (int i = 0; i < readSize; i++) {
                    // Each product is computed in int and fits, because a 16-bit sample squared is
                    // at most 32768 * 32768 = 1073741824.
                    sum += buffer[i] * buffer[i];
                }
                if (readSize > 0) {
                    // Example: samples 3 and -4 give sum 25, mean 12.5 and sqrt of about 3.54,
                    // stored as 3.
                    final double amplitude = sum / readSize;
                    mVolume = (int) Math.sqrt(amplitude);
                }
            }
        }.start();
    }

    /**
     * 获取真实的音量。
     *
     * @return 真实音量
     */
    public int getRealVolume() {
        return mVolume;
    }

    /**
     * 获取相对音量。 超过最大值时取最大值。
     *
     * @return 音量
     */
    public int getVolume() {
        // The result is capped: a raw volume of 2500 returns 2000, and 1500 returns 1500.
        if (mVolume >= MAX_VOLUME) {
            return MAX_VOLUME;
        }
        return mVolume;
    }

    /**
     * 取得最大音量
     *
     * @return 最大音量
     */
    public int getMaxVolume() {
        return MAX_VOLUME;
    }


    private void initAudioRecorder() throws IOException {
        mBufferSize = BUFFER_SIZE;
        int bytesPerFrame = DEFAULT_AUDIO_FORMAT.getBytesPerFrame();
        int frameSize = mBufferSize / bytesPerFrame;
        int remainFrame = frameSize % FRAME_COUNT;
        if (remainFrame != 0) {
            // The buffer is rounded up to a whole number of FRAME_COUNT periods. If
            // getBytesPerFrame gave 2 and the minimum were 3584 bytes, frameSize would be 1792 and
            // the remainder 32, so the size becomes (1792 + 160 - 32) * 2 = 3840.
            mBufferSize = ((frameSize + FRAME_COUNT - remainFrame) * bytesPerFrame);
        }
        //音频源,音频采样率,音频通道,采样精度,缓冲区大小
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, AUDIO_RATE,
                AUDIO_CHANEL, DEFAULT_AUDIO_FORMAT.getAudioFormat(),
                mBufferSize
        );
        mPCMBuffer = new short[mBufferSize];
        //先进行初始化
        if (currentState == STATE_IDEL) {
            /**
             * 录音参数 输入音频采样率, 通道, 生成MP3音频采样率,
             * DEFAULT_LAME_MP3_BIT_RATE 生成MP3音频比特率
             * DEFAULT_LAME_MP3_QUALITY 录制音频的质量
             */
            MediaJni.
                    init(AUDIO_RATE, DEFAULT_LAME_IN_CHANNEL, AUDIO_RATE, DEFAULT_LAME_MP3_BIT_RATE, DEFAULT_LAME_MP3_QUALITY);
            // startRecord reaches this only when idle, so every start sets up the encoder again
            // and creates a new encode thread for the record file.
            mEncodeThread = new DataEncodeThread(mRecordFile, mBufferSize);
            mEncodeThread.start();
        }
        // The state is set before startRecording and before the read thread starts, because the
        // loop exits at once unless it sees recording.
        currentState=STATE_ING;
        // The encode thread receives position notifications on its own handler every FRAME_COUNT
        // frames.
        mAudioRecord.setRecordPositionUpdateListener(mEncodeThread, mEncodeThread.getHandler());
        mAudioRecord.setPositionNotificationPeriod(FRAME_COUNT);
    }


    @Override
    public void start(int recordTime, IRecordAudioCallBack callBack) {
    }

}
