// Stand-in for voiceutil's MediaDirectoryUtils: where the recorders put their files.
package cn.qssq666.voiceutil.utils;

import java.io.File;

public class MediaDirectoryUtils {

    public interface MediaManagerProvider {

        String productFileName(String fileName);

        File getTempCachePcmFileName();

        File getTempCacheWavFileName();

        File getTempAmrFileName();

        File getTempMp3FileName();

        File getTempAACFileName();

        File getCachePath();
    }

    private static MediaManagerProvider provider;

    public static void setMediaManagerProvider(MediaManagerProvider provider) {
        MediaDirectoryUtils.provider = provider;
    }

    public static MediaManagerProvider getMediaManagerProvider() {
        return provider;
    }
}
