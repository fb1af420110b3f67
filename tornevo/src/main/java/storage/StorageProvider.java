/*
 * Lazily creates one shared holder of the default Firebase Storage root reference.
 */
package storage;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

/** The app's Firebase Storage bucket: the root the doubt screens read images from and upload them to. */
public final class StorageProvider {
    private static StorageProvider instance;

    public final StorageReference storageReference;

    private StorageProvider() {
        storageReference = FirebaseStorage.getInstance().getReference();
    }

    /**
     * synchronized so two threads arriving first at once still get the same instance; later calls
     * return the stored one.
     */
    public static synchronized StorageProvider getInstance(Context context) {
        if (instance == null) {
            instance = new StorageProvider();
        }
        return instance;
    }
}
