/*
 * Passenger-count option in which getPaxNum gives the numeric count and getSift, the BaseSiftTxt
 * method, returns paxName as the label text for a selection list.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;
import com.tt.travel_and.common.bean.BaseSiftTxt;

/**
 * 可选的乘车人数；paxName 为显示文字（如 "2人"）。
 */
public class FtPaxNumBean extends BaseModel implements BaseSiftTxt {
    private int paxNum;
    private String paxName;

    public int getPaxNum() { return paxNum; }

    /**
     * getSift returns paxName unchanged, so a null label stays null.
     */
    @Override
    public String getSift() {
        return paxName;
    }
}
