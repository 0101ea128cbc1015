/*
 * Callbacks for the profile screen: the loaded member record, and a bare notice that an upload
 * finished.
 */
package com.tt.travel_and.user.view;

import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.user.bean.UserInfoBean;

/**
 * 个人信息页面
 */
public interface UserMessageView extends IBaseView {

    void getUserInfoSuc(UserInfoBean userInfoBean);

    void uploadSuc();
}
