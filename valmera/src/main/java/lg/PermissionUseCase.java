/*
 * Holds one permission request and the answer to it: the request code, the permissions asked for,
 * the overall granted flag, whether a rationale is needed, and the granted, denied and unknown
 * lists. The result fields start out false or empty, and whoever handles the answer fills them
 * through the setters. The many nested subclasses add no state or behaviour; they differ only in
 * type, so any code that tells them apart must do so by class.
 */
package lg;

import java.util.ArrayList;
import java.util.List;

import rebus.permissionutils.PermissionEnum;

/**
 * A permission request and, once answered, its result. The subclass names the screen's purpose
 * (camera, storage ...); BaseActivity.createPermissionResult picks it from the request code.
 */
public abstract class PermissionUseCase {
    /**
     * Fixed at construction, so it can pair the answer with the request that caused it.
     */
    private final int requestCode;
    /**
     * Never null: a null argument is replaced with an empty list. A non-null list is stored as
     * given, so later changes to it by the caller show up here.
     */
    private final List<PermissionEnum> permissions;
    /**
     * False until setGranted runs, so an unanswered request reads as refused.
     */
    private boolean granted;
    private boolean rationaleNeeded;
    /**
     * These three lists start empty. Their setters replace the reference rather than copying, and
     * a null passed to a setter is stored as null.
     */
    private ArrayList<PermissionEnum> grantedPermissions = new ArrayList<>();
    private ArrayList<PermissionEnum> deniedPermissions = new ArrayList<>();
    private ArrayList<PermissionEnum> unknownPermissions = new ArrayList<>();

    protected PermissionUseCase(int requestCode, List<PermissionEnum> permissions) {
        this.requestCode = requestCode;
        // This null replacement is what lets getPermissions never return null.
        this.permissions = permissions != null ? permissions : new ArrayList<>();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<PermissionEnum> getPermissions() {
        return permissions;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        // One overall flag that is independent of the granted and denied lists; the setter does
        // not check that the two agree.
        this.granted = granted;
    }

    public boolean isRationaleNeeded() {
        return rationaleNeeded;
    }

    public void setRationaleNeeded(boolean rationaleNeeded) {
        // Records whether an explanation should be shown before asking again; nothing in this
        // class sets it except this setter.
        this.rationaleNeeded = rationaleNeeded;
    }

    public ArrayList<PermissionEnum> getGrantedPermissions() {
        return grantedPermissions;
    }

    public void setGrantedPermissions(ArrayList<PermissionEnum> grantedPermissions) {
        this.grantedPermissions = grantedPermissions;
    }

    public ArrayList<PermissionEnum> getDeniedPermissions() {
        return deniedPermissions;
    }

    public void setDeniedPermissions(ArrayList<PermissionEnum> deniedPermissions) {
        this.deniedPermissions = deniedPermissions;
    }

    public ArrayList<PermissionEnum> getUnknownPermissions() {
        return unknownPermissions;
    }

    public void setUnknownPermissions(ArrayList<PermissionEnum> unknownPermissions) {
        this.unknownPermissions = unknownPermissions;
    }

    /** A refused request may send the user to the app's Settings page. */
    public boolean shouldOpenSettings() {
        // Derived only from granted, so a fresh or unanswered instance also returns true; for
        // example, a result with granted still false points to Settings.
        return !granted;
    }

    /**
     * This and every subclass below forward both arguments to the base constructor unchanged.
     */
    public static class CameraPermissionResult extends PermissionUseCase {
        public CameraPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class GalleryPermissionResult extends PermissionUseCase {
        public GalleryPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class MicrophonePermissionResult extends PermissionUseCase {
        public MicrophonePermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class ContactPermissionResult extends PermissionUseCase {
        public ContactPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class SmsPermissionResult extends PermissionUseCase {
        public SmsPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class LocationPermissionResult extends PermissionUseCase {
        public LocationPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * Has the same shape as LocationPermissionResult; only its class differs.
     */
    public static class LocationPermission extends PermissionUseCase {
        public LocationPermission(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * The storage variants here and below share the base behaviour exactly and differ only in
     * type.
     */
    public static class StoragePermissionUseCase extends PermissionUseCase {
        public StoragePermissionUseCase(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /** Storage asked for to download an attachment of the others' messages in the chat window. */
    public static class StoragePermissionResult extends PermissionUseCase {
        public StoragePermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /** Storage asked for to download an attachment of the user's own messages in the chat window. */
    public static class StorageRightPermissionResult extends PermissionUseCase {
        public StorageRightPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class DocumentPermissionUseCase extends PermissionUseCase {
        public DocumentPermissionUseCase(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * The camera and microphone variants duplicate earlier ones in everything but their class.
     */
    public static class CameraPermissionUseCase extends PermissionUseCase {
        public CameraPermissionUseCase(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class MicrophonePermissionUseCase extends PermissionUseCase {
        public MicrophonePermissionUseCase(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class SmsPermission extends PermissionUseCase {
        public SmsPermission(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class StoragePermission extends PermissionUseCase {
        public StoragePermission(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class CameraStoragePermission extends PermissionUseCase {
        public CameraStoragePermission(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * The generic request types here and below carry no extra fields or methods.
     */
    public static class PermissionRequestCase extends PermissionUseCase {
        public PermissionRequestCase(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class MicrophonePermission extends PermissionUseCase {
        public MicrophonePermission(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * Despite its name it is a plain PermissionUseCase, with nothing that listens for events.
     */
    public static class ShipmentAddressAdapterListener extends PermissionUseCase {
        public ShipmentAddressAdapterListener(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class ExtraPermissionResult extends PermissionUseCase {
        public ExtraPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class CameraStorage extends PermissionUseCase {
        public CameraStorage(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class Storage extends PermissionUseCase {
        public Storage(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class MicrophoneStorage extends PermissionUseCase {
        public MicrophoneStorage(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    public static class PermissionRequest extends PermissionUseCase {
        public PermissionRequest(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }

    /**
     * Uses only the base behaviour, like every other subclass.
     */
    public static class DefaultPermissionResult extends PermissionUseCase {
        public DefaultPermissionResult(int requestCode, List<PermissionEnum> permissions) {
            super(requestCode, permissions);
        }
    }
}
