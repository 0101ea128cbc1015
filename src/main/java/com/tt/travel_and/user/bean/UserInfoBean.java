/*
 * Holds the logged-in user's profile as returned by the login and user-info calls. All fields are
 * read-only except the picture, which has a setter so it can be replaced in place.
 */
package com.tt.travel_and.user.bean;

import com.tt.travel_and.common.bean.BaseModel;

/**
 * 登录用户信息（SP "userInfo"）；sex "1" 男，"2" 女；isCompany "1" 企业用户。
 */
public class UserInfoBean extends BaseModel {
    private String id;
    private String phoneNumber;
    private String nickName;
    private String userPicture;
    private String births;
    private String sex;
    private String isCompany;

    public String getId() { return id; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getNickName() { return nickName; }
    public String getUserPicture() { return userPicture; }
    public void setUserPicture(String userPicture) { this.userPicture = userPicture; }
    public String getBirths() { return births; }
    public String getSex() { return sex; }
    public String getIsCompany() { return isCompany; }
}
