/*
 * Shows the logged-in user's profile as read-only text. On creation it registers on the event bus
 * and, if a user is logged in, asks the presenter for fresh user info by member id. A successful
 * reply fills in the avatar, nickname, birthday and sex, and shows the edit button, which opens
 * the edit screen. While this screen lives, any UserInfoBean posted on the bus refills the same
 * fields, for example after an edit or an avatar upload. onDestroy unregisters from the bus.
 */
package com.tt.travel_and.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.travel_and.R;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.common.widget.CircleImageView;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.bean.UserSiftBean;
import com.tt.travel_and.user.presenter.impl.UserMessagePresenterImpl;
import com.tt.travel_and.user.view.UserMessageView;

import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.CropOptions;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMessageActivity extends BaseActivity<UserMessageView, UserMessagePresenterImpl> implements UserMessageView {

    @BindView(R.id.civ_usermessgae_head)
    CircleImageView mCivUsermessgaeHead;
    @BindView(R.id.tv_usermessage_nickname)
    TextView mTvUsermessageNickname;
    @BindView(R.id.tv_usermessage_sex)
    TextView mTvUsermessageSex;
    @BindView(R.id.tv_usermessage_birthday)
    TextView mTvUsermessageBirthday;
    @BindView(R.id.btn_usermessage_edit)
    Button mBtnUsermessageEdit;

    private List<UserSiftBean> siftItems;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private Uri photoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the bus stops delivering to this activity once
        // it is gone.
        EventBusUtil.register(activity);
        initBackButton();
        setTitle(getString(R.string.user_message_title));

        loadUserInfo();
    }

    @Override
    protected void initPresenter() {
        setPresenter(new UserMessagePresenterImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }


    @Override
    public void getUserInfoSuc(UserInfoBean userInfoBean) {
        fillUserInfo(userInfoBean);
        // The edit button is made visible only here, so editing becomes available only after the
        // server data has loaded.
        mBtnUsermessageEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void uploadSuc() {

    }

    private void fillUserInfo(UserInfoBean userInfo) {
        // The avatar URL is the picture_url string followed by the stored picture value, with the
        // mipmap as placeholder.
        glideUtil.setImg(R.mipmap.icon_home_message_small_head, getString(R.string.picture_url) + userInfo.getUserPicture(), mCivUsermessgaeHead);
        // Empty fields leave the earlier text in place, so a bean with blanks does not clear what
        // is shown.
        if (StringUtil.isNotEmpty(userInfo.getNickName())) {
            mTvUsermessageNickname.setText(userInfo.getNickName());
        }
        if (StringUtil.isNotEmpty(userInfo.getBirths())) {
            mTvUsermessageBirthday.setText(userInfo.getBirths());
        }
        if (StringUtil.isNotEmpty(userInfo.getSex())) {
            // "1" and "2" map to the man and woman labels; any other code leaves the label as it
            // was.
            if (StringUtil.equals(userInfo.getSex(), "1")) {
                mTvUsermessageSex.setText(getString(R.string.user_message_edit_sex_man));
            } else if (StringUtil.equals(userInfo.getSex(), "2")) {
                mTvUsermessageSex.setText(getString(R.string.user_message_edit_sex_woman));
            }
        }
    }

    private void loadUserInfo() {
        // With no logged-in user nothing is requested, so getUserInfoSuc never runs and the fields
        // keep their layout text.
        if (UserManager.getInstance().getCurrentLoginUser() != null) {
            presenter.getUserInfo(UserManager.getInstance().getMemberId());
        }
    }

    @OnClick(R.id.btn_usermessage_edit)
    public void clickEdit(View v) {
        goActivity(UserEditMessageActivity.class);
    }

    /**
     * MAIN mode delivers on the UI thread, so fillUserInfo can update views even when the event is
     * posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUserInfo(UserInfoBean userInfo) {
        LogUtils.e("更新用户信息");
        fillUserInfo(userInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(activity);
    }
}
