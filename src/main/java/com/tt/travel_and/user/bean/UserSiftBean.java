/*
 * Wraps one text option so a single-choice popup can show it through the BaseSiftTxt getSift
 * contract.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseSiftTxt;

/**
 * 单选弹窗的一项文字。
 */
public class UserSiftBean implements BaseSiftTxt {
    private String sift;

    public UserSiftBean(String sift) {
        this.sift = sift;
    }

    @Override
    public String getSift() {
        return sift;
    }
}
