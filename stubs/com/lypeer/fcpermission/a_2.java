// Stand-in for fcpermission's FcPermissions under its shrunk name; a thin subclass of the plain one.
package com.lypeer.fcpermission;

import android.app.Activity;
import android.content.DialogInterface;

import java.util.List;

/** a = requestPermissions / onRequestPermissionsResult / checkDeniedPermissionsNeverAskAgain. */
public class a_2 extends FcPermissions {

    public static void a(Activity activity, String rationale, int requestCode, String... perms) {
        requestPermissions(activity, rationale, requestCode, perms);
    }

    public static void a(int requestCode, String[] permissions, int[] grantResults, Object receiver) {
        onRequestPermissionsResult(requestCode, permissions, grantResults, receiver);
    }

    public static boolean a(Activity activity, String rationale, int positiveButton, int negativeButton,
                            DialogInterface.OnClickListener negativeListener, List<String> deniedPerms) {
        return checkDeniedPermissionsNeverAskAgain(activity, rationale, positiveButton, negativeButton,
                negativeListener, deniedPerms);
    }
}
