/*
 * Splits a log message into chunks of at most 4000 characters and sends each chunk to the Android
 * Log method that matches a LogUtil level.
 */
package com.zalnonex.jsydemo.logger;

import android.util.Log;

public class BaseLog {

    public static void printDefault(int type, String tag, String msg) {
        // msg must not be null, since msg.length() throws otherwise.
        int index = 0;
        int maxLength = 4000;
        // Example: a 9000-character message gives countOfSub 2, printing characters 0 to 3999 and
        // 4000 to 7999, then the remaining 1000. A message of exactly 8000 ends with an empty
        // chunk.
        int countOfSub = msg.length() / maxLength;
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                String sub = msg.substring(index, index + maxLength);
                printSub(type, tag, sub);
                index += maxLength;
            }
            printSub(type, tag, msg.substring(index, msg.length()));
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type, String tag, String sub) {
        // A type outside V to A prints nothing.
        switch (type) {
            case LogUtil.V:
                Log.v(tag, sub);
                break;
            case LogUtil.D:
                Log.d(tag, sub);
                break;
            case LogUtil.I:
                Log.i(tag, sub);
                break;
            case LogUtil.W:
                Log.w(tag, sub);
                break;
            case LogUtil.E:
                Log.e(tag, sub);
                break;
            case LogUtil.A:
                Log.wtf(tag, sub);
                break;
        }
    }
}
