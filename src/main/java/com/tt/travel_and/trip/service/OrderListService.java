/*
 * Retrofit interface for the order endpoints. Every method posts a prebuilt request body and
 * returns the raw ResponseBody, so turning the reply into beans is left to the caller.
 */
package com.tt.travel_and.trip.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 订单列表、详情与取消接口。
 */
public interface OrderListService {

    @POST("order/list")
    Call<ResponseBody> getOrderList(@Body RequestBody body);

    @POST("ftPiece/detail")
    Call<ResponseBody> getPinTripOrder(@Body RequestBody body);

    @POST("siteOrder/cancel")
    Call<ResponseBody> cancelPinOrder(@Body RequestBody body);

    @POST("ftPiece/cancel")
    Call<ResponseBody> cancelPinTripOrder(@Body RequestBody body);
}
