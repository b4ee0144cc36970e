/*
 * Small checks shared across the app: empty strings and lists, whether a file exists, and an
 * append-only log file for upload failures.
 */
package com.uni.android.utils;

import android.util.Log;

import com.uni.android.app.App;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class BaseUtils {

    private static final String LOG_FILE = "upload_log.txt";

    /**
     * 字符串为空: null、空白, 或服务端/String.valueOf 给出的 "null"
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty() || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 列表为空: null 或没有元素
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 文件是否存在(路径为空时为 false)
     */
    public static boolean fileIsExists(String path) {
        return !isEmpty(path) && new File(path).isFile();
    }

    /**
     * 把一行日志追加到应用外部存储目录下的 upload_log.txt, 每行带时间
     */
    public static void writeFileToSD(String content) {
        File dir = App.getApplication().getExternalFilesDir(null);
        if (dir == null) {
            dir = App.getApplication().getFilesDir();
        }
        String time = DateUtils.getTime("yyyy-MM-dd HH:mm:ss");
        try (FileWriter writer = new FileWriter(new File(dir, LOG_FILE), true)) {
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            Log.e("BaseUtils", "写日志失败", e);
        }
    }
}
