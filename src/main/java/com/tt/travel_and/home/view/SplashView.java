/*
 * Splash screen callbacks: checkUpdate receives the version record, and checkUpdateFail reports
 * that the check could not be completed.
 */
package com.tt.travel_and.home.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.home.bean.UpDateBean;

/**
 * 启动页
 */
public interface SplashView extends IBaseView {

    void checkUpdate(UpDateBean upDateBean);

    void checkUpdateFail();
}
