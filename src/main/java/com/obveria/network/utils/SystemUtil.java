/*
 * Reads the installed versionCode of the app's own package. It returns 0 if the package manager
 * can't find that package.
 */
package com.obveria.network.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class SystemUtil {

    //已安装的版本号
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
