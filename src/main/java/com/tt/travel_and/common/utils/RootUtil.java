/*
 * Heuristic root check that returns true on the first match: test-keys in the build tags, or an
 * existing su file at one of the listed paths.
 */
package com.tt.travel_and.common.utils;

import android.os.Build;

import java.io.File;

public class RootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    /** 测试签名的系统，或能找到 su 文件 */
    public static boolean isDeviceRooted() {
        // Build.TAGS can be null, hence the guard before contains.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
