// Small stand-in for the Boxing library's BaseMedia, written for this project.
package com.bilibili.boxing.model.entity;

import java.io.Serializable;

/** A picked media file. */
public class BaseMedia implements Serializable {
    protected String mPath;

    public BaseMedia(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }
}
