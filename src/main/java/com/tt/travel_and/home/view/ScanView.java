/*
 * Scan screen callbacks: doRecommendSuc reports success, and doRecommendFinish reports that the
 * request has ended.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * 扫一扫页面
 */
public interface ScanView extends IBaseView {

    void doRecommendSuc();

    void doRecommendFinish();
}
