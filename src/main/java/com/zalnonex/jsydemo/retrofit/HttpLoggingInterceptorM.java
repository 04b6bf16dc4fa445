package com.zalnonex.jsydemo.retrofit;

import com.zalnonex.jsydemo.logger.LogUtil;

/**
 * Logging of HTTP traffic; its Logger receives each message with the log type to print it as.
 */
public class HttpLoggingInterceptorM {

    public interface Logger {
        void log(String message, @LogUtil.LogType int logType);
    }
}
