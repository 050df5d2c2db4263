package com.live.tv.bean;

/** Result of the image code request. */
public class CodeResult {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
