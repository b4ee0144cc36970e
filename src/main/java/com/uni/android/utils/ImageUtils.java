/*
 * Turns a picture file, or a frame of a video file, into a Bitmap for previews.
 */
package com.uni.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.IOException;

public class ImageUtils {

    /**
     * 按图片路径解码; 路径为空或文件读不出时为 null
     */
    public static Bitmap stringToBitmap(String path) {
        if (!BaseUtils.fileIsExists(path)) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 取视频第一帧作封面; 读不出时为 null
     */
    public static Bitmap getBitmapsFromVideo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            Log.e("ImageUtils", "视频封面读取失败: " + path, e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // 已经释放
            }
        }
    }
}
