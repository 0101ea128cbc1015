/*
 * Converts doubles through BigDecimal.valueOf, which starts from their shortest decimal string, so
 * results follow decimal arithmetic before being converted back.
 */
package com.tt.travel_and.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额运算，用 BigDecimal 避免浮点误差。
 */
public class DoubleUtils {

    public static double subtract(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** 保留两位小数，四舍五入 */
    public static double retain(double value) {
        return retain(value, 2);
    }

    public static double retain(double value, int scale) {
        // HALF_UP example: retain(2.345) gives 2.35, and retain(2.344) gives 2.34.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
