/*
 * Logger that forwards each HTTP log line and its level to LogUtil under one shared tag.
 */
package com.zalnonex.jsydemo.retrofit;

import com.zalnonex.jsydemo.logger.LogUtil;

public class LogInterceptor implements HttpLoggingInterceptorM.Logger {

    public static String INTERCEPTOR_TAG_STR = "OkHttp";

    public LogInterceptor() {

    }

    /**
     * The tag field is static, so passing a tag here changes it for every instance, including ones
     * already created.
     */
    public LogInterceptor(String tag) {
        INTERCEPTOR_TAG_STR = tag;
    }


    @Override
    public void log(String msg, @LogUtil.LogType int logType) {
        LogUtil.printLog(false, logType, INTERCEPTOR_TAG_STR, msg);
    }
}
