/*
 * Logs a user in with a phone number and an SMS code. The "get code" text sends the trimmed phone
 * number to request a code. The login button sends the trimmed phone number and code. A successful
 * login saves the returned UserInfoBean through UserManager, shows a toast and closes the screen.
 * Both requests are stored in the same field, so onDestroy cancels whichever one was started last.
 * Failures only toast, and the inputs stay as typed.
 */
package com.tt.travel_and.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.net.listener.NetBeanListener;
import com.tt.travel_and.common.net.listener.NetStringListener;
import com.tt.travel_and.common.net.unit.BaseNetUnit;
import com.tt.travel_and.common.net.unit.BeanNetUnit;
import com.tt.travel_and.common.net.unit.StringNetUnit;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.callmanager.UserMessageCallManager;

/**
 * 手机号 + 验证码登录，成功后保存用户并关闭
 */
public class LoginActivity extends RootActivity {

    private EditText mEtLoginPhone;
    private EditText mEtLoginCode;
    /**
     * Shared by sendCode and login; starting one replaces the reference to the other, which can
     * then no longer be cancelled from here.
     */
    private BaseNetUnit loginUnit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.login_title));
        initBackButton();
        mEtLoginPhone = findViewById(R.id.et_login_phone);
        mEtLoginCode = findViewById(R.id.et_login_code);
        findViewById(R.id.tv_login_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Sends whatever was typed, trimmed; an empty field is not checked and goes out as an empty
     * string.
     */
    private void sendCode() {
        loginUnit = new StringNetUnit()
                .setCall(UserMessageCallManager.sendCodeCall(mEtLoginPhone.getText().toString().trim()))
                .request(new NetStringListener() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(String result) {
                        // The reply body is ignored; only success matters here.
                        toast(getString(R.string.login_code_sent));
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onNetErr() {
                        toast(getString(R.string.common_net_error_prompt));
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    private void login() {
        // Each tap on the login button starts a new request without waiting for the previous one.
        loginUnit = new BeanNetUnit<UserInfoBean>()
                .setCall(UserMessageCallManager.loginCall(mEtLoginPhone.getText().toString().trim(), mEtLoginCode.getText().toString().trim()))
                .request(new NetBeanListener<UserInfoBean>() {
                    @Override
                    public void onLoadStart() {
                    }

                    @Override
                    public void onLoadFinished() {
                    }

                    @Override
                    public void onSuc(UserInfoBean userInfo) {
                        // The user is saved before finish, so it is stored before this screen is
                        // gone.
                        UserManager.getInstance().saveUserInfo(userInfo);
                        toast(getString(R.string.login_suc));
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void onNetErr() {
                        toast(getString(R.string.common_net_error_prompt));
                    }

                    @Override
                    public void onSysErr(int code, String msg) {
                        toast(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginUnit != null) {
            loginUnit.cancelRequest();
        }
    }
}
