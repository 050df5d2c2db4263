// Small stand-in for the Boxing library's BoxingConfig, written for this project.
package com.bilibili.boxing.model.config;

import java.io.Serializable;

/** Picker settings carried in the picker's intent. */
public class BoxingConfig implements Serializable {

    public enum Mode {
        SINGLE_IMG
    }

    private final Mode mMode;
    private BoxingCropOption mCropOption;
    private int mMediaPlaceHolderRes;

    public BoxingConfig(Mode mode) {
        mMode = mode;
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        mCropOption = cropOption;
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int mediaPlaceHolderRes) {
        mMediaPlaceHolderRes = mediaPlaceHolderRes;
        return this;
    }

    public BoxingCropOption getCropOption() {
        return mCropOption;
    }
}
