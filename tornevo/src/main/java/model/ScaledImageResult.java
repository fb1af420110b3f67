/*
 * Immutable pair of an encoded upload string and its bitmap; getBitmap returns the same object as
 * the public bitmap field.
 */
package model;

import android.graphics.Bitmap;

/** An image scaled down for upload: its JPEG bytes as base64, and the bitmap to show. */
public final class ScaledImageResult {
    public final String base64;
    public final Bitmap bitmap;

    public ScaledImageResult(String base64, Bitmap bitmap) {
        this.base64 = base64;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
