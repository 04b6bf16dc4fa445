package com.zalnonex.jsydemo.apis;

import com.zalnonex.jsydemo.entity.ProductEntity;

/**
 * The loan type chosen in the type popup.
 */
public class MenuSelectEvent2 {
    public ProductEntity entity;

    public MenuSelectEvent2(ProductEntity entity) {
        this.entity = entity;
    }
}
