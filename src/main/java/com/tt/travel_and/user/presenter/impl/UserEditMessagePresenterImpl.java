/*
 * Runs the two network requests of the profile edit screen, the profile update and the avatar
 * upload, and passes each outcome to the attached view. UserMessageCallManager builds each
 * request, and a net unit sends it. The unit's listener reports start, finish, success and three
 * kinds of failure. Both units are kept in fields so cancelBiz can cancel them. Every callback
 * checks the view for null, because the view field can be null when an answer arrives. Failures
 * become toasts: the server's message on a business or system error, and a fixed string on a
 * network error.
 */
package com.tt.travel_and.user.presenter.impl;

import com.tt.travel_and.R;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;
import com.tt.travel_and.user.view.UserEditMessageView;

/**
 * 编辑个人信息Presenter: saves nickname/sex/birthday and uploads the avatar (data = image URL).
 */
public class UserEditMessagePresenterImpl extends BasePresenter<UserEditMessageView> {

    /**
     * Kept only so cancelBiz can reach the request. A second call to upUserInfo replaces the
     * reference, so only the newest update can be cancelled.
     */
    BeanNetUnit upUserInfoUnit;
    StringNetUnit uploadUnit;

    /**
     * Either field may still be null here if its request was never started.
     */
    @Override
    public void cancelBiz() {
        cancelRequest(upUserInfoUnit, uploadUnit);
    }

    /**
     * Sends nickname, sex and birthday in one update call. On success the view receives the
     * UserInfoBean the server returns.
     */
    public void upUserInfo(String nickName, String sex, String births) {
        upUserInfoUnit = new BeanNetUnit<UserInfoBean>()
                .setCall(UserMessageCallManager.upUserInfoCall(nickName, sex, births))
                .request(new NetBeanListener<UserInfoBean>() {
                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            view.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuc(UserInfoBean bean) {
                        // A success with a null bean reaches the view not at all, not even as a
                        // toast.
                        if (bean != null && view != null) {
                            view.upUserInfoSuc(bean);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.toast(errMsg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            // A network error carries no server message, so a fixed resource
                            // string is shown instead.
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            view.toast(sysErrMsg);
                        }
                    }
                });
    }

    /**
     * Passes phone number, file field name and file path to UserMessageCallManager.uploadCall. The
     * answer is read as a raw string rather than a bean.
     */
    public void uploadHeader(String phoneNumber, String fileField, String filePath) {
        uploadUnit = new StringNetUnit()
                .setCall(UserMessageCallManager.uploadCall(phoneNumber, fileField, filePath))
                .request(new NetStringListener() {
                    @Override
                    public void onLoadStart() {
                        if (view != null) {
                            view.showProgress("1");
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onSuc(String result) {
                        if (view != null) {
                            // Only the value of the top-level "data" key reaches the view; the
                            // rest of the answer is dropped.
                            view.uploadSuc(JSONUtil.getOneOfJsonValue(result, "data"));
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        if (view != null) {
                            view.toast(errMsg);
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.toast(context.getString(R.string.common_net_error_prompt));
                        }
                    }

                    @Override
                    public void onSysErr(int sysErrCode, String sysErrMsg) {
                        if (view != null) {
                            view.toast(sysErrMsg);
                        }
                    }
                });
    }
}
