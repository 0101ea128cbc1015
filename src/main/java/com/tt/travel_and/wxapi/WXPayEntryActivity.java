/*
 * Receives WeChat payment results through the open SDK and rebroadcasts them on the event bus as a
 * PayResponseBean. onCreate and onNewIntent both hand the incoming intent to the IWXAPI object,
 * and that object calls back onResp. onResp turns a pay response into a bean with payment type 1
 * and a success flag, posts it, and closes the screen.
 */
package com.tt.travel_and.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.pay.bean.PayResponseBean;

public class WXPayEntryActivity extends RootActivity implements IWXAPIEventHandler{
	
	private IWXAPI wxApi;

	@Override
	protected int getLayoutId() {
		return R.layout.pay_result;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The API object must exist before handleIntent. onNewIntent reuses it when an already
		// running instance receives a later result.
		wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		wxApi.handleIntent(getIntent(), this);
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest result intent.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
	}
	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			PayResponseBean responseBean = new PayResponseBean();
			switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:// 成功
                // Only a successful payment carries the raw SDK response. Failure and cancel beans
                // leave it unset and look the same to subscribers.
                responseBean.setBaseResp(resp);
                responseBean.setPayType(1);
                responseBean.setPaySuc(true);
                EventBusUtil.post(responseBean);
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:// 错误
                responseBean.setPayType(1);
                responseBean.setPaySuc(false);
                EventBusUtil.post(responseBean);
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:// 取消支付
                responseBean.setPayType(1);
                responseBean.setPaySuc(false);
                EventBusUtil.post(responseBean);
                finish();
                break;
            }
			// Closes the screen for any pay response, including error codes that match none of the
			// cases.
			finish();
		}
	}
}
