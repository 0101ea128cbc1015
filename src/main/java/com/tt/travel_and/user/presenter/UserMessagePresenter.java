/*
 * Declares the profile operations a presenter for a user-info view must provide: loading a user by
 * id, and uploading an avatar file for a phone number under a given form field name.
 */
package com.tt.travel_and.user.presenter;

import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;

/**
 * 个人信息Presenter
 */
public abstract class UserMessagePresenter<V extends IBaseView> extends BasePresenter<V> {

    public abstract void getUserInfo(String userId);

    public abstract void uploadHeader(String phoneNumber, String fileField, String filePath);
}
