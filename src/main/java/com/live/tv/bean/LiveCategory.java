/*
 * Gson target holding a category id and name; being Serializable lets a whole category travel in
 * an Intent or Bundle.
 */
package com.live.tv.bean;

import java.io.Serializable;

/** Course category (home tab). */
public class LiveCategory implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
