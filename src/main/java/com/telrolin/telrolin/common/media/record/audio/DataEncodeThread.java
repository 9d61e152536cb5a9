package com.telrolin.telrolin.common.media.record.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.telrolin.telrolin.jni.MediaJni;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encodes the PCM that MP3Recorder reads into MP3 through MediaJni and appends it to the file.
 * AudioRecord's period notifications (and the stop message) drain the queued reads on this thread.
 */
public class DataEncodeThread extends HandlerThread implements AudioRecord.OnRecordPositionUpdateListener {
    private static final int PROCESS_STOP = 1;

    private StopHandler mHandler;
    private byte[] mMp3Buffer;
    private FileOutputStream mFileOutputStream;
    private List<Task> mTasks = Collections.synchronizedList(new ArrayList<Task>());

    private static class StopHandler extends Handler {
        private DataEncodeThread encodeThread;

        StopHandler(HandlerThread thread, DataEncodeThread encodeThread) {
            super(thread.getLooper());
            this.encodeThread = encodeThread;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROCESS_STOP) {
                // Encodes what is left, then flushes, closes the file and ends the thread.
                while (encodeThread.processData() > 0) ;
                removeCallbacksAndMessages(null);
                encodeThread.flushAndRelease();
                getLooper().quit();
            }
        }
    }

    /**
     * @param file       the MP3 file, written from its start
     * @param bufferSize the recorder's read size in samples
     */
    public DataEncodeThread(File file, int bufferSize) throws IOException {
        super("DataEncodeThread");
        this.mFileOutputStream = new FileOutputStream(file);
        mMp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    @Override
    public synchronized void start() {
        super.start();
        mHandler = new StopHandler(this, this);
    }

    private void check() {
        if (mHandler == null) {
            throw new IllegalStateException();
        }
    }

    public void sendStopMessage() {
        check();
        mHandler.sendEmptyMessage(PROCESS_STOP);
    }

    public Handler getHandler() {
        check();
        return mHandler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        processData();
    }

    /**
     * Encodes one queued read; returns the samples it took, 0 when the queue is empty.
     */
    private int processData() {
        if (mTasks.size() > 0) {
            Task task = mTasks.remove(0);
            short[] buffer = task.getData();
            int readSize = task.getReadSize();
            int encodedSize = MediaJni.encode(buffer, buffer, readSize, mMp3Buffer);
            if (encodedSize > 0) {
                try {
                    mFileOutputStream.write(mMp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return readSize;
        }
        return 0;
    }

    private void flushAndRelease() {
        final int flushResult = MediaJni.flush(mMp3Buffer);
        try {
            if (flushResult > 0) {
                mFileOutputStream.write(mMp3Buffer, 0, flushResult);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                mFileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            MediaJni.close();
        }
    }

    /**
     * Queues a copy of the read, since the recorder reuses its buffer.
     */
    public void addTask(short[] rawData, int readSize) {
        short[] data = new short[readSize];
        System.arraycopy(rawData, 0, data, 0, readSize);
        mTasks.add(new Task(data, readSize));
    }

    private static class Task {
        private short[] rawData;
        private int readSize;

        Task(short[] rawData, int readSize) {
            this.rawData = rawData;
            this.readSize = readSize;
        }

        short[] getData() {
            return rawData;
        }

        int getReadSize() {
            return readSize;
        }
    }
}
