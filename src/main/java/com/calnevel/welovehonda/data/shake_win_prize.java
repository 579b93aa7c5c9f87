/*
 * Holds a prize's brand, discount and terms as text; the discount is a string, so any arithmetic
 * on it needs parsing first.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Shake and win voucher
 */
public class shake_win_prize implements Serializable {
    String brand_name;
    String discount_value;
    String term_condition;

    public String getBrand_name() {
        return brand_name;
    }

    public String getDiscount_value() {
        return discount_value;
    }

    public String getTerm_condition() {
        return term_condition;
    }
}
