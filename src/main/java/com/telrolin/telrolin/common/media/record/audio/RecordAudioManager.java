/*
 * Wraps an AAC recorder from the voiceutil library and translates its events into
 * IRecordAudioCallBack calls. A static block installs a media directory provider before any
 * instance exists; of its file methods, only getCachePath gives a location, the app's "audio"
 * cache folder, and the others return null. start attaches three listeners that forward the
 * time-out stop, each elapsed second and the amplitude to the callback, then starts recording with
 * the given time limit. stop ends the recording and hands the recorder back to the factory for
 * release.
 */
package com.telrolin.telrolin.common.media.record.audio;

import cn.qssq666.voiceutil.record.RecordFactory;
import cn.qssq666.voiceutil.record.RecordManagerI;
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import com.telrolin.telrolin.common.utils.FileUtils;

import java.io.File;
import java.io.IOException;

public class RecordAudioManager {

    private RecordManagerI recordManager;

    public RecordAudioManager() {
        // Each manager gets its recorder once, in the constructor, and start and stop both work on
        // it.
        recordManager = RecordFactory.getAAcRocrdInstance();
    }

    static {
        // A static initialiser runs once, when the class is initialised, so the provider is set
        // before the first constructor call.
        MediaDirectoryUtils.setMediaManagerProvider(new MediaDirectoryUtils.MediaManagerProvider() {

            @Override
            public String productFileName(String fileName) {
                return null;
            }

            @Override
            public File getTempCachePcmFileName() {
                return null;
            }

            @Override
            public File getTempCacheWavFileName() {
                return null;
            }

            @Override
            public File getTempAmrFileName() {
                return null;
            }

            @Override
            public File getTempMp3FileName() {
                return null;
            }

            @Override
            public File getTempAACFileName() {
                return null;
            }

            @Override
            public File getCachePath() {
                return FileUtils.getCacheFile("audio");
            }
        });
    }

    public void start(int recordTime, final IRecordAudioCallBack callBack) {


        // The listeners are attached before recording starts, and each one forwards to the
        // callBack passed to this call.
        recordManager.setOnTimeOutStopListener(new RecordManagerI.OnTimeOutStopListener() {

            @Override
            public void onStop() {
                // When the recorder stops on its own, the callback receives the file the recorder
                // wrote.
                callBack.onRecordComplete(recordManager.getFile());
            }

        });

        recordManager.setOnTimeSecondChanage(new RecordManagerI.OnTimeSecondChanage() {

            @Override
            public void onSecondChnage(int second) {
                // The whole second count goes to the single-argument onTimeChange, which takes a
                // long.
                callBack.onTimeChange(second);
            }

        });


        recordManager.setSoundAmplitudeListenr(new RecordManagerI.SoundAmplitudeListenr() {
            @Override
            public void amplitude(int realVolume) {
                callBack.onAmplitude(realVolume);
            }
        });


        try {

            // recordTime is passed as the recorder's limit; reaching it triggers the onStop
            // listener above.
            recordManager.startRecordCreateFile(recordTime);
        } catch (IOException e) {
            // A recorder that fails to start tells callBack it is idle.
            e.printStackTrace();
            callBack.onState(IRecordAudioCallBack.RECORD_IDLE);
        }
    }


    public void stop() {
        // Recording is stopped before the recorder is released through the factory.
        recordManager.stopRecord();
        RecordFactory.release(recordManager);
    }


}
