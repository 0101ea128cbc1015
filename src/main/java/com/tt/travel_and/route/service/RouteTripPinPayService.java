/*
 * Retrofit interface with ten POST endpoints, each sending a caller-built RequestBody and
 * returning an unexecuted Call of the raw ResponseBody for the caller to parse.
 */
package com.tt.travel_and.route.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 拼车订单创建、优惠券与支付接口。
 */
public interface RouteTripPinPayService {

    /**
     * This call and getCompanyPinPiece take the same body type and differ only by path, so the
     * caller picks the company variant by choosing the method.
     */
    @POST("ftPiece/create")
    Call<ResponseBody> getPinPiece(@Body RequestBody body);

    @POST("ftPiece/companyCreate")
    Call<ResponseBody> getCompanyPinPiece(@Body RequestBody body);

    @POST("coupon/list")
    Call<ResponseBody> getCouponList(@Body RequestBody body);

    @POST("pay/aliPay")
    Call<ResponseBody> getAliPay(@Body RequestBody body);

    @POST("pay/wxPay")
    Call<ResponseBody> getWXPay(@Body RequestBody body);

    @POST("pay/bankPay")
    Call<ResponseBody> getBankPay(@Body RequestBody body);

    @POST("pay/bankPayH5")
    Call<ResponseBody> getBankPayH5(@Body RequestBody body);

    @POST("pay/aliPayStatus")
    Call<ResponseBody> searchAliPayStatus(@Body RequestBody body);

    @POST("pay/wxPayStatus")
    Call<ResponseBody> searchWxPayStatus(@Body RequestBody body);

    @POST("pay/bankOrderStatus")
    Call<ResponseBody> searchBankOrderStatus(@Body RequestBody body);
}
