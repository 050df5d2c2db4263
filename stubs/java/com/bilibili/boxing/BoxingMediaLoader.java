// Small stand-in for the Boxing library's BoxingMediaLoader, written for this project.
package com.bilibili.boxing;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/** Shows image files, decoded at about the requested size. */
public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(absPath, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        img.setImageBitmap(BitmapFactory.decodeFile(absPath, options));
    }
}
