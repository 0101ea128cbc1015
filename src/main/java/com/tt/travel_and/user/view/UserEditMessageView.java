/*
 * Callbacks the edit profile screen implements for UserEditMessagePresenterImpl: the saved
 * profile, and the uploaded avatar's URL.
 */
package com.tt.travel_and.user.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.user.bean.UserInfoBean;

/**
 * 编辑个人信息页面
 */
public interface UserEditMessageView extends IBaseView {

    void upUserInfoSuc(UserInfoBean userInfoBean);

    void uploadSuc(String url);
}
