/*
 * Checks and requests Android runtime permissions for a host that may be an Activity, a support
 * Fragment or a platform Fragment. requestPermissions and the two check methods first resolve the
 * host to its Activity, and they return without acting when there is none. A request that finds
 * everything already held reports straight to the host. Otherwise the system's answer reaches the
 * host later, and the host passes it to onRequestPermissionsResult, which sorts it into granted
 * and denied lists. The denied list can then go to either check method, which opens a dialog
 * leading to the app's settings page.
 */
package com.valtavan.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.louxun.brokerNew.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions for an Activity or a Fragment host. A host that wants the answer implements
 * PermissionCallback and hands its onRequestPermissionsResult on to onRequestPermissionsResult
 * here.
 */
public class EasyPermissions {

    /**
     * Called only when the host itself implements this interface; requestCode is the one given to
     * requestPermissions.
     */
    public interface PermissionCallback {
        void onPermissionGranted(int requestCode, List<String> perms);

        void onPermissionDenied(int requestCode, List<String> perms);
    }

    /**
     * True only if every permission is granted. An empty perms array gives true, so
     * requestPermissions then reports an immediate grant with an empty list.
     */
    private static boolean hasPermissions(Activity activity, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions not yet held. When all are held already, the host's
     * onPermissionGranted runs at once.
     */
    public static void requestPermissions(Object host, int requestCode, String... perms) {
        Activity activity = getActivity(host);
        // A detached fragment has no Activity, so the request is dropped with no callback at all.
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, perms)) {
            if (host instanceof PermissionCallback) {
                ((PermissionCallback) host).onPermissionGranted(requestCode, new ArrayList<String>(Arrays.asList(perms)));
            }
            return;
        }
        // A fragment host requests through itself, so the answer comes back to the fragment's own
        // onRequestPermissionsResult. The platform Fragment method exists only from API 23 (M);
        // below that, the request goes through the activity.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else if (host instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((android.app.Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    /**
     * onPermissionGranted with all the permissions when every one was granted, otherwise
     * onPermissionDenied with the refused ones.
     */
    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        // A host without the callback gets nothing, so the results are not even sorted.
        if (!(host instanceof PermissionCallback)) {
            return;
        }
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionCallback callback = (PermissionCallback) host;
        // A grant needs at least one granted and none denied. CAMERA granted with STORAGE refused
        // calls onPermissionDenied with [STORAGE]. Empty arrays from a cancelled request also land
        // in onPermissionDenied, with an empty list.
        if (!granted.isEmpty() && denied.isEmpty()) {
            callback.onPermissionGranted(requestCode, granted);
        } else {
            callback.onPermissionDenied(requestCode, denied);
        }
    }

    /**
     * When any of the refused permissions was refused for good ("don't ask again"), shows the
     * rationale with a way to the app's settings and returns true.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(Object host, String rationale, List<String> deniedPerms) {
        Activity activity = getActivity(host);
        if (activity == null) {
            return false;
        }
        for (String perm : deniedPerms) {
            // The rationale check is false after "don't ask again", and also for a permission
            // never requested. The first match opens the dialog, and only one dialog shows however
            // many permissions match.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                showSettingsDialog(activity, rationale);
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the rationale with a way to the app's settings whenever something was refused.
     */
    public static boolean checkDeniedPermissions(Object host, String rationale, List<String> deniedPerms) {
        Activity activity = getActivity(host);
        // With nothing refused there is no dialog, and the result is false.
        if (activity == null || deniedPerms == null || deniedPerms.isEmpty()) {
            return false;
        }
        showSettingsDialog(activity, rationale);
        return true;
    }

    private static void showSettingsDialog(final Activity activity, String rationale) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(rationale)
                .setPositiveButton(R.string.permission_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's own details page in the system settings, where the user
                        // can switch permissions on. The negative button only dismisses the
                        // dialog.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.permission_cancel, null)
                .show();
    }

    /**
     * A fragment returns null here when it is not attached to an activity.
     */
    private static Activity getActivity(Object host) {
        if (host instanceof Activity) {
            return (Activity) host;
        } else if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).getActivity();
        }
        return null;
    }
}
