/*
 * Callbacks driven by BaseNetUnit: onLoadStart when the request is queued, then onLoadFinished and
 * one outcome, unless the call was cancelled.
 */
package com.tt.travel_and.common.net.listener;

/**
 * 请求回调的公共部分，都在主线程回调。onLoadFinished 在结果回调之前调用，这样失败时显示的异常布局不会被随后的隐藏进度冲掉。
 */
public interface NetListener {
    void onLoadStart();

    void onLoadFinished();

    /** 业务失败：code != 200 */
    void onFail(int code, String msg);

    /** 网络异常（IOException），没有消息 */
    void onNetErr();

    /** 系统异常：HTTP 错误或返回无法解析 */
    void onSysErr(int code, String msg);
}
