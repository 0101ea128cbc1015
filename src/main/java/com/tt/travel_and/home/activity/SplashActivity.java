/*
 * Runs the launch screen: on creation it copies a bundled style file to external storage, then
 * after 1.5 seconds shows the first-run agreement popup or goes straight to the root check. A
 * rooted device gets a dialog that closes the screen; otherwise the presenter is asked about
 * updates and answers through checkUpdate or checkUpdateFail. An offered update can start an APK
 * download whose listener callbacks here only log. The no-update, failed-check and optional-update
 * paths all end in checkVersionAndNavigate, which after another second opens the guide or home
 * screen and finishes this one.
 */
package com.tt.travel_and.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.tt.travel_and.R;
import com.tt.travel_and.base.activity.CommonWebActivity;
import com.tt.travel_and.base.utils.GlobalUtil;
import com.tt.travel_and.common.mvp.activity.BaseActivity;
import com.tt.travel_and.common.utils.LogUtils;
import com.tt.travel_and.common.utils.RootUtil;
import com.tt.travel_and.common.utils.SPUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.home.bean.UpDateBean;
import com.tt.travel_and.home.presenter.impl.SplashPresenterImpl;
import com.tt.travel_and.home.view.SplashView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity<SplashView, SplashPresenterImpl> implements SplashView, OnDownloadListener {

    @BindView(R.id.tv_splash_version)
    TextView mTvSplashVersion;//版本
    @BindView(R.id.tv_splash_progress)
    TextView mTvSplashProgress;//进度
    /**
     * Base delay in milliseconds: the first timer waits 1.5 times this (1000 * 1.5 = 1500 ms) and
     * navigation then waits this again (1000 ms).
     */
    private final int splashDelay = 1000;
    /**
     * Kept in a field so the confirm button's listener can dismiss the dialog that builder.show()
     * returned before finishing.
     */
    private AlertDialog rootWarningDialog;
    /**
     * Set in checkUpdate before the dialog is shown and read later by both dialog buttons, so it
     * decides what each button does.
     */
    private boolean forceUpdate;
    /**
     * Both this and the version comparison must hold for the guide-screen branch; while false,
     * every launch goes to HomeActivity.
     */
    private boolean allowNavigation = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initPresenter() {
        setPresenter(new SplashPresenterImpl());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style file copy runs synchronously on the main thread and completes before the
        // splash timer is scheduled.
        prepareData();
        scheduleSplash();
    }

    private void scheduleSplash() {
        // TimerTask runs on the Timer's own background thread, so the dialog and popup work is
        // posted back with runOnUiThread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isFirst defaults to true, so a fresh install sees the agreement; only
                        // the agree button stores false.
                        if (SPUtils.getBoolean("isFirst", true)) {
                            showAgreementPopup();
                        } else {
                            // 检查设备是否Root
                            showRootWarningOrCheckUpdate();
                        }
                    }
                });
                // The task runs once, and cancelling the timer afterwards lets its thread end.
                timer.cancel();
            }
        }, (long) (splashDelay * 1.5));
    }

    @Override
    protected void setupWindow() {
        // requestWindowFeature only works before content is added to the window, so this must run
        // before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void prepareData() {
        copyStyleDataFile();
    }

    private void copyStyleDataFile() {
        try {
            // The copy happens once: if data/style.data already exists under external storage, the
            // method returns without opening the asset.
            File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "data");
            if (!file.exists()) {
                file.mkdir();
            }
            File styleFile = new File(file.getAbsoluteFile(), "style.data");
            if (styleFile.exists()) {
                return;
            }
            InputStream is = getResources().getAssets().open("styleMap/style.data");
            styleFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(styleFile);
            // Streams in 1024-byte chunks until read returns -1 at the end of the asset.
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void checkUpdate(final UpDateBean upDateBean) {
        // An update is offered only when the bean exists and carries a non-empty URL path;
        // otherwise navigation continues as usual.
        if (null != upDateBean && StringUtil.isNotEmpty(upDateBean.getUrl_())) {
            forceUpdate = false;
            // forceUpdate becomes true only for the exact string "1"; any other value leaves it
            // false.
            if (StringUtil.isNotEmpty(upDateBean.getNeedForceUpdata()) && StringUtil.equals(upDateBean.getNeedForceUpdata(), "1")) {
                forceUpdate = true;
            }
            dialogShowRemind(0,
                    getString(R.string.dialog_confirm_update_message),
                    "1.修改bug\n2.优化项目",
                    getString(R.string.dialog_confirm_update_btn_update),
                    getString(R.string.dialog_confirm_update_btn_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DownloadManager manager = DownloadManager.getInstance(activity);
                            UpdateConfiguration configuration = new UpdateConfiguration();
                            configuration.setOnDownloadListener(SplashActivity.this);
                            // The full URL is the download_url string resource followed by the
                            // bean's path, the APK is saved as Trip.apk under TripCus on external
                            // storage, and progress reports go to this activity's listener
                            // methods.
                            manager.setApkName("Trip.apk")
                                    .setApkUrl(getString(R.string.download_url) + upDateBean.getUrl_())
                                    .setDownloadPath(Environment.getExternalStorageDirectory() + "/TripCus")
                                    .setSmallIcon(R.mipmap.app_logo)
                                    .setConfiguration(configuration)
                                    .download();
                            dialogInterface.dismiss();
                            // An optional update navigates on while the download runs; a forced
                            // one shows a toast and leaves the user on this screen.
                            if (!forceUpdate) {
                                checkVersionAndNavigate();
                            } else {
                                toast(getString(R.string.dialog_confirm_update_install_new));
                            }
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Declining an optional update continues to navigation; declining a
                            // forced one closes this screen.
                            if (!forceUpdate) {
                                dialogInterface.dismiss();
                                checkVersionAndNavigate();
                            } else {
                                finish();
                            }
                        }
                    }, Gravity.NO_GRAVITY, false, false);
        } else {
            checkVersionAndNavigate();
        }
    }

    @Override
    public void checkUpdateFail() {
        // A failed update check is handled exactly like having no update.
        checkVersionAndNavigate();
    }

    @Override
    public void cancel() {

    }

    @Override
    public void start() {
        LogUtils.e("开始下载");
    }

    @Override
    public void downloading(int max, int progress) {
        // Uses float division, so progress 512 of max 2048 logs 0.25, and a max of 0 gives
        // Infinity or NaN instead of throwing.
        LogUtils.e("下载进行中" + (float) progress / max);
    }

    @Override
    public void done(File apk) {
        LogUtils.e("下载完成");
    }

    @Override
    public void error(Exception e) {
        LogUtils.e("下载异常");
    }

    private void checkVersionAndNavigate() {
        // Handler created without a Looper binds to the calling thread, here the UI thread, so the
        // callback runs there after splashDelay; the message's contents are never read.
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                String appVersion = SPUtils.getAllString("app_version", "1.0.0");
                // The guide screen opens only when compareVersion returns 1 for the installed
                // version against the stored app_version and the stored value is still the default
                // 1.0.0; other outcomes open HomeActivity.
                if (GlobalUtil.compareVersion(GlobalUtil.getAppVersion(activity), appVersion) == 1 && allowNavigation) {
                    if (StringUtil.equals(appVersion, "1.0.0")) {
                        goActivity(GuideActivity.class);
                    } else {
                        goActivity(HomeActivity.class);
                    }
                } else {
                    goActivity(HomeActivity.class);
                }
                // Finishing here removes the splash from the back stack once the next screen is
                // started.
                finish();
                return false;
            }
        }).sendEmptyMessageDelayed(4616, splashDelay);
    }

    private void showAgreementPopup() {
        String agreement = readAgreement();
        Spannable spannable = new SpannableString(agreement);
        // Characters from index 152 up to, but not including, 163 of the agreement text become a
        // white, non-underlined link to the bundled privacy page.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtils.e("121212122");
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("urlPath", "file:///android_asset/privacy.txt");
                intent.putExtra("urlTitle", getString(R.string.login_agreement_title));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }
        }, 152, 163, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_pop_agreement, null);
        TextView tvPopAgreementCancle = contentView.findViewById(R.id.tv_pop_agreement_cancle);
        TextView tvPopAgreementAgree = contentView.findViewById(R.id.tv_pop_agreement_agree);
        TextView tvPopAgreementMessage = contentView.findViewById(R.id.tv_pop_agreement_message);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the tap highlight color on the link.
        tvPopAgreementMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvPopAgreementMessage.setText(spannable);
        tvPopAgreementMessage.setHighlightColor(getResources().getColor(android.R.color.transparent));
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        // Agreeing stores isFirst as false, so the popup is not shown on later launches, then
        // continues to the root check.
        tvPopAgreementAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                SPUtils.putBoolean("isFirst", false);
                showRootWarningOrCheckUpdate();
            }
        });
        // Declining also continues, but isFirst stays true, so the popup appears again on the next
        // launch.
        tvPopAgreementCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showRootWarningOrCheckUpdate();
            }
        });
    }

    /**
     * Reads the asset with one read into a buffer sized by available() and decodes it with the
     * platform default charset; on any exception it logs and returns the empty string.
     */
    private String readAgreement() {
        String rs = "";
        try {
            InputStream is = getAssets().open("agreement.txt");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            rs = new String(buffer);
        } catch (Exception e) {
            LogUtils.e("readAgreement", e);
        }
        return rs;
    }

    private void showRootWarningOrCheckUpdate() {
        // The dialog's only button finishes this screen, so a rooted device never reaches the
        // update check or navigation.
        if (RootUtil.isDeviceRooted()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.app_logo)
                    .setTitle("Root危险提示")
                    .setMessage("您的设备已开启ROOT权限,请关闭后使用")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            rootWarningDialog.dismiss();
                            SplashActivity.this.finish();
                        }
                    })
                    .create();
            rootWarningDialog = builder.show();
        } else {
            // The presenter answers asynchronously through checkUpdate or checkUpdateFail, which
            // continue the flow.
            presenter.checkUpdate(GlobalUtil.getAppVersion(activity), getApplication().getPackageName());
        }
    }

}
