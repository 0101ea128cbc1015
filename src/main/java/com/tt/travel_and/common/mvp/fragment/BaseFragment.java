/*
 * MVP fragment base that ties a presenter to the fragment lifecycle: onAttach stores the context
 * and an image loader, onCreate builds and attaches the presenter, and onDestroy detaches it. The
 * IBaseView methods mostly pass their arguments to the host activity unchanged. The loading-view
 * methods instead toggle views by id in this fragment's own layout and report a missing view with
 * a toast.
 */
package com.tt.travel_and.common.mvp.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tt.travel_and.R;
import com.tt.travel_and.base.utils.GlideUtil;
import com.tt.travel_and.common.activity.RootActivity;
import com.tt.travel_and.common.fragment.RootFragment;
import com.tt.travel_and.common.mvp.presenter.impl.BasePresenter;
import com.tt.travel_and.common.mvp.view.IBaseView;
import com.tt.travel_and.common.utils.CToast;
import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.common.widget.common.CommonNoticeDialog;

/**
 * MVP Fragment基类。加载页、异常页和对话框交给宿主 RootActivity 显示；
 * vg_common_loading / vg_common_search_loading 在本 Fragment 的布局里查找
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends RootFragment implements IBaseView {

    /**
     * Set in onAttach, which runs before onCreate, so the presenter receives a non-null context.
     */
    protected Context mContext;
    /**
     * Built anew on each attach from the current context.
     */
    protected GlideUtil glideUtil;
    /**
     * Attached from onCreate to onDestroy, a span that covers view recreation, so one presenter
     * serves every view this fragment inflates.
     */
    protected P mPresenter;

    protected abstract void initPresenter();

    protected void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public void goActivity(Class<?> cls) {
        // Starts cls with no extras, using the attached context.
        startActivity(new Intent(mContext, cls));
    }

    private RootActivity host() {
        // The host activity must extend RootActivity, or every forwarded call throws
        // ClassCastException.
        return (RootActivity) getActivity();
    }

    /**
     * 布局里没有该 id 时只提示，不崩溃
     */
    protected void setCommonViewVisibility(int id, int visibility, String missTip) {
        try {
            // Also covers a call made before onCreateView, when rootView is still null; both cases
            // end in the missTip toast.
            rootView.findViewById(id).setVisibility(visibility);
        } catch (Exception e) {
            CToast.showShort(missTip);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        glideUtil = new GlideUtil(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must call setPresenter, or attachView below throws NullPointerException.
        initPresenter();
        mPresenter.attachView(this, mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching also calls the presenter's cancelBiz before the fragment goes away.
        mPresenter.detachView();
    }

    /**
     * From here on, the view methods forward to the host with identical arguments, so their
     * behaviour matches the activity's own implementation.
     */
    @Override
    public void hideExpectionPages() {
        host().hideExpectionPages();
    }

    @Override
    public void showDialogProgress() {
        host().showDialogProgress();
    }

    @Override
    public void showProgress() {
        host().showProgress();
    }

    @Override
    public void showProgress(String progressType) {
        host().showProgress(progressType);
    }

    @Override
    public void showDialogNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        host().showDialogNetErrorLayout(retryListener);
    }

    @Override
    public void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener) {
        host().showNetErrorLayout(retryListener);
    }

    @Override
    public void showDialogSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener) {
        host().showDialogSysErrLayout(errmsg, retryListener);
    }

    @Override
    public void showSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener) {
        host().showSysErrLayout(errmsg, retryListener);
    }

    @Override
    public void showDialogNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        host().showDialogNullMessageLayout(retryListener);
    }

    @Override
    public void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener) {
        host().showNullMessageLayout(retryListener);
    }

    @Override
    public void showCustomeLayout(String errMsg, int iconRes, String retryBtnTxt, ThrowLayout.OnRetryListener retryListener) {
        host().showCustomeLayout(errMsg, iconRes, retryBtnTxt, retryListener);
    }

    @Override
    public void hideProgress() {
        host().hideProgress();
    }

    @Override
    public void showProgressForView() {
        // Each show/hide pair shares one id, so a layout without that view produces the toast on
        // both show and hide.
        setCommonViewVisibility(R.id.vg_common_loading, View.VISIBLE, "未引入loading页");
    }

    @Override
    public void hideProgressForView() {
        setCommonViewVisibility(R.id.vg_common_loading, View.GONE, "未引入loading页");
    }

    @Override
    public void showSearchProgress() {
        setCommonViewVisibility(R.id.vg_common_search_loading, View.VISIBLE, "未引入loading页");
    }

    @Override
    public void hideSearchProgress() {
        setCommonViewVisibility(R.id.vg_common_search_loading, View.GONE, "未引入loading页");
    }

    @Override
    public void toast(CharSequence message) {
        CToast.showShort(message);
    }

    @Override
    public void toast(int resId) {
        // getString needs the fragment attached; the resolved text then takes the CharSequence
        // path.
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

    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText) {
        // contentPosi and the cancel flags are passed through untouched; only the host interprets
        // them.
        host().dialogShowMessage(iconId, title, message, posiText);
    }

    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi) {
        host().dialogShowMessage(iconId, title, message, posiText, contentPosi);
    }

    @Override
    public void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi,
                                  DialogInterface.OnClickListener posiListener, boolean cancelable, boolean canceledOnTouchOutside) {
        host().dialogShowMessage(iconId, title, message, posiText, contentPosi, posiListener, cancelable, canceledOnTouchOutside);
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText,
                                               DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        // Hands the host's dialog instance back to the caller.
        return host().dialogShowRemind(iconId, title, message, posiText, negText, posiListener, negListener);
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText,
                                               DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener,
                                               int contentPosi, boolean cancelable, boolean canceledOnTouchOutside) {
        return host().dialogShowRemind(iconId, title, message, posiText, negText, posiListener, negListener,
                contentPosi, cancelable, canceledOnTouchOutside);
    }

    @Override
    public void dialogShowSystemError(String msg, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        host().dialogShowSystemError(msg, posiListener, negListener);
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener) {
        host().dialogShowNetError(posiListener, negListener);
    }
}
