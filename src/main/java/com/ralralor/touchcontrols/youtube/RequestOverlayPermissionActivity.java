/*
 * Asks the user for permission to draw over other apps. launchIfNeeded checks hasOverlayPermission
 * and starts this activity only when the permission is missing. The activity shows a dialog whose
 * grant button opens the system overlay settings page for this package. Dismissing the dialog
 * finishes the activity. Below Marshmallow the permission counts as granted, so nothing is
 * launched.
 */
package com.ralralor.touchcontrols.youtube;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.util.AppLog;
import app.util.Toaster;

@TargetApi(Build.VERSION_CODES.M)
public class RequestOverlayPermissionActivity extends Activity {
    private static final String TAG = "RequestOverlayPermissionActivity";

    /**
     * Returns true only when the activity was started; false means the permission is already held,
     * or the start threw and was logged.
     */
    public static boolean launchIfNeeded(Context context) {
        try {
            if (!hasOverlayPermission(context)) {
                Intent intent = new Intent(context, RequestOverlayPermissionActivity.class);
                // Required when the context is not an Activity, for example a service.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
        return false;
    }

    private void openOverlaySettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            AppLog.e(TAG, e);
            Toaster.showError("Failed to open permission settings.", e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.request_overlay_permission_message)
                .setPositiveButton(R.string.label_grant_permission,
                        (DialogInterface dialog, int which) -> onGrantClicked(dialog, which))
                .setOnDismissListener((DialogInterface dialog) -> onDialogDismissed(dialog))
                .show();
    }

    /**
     * The positive button also dismisses the dialog, so this runs after granting too and the
     * activity never stays behind the settings page.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        finish();
    }

    private void onGrantClicked(DialogInterface dialogInterface, int which) {
        openOverlaySettings();
    }

    public static boolean hasOverlayPermission(Context context) {
        // The short-circuit keeps Settings.canDrawOverlays, added in API 23, from being called on
        // older devices.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
