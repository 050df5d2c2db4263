package com.live.tv.bean;

/** Course category (home tab). */
public class LiveCategory {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
