package com.live.tv.bean;

/** Status answer of collect/like requests ("0" = off). */
public class message {
    private String status;

    public String getStatus() {
        return status;
    }
}
