/*
 * Data holder for a feed that combines a list of text news items with a list of logo banners, each
 * element typed by an inner class.
 */
package com.zalnonex.jsydemo.entity;

import java.util.List;

/**
 * des:滚动咨讯实体
 */

public class BannerListEntity {
    public List<BannerTextEntity> info;
    public List<BannerEntity> banner;

    public class BannerEntity {
        public int inId;
        public String logo;
        public String name;
        public int type;
    }
    public class BannerTextEntity {
        /**
         * productId : 1
         * content : 平安普惠
         */

        public int productId;
        public String content;
    }
}
