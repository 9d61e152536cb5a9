// Stand-in for voiceutil's AAC recorder: records the microphone into an AAC file through
// android.media.MediaRecorder, reporting each second and the amplitude on the main thread.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import java.io.File;
import java.io.IOException;

/**
 * startRecordCreateFile stops any running recording, takes the provider's AAC file or a
 * timestamped one in its cache path, and starts MediaRecorder, releasing it and throwing
 * IOException on failure. A main-thread tick then runs every 100 ms, reporting amplitude and each
 * whole second, and at a positive maxMs stops and calls the timeout listener. stopRecord cancels
 * the tick and deletes the file when stop throws.
 */
class AACRecordManager implements RecordManagerI {

    private static final int TICK_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeOutStopListener onTimeOutStopListener;
    private OnTimeSecondChanage onTimeSecondChanage;
    private SoundAmplitudeListenr soundAmplitudeListenr;
    private MediaRecorder recorder;
    private File file;
    private int maxMs;
    private int elapsedMs;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            elapsedMs += TICK_MS;
            if (soundAmplitudeListenr != null) {
                soundAmplitudeListenr.amplitude(recorder.getMaxAmplitude());
            }
            if (elapsedMs % 1000 == 0 && onTimeSecondChanage != null) {
                onTimeSecondChanage.onSecondChnage(elapsedMs / 1000);
            }
            if (maxMs > 0 && elapsedMs >= maxMs) {
                stopRecord();
                if (onTimeOutStopListener != null) {
                    onTimeOutStopListener.onStop();
                }
                return;
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    @Override
    public void setOnTimeOutStopListener(OnTimeOutStopListener listener) {
        onTimeOutStopListener = listener;
    }

    @Override
    public void setOnTimeSecondChanage(OnTimeSecondChanage listener) {
        onTimeSecondChanage = listener;
    }

    @Override
    public void setSoundAmplitudeListenr(SoundAmplitudeListenr listener) {
        soundAmplitudeListenr = listener;
    }

    /**
     * The file is the provider's AAC file, or a new one in its cache path.
     */
    @Override
    public void startRecordCreateFile(int maxSeconds) throws IOException {
        stopRecord();
        MediaDirectoryUtils.MediaManagerProvider provider = MediaDirectoryUtils.getMediaManagerProvider();
        if (provider == null) {
            throw new IOException("no media directory set");
        }
        file = provider.getTempAACFileName();
        if (file == null) {
            File dir = provider.getCachePath();
            if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
                throw new IOException("no cache path for the recording");
            }
            file = new File(dir, System.currentTimeMillis() + ".aac");
        }
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            throw new IOException("recording failed to start", e);
        }
        recorder = mediaRecorder;
        maxMs = maxSeconds * 1000;
        elapsedMs = 0;
        handler.postDelayed(tick, TICK_MS);
    }

    @Override
    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any audio was written: the file holds no recording.
            file.delete();
        }
        recorder.release();
        recorder = null;
    }

    @Override
    public File getFile() {
        return file;
    }
}
