package com.live.tv.bean;

/** Answer to an SMS code request. */
public class SendSMS {
    private int remainTime;

    public int getRemainTime() {
        return remainTime;
    }
}
