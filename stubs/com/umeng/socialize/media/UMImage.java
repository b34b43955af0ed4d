/*
 * Stand-in for Umeng share's UMImage (com.umeng.socialize), which no registry serves: a picture
 * to share.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    /**
     * True when there is a picture that can still be read.
     */
    public boolean isValid() {
        return mBitmap != null && !mBitmap.isRecycled();
    }
}
