/*
 * Holds app-wide configuration constants as static fields. The permission list pairs fine and
 * coarse location with read and write storage.
 */
package com.tt.travel_and.base.config;

import android.Manifest;

public class BaseConfig {

    /**
     * requestPermission 未指定权限时申请的权限：定位（地图、附近车辆）和存储（地图样式文件、头像、更新包）
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
