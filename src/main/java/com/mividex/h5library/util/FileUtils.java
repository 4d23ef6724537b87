/*
 * Builds image paths under ptv/images on external storage and saves bitmaps there as JPEG files
 * named by the current time.
 */
package com.mividex.h5library.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片文件工具类
 */
public class FileUtils {

    /**
     * 图片存放目录（外部存储 ptv/images/），以分隔符结尾
     */
    public static String getImgPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ptv/images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return dir.getPath() + File.separator;
    }

    /**
     * 以当前时间命名的照片文件名（不含扩展名）
     */
    public static String getPhotoFileName() {
        // The name has only second precision, so two calls within the same second give the same
        // name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    /**
     * 压缩保存图片，返回文件路径
     */
    public static String saveCompressPic(Bitmap bitmap) throws IOException {
        String path = getImgPath() + getPhotoFileName() + "_c.jpg";
        FileOutputStream out = new FileOutputStream(path);
        try {
            // Quality is 80 of 100. The stream is closed even if compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return path;
    }
}
