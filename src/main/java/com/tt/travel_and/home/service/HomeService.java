/*
 * Retrofit interface for the home module's endpoints. Every method POSTs a prebuilt RequestBody to
 * a path relative to the client's base URL and returns the raw ResponseBody. JSON parsing and the
 * choice of bean type are left to the net unit that runs the call.
 */
package com.tt.travel_and.home.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 首页相关接口。
 */
public interface HomeService {

    @POST("car/near")
    Call<ResponseBody> getNearCar(@Body RequestBody body);

    @POST("trip/paxNum")
    Call<ResponseBody> getPaxNum(@Body RequestBody body);

    @POST("advertise/list")
    Call<ResponseBody> getAdv(@Body RequestBody body);

    @POST("flight/detail")
    Call<ResponseBody> getFlightList(@Body RequestBody body);

    @POST("member/registerUm")
    Call<ResponseBody> registerUm(@Body RequestBody body);

    @POST("ftPiece/list")
    Call<ResponseBody> getPinOrderList(@Body RequestBody body);

    @POST("ftPiece/companyList")
    Call<ResponseBody> getPinCompanyOrderList(@Body RequestBody body);

    @POST("app/checkUpdate")
    Call<ResponseBody> checkUpdate(@Body RequestBody body);

    @POST("member/recommend")
    Call<ResponseBody> doRecommend(@Body RequestBody body);
}
