/*
 * Supplies the image loader's disk cache with a file name for each image URI, taken from
 * ValmeraApplication.md5.
 */
package naming;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import co.valmera.app.ValmeraApplication;

/** Names each cached image file by the MD5 of its URL. */
public class DiskCacheFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String imageUri) {
        return ValmeraApplication.md5(imageUri);
    }
}
