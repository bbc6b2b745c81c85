// Stand-in for Huawei's ML Kit MLFrame (an image to analyse; not served by Maven Central).
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.media.Image;

public final class MLFrame {

    private final Bitmap bitmap;
    private final Image image;
    private final int quarterTurns;

    private MLFrame(Bitmap bitmap, Image image, int quarterTurns) {
        this.bitmap = bitmap;
        this.image = image;
        this.quarterTurns = quarterTurns;
    }

    /** A camera image, turned by this many quarter turns. */
    public static MLFrame fromMediaImage(Image image, int quarterTurns) {
        return new MLFrame(null, image, quarterTurns);
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap, null, 0);
    }
}
