package com.zalnonex.jsydemo.logger;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Prints a message at a log level (1 verbose to 6 assert, through BaseLog) or as JSON (through
 * JsonLog).
 */
public class LogUtil {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    public static final int V = 1;
    public static final int D = 2;
    public static final int I = 3;
    public static final int W = 4;
    public static final int E = 5;
    public static final int A = 6;
    public static final int JSON = 7;

    @IntDef({V, D, I, W, E, A, JSON})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogType {
    }

    /**
     * showThread puts the calling thread's name ahead of the message.
     */
    public static void printLog(boolean showThread, @LogType int type, String tag, String msg) {
        String head = showThread ? "[" + Thread.currentThread().getName() + "] " : "";
        if (type == JSON) {
            JsonLog.printJson(tag, msg, head);
        } else {
            BaseLog.printDefault(type, tag, head + msg);
        }
    }
}
