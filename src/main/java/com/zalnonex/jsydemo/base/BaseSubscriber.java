/*
 * Base RxJava observer for network calls that turns each emitted HttpResult and each stream error
 * into one success or failure callback. onNext checks the result code, and onError maps the
 * throwable to a readable message through getErrorMsg. Subclasses supply onSuccess and onFail. A
 * code of 440, seen directly or as the cause of a NullPointerException, skips the message lookup,
 * so onFail then receives null.
 */
package com.zalnonex.jsydemo.base;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zalnonex.jsydemo.retrofit.HttpResult;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class BaseSubscriber<T> extends DisposableObserver<T>{

    protected abstract void onSuccess(T t);
    protected abstract void onFail(String msg);
    public void onOtherFail(String message){

    }

    @Override
    public void onNext(@NonNull T t) {
        // Exceptions thrown by onSuccess or onFail are printed and swallowed here, so they never
        // reach onError. Values that are not HttpResult produce no callback at all.
        try{
            if (t instanceof HttpResult){
                HttpResult httpData = (HttpResult) t;
                // Codes 0 and 6 both count as success; any other code, such as 1, sends the server
                // message to onFail.
                if (httpData.code == 0 || httpData.code == 6){
                    onSuccess(t);
                }else {
                    onFail(httpData.message);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        try {
            onFail(getErrorMsg(e));
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Returns null for code 440, the server's message from an HTTP error body, or a fixed text per
     * exception type. Anything unmatched, including an error body that parses to null, yields
     * unknown.
     */
    private String getErrorMsg(Throwable e){
        String error = "unknown";
        if (e != null){
            if (e instanceof HttpException){
                HttpException exception = (HttpException) e;
                int code = exception.code();
                switch (code){
                    // 440: token expired or invalid
                    case 440:
                        onTokenError(e);
                        return null;
                }
                Response response = exception.response();
                if (null != response){
                    ResponseBody body = response.errorBody();
                    if (null != body){
                        try {
                            // If reading or parsing the error body throws, the result is Cant
                            // receive data.
                            String msg = body.string();
                            HttpResult result = new Gson().fromJson(msg,HttpResult.class);
                            if (null != result){
                                return result.message;
                            }
                        }catch (Exception parse){
                            return "Cant receive data";
                        }
                    }
                }
            }else if (e instanceof SocketException){
                error = "Network Error";
            }else if (e instanceof SocketTimeoutException){
                error = "Network Timeout";
            }else if (e instanceof UnknownHostException){
                error = "Unknown Host";
            }else if (e instanceof JsonSyntaxException){
                error = "Server Response Error";
            }else if (e instanceof NullPointerException){
                Throwable throwable = ((NullPointerException) e).getCause();
                if (throwable instanceof HttpException &&
                        ((HttpException) throwable).code() == 440){
                    onTokenError(e);
                    return null;
                }
                error = "Cant receive data";
            }
        }
        return error;
    }

    private void onTokenError(Throwable e) {
    }


    @Override
    public void onComplete() {

    }

}
