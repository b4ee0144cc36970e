/*
 * One company notice of the notice list: its directory, importance (docRank 0 普通, 1 重要, else
 * 非常重要), writer and time, how many have read it and whether the user has (isRead 0: not yet).
 */
package com.uni.android.bean.Inform;

public class InformBean {
    private String id;
    private String title;
    private String dirName;
    private int isRead;
    private int docRank;
    private String writeUserName;
    private String writeTime;
    private int readCount;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDirName() {
        return dirName;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getDocRank() {
        return docRank;
    }

    public String getWriteUserName() {
        return writeUserName;
    }

    public String getWriteTime() {
        return writeTime;
    }

    public int getReadCount() {
        return readCount;
    }
}
