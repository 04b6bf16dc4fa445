package com.zalnonex.jsydemo.entity;

import java.util.List;

/**
 * des:推荐贷款实体
 */

public class ProductEntity {

    /**
     * productId : 1
     * dayMin : 10
     * productId : 1
     * dayMax : 15000
     * moneyMin : 20000
     * moneyMax : 500000
     * rateMin : 8%
     * rateMax : 20%
     * loanTime : 24
     * name : 平安普惠
     * homeUrl : https://www.pingan.com/homeindex.html
     * url : http://www.baidu.com
     */

    public int productId;
    public String logo;
    public int dayMin;
    public int dayMax;
    public int moneyMin;
    public int moneyMax;
    /**
     * Rates are text with the percent sign, as in the sample "8%". Strip it and parse before doing
     * any arithmetic.
     */
    public String rateMin;
    public String rateMax;
    public String loanTime;
    public String name;
    public String homeUrl;
    public String url;
    /**
     * adver : 告诉费回归上发过后回归上发过后
     */

    public int typeId;
    public String adver;
    public String time;
    public String loanTypeName;
    public int loanTypeId;
    public String loanNum;
    /**
     * rateType : 1
     * imgUrl : /Ueditor/jsp/upload/image/20180111/1515635492077009020.jpg
     */

    public int rateType;
    public String imgUrl;
    public int success;
    /**
     * applyNum : 50000.00
     */

    public int applyNum;

    /**
     * label : label1
     */
    public String label;
    /**
     * labelList is separate from label. Neither is filled from the other here.
     */
    public List<String> labelList;
    /**
     * Defaults to false until set.
     */
    public boolean select;

    /**
     * applicationConditions : 1、在本地区生活7万
     * applicationProcess : 接待接待济吕克
     * requiredMaterials : lkljlkfkklklk33kk,,..13,,
     * type : 1
     */

    public String applicationConditions;
    public String applicationProcess;
    public String requiredMaterials;
    public int type;

    /**
     * This is the only constructor, so there is no no-argument constructor. Every field except
     * name starts at its Java default.
     */
    public ProductEntity(String name) {
        this.name = name;
    }
}
