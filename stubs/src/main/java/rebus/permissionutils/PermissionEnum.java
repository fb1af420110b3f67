// Stand-in for rebus:permission-utils' PermissionEnum (not served): each constant names an Android
// permission and prints as that permission's string.
package rebus.permissionutils;

import android.Manifest;

/**
 * Only these fourteen permissions exist here, while the library's enum covers many more, so
 * handleResult skips any other permission.
 */
public enum PermissionEnum {
    CAMERA(Manifest.permission.CAMERA),
    POST_NOTIFICATIONS("android.permission.POST_NOTIFICATIONS"),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_MEDIA_AUDIO("android.permission.READ_MEDIA_AUDIO"),
    READ_MEDIA_IMAGES("android.permission.READ_MEDIA_IMAGES"),
    READ_MEDIA_VIDEO("android.permission.READ_MEDIA_VIDEO"),
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    RECEIVE_SMS(Manifest.permission.RECEIVE_SMS),
    SEND_SMS(Manifest.permission.SEND_SMS),
    READ_CONTACTS(Manifest.permission.READ_CONTACTS),
    WRITE_CONTACTS(Manifest.permission.WRITE_CONTACTS),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);

    private final String permission;

    PermissionEnum(String permission) {
        this.permission = permission;
    }

    public static PermissionEnum fromManifestPermission(String value) {
        for (PermissionEnum p : values()) {
            if (p.permission.equals(value)) return p;
        }
        return null;
    }

    @Override
    public String toString() {
        return permission;
    }
}
