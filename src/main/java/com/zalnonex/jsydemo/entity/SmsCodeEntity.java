/*
 * Holds an SMS verification code reply; verification is kept as a string.
 */
package com.zalnonex.jsydemo.entity;

/**
 * des:短信验证码
 */

public class SmsCodeEntity {

    /**
     * verification : false
     * verificationCode : 9810
     */

    public String verification;
    public String verificationCode;
}
