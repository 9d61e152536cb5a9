package com.telrolin.telrolin.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

/**
 * Robolectric has no dex, so ARouter's ClassUtils (which opens the APK's dex files to
 * find its generated route classes) gets this DexFile instead. It opens nothing and lists the class
 * names found under the build's classes dir, the sibling of the dir this class was loaded from.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws Exception {
        return new DexFile(sourcePathName);
    }

    @Implementation
    protected Enumeration<String> entries() {
        List<String> names = new ArrayList<>();
        File root = classesDir();
        collect(root, root.getPath().length() + 1, names);
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    /** The classes dir beside the test-classes dir, whatever the build dir is called. */
    public static File classesDir() {
        String self = ShadowDexFile.class.getName().replace('.', '/') + ".class";
        try {
            String url = ShadowDexFile.class.getClassLoader().getResource(self).toURI().getPath();
            File ownRoot = new File(url.substring(0, url.length() - self.length()));
            return new File(ownRoot.getParentFile(), "classes");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void collect(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, rootLength, names);
            } else if (f.getName().endsWith(".class")) {
                String path = f.getPath();
                names.add(path.substring(rootLength, path.length() - 6).replace(File.separatorChar, '.'));
            }
        }
    }
}
