package com.live.tv.bean;

/** Row that only shows a name. */
public class Bean {
    private String name;

    public Bean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
