/*
 * Abstract base for the app's activities. onCreate inflates the subclass layout from
 * getLayoutId(), binds views with ButterKnife, builds helpers and looks up the optional
 * ThrowLayout. onDestroy dismisses any notice dialog and list popup before unbinding. Most
 * IBaseView status methods route through setLayoutStatus, which hands a fixed status code and an
 * optional retry listener to the ThrowLayout, while the loading and no-data helpers toggle fixed
 * view ids directly. Dialog and popup helpers keep one CommonNoticeDialog in noticeDialog and one
 * CommListPopupWindow in popupWindow, and dismiss a showing instance before building the next.
 */
package com.tt.travel_and.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.tt.travel_and.R;
import com.tt.travel_and.base.config.BaseConfig;
import com.tt.travel_and.base.utils.GlideUtil;
import com.tt.travel_and.base.utils.StatusBarCompatibleUtil;
import com.tt.travel_and.common.bean.BaseSiftTxt;
import com.tt.travel_and.common.bean.CommListPopBean;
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
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity基类
 */
public abstract class RootActivity extends AppCompatActivity implements IBaseView {
   
    /**
     * Set to this as the first step after super.onCreate, so it is null before then. The helpers
     * use it as the Context for intents, dialogs, popups and the keyboard service.
     */
    protected Activity activity;
    protected Unbinder unbinder;
    protected GlideUtil glideUtil;
    /**
     * Fetched in onCreate and fetched again on every hideSoftKeyboard call. toggleSoftInput uses
     * it without a null check, so it relies on onCreate having run.
     */
    protected InputMethodManager inputMethodManager;
    /**
     * Snapshot taken once in onCreate and not refreshed when connectivity changes; call
     * isNetworkAvailable() for a current answer.
     */
    protected boolean networkAvailable;
    /**
     * Holds the last dialog built by dialogShowMessage or dialogShowRemind. Each of those
     * dismisses a showing one before creating a new one, so these helpers show at most one at a
     * time.
     */
    protected CommonNoticeDialog noticeDialog;

    /**
     * Current list popup. showSingleListPopupWindow sets it and hidePopListView clears it.
     */
    protected CommListPopupWindow popupWindow;

    /***
     * 失败重试
     */
    @Nullable
    protected ThrowLayout throwLayout;

    /**
     * Looks up R.id.throw_layout only when nothing was assigned yet. If the layout lacks that id,
     * throwLayout stays null and the setLayoutStatus calls end in their catch branch.
     */
    private void initThrowLayout() {
        if (throwLayout == null) {
            throwLayout = (ThrowLayout) findViewById(R.id.throw_layout);
        }
    }

    /**
     * Acts only if the layout has R.id.iv_common_back. With a null listener it installs a default
     * that hides the keyboard and then finishes, so the keyboard is closed before the window goes
     * away.
     */
    protected void setBackListener(View.OnClickListener onClickListener) {
        View ivBack = findViewById(R.id.iv_common_back);
        if (ivBack != null) {
            ivBack.setVisibility(View.VISIBLE);
            if (onClickListener != null) {
                ivBack.setOnClickListener(onClickListener);
            } else {
                ivBack.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        hideSoftKeyboard();
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Gives the default back behaviour: keyboard hidden, then activity finished.
     */
    protected void initBackButton() {
        setBackListener(null);
    }

    /**
     * A resId of 0 or below keeps the current drawable. The listener is applied as given, so null
     * clears any earlier one. Returns the view, or null when the layout has no back icon.
     */
    protected ImageView setBackImage(int resId, View.OnClickListener onClickListener) {
        ImageView ivBack = (ImageView) findViewById(R.id.iv_common_back);
        if (ivBack != null) {
            if (resId > 0) {
                ivBack.setImageResource(resId);
            }
            ivBack.setOnClickListener(onClickListener);
            ivBack.setVisibility(View.VISIBLE);
        }
        return ivBack;
    }

    /**
     * Changes nothing unless the text is non-empty, the view exists and a listener is given. The
     * view is returned either way, so it may be null or still hidden.
     */
    protected TextView setRightButton(String text, View.OnClickListener onClickListener) {
        TextView tvRight = (TextView) findViewById(R.id.tv_common_btn);
        if (!TextUtils.isEmpty(text) && tvRight != null && onClickListener != null) {
            tvRight.setText(text);
            tvRight.setOnClickListener(onClickListener);
            tvRight.setVisibility(View.VISIBLE);
        }
        return tvRight;
    }

    /**
     * Same rules as setBackImage, applied to R.id.iv_common_image_right.
     */
    protected ImageView setRightImage(int resId, View.OnClickListener onClickListener) {
        ImageView ivRight = (ImageView) findViewById(R.id.iv_common_image_right);
        if (ivRight != null) {
            if (resId > 0) {
                ivRight.setImageResource(resId);
            }
            ivRight.setOnClickListener(onClickListener);
            ivRight.setVisibility(View.VISIBLE);
        }
        return ivRight;
    }

    /**
     * A String overload beside Activity.setTitle. It writes to the layout's own title view and not
     * to the window title, and does nothing if that view is missing.
     */
    protected void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    /**
     * Sets the alpha of the whole activity window, where 1.0 is opaque. The list popup sets 0.7
     * while open and restores 1.0 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Starts cls with a plain explicit intent that carries no extras.
     */
    public void goActivity(Class<?> cls) {
        startActivity(new Intent(activity, cls));
    }

    /**
     * Safe to call when no dialog was ever shown, because noticeDialog is null-checked.
     */
    public void hideDialog() {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
    }

    /**
     * Unlike setLayoutStatus this is null-checked, so it does nothing when the layout has no
     * ThrowLayout.
     */
    @Override
    public void hideExpectionPages() {
        if (throwLayout != null) {
            throwLayout.hide();
        }
    }

    /**
     * Each show or hide method below passes its own fixed status code. ThrowLayout decides what
     * each code displays.
     */
    @Override
    public void showDialogProgress() {
        setLayoutStatus(1011, null);
    }

    @Override
    public void showProgress() {
        setLayoutStatus(1002, null);
    }

    @Override
    public void showProgress(String progressType) {
        setLayoutStatus(1002, null, progressType);
    }

    @Override
    public void showDialogNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        setLayoutStatus(1013, retryListener);
    }

    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        setLayoutStatus(1003, retryListener);
    }

    /**
     * A non-empty errmsg is toasted first and then the layout is switched. A null or empty message
     * switches without a toast.
     */
    @Override
    public void showDialogSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener) {
        if (!StringUtil.isEmpty(errmsg)) {
            toast(errmsg);
        }
        setLayoutStatus(1015, retryListener);
    }

    @Override
    public void showSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener) {
        if (!StringUtil.isEmpty(errmsg)) {
            toast(errmsg);
        }
        setLayoutStatus(1005, retryListener);
    }

    @Override
    public void showDialogNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {

    }

    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        setLayoutStatus(1004, retryListener);
    }

    /**
     * The custom text, icon and button label are set before the status switch. A null throwLayout
     * throws inside the try, so the only result is a short toast.
     */
    @Override
    public void showCustomeLayout(String errMsg, int iconRes, String retryBtnTxt, ThrowLayout.OnRetryListener retryListener) {
        try {
            throwLayout.setCustomMessage(errMsg, iconRes, retryBtnTxt);
            setLayoutStatus(1020, retryListener);
        } catch (Exception e) {
            CToast.showShort("未引入相关异常和loading布局");
        }
    }

    @Override
    public void hideProgress() {
        setLayoutStatus(1001, null);
    }

    /**
     * Passes an empty progressType. Every status method uses this overload except
     * showProgress(String).
     */
    private void setLayoutStatus(int status, ThrowLayout.OnRetryListener retryListener) {
        setLayoutStatus(status, retryListener, "");
    }

    /**
     * Switches the ThrowLayout to the given status code.
     */
    private void setLayoutStatus(int status, ThrowLayout.OnRetryListener retryListener, String progressType) {
        // The progress type and retry listener are set before setEmptyStatus. Any exception, such
        // as one from a null throwLayout, is caught and shown as a short toast instead of a crash.
        try {
            throwLayout.setProgressType(progressType);
            throwLayout.setRetryListener(retryListener);
            throwLayout.setEmptyStatus(status);
        } catch (Exception e) {
            CToast.showShort("未引入相关异常和loading布局");
        }
    }

    /**
     * Dismissing runs the popup's dismiss listener, which restores window alpha to 1.0. The field
     * is set to null only when the popup was showing.
     */
    public void hidePopListView() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }


    /**
     * Skips the request when the window's softInputMode equals SOFT_INPUT_STATE_HIDDEN, or when no
     * view has focus, because hiding needs the focused view's window token.
     */
    public void hideSoftKeyboard() {
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports both connected and available. A
     * missing ConnectivityManager or no active network gives false. Reading the active network
     * needs the ACCESS_NETWORK_STATE permission.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            return false;
        } else {
            NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                return false;
            } else {
                return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
            }
        }
    }

    /**
     * Layout inflated by onCreate. The title bar, loading and ThrowLayout helpers work only if it
     * contains their view ids.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs after activity is set but before the layout is inflated. Use it for window setup that
     * must precede setContentView, such as requesting window features.
     */
    protected void beforeSetContentView() {
    }

    /**
     * Called right after setContentView. Subclasses can override it to skip or change the
     * translucent status bar.
     */
    protected void translucentStatusBar() {
        StatusBarCompatibleUtil.setStatusBarTranslucent(activity, true);
    }

    /**
     * The order matters. ButterKnife.bind must follow setContentView so the bound views exist, and
     * initThrowLayout comes last because it searches the inflated layout.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        beforeSetContentView();
        setContentView(getLayoutId());
        translucentStatusBar();
        unbinder = ButterKnife.bind(this);
        glideUtil = new GlideUtil(activity);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        networkAvailable = isNetworkAvailable();
        initThrowLayout();
    }

    /**
     * The dialog and popup are dismissed before super.onDestroy so they do not outlive the window.
     * ButterKnife views are unbound afterwards.
     */
    @Override
    protected void onDestroy() {
        hideDialog();
        hidePopListView();
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void requestPermission() {
        requestPermission(null);
    }

    /**
     * A null permission array falls back to BaseConfig.PERMISSIONS in the three-argument overload.
     */
    public void requestPermission(PermissionListener permissionListener) {
        requestPermission(null, permissionListener);
    }

    /**
     * A null listener is replaced by one that ignores both outcomes, so the request still runs.
     * The request is made with the Application context rather than this activity.
     */
    public void requestPermission(String[] permissionArray, PermissionListener permissionListener) {
        if (permissionListener == null) {
            permissionListener = new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            };
        }
        if (permissionArray == null) {
            permissionArray = BaseConfig.PERMISSIONS;
        }
        PermissionsUtil.requestPermission(getApplication(), permissionListener, permissionArray);
    }

    /**
     * findViewById returns null when the layout lacks R.id.vg_common_loading. setVisibility then
     * throws inside the try, and the catch prints the trace and toasts.
     */
    @Override
    public void showProgressForView() {
        try {
            ViewGroup vgLoading = findViewById(R.id.vg_common_loading);
            vgLoading.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    /**
     * Same null-view handling as showProgressForView; the view is set to GONE, so it takes no
     * layout space.
     */
    @Override
    public void hideProgressForView() {
        try {
            ViewGroup vgLoading = findViewById(R.id.vg_common_loading);
            vgLoading.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    /**
     * Same pattern for the search loading view R.id.vg_common_search_loading.
     */
    @Override
    public void showSearchProgress(){
        try {
            ViewGroup vgLoading = findViewById(R.id.vg_common_search_loading);
            vgLoading.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    @Override
    public void hideSearchProgress() {
        try {
            ViewGroup vgLoading = findViewById(R.id.vg_common_search_loading);
            vgLoading.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入loading页");
        }
    }

    /**
     * Same pattern for the search no-data view. A missing id gives a toast instead of a crash.
     */
    public void showSearchNoData(){
        try {
            ViewGroup vgNoData = findViewById(R.id.vg_common_search_no_data);
            vgNoData.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入无数据页");
        }
    }

    public void hideSearchNoData() {
        try {
            ViewGroup vgNoData = findViewById(R.id.vg_common_search_no_data);
            vgNoData.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CToast.showShort("未引入无数据页");
        }
    }

    /**
     * The request runs 200 ms later on the Timer's own thread, not the UI thread. Each call
     * creates a new Timer, which ends once the request is made.
     */
    public void showSoftKeyboard(final EditText editText) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }

        }, 200);

    }

    //*******************开始提示方法*******************
    @Override
    public void toast(CharSequence message) {
        // All toasts go through CToast. The int overloads resolve the string resource first and
        // then delegate.
        CToast.showShort(message);
    }

    @Override
    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void toastLong(CharSequence message) {
        CToast.showLong(message);
    }

    @Override
    public void toastLong(int resId) {
        toastLong(getString(resId));
    }


    /**
     * Defaults are centred content, a positive button that only dismisses, cancelable with back
     * and not cancelable by an outside touch.
     */
    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText) {
        dialogShowMessage(iconId, title, message, posiText, Gravity.CENTER);
    }

    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi) {
        dialogShowMessage(iconId, title, message, posiText, contentPosi, null, true, false);
    }

    /**
     * Any showing noticeDialog is dismissed and replaced by a fresh instance, so the field points
     * at the latest dialog. A null posiListener becomes one that only dismisses. The animation
     * style is set on the window attributes before show().
     */
    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi, DialogInterface.OnClickListener posiListener, boolean cancelable, boolean canceledOnTouchOutside) {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog = new CommonNoticeDialog(activity);
        noticeDialog.setIcon(iconId);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(message);
        noticeDialog.setPosiText(posiText);
        noticeDialog.setContentPosi(contentPosi);
        if (posiListener == null) {
            noticeDialog.setPositiveBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        } else {
            noticeDialog.setPositiveBtnListener(posiListener);
        }
        //设置窗口弹出动画
        noticeDialog.getWindow().getAttributes().windowAnimations = R.style.ShakeDialogAnimation;
        noticeDialog.setCancelable(cancelable);
        noticeDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        noticeDialog.show();
    }

    /**
     * Defaults are centred content, cancelable with back and not cancelable by an outside touch.
     */
    @Override
    public CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText,
                                               DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        return dialogShowRemind(iconId, title, message, posiText, negText, posiListener, negListener, Gravity.CENTER, true, false);
    }

    /**
     * Same replacement of noticeDialog as dialogShowMessage, but no animation style is set. A null
     * listener for either button becomes one that only dismisses. The dialog is returned so
     * callers can keep or close it.
     */
    @Override
    public CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener, int contentPosi, boolean cancelable, boolean canceledOnTouchOutside) {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog = new CommonNoticeDialog(activity);
        noticeDialog.setIcon(iconId);
        noticeDialog.setTitle(title);
        noticeDialog.setMessage(message);
        noticeDialog.setPosiText(posiText);
        noticeDialog.setNegText(negText);
        noticeDialog.setContentPosi(contentPosi);

        if (posiListener != null) {
            noticeDialog.setPositiveBtnListener(posiListener);
        } else {
            noticeDialog.setPositiveBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        if (negListener != null) {
            noticeDialog.setCancelBtnListener(negListener);
        } else {
            noticeDialog.setCancelBtnListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
        }
        noticeDialog.setCancelable(cancelable);
        noticeDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        noticeDialog.show();
        return noticeDialog;
    }

    /**
     * Builds a two-button remind dialog from fixed string resources, a retry button and a back
     * button, with icon id 0.
     */
    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        dialogShowRemind(0, getString(R.string.common_prompt), getString(R.string.common_syserror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), posiListener, negListener);
    }

    /**
     * Same as dialogShowSystemError but with the network error message resource.
     */
    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        dialogShowRemind(0, getString(R.string.common_prompt), getString(R.string.common_neterror_exc),
                getString(R.string.common_dialog_error_retry), getString(R.string.common_back), posiListener, negListener);
    }
    //*******************结束提示方法*******************


    //*******************开始弹框方法*******************
    public void showSingleListPopupWindow(List<? extends BaseSiftTxt> siftTxts, AdapterView.OnItemClickListener onItemClickListener) {
        // Anchors to the content root at the bottom centre, with no preselected item and no
        // dismiss callback.
        showSingleListPopupWindow(activity.findViewById(android.R.id.content), siftTxts, onItemClickListener, null, null, false);
    }

    /**
     * Same anchor and bottom placement, with a preselected item and a dismiss callback added.
     */
    public void showSingleListPopupWindow(List<? extends BaseSiftTxt> siftTxts, BaseSiftTxt selectSift, AdapterView.OnItemClickListener onItemClickListener, final ListPopDismissListener listPopDismissListener) {
        showSingleListPopupWindow(activity.findViewById(android.R.id.content), siftTxts, onItemClickListener, listPopDismissListener, selectSift, false);
    }

    /**
     * A null or empty list returns without touching any open popup. Each item's getSift() text
     * becomes one row. The window is dimmed to 0.7 while open. When asDropDown is true the popup
     * drops down under referView; otherwise it sits at the bottom centre of referView's window.
     */
    public void showSingleListPopupWindow(View referView, List<? extends BaseSiftTxt> siftTxts, AdapterView.OnItemClickListener onItemClickListener,
                                          final ListPopDismissListener listPopDismissListener, BaseSiftTxt selectSift, boolean asDropDown) {
        if (CollectionUtil.isEmpty(siftTxts)) {
            return;
        }

        // Closing the previous popup runs its dismiss listener, which resets alpha to 1.0 before
        // this one dims the window again.
        hidePopListView();
        if (CollectionUtil.isEmpty(siftTxts)) {
            return;
        }

        List<String> tips = new ArrayList<>();
        for (BaseSiftTxt siftTxt : siftTxts) {
            tips.add(siftTxt.getSift());
        }
        // The texts are turned into the popup's row beans by RoolibUtils before the window is
        // built.
        List<CommListPopBean> commListPopBeans = RoolibUtils.convert2PopBeans(tips);
        popupWindow = new CommListPopupWindow(activity, commListPopBeans);

        popupWindow.setOnItemSelectedListener(onItemClickListener);
        popupWindow.setSelected(selectSift);
        // The listener restores full window alpha before forwarding to the caller's listener, so
        // the dim is undone whenever the popup closes, whether by hidePopListView, onDestroy or
        // user action.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                if (listPopDismissListener != null) {
                    listPopDismissListener.onDismiss();
                }
            }
        });

        // The dim is applied just before showing and is matched by the 1.0 reset in the dismiss
        // listener.
        backgroundAlpha(0.7f);

        if (asDropDown) {
            popupWindow.showAsDropDown(referView);
        } else {
            popupWindow.showAtLocation(referView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Callback run after the list popup closes and the window alpha is back at 1.0.
     */
    public interface ListPopDismissListener {
        void onDismiss();
    }

    /**
     * Shows the keyboard if it is hidden and hides it if it is shown. It uses the manager fetched
     * in onCreate or by the last hideSoftKeyboard call.
     */
    public void toggleSoftInput() {
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    //*******************结束弹框方法*******************

}
