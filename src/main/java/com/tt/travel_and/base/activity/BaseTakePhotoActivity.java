/*
 * Base activity, built on the photo-taking activity, that joins a presenter to its view and binds
 * views with ButterKnife. It also provides shared screen parts: back, right and title views,
 * notice dialogs, a list popup, soft-keyboard helpers and a ThrowLayout for loading, error and
 * empty states. onCreate sets the startup order: subclass variables, content view, status bar,
 * binding, helpers, subclass views, the ThrowLayout lookup, and last the presenter attachment.
 * Only one notice dialog and one popup are held at a time, and opening another dismisses the
 * current one. onDestroy dismisses both before detaching the presenter and unbinding views.
 */
package com.tt.travel_and.base.activity;

import android.app.Activity;
import android.app.Service;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;
import com.tt.travel_and.base.utils.StatusBarCompatibleUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.bean.BaseSiftTxt;
import com.tt.travel_and.common.bean.CommListPopBean;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.utils.CToast;
import com.tt.travel_and.common.utils.CollectionUtil;
import com.tt.travel_and.common.utils.RoolibUtils;
import com.tt.travel_and.common.utils.StringUtil;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.common.widget.common.CommListPopupWindow;
import com.tt.travel_and.common.widget.common.CommonNoticeDialog;

import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhotoActivity;

/**
 * V is the view interface the activity itself implements, and P is a presenter bound to that same
 * V; subclasses supply the layout id and initViews.
 */
public abstract class BaseTakePhotoActivity<V extends IBaseView, P extends BasePresenter<V>>
        extends TakePhotoActivity implements IBaseView{

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    protected Unbinder unbinder;
    /**
     * Must be non-null by the time onCreate calls attachView, so a subclass sets it in
     * initVariables or initViews.
     */
    protected P presenter;
    /**
     * Holds only the most recent dialog; each dialogShow call replaces it, and onDestroy dismisses
     * it if it is still showing.
     */
    protected CommonNoticeDialog noticeDialog;
    /**
     * Fetched in onCreate and fetched again by hideSoftKeyboard; toggleSoftInput uses whatever
     * value the field holds.
     */
    protected InputMethodManager inputMethodManager;
    /**
     * Stays null when the layout has no throw_layout view; the status methods then hit their catch
     * blocks and show a toast instead.
     */
    @Nullable
    protected ThrowLayout throwLayout;
    /**
     * The list popup currently open, if any; showSingleListPopupWindow dismisses and replaces it.
     */
    protected CommListPopupWindow popupWindow;
    protected GlideUtil glideUtil;
    /**
     * Set to this in onCreate and used as the Context for dialogs and popups, so it is null before
     * onCreate runs.
     */
    protected Activity activity;

    /**
     * A ThrowLayout that a subclass already assigned in initViews is kept; otherwise it is looked
     * up by id, and the result is null if the layout lacks it.
     */
    private void initThrowLayout() {
        if (throwLayout == null) {
            throwLayout = (ThrowLayout) this.findViewById(R.id.throw_layout);
        }
    }

    protected void setPresenter(P presenter){
        this.presenter = presenter;
    }

    /**
     * A res of 0 or less keeps the current drawable; the result is null when the layout has no
     * back view.
     */
    protected ImageView setBackImageView(int res, final View.OnClickListener listener) {
        ImageView backView = (ImageView) findViewById(R.id.iv_common_back);
        if (backView != null) {
            if (res > 0) {
                backView.setImageResource(res);
            }
            backView.setOnClickListener(listener);
            backView.setVisibility(View.VISIBLE);
        }
        return backView;
    }

    /**
     * A null listener installs a default that hides the keyboard before finishing, so the keyboard
     * does not stay open over the previous screen.
     */
    protected void setBackListener(final View.OnClickListener listener){
        View backView = findViewById(R.id.iv_common_back);
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
            if (listener != null) {
                backView.setOnClickListener(listener);
            } else {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSoftKeyboard();
                        finish();
                    }
                });
            }
        }
    }

    protected ImageView setRightImageView(int res, View.OnClickListener listener) {
        ImageView rightView = (ImageView) findViewById(R.id.iv_common_image_right);
        if (rightView != null) {
            if (res > 0) {
                rightView.setImageResource(res);
            }
            rightView.setOnClickListener(listener);
            rightView.setVisibility(View.VISIBLE);
        }
        return rightView;
    }

    /**
     * Changes the alpha of the whole window: the popup code uses 0.7 to dim it and 1 to restore
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * The button is filled in and shown only when the name is non-empty and the listener is
     * non-null; the view is returned either way and may be hidden or null.
     */
    protected TextView setCommonButton(String name,
                                       View.OnClickListener listener) {
        TextView rightBtnView = (TextView) findViewById(R.id.tv_common_btn);
        if (!TextUtils.isEmpty(name)) {
            if (rightBtnView != null && listener != null) {
                rightBtnView.setText(name);
                rightBtnView.setOnClickListener(listener);
                rightBtnView.setVisibility(View.VISIBLE);
            }
        }
        return rightBtnView;
    }

    public void setPageTitle(String title) {
        TextView tv = (TextView) findViewById(R.id.tv_common_title);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(title);
        }
    }

    /**
     * 加载异常完全显示设置
     * @param tip 异常提示
     * @param resId 异常提示图标
     * @param btnText 异常提示按钮文字
     * @param onRetryListener 异常提示按钮事件处理
     */
    @Override
    public void showCustomeLayout(String tip, int resId, String btnText, ThrowLayout.OnRetryListener onRetryListener) {
        // If throwLayout is null, the NullPointerException is caught and a short toast is shown
        // instead.
        try {
            throwLayout.setCustomMessage(tip,resId,btnText);
            showLayoutStatus(1020, onRetryListener);
        }catch (Exception e){
            CToast.showShort("未引入相关异常和loading布局");
        }
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener){
        dialogShowRemind(0, getString(R.string.common_prompt), getString(R.string.common_neterror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), posiListener, negListener);
    }

    @Override
    public void dialogShowSystemError(String message, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener){
        dialogShowRemind(0, getString(R.string.common_prompt), getString(R.string.common_syserror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), posiListener, negListener);
    }

    @Override
    public void dialogShowMessage(int iconRes, String title, String message, String posi){
        // The overloads fill in defaults step by step: centred content, then a null listener,
        // cancelable true and no cancel on outside touch.
        dialogShowMessage(iconRes, title, message, posi, Gravity.CENTER);
    }

    @Override
    public void dialogShowMessage(int iconRes, String title, String message, String posi, int contentPosi){
        dialogShowMessage(iconRes, title, message, posi, contentPosi, null, true, false);
    }

    @Override
    public void dialogShowMessage(int iconRes, String title, String message, String posi, int contentPosi, DialogInterface.OnClickListener posiListener, boolean cancelable, boolean canceledOnTouchOutside){
        // The old dialog is dismissed before the field is overwritten; otherwise it would stay on
        // screen with no reference left to close it.
        if (noticeDialog != null && noticeDialog.isShowing())
            noticeDialog.dismiss();
        noticeDialog = new CommonNoticeDialog(activity);
        noticeDialog.setIcon(iconRes);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(message);
        noticeDialog.setPosiText(posi);
        noticeDialog.setContentPosi(contentPosi);
        // With no listener given, the positive button just dismisses the dialog.
        if (posiListener == null)
            noticeDialog.setPositiveBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        else
            noticeDialog.setPositiveBtnListener(posiListener);
        noticeDialog.setCancelable(cancelable);
        noticeDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        noticeDialog.show();
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String message, String posi, String nega, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negaListener){
        // Defaults are centred content, cancelable, and not cancelled by an outside touch.
        return dialogShowRemind(iconRes, title, message, posi, nega, posiListener, negaListener, Gravity.CENTER, true, false);
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int iconRes, String title, String message, String posi, String nega,
                                               DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negaListener, int contentPosi, boolean cancelable, boolean canceledOnTouchOutside){
        // Same replace-and-dismiss rule as dialogShowMessage; the dialog is returned so the caller
        // can dismiss it later.
        if (noticeDialog != null && noticeDialog.isShowing())
            noticeDialog.dismiss();
        noticeDialog = new CommonNoticeDialog(activity);
        noticeDialog.setIcon(iconRes);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(message);
        noticeDialog.setPosiText(posi);
        noticeDialog.setNegText(nega);
        noticeDialog.setContentPosi(contentPosi);
        if (posiListener != null)
            noticeDialog.setPositiveBtnListener(posiListener);
        else
            noticeDialog.setPositiveBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        // Each button falls back to a plain dismiss when its listener is null.
        if (negaListener != null)
            noticeDialog.setCancelBtnListener(negaListener);
        else
            noticeDialog.setCancelBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        noticeDialog.setCancelable(cancelable);
        noticeDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        noticeDialog.show();
        return noticeDialog;
    }

    public void showSingleListPopupWindow(List<? extends BaseSiftTxt> siftArray,
                                          AdapterView.OnItemClickListener listener) {
        // Anchors to the activity's content view and shows at the bottom, with no preselected item
        // and no dismiss callback.
        showSingleListPopupWindow(activity.findViewById(android.R.id.content), siftArray, listener, null, null,false);
    }
    public void showSingleListPopupWindow(List<? extends BaseSiftTxt> siftArray,
                                          BaseSiftTxt target,
                                          AdapterView.OnItemClickListener listener,
                                          RootActivity.ListPopDismissListener dismissListener) {
        showSingleListPopupWindow(activity.findViewById(android.R.id.content), siftArray, listener, dismissListener, target,false);
    }
    /**
     * The sift text of each item becomes one popup bean, so three items give three rows. The
     * window is dimmed to 0.7 while the popup is open. When asDropDown is false, the popup sits at
     * bottom-centre with offsets 0 and 0.
     */
    public void showSingleListPopupWindow(View root, final List<? extends BaseSiftTxt> siftArray,
                                          final AdapterView.OnItemClickListener listener,
                                          final RootActivity.ListPopDismissListener dismissListener,
                                          BaseSiftTxt target,
                                          boolean asDropDown) {
        // An empty or null list returns before anything is dismissed, so a popup already open
        // stays on screen.
        if (CollectionUtil.isEmpty(siftArray))
            return;
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (CollectionUtil.isEmpty(siftArray))
            return;
        List<String> siftTexts = new ArrayList<>();
        for (BaseSiftTxt siftTxt : siftArray)
            siftTexts.add(siftTxt.getSift());
        List<CommListPopBean> itemList = RoolibUtils.convert2PopBeans(siftTexts);
        popupWindow = new CommListPopupWindow(activity, itemList);
        popupWindow.setOnItemSelectedListener(listener);
        // The target may be null, as the short overload passes null.
        popupWindow.setSelected(target);
        // Runs on every dismissal, including the one in onDestroy; the window alpha goes back to 1
        // before the caller's listener is called.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (dismissListener != null)
                    dismissListener.onDismiss();
            }
        });
        // The window is dimmed before the popup is shown; only the dismiss listener restores it.
        backgroundAlpha(0.7f);
        if (asDropDown)
            popupWindow.showAsDropDown(root);
        else
            popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 显示网络异常布局
     * @param retryListener 异常提示按钮事件处理
     */
    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        // Each show or hide method hands a fixed status code and an optional retry listener to
        // showLayoutStatus, which passes them to ThrowLayout.setEmptyStatus.
        showLayoutStatus(1003, retryListener);
    }

    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        showLayoutStatus(1004, retryListener);
    }

    @Override
    public void showDialogNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        showLayoutStatus(1013, retryListener);
    }

    @Override
    public void showDialogNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
    }

    @Override
    public void showSysErrLayout(String tip ,ThrowLayout.OnRetryListener retryListener) {
        // The tip is shown as a toast only when it is non-empty; the error layout is shown either
        // way.
        if(!StringUtil.isEmpty(tip))
            toast(tip);
        showLayoutStatus(1005, retryListener);
    }

    @Override
    public void showProgress(String progressType){
        // The only path that passes a progress type; every other status call passes an empty
        // string.
        showLayoutStatusWithType(1002, null, progressType);
    }

    @Override
    public void showProgress(){
        showLayoutStatus(1002, null);
    }

    @Override
    public void showProgressForView(){
        try {
            // This shows a separate loading view, not the ThrowLayout. findViewById returns null
            // when the view is absent, and the resulting exception is caught, printed and shown as
            // a toast.
            findViewById(R.id.vg_common_loading).setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    @Override
    public void showSearchProgress(){
        try {
            findViewById(R.id.vg_common_search_loading).setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    /**
     * 显示异常布局
     * @param tip 异常提示
     * @param retryListener 异常提示按钮事件处理
     */
    @Override
    public void showDialogSysErrLayout(String tip ,ThrowLayout.OnRetryListener retryListener) {
        if(!StringUtil.isEmpty(tip))
            toast(tip);
        showLayoutStatus(1015, retryListener);
    }

    @Override
    public void showDialogProgress() {
        showLayoutStatus(1011, null);
    }

    @Override
    public void hideProgress() {
        // Hiding goes through the same status call with code 1001, whereas hideExpectionPages
        // calls ThrowLayout.hide directly.
        showLayoutStatus(1001, null);
    }

    @Override
    public void hideProgressForView() {
        try {
            findViewById(R.id.vg_common_loading).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    @Override
    public void hideSearchProgress(){
        try {
            findViewById(R.id.vg_common_search_loading).setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    @Override
    public void hideExpectionPages(){
        // A missing ThrowLayout is skipped here without a toast.
        if (throwLayout != null)
            throwLayout.hide();
    }

    protected P getPresenter(){
        return presenter;
    }

    /**
     * The resource overloads resolve the string first, then use the CharSequence versions.
     */
    @Override
    public void toast(int toastResId) {
        toast(getString(toastResId));
    }

    @Override
    public void toastLong(int toastResId) {
        toastLong(getString(toastResId));
    }

    @Override
    public void toast(CharSequence toastString) {
        CToast.showShort(toastString);
    }

    @Override
    public void toastLong(CharSequence toastString) {
        CToast.showLong(toastString);
    }

    //隐藏软键盘操作
    public void hideSoftKeyboard() {
        // The keyboard is hidden only when the soft input mode is not SOFT_INPUT_STATE_HIDDEN and
        // some view has focus, because the window token is taken from the focused view.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //切换软键盘显示状态
    public void toggleSoftInput() {
        // Uses the field set in onCreate or refreshed by hideSoftKeyboard.
        inputMethodManager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showSoftKeyboard(final EditText editText) {
        // After a 200 ms delay the task asks the input method to show the keyboard for the given
        // view. The task runs on the Timer's own thread and cancels the timer after its single
        // run, so that thread ends.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }

    private void showLayoutStatus(int type, ThrowLayout.OnRetryListener retryListener) {
        showLayoutStatusWithType(type, retryListener, "");
    }

    /**
     * The progress type and retry listener are set before the status changes; a null throwLayout
     * ends in the catch block with a toast.
     */
    private void showLayoutStatusWithType(int type, ThrowLayout.OnRetryListener retryListener, String progressType) {
        try {
            throwLayout.setProgressType(progressType);
            throwLayout.setRetryListener(retryListener);
            throwLayout.setEmptyStatus(type);
        }catch (Exception e){
            CToast.showShort("未引入相关异常和loading布局");
        }
    }

    /**
     * Runs before setContentView, so views are not yet available here.
     */
    protected void initVariables() { }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * The status bar is made translucent by default; subclasses may override this.
     */
    protected void initStatusBar() {
        StatusBarCompatibleUtil.setStatusBarTranslucent(activity, true);
    }

    /**
     * Installs the default back behaviour: hide the keyboard, then finish.
     */
    protected void initBackButton(){
        setBackListener(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come first, because every later step uses the activity field.
        activity = this;
        initVariables();
        setContentView(getLayoutId());
        initStatusBar();
        unbinder = ButterKnife.bind(this);
        glideUtil = new GlideUtil(activity);
        inputMethodManager = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        initViews();
        initThrowLayout();
        // Throws if no presenter was set during initVariables or initViews.
        presenter.attachView(this, activity);
    }

    @Override
    protected void onDestroy() {
        // The dialog and popup are dismissed before super.onDestroy so their windows do not
        // outlive the activity.
        if (noticeDialog != null && noticeDialog.isShowing())
            noticeDialog.dismiss();
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
        super.onDestroy();
        presenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
    }

}
