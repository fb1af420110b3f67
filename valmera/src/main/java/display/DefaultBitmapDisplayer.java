/*
 * An image loader displayer that puts the loaded bitmap straight into the target view.
 */
package display;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/** Shows a loaded image as it is, with no animation. */
public class DefaultBitmapDisplayer implements BitmapDisplayer {
    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // loadedFrom is ignored, so images from memory, disk and network look the same.
        imageAware.setImageBitmap(bitmap);
    }
}
