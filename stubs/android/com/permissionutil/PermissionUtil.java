// Stands in for PermissionUtil of the permission helper library: a small working replacement
// written for this project. Checks the permissions, asks Android for the missing ones, reports.
package com.permissionutil;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private final Activity activity;

    public PermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions(String[] permissions, PermissionListener listener) {
        List<String> missing = new ArrayList<String>();
        // 6.0 以下安装时已授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            activity.requestPermissions(missing.toArray(new String[missing.size()]), 1);
            listener.onDenied(missing);
        }
    }
}
