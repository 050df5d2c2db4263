package com.live.tv.bean;

/** EventBus event; message "1" reloads the home sections. */
public class FirstEvent {
    private String msg;

    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
