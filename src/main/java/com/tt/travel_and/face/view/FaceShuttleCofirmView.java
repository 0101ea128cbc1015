/*
 * Callbacks a shuttle confirm screen receives once its order is created and once payment succeeds.
 */
package com.tt.travel_and.face.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.route.bean.PinTripOrderBean;

/**
 * 接送机确认下单页面
 */
public interface FaceShuttleCofirmView extends IBaseView {

    void doOrderSuc(PinTripOrderBean tripOrder);

    void paySuc();
}
