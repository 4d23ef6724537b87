/*
 * Reads an image file whole into memory and returns its bytes as Base64 text.
 */
package com.mividex.h5library.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtil {

    /**
     * 图片文件转成Base64字符串（每76个字符换行）
     */
    public static String bitmapToString(String filePath) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileInputStream in = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when reading fails, and the IOException still reaches the
            // caller.
            in.close();
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
    }
}
