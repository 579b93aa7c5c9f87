/*
 * Serializable redeemed prize: the shake_win_prize it refers to, its voucher code, and its
 * validity start and end kept as strings rather than parsed dates.
 */
package com.calnevel.welovehonda.data;

import java.io.Serializable;

/**
 * Shake and win prize redeemed by the user
 */
public class prize implements Serializable {
    shake_win_prize shake_win_prize_id;
    String voucher_code;
    String start_validity_period;
    String end_validity_period;

    public shake_win_prize getShake_win_prize_id() {
        return shake_win_prize_id;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public String getStart_validity_period() {
        return start_validity_period;
    }

    public String getEnd_validity_period() {
        return end_validity_period;
    }
}
