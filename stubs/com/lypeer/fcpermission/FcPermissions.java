// Stand-in for fcpermission's FcPermissions: asks for runtime permissions and reports to FcPermissionsCallbacks.
package com.lypeer.fcpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lypeer.fcpermission.impl.FcPermissionsCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FcPermissions {

    /**
     * All granted: the activity's granted callback at once. Otherwise the system request (after a dialog with the
     * rationale when the system says to show one; cancelling it reports the missing ones as denied).
     */
    public static void requestPermissions(final Activity activity, String rationale, final int requestCode,
                                          final String... perms) {
        final List<String> missing = new ArrayList<String>();
        boolean showRationale = false;
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
                showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
            }
        }
        if (missing.isEmpty()) {
            if (activity instanceof FcPermissionsCallbacks) {
                ((FcPermissionsCallbacks) activity).onPermissionsGranted(requestCode, Arrays.asList(perms));
            }
        } else if (showRationale) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(activity, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (activity instanceof FcPermissionsCallbacks) {
                                ((FcPermissionsCallbacks) activity).onPermissionsDenied(requestCode, missing);
                            }
                        }
                    })
                    .show();
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /** Splits the results: the granted callback with the granted ones, then the denied callback with the rest. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object receiver) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!(receiver instanceof FcPermissionsCallbacks)) {
            return;
        }
        FcPermissionsCallbacks callbacks = (FcPermissionsCallbacks) receiver;
        if (!granted.isEmpty()) {
            callbacks.onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            callbacks.onPermissionsDenied(requestCode, denied);
        }
    }

    /**
     * When one of the denied permissions may no longer be asked for, a dialog with the rationale whose positive
     * button opens the app's settings screen; true when it was shown.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String rationale,
                                                              int positiveButton, int negativeButton,
                                                              DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(rationale)
                        .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton(negativeButton, negativeListener)
                        .show();
                return true;
            }
        }
        return false;
    }
}
