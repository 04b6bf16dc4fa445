/*
 * Generic response envelope with a numeric status code, a message and a typed data payload.
 */
package com.zalnonex.jsydemo.retrofit;

public class HttpResult<T> {
    public int code;
    public String message;
    public T data;
}
