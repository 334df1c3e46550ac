package com.telbenex.juxianperson.utils;

import android.os.Environment;

import java.io.File;

/**
 * 文件工具：目录位于外部存储根目录下。
 */
public class FileUtils {

    private final String SDPATH;

    public FileUtils() {
        SDPATH = Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The folder dirName under the external storage root, created when missing, without a
     * trailing slash (e.g. "/storage/emulated/0/juxian").
     */
    public String getPath(String dirName) {
        File dir = new File(SDPATH, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
