// Stand-in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, not served): by default asks the
// system; an app's interceptor can show its own explanation first and then call this.
package com.hjq.permissions;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public interface IPermissionInterceptor {
    /**
     * Asks for the permissions (SYSTEM_ALERT_WINDOW on its settings page, the others by the system dialog), then calls onGranted with those granted (all = none denied) and
     * onDenied with those denied (never = one of them may not be asked for again).
     */
    @SuppressWarnings("unchecked")
    default void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
        boolean overlay = allPermissions.contains(Permission.SYSTEM_ALERT_WINDOW);
        ActivityResultLauncher<Object>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register("xxpermissions#" + UUID.randomUUID(),
                (ActivityResultContract<Object, Object>) (ActivityResultContract<?, ?>) (overlay ? new ActivityResultContracts.StartActivityForResult()
                        : new ActivityResultContracts.RequestMultiplePermissions()), result -> {
                    launcher[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    boolean never = false;
                    for (String p : allPermissions) {
                        if (XXPermissions.isGranted(activity, p)) granted.add(p);
                        else {
                            denied.add(p);
                            never |= !overlay && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                        }
                    }
                    if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
                    if (!denied.isEmpty()) callback.onDenied(denied, never);
                });
        launcher[0].launch(overlay ? XXPermissions.settingsIntent(activity, allPermissions) : allPermissions.toArray(new String[0]));
    }
}
