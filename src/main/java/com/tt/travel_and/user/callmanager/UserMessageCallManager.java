/*
 * Builds Retrofit calls for the user endpoints: profile fetch and update, SMS code, login, avatar
 * upload and common addresses. Most methods put their fields into a TravelRequestModel and send
 * its request body, while uploadCall builds a multipart request instead. Each call gets its
 * service from HttpManager and is returned unstarted.
 */
package com.tt.travel_and.user.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.user.service.UserMessageService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * 用户信息、登录、头像上传与常用地址请求。
 */
public class UserMessageCallManager {

    /**
     * 用户信息 → UserInfoBean
     */
    public static Call userInfoCall(String userId) {
        TravelRequestModel model = new TravelRequestModel();
        // The profile is fetched by the id passed in, not by the logged-in member.
        model.add("id", userId);
        return service().getUserInfo(model.getFinalRequestBody());
    }

    /**
     * 上传头像（multipart，文件字段名 fileName）；"data" 为图片地址
     */
    public static Call uploadCall(String phoneNumber, String fileName, String filePath) {
        File file = new File(filePath);
        MultipartBody.Part part = MultipartBody.Part.createFormData(fileName, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        // The phone number travels as a separate text/plain part next to the file.
        return service().upload(RequestBody.create(MediaType.parse("text/plain"), phoneNumber), part);
    }

    /**
     * 修改当前用户资料 → UserInfoBean
     */
    public static Call upUserInfoCall(String nickName, String sex, String births) {
        TravelRequestModel model = new TravelRequestModel();
        // Updates always target the current member, read from UserManager when the call is built.
        model.add("id", UserManager.getInstance().getMemberId());
        model.add("nickName", nickName);
        model.add("sex", sex);
        model.add("births", births);
        return service().upUserInfo(model.getFinalRequestBody());
    }

    /**
     * 发送登录验证码；"data" 为空
     */
    public static Call sendCodeCall(String phoneNumber) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("phoneNumber", phoneNumber);
        return service().sendCode(model.getFinalRequestBody());
    }

    /**
     * 验证码登录 → UserInfoBean
     */
    public static Call loginCall(String phoneNumber, String code) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("phoneNumber", phoneNumber);
        model.add("code", code);
        return service().login(model.getFinalRequestBody());
    }

    /**
     * 常用地址（家/公司）→ List<AddressBean>；type "3" 为全部，"1" 家，"2" 公司
     */
    public static Call commonAddressCall(String memberId, String type) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("memberId", memberId);
        model.add("type", type);
        return service().getCommonAddress(model.getFinalRequestBody());
    }

    private static UserMessageService service() {
        return HttpManager.getInstance().req(UserMessageService.class);
    }
}
