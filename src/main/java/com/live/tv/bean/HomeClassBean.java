/*
 * Mutable model for one home-list section: type selects how the section is drawn, name is its
 * heading and data holds its items.
 */
package com.live.tv.bean;

import java.util.List;

/** Home section: type 1-4, title and its items. */
public class HomeClassBean {
    private int type;
    private String name;
    /**
     * A wildcard list lets one class carry items of any type; readers must cast each element to
     * the type they expect.
     */
    private List<?> data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<?> getData() {
        return data;
    }

    public void setData(List<?> data) {
        this.data = data;
    }
}
