// Stands in for PermissionListener of the permission helper library: a small working replacement
// written for this project.
package com.permissionutil;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermission);

    void onShouldShowRationale(List<String> deniedPermission);
}
