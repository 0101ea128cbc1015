/*
 * Wraps a plain string as a popup row; getSift returns the stored text unchanged, null included.
 */
package com.tt.travel_and.common.bean;

/**
 * 列表弹窗的一行。
 */
public class CommListPopBean implements BaseSiftTxt {
    private String sift;

    public CommListPopBean(String sift) {
        this.sift = sift;
    }

    @Override
    public String getSift() {
        return sift;
    }
}
