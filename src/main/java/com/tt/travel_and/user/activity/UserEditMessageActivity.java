/*
 * Lets the logged-in user edit their avatar, nickname, sex and birthday. Setup copies the cached
 * user into the form, builds the two-option pick lists, and configures the photo library with
 * compression, a square crop and a file destination. Taps go through onViewClicked: the avatar row
 * starts capture or gallery, the sex row fills the sex label, and the complete button checks the
 * fields and sends them to the presenter. A new avatar is uploaded right after cropping. After
 * either a successful upload or a successful save, the user record is stored as JSON in
 * preferences and posted on the event bus.
 */
package com.tt.travel_and.user.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bumptech.glide.Glide;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.BaseTakePhotoActivity;
import com.tt.travel_and.base.manager.UserManager;
import com.tt.travel_and.base.utils.EventBusUtil;
import com.tt.travel_and.base.utils.PhotoBitmapUtils;
import com.tt.travel_and.base.utils.TimePickUtils;
import com.tt.travel_and.common.utils.JSONUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.common.widget.CircleImageView;
import com.tt.travel_and.user.bean.UserInfoBean;
import com.tt.travel_and.user.bean.UserSiftBean;
import com.tt.travel_and.user.presenter.impl.UserEditMessagePresenterImpl;
import com.tt.travel_and.user.util.BirthdayPickView;
import com.tt.travel_and.user.view.UserEditMessageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;

public class UserEditMessageActivity extends BaseTakePhotoActivity<UserEditMessageView, UserEditMessagePresenterImpl> implements UserEditMessageView {

    @BindView(R.id.civ_usermessgae_edit_head)
    CircleImageView mCivUsermessgaeHead;
    @BindView(R.id.et_usermessage_edit_nickname)
    EditText mEtUsermessageEditNickname;
    @BindView(R.id.tv_usermessage_edit_sex)
    TextView mTvUsermessageEditSex;
    @BindView(R.id.tv_usermessage_edit_birthday)
    TextView mTvUsermessageEditBirthday;

    private List<UserSiftBean> headPickItems;
    private List<UserSiftBean> sexPickItems;
    private BirthdayPickView birthdayPicker;
    private UserInfoBean userInfo;

    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private Uri photoUri;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getString(R.string.user_message_edit_title));
        initBackButton();
        initThrowLayout();
        // fillUserInfo reads userInfo, which initThrowLayout assigns, so these two calls must keep
        // this order.
        fillUserInfo();
        initTakePhoto();
    }

    private void initThrowLayout() {
        headPickItems = new ArrayList<>();
        // Entry order matters: the avatar popup handler maps position 0 to camera capture and 1 to
        // gallery.
        headPickItems.add(new UserSiftBean(getString(R.string.user_message_edit_head_for_take_picture)));
        headPickItems.add(new UserSiftBean(getString(R.string.user_message_edit_head_for_photograph)));

        sexPickItems = new ArrayList<>();
        // Position 0 is the man label and 1 the woman label, matching the sex popup handler below.
        sexPickItems.add(new UserSiftBean(getString(R.string.user_message_edit_sex_man)));
        sexPickItems.add(new UserSiftBean(getString(R.string.user_message_edit_sex_woman)));

        // This cached user record is shown by fillUserInfo and later changed by uploadSuc when a
        // new avatar URL arrives.
        userInfo = UserManager.getInstance().getCurrentLoginUser();
    }

    private void initTakePhoto() {
        takePhoto = getTakePhoto();
        //设置压缩参数
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(config, true);
        //正方形选框剪裁
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();

        // The file name is the current time in milliseconds plus ".jpg" under a temp folder on
        // external storage. Capture and gallery both write their cropped result to this one URI.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp folder when it is missing; the boolean result of mkdirs is ignored.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        photoUri = Uri.fromFile(file);
    }

    private void fillUserInfo() {
        // The stored picture value is appended to the picture_url host. The mipmap is shown until the
        // image loads, or if it fails.
        glideUtil.setImg(R.mipmap.icon_home_message_small_head, getString(R.string.picture_url) + userInfo.getUserPicture(), mCivUsermessgaeHead);
        // Empty values leave the layout's default text in place.
        if (StringUtil.isNotEmpty(userInfo.getNickName())) {
            mEtUsermessageEditNickname.setText(userInfo.getNickName());
        }
        if (StringUtil.isNotEmpty(userInfo.getBirths())) {
            mTvUsermessageEditBirthday.setText(userInfo.getBirths());
        }
        if (StringUtil.isNotEmpty(userInfo.getSex())) {
            // Sex is stored as a code: "1" shows the man label, "2" the woman label, and any other
            // value leaves the label unchanged.
            if (StringUtil.equals(userInfo.getSex(), "1")) {
                mTvUsermessageEditSex.setText(getString(R.string.user_message_edit_sex_man));
            } else if (StringUtil.equals(userInfo.getSex(), "2")) {
                mTvUsermessageEditSex.setText(getString(R.string.user_message_edit_sex_woman));
            }
        }
        // The picker writes the chosen date, formatted by TimePickUtils, straight into the
        // birthday label, and the complete button later reads that label.
        birthdayPicker = new BirthdayPickView(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvUsermessageEditBirthday.setText(TimePickUtils.getDateStr(date));
            }
        });
    }

    @Override
    protected void initViews() {
        setPresenter(new UserEditMessagePresenterImpl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_message;
    }

    @OnClick({R.id.rl_usermessage_edit_head, R.id.rl_usermessage_edit_nickname, R.id.rl_usermessage_edit_sex
            , R.id.rl_usermessage_edit_birthday, R.id.btn_usermessage_complete_edit})
    public void onViewClicked(View view) {
        String nickname;
        String sex;
        String birthday;
        // Each case matches one id from the @OnClick list above, so the two must stay in step.
        switch (view.getId()) {
            case R.id.rl_usermessage_edit_head:
                showSingleListPopupWindow(headPickItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            //拍照
                            takePhoto.onPickFromCaptureWithCrop(photoUri, cropOptions);
                        } else if (1 == position) {
                            //相册选取
                            takePhoto.onPickFromGalleryWithCrop(photoUri, cropOptions);
                        }
                        // The popup is dismissed after any tap, including a position other than 0
                        // or 1.
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.rl_usermessage_edit_nickname:
                // The nickname row only focuses the edit field and opens the keyboard; the text
                // itself is read on submit.
                showSoftKeyboard(mEtUsermessageEditNickname);
                break;
            case R.id.rl_usermessage_edit_sex:
                showSingleListPopupWindow(sexPickItems, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position == 0) {
                            mTvUsermessageEditSex.setText(getString(R.string.user_message_edit_sex_man));
                        } else if (1 == position) {
                            mTvUsermessageEditSex.setText(getString(R.string.user_message_edit_sex_woman));
                        }
                        popupWindow.dismiss();
                    }
                });
                break;
            case R.id.rl_usermessage_edit_birthday:
                birthdayPicker.show();
                break;
            case R.id.btn_usermessage_complete_edit:
                // Checks run in the order nickname, sex, birthday and stop at the first gap with
                // its own toast, so nothing is sent unless all three are set.
                if (!StringUtil.isNotEmpty(mEtUsermessageEditNickname)) {
                    toast(getString(R.string.user_message_no_edit_nickname));
                    return;
                }
                nickname = mEtUsermessageEditNickname.getText().toString();

                // Sex is worked out from the visible label text: the man label gives "1" and the
                // woman label gives "2". Anything else, such as the layout's starting text, counts
                // as unset.
                if (StringUtil.equals(mTvUsermessageEditSex.getText().toString(), getString(R.string.user_message_edit_sex_man))) {
                    sex = "1";
                } else if (StringUtil.equals(mTvUsermessageEditSex.getText().toString(), getString(R.string.user_message_edit_sex_woman))) {
                    sex = "2";
                } else {
                    toast(getString(R.string.user_message_no_edit_sex));
                    return;
                }
                if (!StringUtil.isNotEmpty(mTvUsermessageEditBirthday)) {
                    toast(getString(R.string.user_message_no_edit_birthday));
                    return;
                }
                birthday = mTvUsermessageEditBirthday.getText().toString();

                // The birthday goes out as whatever string the label holds: either the stored
                // value or the TimePickUtils format from the picker.
                presenter.upUserInfo(nickname, sex, birthday);
                break;
            default:
                break;
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Both the preview and the upload use the path returned by amendRotatePhoto, not the
        // original path.
        String mPath = PhotoBitmapUtils.amendRotatePhoto(result.getImage().getOriginalPath(), activity);
        // The local image shows at once, before the upload finishes; uploadSuc later reloads the
        // avatar from the server URL.
        Glide.with(this).load(mPath).into(mCivUsermessgaeHead);
        // The upload is keyed by the current user's phone number and sends the file under the form
        // field name "fileimg".
        presenter.uploadHeader(UserManager.getInstance().getCurrentLoginUser().getPhoneNumber(), "fileimg", mPath);
    }

    @Override
    public void upUserInfoSuc(UserInfoBean userInfoBean) {
        toast(getString(R.string.user_message_edit_info_suc));
        // Saving the JSON under "userInfo" and posting the bean keeps the cached copy and bus
        // subscribers, such as UserMessageActivity, in step before the screen closes.
        SPUtils.putString("userInfo", JSONUtil.objectToJSON(userInfoBean));
        EventBusUtil.post(userInfoBean);
        finish();
    }

    @Override
    public void uploadSuc(String url) {
        // Only the picture changes here; the rest of userInfo is the copy read at startup, and
        // that whole object is cached and posted.
        userInfo.setUserPicture(url);
        glideUtil.setImg(R.mipmap.icon_home_message_small_head, getString(R.string.picture_url) + userInfo.getUserPicture(), mCivUsermessgaeHead);
        SPUtils.putString("userInfo", JSONUtil.objectToJSON(userInfo));
        EventBusUtil.post(userInfo);
    }
}
