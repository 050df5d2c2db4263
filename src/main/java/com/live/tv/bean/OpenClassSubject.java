package com.live.tv.bean;

/** Subject tab of the open classes. */
public class OpenClassSubject {
    private int id;
    private String subject;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }
}
