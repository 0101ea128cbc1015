/*
 * Generic wrapper whose single field, data, carries a scan payload of whatever type T the caller
 * chooses.
 */
package com.tt.travel_and.home.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 扫码结果；scanType "1" 为接驳车支付信息（data 为 ShuttlePayMsgBean）。
 */
public class ScanBean<T> extends BaseModel {
    private T data;

    public T getData() { return data; }
}
