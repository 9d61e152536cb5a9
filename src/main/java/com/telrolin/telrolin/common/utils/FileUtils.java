package com.telrolin.telrolin.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.telrolin.telrolin.common.router.Router;
import com.telrolin.telrolin.common.view.ContextProvider;

import java.io.File;

/**
 * Where the app keeps its own files: camera shots and crops, media mixing work files and caches.
 * All lie in the app's external files dir (its files dir when there is no external storage), which
 * the FileProvider shares.
 */
public class FileUtils {

    private static File getDir(String name) {
        Context context = ContextProvider.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 拍照、裁剪、录像文件
     */
    public static File getCamaraFile(String name) {
        return new File(getDir("camera"), name);
    }

    /**
     * 音视频分离、合成的文件
     */
    public static File getMidiaMixFile(String name) {
        return new File(getDir("mix"), name);
    }

    /**
     * A new file for one recording.
     */
    public static File getMidiaRecodeFile() {
        return new File(getDir("record"), "record-" + System.currentTimeMillis() + ".mp3");
    }

    public static File getCacheFile(String dir) {
        File file = new File(ContextProvider.getContext().getCacheDir(), dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getNameByFile(File file) {
        return file.getName();
    }

    /**
     * The file's name with its extension replaced, e.g. a.mp4 and "mp3" give a.mp3.
     */
    public static String getNameByFile(File file, String ext) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return (dot > 0 ? name.substring(0, dot) : name) + "." + ext;
    }

    public static String getNameByFile(String prefix, File file) {
        return prefix + getNameByFile(file);
    }

    public static String getNameByFile(String prefix, File file, String ext) {
        return prefix + getNameByFile(file, ext);
    }

    /**
     * Uri of a local file for other apps (the crop app): a content uri from Android N on.
     */
    public static Uri getUri(String path) {
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(ContextProvider.getContext(), Router.AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
