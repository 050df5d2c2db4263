package com.live.tv.bean;

/** Play address of a video. */
public class PlayUrl {
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }
}
