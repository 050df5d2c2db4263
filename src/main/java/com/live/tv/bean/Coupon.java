/*
 * Gson target for one coupon: amount, limitAmount and the validity window from startTime to
 * endTime as server strings, plus an int agencyType that stays 0 when absent.
 */
package com.live.tv.bean;

/** Coupon of the member. */
public class Coupon {
    private String amount;
    private String limitAmount;
    private String startTime;
    private String endTime;
    private int agencyType;

    public String getAmount() {
        return amount;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getAgencyType() {
        return agencyType;
    }
}
