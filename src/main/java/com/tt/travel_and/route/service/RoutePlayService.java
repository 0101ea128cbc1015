/*
 * Retrofit interface whose seven methods each post a caller-built OkHttp RequestBody as the raw
 * body to a path relative to the base URL. Each returns an unexecuted Call of the raw
 * ResponseBody, so parsing happens in the caller.
 */
package com.tt.travel_and.route.service;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 路线、班次、计价与下单接口。
 */
public interface RoutePlayService {

    @POST("route/menu")
    Call<ResponseBody> getRouteList(@Body RequestBody body);

    @POST("ftTrip/available")
    Call<ResponseBody> getPinList(@Body RequestBody body);

    @POST("ftTrip/companyAvailable")
    Call<ResponseBody> getPinCompanyList(@Body RequestBody body);

    @POST("price/rule")
    Call<ResponseBody> getPriceRule(@Body RequestBody body);

    @POST("order/promptly")
    Call<ResponseBody> doPromptlyOrder(@Body RequestBody body);

    @POST("order/appointment")
    Call<ResponseBody> doAppointmentOrder(@Body RequestBody body);

    @POST("siteOrder/create")
    Call<ResponseBody> createPinOrder(@Body RequestBody body);
}
