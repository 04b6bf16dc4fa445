/*
 * Callbacks to cancel or pay an order identified by its number.
 */
package com.zalnonex.jsydemo.listener;

/**
 * des:我的订单监听
 */

public interface OrderListListener {

    void cancelOrder(String orderNo);
    void payOrder(String orderNo);
}
