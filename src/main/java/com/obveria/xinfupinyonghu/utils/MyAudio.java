/*
 * Gives the Recorder base class fixed file paths in a voice folder on external storage: a
 * temporary raw file and an mp3 output file. Each path method creates the folder first if it is
 * absent, so the caller can write to the returned path straight away.
 */
package com.obveria.xinfupinyonghu.utils;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;

import cn.zcx.android.widget.recorder.Recorder;

import java.io.File;

public class MyAudio extends Recorder {
    public static final String DEFAULT_CACHE_FOLDER_VIOCE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "youzhi_voice" + File.separator + "voice" + File.separator;

    public MyAudio(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyAudio(Context context) {
        super(context);
    }


    /**
     * 录音文件缓存地址
     */
    @Override
    public String configureFilePath() {
        File file = new File(DEFAULT_CACHE_FOLDER_VIOCE);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DEFAULT_CACHE_FOLDER_VIOCE + "temp" + ".raw";
    }

    /**
     * 录音文件保存
     */
    @Override
    public String configureFileMainPath() {
        File file = new File(DEFAULT_CACHE_FOLDER_VIOCE);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is fixed, so every call returns the same path.
        return DEFAULT_CACHE_FOLDER_VIOCE + "test" + ".mp3";
    }

}
