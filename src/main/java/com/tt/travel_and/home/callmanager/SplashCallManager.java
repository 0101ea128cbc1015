/*
 * Builds the two Retrofit calls used by the splash and scan presenters. Each method fills a
 * TravelRequestModel with key/value pairs, converts it with getFinalRequestBody and passes it to
 * the HomeService proxy obtained from HttpManager. The returned Call has not run yet; the
 * presenters start it through a net unit.
 */
package com.tt.travel_and.home.callmanager;

import com.tt.travel_and.base.bean.TravelRequestModel;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.net.manager.HttpManager;
import com.tt.travel_and.home.service.HomeService;

import retrofit2.Call;

/**
 * 启动页与扫码页的请求。
 */
public class SplashCallManager {

    /**
     * 版本检查 → UpDateBean（无新版本时 "data" 为 null）
     */
    public static Call checkUpdate(String appVersion, String packageName) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("version", appVersion);
        model.add("packageName", packageName);
        // appType is a fixed constant rather than a parameter, so every update check sends the
        // same value.
        model.add("appType", "tianjin");
        return HttpManager.getInstance().req(HomeService.class).checkUpdate(model.getFinalRequestBody());
    }

    /**
     * 扫推荐码绑定推荐人（当前用户）；"data" 为空
     */
    public static Call doRecommend(String recommendId, String distType) {
        TravelRequestModel model = new TravelRequestModel();
        model.add("recommendId", recommendId);
        model.add("distType", distType);
        // The member id is read from the UserManager singleton when the call is built, so the
        // binding applies to whoever is logged in at that moment.
        model.add("memberId", UserManager.getInstance().getMemberId());
        return HttpManager.getInstance().req(HomeService.class).doRecommend(model.getFinalRequestBody());
    }
}
