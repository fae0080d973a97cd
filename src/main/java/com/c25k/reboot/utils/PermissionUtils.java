package com.c25k.reboot.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.c25k.reboot.R;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;

/**
 * Runtime permissions: asks for what is missing, and turns the answers into listener calls.
 */
public class PermissionUtils {

    public interface PermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Whether the answer to a request granted the given permission.
     */
    public static boolean isPermissionGranted(String[] permissions, int[] grantResults, String permission) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    /**
     * Calls onPermissionGranted at once when already granted; otherwise asks, and the answer
     * comes back to the activity's onRequestPermissionsResult with requestCode.
     */
    public static void checkPermission(Activity activity, String permission, int requestCode, PermissionListener listener) {
        checkPermissions(activity, new String[]{permission}, requestCode, listener);
    }

    public static void checkPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isPermissionGranted(activity, permission);
        }
        if (allGranted) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void handlePermissionResult(String[] permissions, int[] grantResults, String permission, PermissionListener listener) {
        if (listener == null) {
            return;
        }
        if (isPermissionGranted(permissions, grantResults, permission)) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * Explains a refused permission; once the system no longer asks for it, offers the app's
     * settings screen.
     */
    public static void permissionDenied(Activity activity, String message, String permission) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            SimpleAlertDialogBuilder.showAlertDialog(activity, null, message,
                    activity.getString(R.string.text_ok), (dialog, which) -> dialog.dismiss());
        } else {
            SimpleAlertDialogBuilder.showAlertDialog(activity, null, message,
                    activity.getString(R.string.text_go_to_settings), activity.getString(R.string.text_cancel),
                    (dialog, which) -> showSettings(activity, 124), (dialog, which) -> dialog.dismiss());
        }
    }

    /**
     * Opens this app's system settings screen; the result comes back with requestCode.
     */
    public static void showSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
    }
}
