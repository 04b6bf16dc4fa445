package com.zalnonex.jsydemo.ui.login;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * getProductList turns an amount text into the range the server filters by; the stand-in's 12
 * products tell the ranges apart by how many they match.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListAmountTest {

    private static int matches(String amount) {
        return new LoginModel().getProductList("", amount, 0, 0, 1, 0, 0).blockingFirst().data.dataCount;
    }

    @Test
    public void amountTextsBecomeRanges() {
        assertEquals(7, matches("2000以下"));   // 0-2000: moneyMin <= 2000
        assertEquals(5, matches("50000以上"));  // 50000-0: moneyMax >= 50000
        assertEquals(9, matches("2000-5000"));
        assertEquals(12, matches("不限"));      // no dash: 0-0, any amount
    }
}
