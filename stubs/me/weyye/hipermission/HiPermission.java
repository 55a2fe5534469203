// Stand-in for HiPermission (me.weyye.hipermission.HiPermission): checks the default permission set.
package me.weyye.hipermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class HiPermission {
    private static final String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private final Context context;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    /** Tells the callback of each default permission, granted (onGuarantee) or not (onDeny), by its position, then onFinish. */
    public void checkMutiPermission(PermissionCallback callback) {
        for (int i = 0; i < DEFAULT_PERMISSIONS.length; i++) {
            if (ContextCompat.checkSelfPermission(context, DEFAULT_PERMISSIONS[i]) == PackageManager.PERMISSION_GRANTED) {
                callback.onGuarantee(DEFAULT_PERMISSIONS[i], i);
            } else {
                callback.onDeny(DEFAULT_PERMISSIONS[i], i);
            }
        }
        callback.onFinish();
    }
}
