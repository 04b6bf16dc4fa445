package com.zalnonex.jsydemo.entity;

/**
 * des:图片验证码
 */

public class ImageCodeEntity {

    /**
     * imgCode : /9j/4AAQSkZJRgABAQAAAQABAAD/2wBDABALD
     * key : b9b2aaba-a8ac-4f02-b754-7c44b1b8b95c
     */

    public String imgCode;
    /**
     * imgCode and key come from one response. Keep them paired.
     */
    public String key;
}
