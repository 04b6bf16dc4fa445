/*
 * Response shape with a string code and a message but no payload.
 */
package com.zalnonex.jsydemo.retrofit;

public class Result {
    public String code;
    public String msg;
}
