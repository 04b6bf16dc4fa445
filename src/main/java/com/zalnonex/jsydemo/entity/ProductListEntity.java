/*
 * One page of a product list: a count and its products.
 */
package com.zalnonex.jsydemo.entity;

import java.util.List;

/**   
 * @des： 产品列表分页
 */

public class ProductListEntity {


    /**
     * dataCount : 21
     */

    public int dataCount;
    public List<ProductEntity> dataList;
}
