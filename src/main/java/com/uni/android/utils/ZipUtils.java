/*
 * Packs a single file (a task's video) into a zip archive before it is uploaded.
 */
package com.uni.android.utils;

import android.util.Log;

import com.uni.android.app.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * 把文件压成缓存目录下的同名 .zip, 如 a.mp4 -> a.zip, 返回压缩包路径;
     * 文件不存在或压缩失败时原样返回 filePath
     */
    public static String compressFile(String filePath) {
        File source = new File(filePath);
        // A missing path or a directory returns the input path unchanged, so the caller goes on
        // with the uncompressed file.
        if (!source.isFile()) {
            return filePath;
        }
        String name = source.getName();
        // dot > 0 keeps a leading-dot name whole: "a.mp4" gives "a.zip", ".mp4" gives ".mp4.zip"
        // and "video" gives "video.zip".
        int dot = name.lastIndexOf('.');
        File zip = new File(App.getApplication().getCacheDir(), (dot > 0 ? name.substring(0, dot) : name) + ".zip");
        try (InputStream in = new FileInputStream(source);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The single entry keeps the full original name, extension included, so unzipping
            // restores the file as it was.
            out.putNextEntry(new ZipEntry(name));
            byte[] buffer = new byte[8192];
            int len;
            // The file is copied in 8 KB chunks, so a large video is never held in memory at once.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.closeEntry();
            return zip.getAbsolutePath();
        } catch (IOException e) {
            Log.e("ZipUtils", "压缩失败: " + filePath, e);
            // On an I/O error the original path comes back, the same result as for a missing file.
            return filePath;
        }
    }
}
