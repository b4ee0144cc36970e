/*
 * Resolves the cache folder from the Application that App stores, so App.onCreate must have run
 * before the first call.
 */
package com.uni.android.app;

import java.io.File;

public class Common {

    /**
     * 应用缓存文件夹(以 / 结尾), 拍照等临时文件放在这里; 没有外部存储时用内部缓存
     */
    public static String getAppCacheFileFolder() {
        File dir = App.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = App.getApplication().getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
