// Stand-in for HiPermission's PermissionCallback (shrunk: r = onDeny, s = onGuarantee).
package me.weyye.hipermission;

public interface PermissionCallback {

    void onClose();

    void onFinish();

    void r(String permission, int position);

    void s(String permission, int position);
}
