// Stand-in for XXPermissions (com.hjq.permissions, not served) over Android's own permission state: a
// permission counts as granted when checkSelfPermission says so; a request goes through
// ActivityCompat.requestPermissions (via the activity's result registry) and its answer is read back
// from checkSelfPermission, "never ask again" from shouldShowRequestPermissionRationale.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    /** Request code of the settings page opened by startPermissionActivity. */
    public static final int REQUEST_CODE = 1025;

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private IPermissionInterceptor mInterceptor = new IPermissionInterceptor() {};

    private XXPermissions(Activity activity) { mActivity = activity; }

    public static XXPermissions with(Activity activity) { return new XXPermissions(activity); }

    public XXPermissions permission(String... permissions) {
        mPermissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        mInterceptor = interceptor;
        return this;
    }

    /** Answers at once when all are granted, else hands the request to the interceptor. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(mActivity, mPermissions)) callback.onGranted(new ArrayList<>(mPermissions), true);
        else mInterceptor.launchPermissionRequest(mActivity, new ArrayList<>(mPermissions), callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        for (String p : permissions) {
            if (Permission.SYSTEM_ALERT_WINDOW.equals(p) ? !Settings.canDrawOverlays(context)
                    : ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Opens the app's settings page (the overlay page for SYSTEM_ALERT_WINDOW), for a result with {@link #REQUEST_CODE}. */
    public static void startPermissionActivity(Activity activity, String... permissions) {
        activity.startActivityForResult(settingsIntent(activity, Arrays.asList(permissions)), REQUEST_CODE);
    }

    static Intent settingsIntent(Context context, List<String> permissions) {
        return new Intent(permissions.contains(Permission.SYSTEM_ALERT_WINDOW) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }
}
