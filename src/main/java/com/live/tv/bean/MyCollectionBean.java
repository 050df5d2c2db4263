/*
 * Gson target for one collected item with id, title and path. type stays a string, so "01" keeps
 * its leading zero when compared.
 */
package com.live.tv.bean;

/** Collected item; type 01 news, 02/03 course, 04 school. */
public class MyCollectionBean {
    private String id;
    private String type;
    private String title;
    private String path;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
