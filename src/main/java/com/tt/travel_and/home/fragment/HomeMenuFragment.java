/*
 * Drives the drawer menu: it shows the logged-in user's avatar, nickname and phone, and routes
 * taps on the menu rows to other screens. initView and every onResume call refreshUserInfo, so the
 * header reflects the user data present when the fragment comes back into view. handleClick maps
 * each tapped view id to a destination. The avatar, trip, wallet and recommend rows need a login
 * and otherwise call goActivity with LoginActivity, while messages, customer service, settings and
 * questions open directly.
 */
package com.tt.travel_and.home.fragment;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.common.mvp.fragment.BaseFragment;
import com.tt.travel_and.common.mvp.presenter.impl.DefaultPresenterImpl;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.common.widget.CircleImageView;
import com.tt.travel_and.news.activity.NewsActivity;
import com.tt.travel_and.setting.activity.SettingActivity;
import com.tt.travel_and.trip.activity.MyOrderActivity;
import com.tt.travel_and.user.activity.CustomerServiceActivity;
import com.tt.travel_and.user.activity.LoginActivity;
import com.tt.travel_and.user.activity.QuestionYnActivity;
import com.tt.travel_and.user.activity.UserMessageActivity;
import com.tt.travel_and.user.activity.UserRecommendActivity;
import com.tt.travel_and.user.activity.UserWalletActivity;

/**
 * 抽屉菜单
 */
public class HomeMenuFragment extends BaseFragment<IBaseView, DefaultPresenterImpl> implements IBaseView {


    @BindView(R.id.civ_home_menu_head)
    CircleImageView mCivHomeMenuHead;
    @BindView(R.id.tv_home_menu_name)
    TextView mTvHomeMenuName;
    @BindView(R.id.tv_home_menu_phone)
    TextView mTvHomeMenuPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_menu;
    }

    @Override
    protected void initView() {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        // With no logged-in user nothing is written, so the views keep whatever they showed last.
        if (UserManager.getInstance().getCurrentLoginUser() != null) {
            // The avatar URL is the picture_url string resource with the user's picture path
            // appended.
            glideUtil.setImg(R.mipmap.app_logo, getString(R.string.picture_url) + UserManager.getInstance().getCurrentLoginUser().getUserPicture(), mCivHomeMenuHead);
            // A null or empty nickname is written as an empty string, so an earlier name does not
            // stay on screen.
            mTvHomeMenuName.setText(StringUtil.isNotEmpty(UserManager.getInstance().getCurrentLoginUser().getNickName()) ? UserManager.getInstance().getCurrentLoginUser().getNickName() : "");
            mTvHomeMenuPhone.setText(UserManager.getInstance().getCurrentLoginUser().getPhoneNumber());
        }


    }


    @Override
    protected void initPresenter() {
        setPresenter(new DefaultPresenterImpl());
    }


    @OnClick({R.id.ll_home_menu_driver, R.id.ll_home_menu_wallet,
            R.id.ll_home_menu_msg, R.id.ll_home_menu_trip,
            R.id.ll_home_menu_customer_service, R.id.ll_home_menu_setting,
            R.id.ll_home_menu_about_us, R.id.ll_home_menu_recommend,
            R.id.ll_home_menu_question, R.id.civ_home_menu_head
    })
    public void handleClick(View view) {
        // One Intent is created per click, and only the branches that call startActivity use it;
        // the goActivity and toast branches ignore it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.civ_home_menu_head:
                // This entry needs a login: a logged-in user gets the profile screen, anyone else
                // gets goActivity(LoginActivity.class).
                if (UserManager.getInstance().isUserLogin())
                {
                    intent.setClass(mContext, UserMessageActivity.class);
                    startActivity(intent);
                }else
                {
                    goActivity(LoginActivity.class);
                }

                break;
            case R.id.ll_home_menu_trip:
                if (UserManager.getInstance().isUserLogin())
                {
                    intent.setClass(mContext, MyOrderActivity.class);
                    startActivity(intent);
                }else
                {
                    goActivity(LoginActivity.class);
                }
                break;
            // Messages open without a login check.
            case R.id.ll_home_menu_msg:
                intent.setClass(mContext, NewsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_menu_wallet:
                if (UserManager.getInstance().isUserLogin())
                {
                    intent.setClass(mContext, UserWalletActivity.class);
                    startActivity(intent);
                }else
                {
                    goActivity(LoginActivity.class);
                }


                break;
            // The driver and about-us rows only show a toast and open no screen.
            case R.id.ll_home_menu_driver:
                toast("成为司机");

                break;
            case R.id.ll_home_menu_customer_service:
                intent.setClass(mContext, CustomerServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_menu_setting:
                intent.setClass(mContext, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_menu_about_us:
                toast("关于我们");
                break;
            case R.id.ll_home_menu_recommend:
                if (UserManager.getInstance().isUserLogin())
                {
                    intent.setClass(mContext, UserRecommendActivity.class);
                    startActivity(intent);
                }else
                {
                    goActivity(LoginActivity.class);
                }

                break;
            case R.id.ll_home_menu_question:
                goActivity(QuestionYnActivity.class);
                break;
            // Ids not listed in @OnClick never reach this method, so the default case does
            // nothing.
            default:
                break;
        }
    }


    /**
     * Refreshing on resume picks up user changes made while another screen was in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    /**
     * Public so code outside the fragment can refresh the header without waiting for onResume.
     */
    public void refreshView() {
        refreshUserInfo();
    }


    private DrawerLayout drawerLayout;

    public void setDrawerLayout(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
}
