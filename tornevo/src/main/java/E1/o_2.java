package E1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The disk cache strategies the app names: a caches both the source and the decoded image. */
public final class o_2 {
    public static final n_2 a = new n_2(DiskCacheStrategy.ALL);

    private o_2() {
    }
}
