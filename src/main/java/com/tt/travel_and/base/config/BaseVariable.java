/*
 * Shares city and province identifiers between screens through mutable static fields, which stay
 * null until first written.
 */
package com.tt.travel_and.base.config;

/**
 * 运行时全局变量，定位成功后由首页写入
 */
public class BaseVariable {

    public static String cityName;
    public static String cityCode;
    public static String provinceId;
    public static String cityCodeId;
}
