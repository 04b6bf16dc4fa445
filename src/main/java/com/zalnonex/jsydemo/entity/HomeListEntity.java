/*
 * Data holder for the home screen: news texts, banners, menu entries and two product lists.
 * MenuEntity describes one menu entry.
 */
package com.zalnonex.jsydemo.entity;

import java.util.List;

/**
 * des:首页实体
 */

public class HomeListEntity {

    public List<BannerTextEntity> informationsList;
    public List<BannerEntity> bannerList;
    public List<MenuEntity> typeList;
    public List<ProductEntity> rmList;
    public List<ProductEntity> jrtjList;

    public class MenuEntity{
        public String name;
        public String imgUrl;
        public int typeId;
        public int listType;
        public String listUrl;
        public String listImgUrl;
    }

}
