package fy;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

import rebus.permissionutils.PermissionEnum;

/**
 * Asks Android for permissions and hands the answer to a callback: a() starts a request, j() names
 * the permissions, e() the callback, b() asks from the activity; f() is fed the activity's
 * onRequestPermissionsResult.
 */
public class c_2 {
    public interface FullCallback {
        void result(ArrayList<PermissionEnum> granted, ArrayList<PermissionEnum> denied,
                    ArrayList<PermissionEnum> foreverDenied, ArrayList<PermissionEnum> asked);
    }

    private static final int REQUEST_CODE = 100;
    private static c_2 pending;

    private PermissionEnum[] permissions = new PermissionEnum[0];
    private FullCallback callback;

    public static c_2 a() {
        return new c_2();
    }

    public c_2 j(PermissionEnum... permissions) {
        this.permissions = permissions;
        return this;
    }

    public c_2 e(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    public void b(Activity activity) {
        pending = this;
        String[] names = new String[permissions.length];
        for (int i = 0; i < permissions.length; i++) names[i] = permissions[i].toString();
        ActivityCompat.requestPermissions(activity, names, REQUEST_CODE);
    }

    public static void f(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        c_2 request = pending;
        if (requestCode != REQUEST_CODE || request == null) return;
        pending = null;
        ArrayList<PermissionEnum> granted = new ArrayList<>();
        ArrayList<PermissionEnum> denied = new ArrayList<>();
        ArrayList<PermissionEnum> foreverDenied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            PermissionEnum p = PermissionEnum.fromManifestPermission(permissions[i]);
            if (p == null) continue;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) granted.add(p);
            else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) denied.add(p);
            else foreverDenied.add(p);
        }
        if (request.callback != null)
            request.callback.result(granted, denied, foreverDenied, new ArrayList<>(Arrays.asList(request.permissions)));
    }
}
