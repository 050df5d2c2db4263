package com.live.tv.bean;

/** Headline shown in the home news ticker. */
public class News {
    private String title;

    public String getTitle() {
        return title;
    }
}
