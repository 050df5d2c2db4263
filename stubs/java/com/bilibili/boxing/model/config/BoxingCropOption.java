// Small stand-in for the Boxing library's BoxingCropOption, written for this project.
package com.bilibili.boxing.model.config;

import android.net.Uri;

import java.io.Serializable;

/** Where the cropped image is written. */
public class BoxingCropOption implements Serializable {
    private final String mDestination;

    public BoxingCropOption(Uri destination) {
        mDestination = destination.toString();
    }

    public Uri getDestination() {
        return Uri.parse(mDestination);
    }
}
