package com.tt.travel_and.common.net.listener;

public interface NetStringListener extends NetListener {
    /** 整个返回的 JSON 文本（含 "data"） */
    void onSuc(String result);
}
