/*
 * Reads the installed version name and compares dotted version strings numerically.
 */
package com.tt.travel_and.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class GlobalUtil {

    /** versionName，取不到时为 "" */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 按 "." 逐段比较数字：v1 新返回 1，相同 0，旧 -1 */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        // Shorter versions are padded with zeros. For example, compareVersion("1.2", "1.2.0")
        // gives 0, and compareVersion("1.10", "1.9") gives 1 because 10 > 9.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = part(a, i) - part(b, i);
            if (diff != 0) {
                return diff > 0 ? 1 : -1;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Missing or non-numeric segments count as 0, so "1.a" compares equal to "1.0".
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
