/*
 * Retrofit interface that posts a prebuilt request body to shuttle/order and returns the raw
 * response body.
 */
package com.tt.travel_and.face.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 扫码接驳下单接口。
 */
public interface FaceShuttleService {

    @POST("shuttle/order")
    Call<ResponseBody> doOrder(@Body RequestBody body);
}
