package com.live.tv.bean;

/** Carousel picture: a server path, or a local resource id in id. */
public class Banner {
    private String path;
    private int id;

    public Banner() {
    }

    public Banner(String path, int id) {
        this.path = path;
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
