/*
 * Prepares and assembles the media for a recording feature, passing every path between steps
 * through one LocalRes object. initRes downloads a video and a subtitle file, plus a third file
 * when onlyRecord is false, through OssUpload. It then parses the subtitle into entries and
 * returns the resulting LocalRes wrapped in Data. mixAudio decodes the optional background audio
 * and the required recording to PCM files, then hands the result to MixThread. mixVideo converts
 * the recording with Mp3Utils and then muxes the video track of getLocalVideo with the audio track
 * of getMixAudio into getMixVideo. The MediaExtractor, MediaCodec and MediaMuxer helpers are
 * blocking and run inside the Rx operators when the returned Flowable is subscribed.
 */
package com.telrolin.telrolin.common.media.mix;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.data.res.VideoBean;
import com.telrolin.telrolin.common.media.icr.LrcUtils;
import com.telrolin.telrolin.common.retrofit.upload.OssUpload;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.reactivestreams.Publisher;

public class MediaUtils {

    private static final String TAG = "MediaUtils";

    //1、初始化合成资源：下载视频与字幕并解析，onlyRecord 为 false 时同时下载视频文件
    public static Flowable<Data<LocalRes>> initRes(VideoBean bean, boolean onlyRecord) {
        // A null bean yields a normal emission of errorData rather than an onError, so callers
        // must check the Data and not only the error channel.
        if (bean == null) {
            return Flowable.just(Data.<LocalRes>errorData());
        }
        // The id, and the cover below, are copied into final locals so the anonymous functions can
        // capture them and stamp them on the LocalRes they build.
        final String id = bean.getId();
        String video = bean.getVideo();
        String videoFile = bean.getVideoFile();
        String captionFile = bean.getCaptionFile();


        Flowable<String> fVideo = OssUpload.getInstance().downLoad(video);
        Flowable<String> fLrc = OssUpload.getInstance().downLoad(captionFile);
        final String cover = bean.getImage();

        // Both branches zip the downloads, and zip emits only after every download has produced a
        // path. In the other branch the third download, of videoFile, becomes
        // localBackgroundAudio, which mixAudio later decodes as the background track.
        if (onlyRecord) {
            //2.1、下载视频 2.2、下载lrc字词信息文件
            return Flowable.zip(fVideo, fLrc, new BiFunction<String, String, LocalRes>() {
                @Override
                public LocalRes apply(String localVideo, String localLrc) throws Exception {
                    // The argument order matters: localVideo comes from the video download and
                    // localLrc from the caption download, and LocalRes takes them by position.
                    return new LocalRes(cover, localVideo, localLrc).setVideoId(id);
                }
                //3.1、解析lrc
            }).map(new Function<LocalRes, LocalRes>() {
                @Override
                public LocalRes apply(LocalRes res) throws Exception {
                    // A parse failure is swallowed, so the chain still emits success and this step
                    // sets no entries; subtitle errors therefore never fail initRes.
                    try {
                        res.setLrcEntries(LrcUtils.parseSrt(new File(res.getLocalLrc())));
                    } catch (Exception e) {
                        //字幕解析失败时忽略
                    }
                    return res;
                }
                //4.1、Data success
            }).map(new Function<LocalRes, Data<LocalRes>>() {
                @Override
                public Data<LocalRes> apply(LocalRes localRes) throws Exception {
                    // Only the success path reaches this map; a failed download ends the stream
                    // through onError instead of producing errorData.
                    return Data.successData(localRes);
                }
            });
        }

        //2.1、下载视频 2.2、下载lrc字词信息文件 2.3、下载视频文件
        return Flowable.zip(fVideo, fLrc, OssUpload.getInstance().downLoad(videoFile),
                new Function3<String, String, String, LocalRes>() {
                    @Override
                    public LocalRes apply(String localVideo, String localLrc, String localBackgroundAudio) throws Exception {
                        // The zip arguments are passed by position: video, then caption, then the
                        // videoFile download, matching the four-argument LocalRes constructor.
                        return new LocalRes(cover, localVideo, localLrc, localBackgroundAudio).setVideoId(id);
                    }
                    //3.1、解析lrc
                }).map(new Function<LocalRes, LocalRes>() {
                    @Override
                    public LocalRes apply(LocalRes res) throws Exception {
                        try {
                            res.setLrcEntries(LrcUtils.parseSrt(new File(res.getLocalLrc())));
                        } catch (Exception e) {
                            //字幕解析失败时忽略
                        }
                        return res;
                    }
                    //4.1、Data success
                }).map(new Function<LocalRes, Data<LocalRes>>() {
                    @Override
                    public Data<LocalRes> apply(LocalRes localRes) throws Exception {
                        return Data.successData(localRes);
                    }
                });
    }

    /**
     * 将视频中的视频轨单独提取为一个无音频的视频文件
     *
     * @param res
     */
    private static void muxerMedia(LocalRes res) throws IOException {
        // Copies the samples of the first video track of getLocalVideo into an MP4 at getSepVideo,
        // with no decoding or re-encoding.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(res.getLocalVideo());
        int trackCount = extractor.getTrackCount();
        int videoTrackIndex = -1;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {//选择视频轨
                videoTrackIndex = i;
                break;
            }
        }
        extractor.selectTrack(videoTrackIndex);
        MediaFormat trackFormat = extractor.getTrackFormat(videoTrackIndex);
        MediaMuxer muxer = new MediaMuxer(res.getSepVideo(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = muxer.addTrack(trackFormat);
        // Each sample is read whole into this 500 KB buffer, so that size bounds the largest
        // sample this copy can handle.
        ByteBuffer buffer = ByteBuffer.allocate(500 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        muxer.start();
        // Timestamps written here never go backwards: each sample gets the larger of the previous
        // written time and its own. For example, sample times 0, 33366 and 33000 are written as 0,
        // 33366 and 33366.
        info.presentationTimeUs = 0;
        while (true) {
            int sampleSize = extractor.readSampleData(buffer, 0);
            // readSampleData returns a negative size once advance has moved past the last sample,
            // which is the only exit from this loop.
            if (sampleSize < 0) {
                break;
            }
            info.size = sampleSize;
            info.offset = 0;
            info.flags = extractor.getSampleFlags();
            long timestamp = extractor.getSampleTime();
            if (info.presentationTimeUs < timestamp) {
                info.presentationTimeUs = timestamp;
            }
            muxer.writeSampleData(videoTrack, buffer, info);
            extractor.advance();
        }
        // stop finalizes the MP4 container and must come before release; the extractor is released
        // last.
        muxer.stop();
        muxer.release();
        extractor.release();
    }

    /**
     * 将视频中的音频轨单独提取为一个音频文件
     *
     * @param res
     */
    private static void muxerAudio(LocalRes res) throws IOException {

        // Copies an audio track of getLocalVideo into getSepAudio as MP4, sample by sample,
        // without decoding.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(res.getLocalVideo());
        int trackCount = extractor.getTrackCount();
        int audioTrackIndex = -1;
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            // There is no break here, so when several audio tracks exist the last one found is the
            // one copied.
            if (mime.startsWith("audio/")) {//选择音频轨

                Log.d(TAG, "exactorMedia() called with: source = [" + mime + "]");
                audioTrackIndex = i;
            }
        }

        extractor.selectTrack(audioTrackIndex);//获取音频所在track
        MediaFormat trackFormat = extractor.getTrackFormat(audioTrackIndex);

        MediaMuxer muxer = new MediaMuxer(res.getSepAudio(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int audioTrack = muxer.addTrack(trackFormat);
        muxer.start();

        ByteBuffer buffer = ByteBuffer.allocate(500*1024);//500k
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {

            int chunkSize = extractor.readSampleData(buffer, 0);
            if (chunkSize < 0) {//没有可读的数据了
                break;
            }
            //将音频数据一帧帧添加到合成器
            info.size = chunkSize;
            info.flags = extractor.getSampleFlags();
            info.offset = 0;
            // Unlike muxerMedia, each sample keeps its own time and only a negative time is raised
            // to 0, so order depends on the source.
            info.presentationTimeUs = extractor.getSampleTime();
            if (info.presentationTimeUs < 0) {
                //预处理，修复起始PTS为负数的问题
                info.presentationTimeUs = 0;
            }
            muxer.writeSampleData(audioTrack, buffer, info);
            extractor.advance();
        }
        muxer.stop();
        muxer.release();
        extractor.release();


    }

    /**
     * 录音转码为AAC后与视频合成
     *
     * @param res
     */
    public static Flowable<Data<LocalRes>> mixVideo(final LocalRes res) {
        // combineVideo runs only when mp3ToAac emits true, because the && short-circuits. A
        // missing recording or a decode exception reaches the subscriber as onError, not as
        // errorData.
        return mp3ToAac(res).map(new Function<Boolean, Data<LocalRes>>() {
            @Override
            public Data<LocalRes> apply(Boolean aBoolean) throws Exception {
                if (aBoolean && combineVideo(res)) {
                    return Data.successData(res);
                }
                return Data.errorData();
            }
        });
    }

    /**
     * 混音：背景音与录音分别转为PCM后交给MixThread混合
     *
     * @param res
     */
    public static Flowable<Data<LocalRes>> mixAudio(final LocalRes res) {
        // The recording is required while the background audio is optional; the checks below pick
        // the path for each case.
        String backgroundAudioPath = res.getLocalBackgroundAudio();
        String recordAudioPath = res.getRecordAudio();
        File backFile = new File(backgroundAudioPath);
        File recordFile = new File(recordAudioPath);
        // A missing recording ends the stream with onError carrying a RuntimeException, before any
        // decoding starts.
        if (TextUtils.isEmpty(recordAudioPath) || !recordFile.exists()) {
            return Flowable.error(new RuntimeException("没有录音文件"));
        }

        // zip waits for both conversions and combines their flags with AND. With no background
        // file, the first source emits true, so the result depends on the recording alone.
        return Flowable.zip(
                //1、背景音频转pcm，没有背景音频时跳过
                TextUtils.isEmpty(backgroundAudioPath) || !backFile.exists() ? Flowable.just(true) : audio2Pcm(backgroundAudioPath, res.getBackAudioPcm()),
                //2、录音文件转pcm
                audio2Pcm(recordAudioPath, res.getRecordAudioPcm()), new BiFunction<Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                        return aBoolean && aBoolean2;
                    }
                })
                //3、混音
                .flatMap(new Function<Boolean, Publisher<Boolean>>() {
                    @Override
                    public Publisher<Boolean> apply(Boolean aBoolean) throws Exception {
                        MixThread mixThread = new MixThread(res, 1, 1);
                        return mixThread.start();
                    }
                }).map(new Function<Boolean, Data<LocalRes>>() {
                    @Override
                    public Data<LocalRes> apply(Boolean aBoolean) throws Exception {
                        // A false result from the mixer becomes errorData, a normal emission,
                        // while exceptions still arrive as onError.
                        if (aBoolean) {
                            return Data.successData(res);
                        } else {
                            return Data.errorData();
                        }
                    }
                });
    }

    /**
     * 提取文件中的音频轨并解码为PCM写入目标文件
     *
     * @param path
     * @param target
     * @return
     */
    private static boolean getPCMFromAudio(String path, String target) throws Exception {
        /**
         * (1).创建一个音频提取对象
         * (2).为提取器设置音频数据源(参数path是String类型的路径，也可以是视频文件）
         * (3).记录是否存在音频数据源，找到第一个音频数据源即停止
         */
        boolean isExist = false;
        // Decodes the first audio track of path to raw PCM and writes the decoder output bytes, in
        // order, to target.
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(path);
        int audio = -1;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            //MediaFormat类是用于定义媒体数据的格式元数据
            MediaFormat mediaFormat = extractor.getTrackFormat(i);
            String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("audio/")) {
                isExist = true;
                audio = i;
                break;
            }
        }

        if (isExist) {
            //选择音频数据源
            extractor.selectTrack(audio);
        }

        MediaFormat originFormat = extractor.getTrackFormat(audio);
        //创建一个解码器,putBuffer将待处理的数据入队，getBuffer获取数据处理之，然后再放入缓冲队列。
        MediaCodec mediaCodec = MediaCodec.createDecoderByType(originFormat.getString(MediaFormat.KEY_MIME));
        //配置编解码器为解码模式，flag = MediaCodec.CONFIGURE_FLAG_ENCODE;为编码模式
        mediaCodec.configure(originFormat, null, null, 0);
        mediaCodec.start();
        // These arrays serve only devices below Lollipop; outputBuffers is refetched when the
        // codec reports INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();
        ByteBuffer[] outputBuffers = mediaCodec.getOutputBuffers();

        //输出缓冲区信息
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        //输入缓冲区信息
        MediaCodec.BufferInfo inputInfo = new MediaCodec.BufferInfo();
        //是否完成
        boolean done = false;
        //输入是否已读取完
        boolean inputDone = false;

        //输出流
        FileOutputStream fos = new FileOutputStream(target);
        // Each pass first feeds compressed samples to the decoder, then drains every decoded
        // buffer that is ready. The loop ends only when an output buffer carries END_OF_STREAM.
        while (!done) {

            //如果帧没读取完成
            if (!inputDone) {
                // Up to inputBuffers.length slots are tried per pass with a zero timeout, so this
                // never blocks; a busy codec returns a negative index and that attempt is skipped.
                for (int index = 0; index < inputBuffers.length; index++) {

                    int inputIndex = mediaCodec.dequeueInputBuffer(0);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = inputBuffers[inputIndex];
                        inputBuffer.clear();
                        //读取帧进字节缓冲区
                        int sampleSize = extractor.readSampleData(inputBuffer, 0);
                        // End of input is signalled with an empty buffer flagged END_OF_STREAM.
                        // The decoder later echoes that flag on its last output, which sets done.
                        if (sampleSize < 0) {
                            //帧读取完成，停止
                            mediaCodec.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            inputInfo.offset = 0;
                            inputInfo.size = sampleSize;
                            inputInfo.flags = MediaCodec.BUFFER_FLAG_SYNC_FRAME;
                            inputInfo.presentationTimeUs = extractor.getSampleTime();
                            Log.e("hero", "往解码器写入数据---当前帧的时间戳----" + inputInfo.presentationTimeUs);
                            //往编解码器写入数据
                            mediaCodec.queueInputBuffer(inputIndex, inputInfo.offset, inputInfo.size, inputInfo.presentationTimeUs, 0);
                            //读取下一帧
                            extractor.advance();
                        }
                    }
                }
            }

            boolean decodeDone = false;
            // With a zero timeout, INFO_TRY_AGAIN_LATER means nothing is ready yet, so control
            // returns to feeding input instead of waiting.
            while (!decodeDone) {
                //获取已处理好的输出流缓冲区下标
                int outputIndex = mediaCodec.dequeueOutputBuffer(info, 0);

                if (outputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    //超时之后返回的结果
                    decodeDone = true;
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    //输出缓冲区改变时需要重新获取
                    outputBuffers = mediaCodec.getOutputBuffers();
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    //解码器格式改变时
                    MediaFormat format = mediaCodec.getOutputFormat();
                } else if (outputIndex >= 0) {
                    //数据解码完成之后，将音频字节流写到byte中
                    ByteBuffer outputBuffer;
                    // From API 21 getOutputBuffer gives a buffer positioned and limited to the
                    // valid data; older devices index the array fetched earlier.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        outputBuffer = mediaCodec.getOutputBuffer(outputIndex);
                    } else {
                        outputBuffer = outputBuffers[outputIndex];
                    }
                    // Exactly info.size bytes are copied, so the file receives only the decoded
                    // samples of this buffer.
                    byte[] outData = new byte[info.size];
                    outputBuffer.get(outData);
                    outputBuffer.clear();


                    fos.write(outData);
                    fos.flush();
                    Log.e("hero", "---释放输出流缓冲区----:::" + outputIndex);
                    // The buffer must go back to the codec after copying or later dequeues run out
                    // of buffers; false means it is not rendered to a surface.
                    mediaCodec.releaseOutputBuffer(outputIndex, false);
                    // Seeing END_OF_STREAM on output means all input has been decoded, so the
                    // extractor and codec are released here inside the loop.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        decodeDone = true;
                        done = true;

                        //停止解码，释放资源
                        extractor.release();
                        mediaCodec.stop();
                        mediaCodec.release();
                    }
                }
            }
        }

        // true is returned whenever the loop finishes; any exception propagates to the caller
        // instead, and audio2Pcm turns it into onError.
        fos.close();
        fos.flush();
        return true;
    }


    /**
     * 转码PCM
     */
    private static Flowable<Boolean> audio2Pcm(final String audioPath, final String audioSavePath) {
        // Flowable.create runs the blocking decode on the subscribing thread at subscription time.
        // An exception thrown from subscribe is delivered as onError, and BUFFER holds the single
        // emitted value.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                //转码PCM
                e.onNext(getPCMFromAudio(audioPath, audioSavePath));
                e.onComplete();

            }
        }, BackpressureStrategy.BUFFER);

    }


    /**
     * 将混音后的音频文件与视频文件的视频轨进行合并，生成音视频文件。
     *
     * @param res 本地资源，提供视频、混音音频与输出路径
     * @return 是否合成成功
     */
    private static boolean combineVideo(LocalRes res) throws Exception {
        // Opens the first video track of getLocalVideo and the first audio track of getMixAudio,
        // and adds both to one MP4 muxer at getMixVideo. It probes a few samples, rewinds, writes
        // every video sample, then every audio sample.
        boolean result;
        MediaExtractor videoExtractor = null, audioExtractor = null;
        MediaMuxer muxer = null;
        try {
            videoExtractor = new MediaExtractor();


            videoExtractor.setDataSource(res.getLocalVideo());

            int videoIndex = -1;
            int nb = videoExtractor.getTrackCount();

            MediaFormat videoFormat = null;

            // Because of the break, videoFormat ends as the format of the video track; the muxer
            // track is added from that value.
            for (int i = 0; i < nb; i++) {
                videoFormat = videoExtractor.getTrackFormat(i);
                String mime = videoFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoIndex = i;
                    break;
                }
            }
            //获取混音后的音频轨
            audioExtractor = new MediaExtractor();
            audioExtractor.setDataSource(res.getMixAudio());

            nb = audioExtractor.getTrackCount();
            MediaFormat audioFormat = null;
            int audioIndex = -1;
            for (int i = 0; i < nb; i++) {
                audioFormat = audioExtractor.getTrackFormat(i);
                String mime = audioFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    audioIndex = i;
                    break;
                }
            }

            //选择视频轨与音频轨
            videoExtractor.selectTrack(videoIndex);
            audioExtractor.selectTrack(audioIndex);

            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            //1、创建合成器
            muxer = new MediaMuxer(res.getMixVideo(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            //2、添加轨道
            int videoTrackIndex = muxer.addTrack(videoFormat);
            int audioTrackIndex = muxer.addTrack(audioFormat);

            //3、开始合成
            muxer.start();

            //定义分配内存
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);

            //4、首帧为关键帧时跳过，再读取相邻两帧的时间戳
            int sampleSize = videoExtractor.readSampleData(buffer, 0);
            // The flags are compared by equality, so a sample that carries SYNC together with
            // other flag bits does not match and is not skipped.
            if (videoExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                videoExtractor.advance();
            }

            sampleSize = videoExtractor.readSampleData(buffer, 0);
            // For frames at 0, 33333 and 66666 µs with a sync first frame, that frame is skipped,
            // first is 33333 and second is 66666; half the difference is 16666.
            long firstVideoPTS = videoExtractor.getSampleTime();
            videoExtractor.advance();

            videoExtractor.readSampleData(buffer, 0);
            long secondVideoPTS = videoExtractor.getSampleTime();

            videoExtractor.advance();
            //相邻两帧时间差的一半，结果未使用
            long videoSampleTime = Math.abs(firstVideoPTS - secondVideoPTS) / 2;



            //5、音频同样处理
            //---------------------------------------------//
            sampleSize = audioExtractor.readSampleData(buffer, 0);

            if (audioExtractor.getSampleFlags() == MediaExtractor.SAMPLE_FLAG_SYNC) {
                audioExtractor.advance();
            }

            audioExtractor.readSampleData(buffer, 0);
            long firstAudioPTS = audioExtractor.getSampleTime();
            audioExtractor.advance();

            audioExtractor.readSampleData(buffer, 0);
            long secondAudioPTS = audioExtractor.getSampleTime();
            audioExtractor.advance();

            //相邻两帧时间差，结果未使用
            long audioSampleTime = Math.abs(firstAudioPTS - secondAudioPTS);
            //重新选择视频轨，从头读取；音频轨同样回到开头
            videoExtractor.unselectTrack(videoIndex);
            videoExtractor.selectTrack(videoIndex);
            videoExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
            audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);


            //---------------------------------------------//
            while (true) {
                //---------------------------------------------//
                //一条条读取视频，读完后再写入剩余的音频
                int readVideoSampleSize = videoExtractor.readSampleData(buffer, 0);
                if (readVideoSampleSize < 0) {
                    while (true) {
                        int readAudioSampleSize = audioExtractor.readSampleData(buffer, 0);
                        // Audio is copied to its own end even when it runs past the last video
                        // sample.
                        if (readAudioSampleSize < 0) {
                            break;
                        }
                        audioBufferInfo.size = readAudioSampleSize;
                        final long timestampA = audioExtractor.getSampleTime();
                        // The same non-decreasing rule applies here; a fresh BufferInfo starts at
                        // 0, so the first written time is at least the first sample time.
                        if (audioBufferInfo.presentationTimeUs < timestampA) {
                            audioBufferInfo.presentationTimeUs = timestampA;
                        }
                        Log.d(TAG, "TAGAudio called with: res = [" + audioExtractor.getSampleTime() + "   presentationTimeUs:" + audioBufferInfo.presentationTimeUs + "]");

                        audioBufferInfo.offset = 0;
                        audioBufferInfo.flags = audioExtractor.getSampleFlags();
                        muxer.writeSampleData(audioTrackIndex, buffer, audioBufferInfo);//写入audio数据
                        audioExtractor.advance();
                    }
                    Log.d(TAG, "combineVideo() called with: res = [" + audioBufferInfo.presentationTimeUs + "]");
                    break;
                }

                videoBufferInfo.size = readVideoSampleSize;
                final long timestampV = videoExtractor.getSampleTime();
                if (videoBufferInfo.presentationTimeUs < timestampV) {
                    videoBufferInfo.presentationTimeUs = timestampV;
                }

                Log.d(TAG, "TAGVideo called with: res = [" + videoExtractor.getSampleTime() + "   presentationTimeUs:" + videoBufferInfo.presentationTimeUs + "]");


                videoBufferInfo.offset = 0;
                videoBufferInfo.flags = videoExtractor.getSampleFlags();

                muxer.writeSampleData(videoTrackIndex, buffer, videoBufferInfo);//写入视频数据
                videoExtractor.advance();
                //---------------------------------------------//

            }

            result = true;

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            // The muxer is non-null only once its constructor succeeded, so stop and release are
            // skipped when the output file could not be created.
            if (muxer != null) {
                muxer.stop();
                muxer.release();
            }
            if (videoExtractor != null) {
                videoExtractor.release();
            }

            if (audioExtractor != null) {
                audioExtractor.release();
            }
        }
        return result;

    }

    /**
     * 录音转PCM后再编码为AAC
     *
     * @param mixFile
     * @return
     */
    public static Flowable<Boolean> mp3ToAac(final LocalRes res) {
        // Same recording check as mixAudio: a missing file ends the stream with onError before
        // decoding starts.
        String recordAudioPath = res.getRecordAudio();
        File recordFile = new File(recordAudioPath);
        if (TextUtils.isEmpty(recordAudioPath) || !recordFile.exists()) {
            return Flowable.error(new RuntimeException("没有录音文件"));
        }

        // The recording is decoded to getRecordAudioPcm first; only after that emission does
        // Mp3Utils encode it, and its Boolean becomes the result that mixVideo reads.
        return audio2Pcm(recordAudioPath, res.getRecordAudioPcm()).flatMap(new Function<Boolean, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(Boolean aBoolean) throws Exception {
                return new Mp3Utils(res).pcmToAac();
            }
        });

    }


}
