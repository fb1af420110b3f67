// Stand-in for rebus:permission-utils' PermissionManager (not served): Builder() starts a request,
// permission(...) names the permissions, callback(...) takes the FullCallback, ask(activity) asks
// Android from the activity, and handleResult(...) is fed the activity's onRequestPermissionsResult.
package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

public class PermissionManager {
    private static final int KEY_PERMISSION = 100;
    private static PermissionManager pending;

    private PermissionEnum[] permissions = new PermissionEnum[0];
    private FullCallback callback;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionManager callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Activity activity) {
        pending = this;
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) names[i] = permissions[i].toString();
        // This stub asks for every listed permission, even ones already granted; the library asks
        // only for those not yet granted and reports at once when none remain.
        ActivityCompat.requestPermissions(activity, names, KEY_PERMISSION);
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager request = pending;
        if (requestCode != KEY_PERMISSION || request == null) return;
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            PermissionEnum p = PermissionEnum.fromManifestPermission(permissions[i]);
            if (p == null) continue;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(p);
            else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) denied.add(p);
            else deniedForever.add(p);
        }
        if (request.callback != null)
            request.callback.result(granted, denied, deniedForever, new ArrayList<>(Arrays.asList(request.permissions)));
    }
}
