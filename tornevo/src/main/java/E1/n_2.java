package E1;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** The app's own name for a Glide disk cache strategy (see o_2 for the ones it uses). */
public class n_2 {
    public final DiskCacheStrategy strategy;

    public n_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
