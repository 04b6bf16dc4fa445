package com.zalnonex.jsydemo.logger;

import android.util.Log;

/**
 * The border lines printed above and below a block of log lines.
 */
public class LogUtilHelper {

    public static void printLine(String tag, boolean isTop) {
        if (isTop) {
            Log.d(tag, "╔═══════════════════════════════════════════════════════════════════════════════════════");
        } else {
            Log.d(tag, "╚═══════════════════════════════════════════════════════════════════════════════════════");
        }
    }
}
