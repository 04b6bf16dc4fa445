// Stand-in for the Umeng analytics SDK (not served): it sends nothing and only remembers what it is
// given, with only the members this app calls.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";
    private static boolean logEnabled;
    private static int deviceType;

    private UMConfigure() {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        if (logEnabled) {
            Log.d(TAG, "init (stand-in, nothing is sent), device type " + deviceType);
        }
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        if (enabled) {
            Log.d(TAG, "logging on (stand-in, nothing is sent), device type " + deviceType);
        }
    }
}
