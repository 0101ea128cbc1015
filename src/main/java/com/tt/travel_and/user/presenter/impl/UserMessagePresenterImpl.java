/*
 * Loads a user's profile and uploads a file through network units, and reports the results to the
 * attached view. getUserInfo builds a bean request whose listener stores the returned profile in
 * UserManager, passes it to the view, and shows a progress dialog while the call runs. On any
 * failure it shows an error layout whose retry calls getUserInfo again with the same id.
 * uploadHeader sends an upload request and reacts only to success. Both units are kept in fields
 * so cancelBiz can cancel the requests that were started.
 */
package com.tt.travel_and.user.presenter.impl;

import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;
import com.tt.travel_and.user.presenter.UserMessagePresenter;
import com.tt.travel_and.user.view.UserMessageView;

public class UserMessagePresenterImpl extends UserMessagePresenter<UserMessageView> {

    /**
     * Kept only so cancelBiz can reach them. Each new call overwrites the field, so an earlier
     * request from the same method can no longer be cancelled through it.
     */
    BeanNetUnit userInfoUnit;
    StringNetUnit uploadUnit;

    @Override
    public void getUserInfo(final String userId) {

        userInfoUnit = new BeanNetUnit<UserInfoBean>()
                .setCall(UserMessageCallManager.userInfoCall(userId))
                .request(new NetBeanListener<UserInfoBean>() {
                    @Override
                    public void onSuc(UserInfoBean bean) {
                        // A null bean or a detached view is ignored, and in that case nothing is
                        // stored.
                        if (bean != null) {
                            if (view != null) {
                                // The profile is stored in UserManager before the view is told
                                // about it.
                                UserManager.getInstance().saveUserInfo(bean);
                                view.getUserInfoSuc(bean);
                            }
                        }
                    }

                    @Override
                    public void onLoadStart() {
                        //显示加载框
                        if (view != null) {
                            // Hides any dialog left from an earlier attempt before showing a new
                            // one, so a retry from the error layout starts with one dialog.
                            view.hideProgress();
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (view != null) {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (view != null) {
                            // Business failures and network errors share this error layout. The
                            // retry listener captures userId, which is why it is final, and calls
                            // getUserInfo again; that builds a new unit and replaces userInfoUnit.
                            view.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getUserInfo(userId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNetErr() {
                        if (view != null) {
                            view.showNetErrorLayout(new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getUserInfo(userId);
                                }
                            });
                        }
                    }

                    @Override
                    public void onSysErr(int err_code, String err_msg) {
                        if (view != null) {
                            // System errors show the server's message and retry the same way.
                            view.showSysErrLayout(err_msg, new ThrowLayout.OnRetryListener() {
                                @Override
                                public void onRetry() {
                                    getUserInfo(userId);
                                }
                            });
                        }
                    }
                });

    }

    @Override
    public void uploadHeader(String phoneNumber, String fileField, String filePath) {
        // Only success reaches the view. Start, finish and every error callback are empty, so the
        // view gets no progress dialog and no failure notice for an upload.
        uploadUnit = new StringNetUnit()
                .setCall(UserMessageCallManager.uploadCall(phoneNumber, fileField, filePath))
                .request(new NetStringListener() {
                    @Override
                    public void onSuc(String result) {
                        if (view != null) {
                            view.uploadSuc();
                        }
                    }

                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinished() {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onNetErr() {

                    }

                    @Override
                    public void onSysErr(int err_code, String err_msg) {

                    }
                });
    }

    @Override
    public void cancelBiz() {
        // Either unit may still be null if its method was never called.
        cancelRequest(uploadUnit,userInfoUnit);
    }


}
