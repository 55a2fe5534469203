// Stand-in for fcpermission's FcPermissionsCallbacks under its shrunk name (c = granted, d = denied).
package com.lypeer.fcpermission.a;

import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;

import java.util.List;

public interface a_2 extends FcPermissionsCallbacks {

    void c(int requestCode, List<String> perms);

    void d(int requestCode, List<String> perms);

    @Override
    default void onPermissionsGranted(int requestCode, List<String> perms) {
        c(requestCode, perms);
    }

    @Override
    default void onPermissionsDenied(int requestCode, List<String> perms) {
        d(requestCode, perms);
    }
}
