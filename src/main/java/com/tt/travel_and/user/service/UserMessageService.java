/*
 * Declares the Retrofit endpoints of the member API, relative to the client's base URL. Every
 * method posts and returns the raw ResponseBody for the caller to parse. Only upload is multipart:
 * it sends the phone number as a named part beside the file part.
 */
package com.tt.travel_and.user.service;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 用户信息、登录与常用地址接口。
 */
public interface UserMessageService {

    @POST("member/info")
    Call<ResponseBody> getUserInfo(@Body RequestBody body);

    @POST("member/update")
    Call<ResponseBody> upUserInfo(@Body RequestBody body);

    @POST("member/sendCode")
    Call<ResponseBody> sendCode(@Body RequestBody body);

    @POST("member/login")
    Call<ResponseBody> login(@Body RequestBody body);

    @POST("member/commonAddress")
    Call<ResponseBody> getCommonAddress(@Body RequestBody body);

    @Multipart
    @POST("member/uploadHeader")
    Call<ResponseBody> upload(@Part("phoneNumber") RequestBody phoneNumber, @Part MultipartBody.Part file);
}
