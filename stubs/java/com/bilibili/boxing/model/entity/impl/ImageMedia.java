// Small stand-in for the Boxing library's ImageMedia, written for this project.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

/** A picked image; its thumbnail is the image file itself. */
public class ImageMedia extends BaseMedia {

    public ImageMedia(String path) {
        super(path);
    }

    public String getThumbnailPath() {
        return mPath;
    }
}
