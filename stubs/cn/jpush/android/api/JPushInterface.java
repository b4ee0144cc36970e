/*
 * Stand-in for the JPush Android push client (cn.jpush.android.api), which no registry serves
 * (io.github.jpush:jiguang-sdk is the server-side REST client) and which needs JPush's servers.
 * It pushes nothing: each call keeps what it was handed in public static fields a test can read
 * (or set, e.g. pushStopped = true to play a stopped client).
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** init已调用 */
    public static boolean initialized;
    /** 推送已停止 (resumePush恢复) */
    public static boolean pushStopped;
    /** 最后一次setAlias的别名与序号; 空别名即清除别名 */
    public static String lastAlias;
    public static int lastAliasSequence;

    private JPushInterface() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        lastAliasSequence = sequence;
        lastAlias = alias;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }
}
