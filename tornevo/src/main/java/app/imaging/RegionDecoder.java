package app.imaging;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import java.io.IOException;

/**
 * Implementations must report isReady before decodeRegion is called, and close releases whatever
 * decodeSize opened.
 */
public interface RegionDecoder {

    /**
     * Opens the image at the given URI.
     * @param context The context.
     * @param sourceUri The URI of the image.
     * @return The width and height of the image.
     */
    Point decodeSize(Context context, Uri sourceUri) throws PackageManager.NameNotFoundException, IOException;

    /**
     * Decodes a rectangular region of the image.
     * @param sampleSize The sample size for the decode.
     * @param sRect The region to decode.
     * @return The decoded bitmap region.
     */
    Bitmap decodeRegion(int sampleSize, Rect sRect);

    /**
     * Whether the decoder is ready to decode regions.
     */
    boolean isReady();

    /**
     * Releases the decoder's resources.
     */
    void close();
}
