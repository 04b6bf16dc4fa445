package com.zalnonex.jsydemo.entity;

/**
 * des:滚动咨讯实体
 */

public class BannerTextEntity {

    /**
     * productId : 1
     * content : 平安普惠
     */

    public int productId;
    /**
     * Same fields as BannerListEntity.BannerTextEntity, but the two types are not interchangeable.
     */
    public String content;

}
