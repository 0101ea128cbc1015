/*
 * Declares the three actions a shuttle confirm screen drives: placing the order, paying for it and
 * querying the payment status; subclasses implement them for a view of type V.
 */
package com.tt.travel_and.face.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.face.bean.ShuttlePayMsgBean;
import com.tt.travel_and.pay.bean.PayRequestBean;

/**
 * 接送机下单和支付
 */
public abstract class FaceShuttleConfirmPresenter<V extends IBaseView> extends BasePresenter<V> {

    public abstract void doOrder(ShuttlePayMsgBean bean);

    public abstract void onPay(PayRequestBean payRequest);

    public abstract void searchPayStatus(PayRequestBean payRequest);
}
