package com.zalnonex.jsydemo.entity;

/**
 * des:轮播海报实体
 */

public class BannerEntity {


    /**
     * bannerId : 3
     * url : DetailsB6FBDD63EB614CC4B90B762F2C2CBB5C.html
     * type : 2
     * productId : 1
     */

    public int bannerId;
    public String url;
    public int type;
    public String imgUrl;
    public int productId;

    /**
     * A key missing from the data leaves its field at the Java default: 0 for ints, null for
     * strings.
     */
    public int listType;
    /**
     * title : 标题四
     * listUrl : http://www.baidu.com/
     */

    public String title;
    public String listUrl;
    public String listImgUrl;

}
