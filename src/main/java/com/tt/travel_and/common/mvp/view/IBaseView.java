/*
 * Page operations a presenter can call without knowing whether it drives an activity or a
 * fragment: progress indicators, full-page or dialog-style error and empty layouts with retry
 * callbacks, toasts, and message dialogs. BaseFragment implements every method. It forwards most
 * of them to its host activity and toggles its own layout views for the ForView and
 * search-progress methods.
 */
package com.tt.travel_and.common.mvp.view;

import android.content.DialogInterface;

import com.tt.travel_and.common.widget.ThrowLayout;
import com.tt.travel_and.common.widget.common.CommonNoticeDialog;

/**
 * 所有页面（Activity/Fragment）的公共视图接口，Presenter 通过它操作页面
 */
public interface IBaseView {

    void hideExpectionPages();

    void showDialogProgress();

    void showProgress();

    void showProgress(String progressType);

    /**
     * Each error layout comes as a Dialog-prefixed and a plain variant; the listener is the retry
     * callback for that layout.
     */
    void showDialogNetErrorLayout(ThrowLayout.OnRetryListener retryListener);

    void showNetErrorLayout(ThrowLayout.OnRetryListener retryListener);

    void showDialogSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener);

    void showSysErrLayout(String errmsg, ThrowLayout.OnRetryListener retryListener);

    void showDialogNullMessageLayout(ThrowLayout.OnRetryListener retryListener);

    void showNullMessageLayout(ThrowLayout.OnRetryListener retryListener);

    /**
     * The caller supplies the message, icon resource and retry button text instead of a preset
     * layout.
     */
    void showCustomeLayout(String errMsg, int iconRes, String retryBtnTxt, ThrowLayout.OnRetryListener retryListener);

    void hideProgress();

    /**
     * Unlike showProgress, BaseFragment implements this pair and the search pair by toggling a
     * view in the page's own layout rather than through the host.
     */
    void showProgressForView();

    void hideProgressForView();

    void showSearchProgress();

    void hideSearchProgress();

    void toast(CharSequence message);

    /**
     * In BaseFragment, the int overloads resolve the string resource and then behave like the
     * CharSequence ones.
     */
    void toast(int resId);

    void toastLong(CharSequence message);

    void toastLong(int resId);

    void dialogShowMessage(int iconId, String title, String message, String posiText);

    void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi);

    void dialogShowMessage(int iconId, String title, String message, String posiText, int contentPosi,
                           DialogInterface.OnClickListener posiListener, boolean cancelable, boolean canceledOnTouchOutside);

    /**
     * Returns the dialog so the caller can keep a reference to it.
     */
    CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText,
                                        DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener);

    CommonNoticeDialog dialogShowRemind(int iconId, String title, String message, String posiText, String negText,
                                        DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener,
                                        int contentPosi, boolean cancelable, boolean canceledOnTouchOutside);

    void dialogShowSystemError(String msg, DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener);

    void dialogShowNetError(DialogInterface.OnClickListener posiListener, DialogInterface.OnClickListener negListener);
}
