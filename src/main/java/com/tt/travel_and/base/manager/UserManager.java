/*
 * Singleton that reads and writes the logged-in user as JSON through SPUtils. Login state comes
 * from whether that JSON parses to a user.
 */
package com.tt.travel_and.base.manager;

import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.user.bean.UserInfoBean;

/**
 * 登录用户管理。用户信息以 JSON 存在 SPUtils "userInfo"，每次都重新读取，
 * 所以直接写 "userInfo" 的修改也能立即生效
 */
public class UserManager {

    private static final String KEY_USER_INFO = "userInfo";
    private static final UserManager instance = new UserManager();

    private UserManager() {
    }

    public static UserManager getInstance() {
        return instance;
    }

    /**
     * 未登录时返回 null
     */
    public UserInfoBean getCurrentLoginUser() {
        return JSONUtil.jsonToObject(SPUtils.getString(KEY_USER_INFO, ""), UserInfoBean.class);
    }

    /**
     * 未登录时返回 ""
     */
    public String getMemberId() {
        UserInfoBean user = getCurrentLoginUser();
        // Returns an empty string rather than null, so callers can concatenate or compare without
        // a null check.
        return user == null ? "" : user.getId();
    }

    public boolean isUserLogin() {
        return getCurrentLoginUser() != null;
    }

    public void saveUserInfo(UserInfoBean userInfo) {
        // Overwrites the whole stored user, and later reads see the new value at once.
        SPUtils.putString(KEY_USER_INFO, JSONUtil.objectToJSON(userInfo));
    }
}
