// Stand-in for voiceutil's RecordManagerI: a voice recorder with its timeout, seconds and
// amplitude listeners.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface RecordManagerI {

    interface OnTimeOutStopListener {
        void onStop();
    }

    interface OnTimeSecondChanage {
        void onSecondChnage(int second);
    }

    interface SoundAmplitudeListenr {
        void amplitude(int realVolume);
    }

    void setOnTimeOutStopListener(OnTimeOutStopListener listener);

    void setOnTimeSecondChanage(OnTimeSecondChanage listener);

    void setSoundAmplitudeListenr(SoundAmplitudeListenr listener);

    /**
     * Creates the output file and records into it for at most maxSeconds (no limit when 0 or less).
     */
    void startRecordCreateFile(int maxSeconds) throws IOException;

    void stopRecord();

    File getFile();
}
