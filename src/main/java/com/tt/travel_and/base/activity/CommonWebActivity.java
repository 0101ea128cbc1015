/*
 * Shows a web page in a web view with a progress bar, taking the URL and title from the launching
 * Intent's "urlPath" and "urlTitle" extras. It enables JavaScript and zoom, and fits the page with
 * a wide viewport and overview mode. onCreate reads the extras before setting up the view, so
 * loadUrl receives the URL.
 */
package com.tt.travel_and.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import butterknife.BindView;

import com.tamic.jswebview.view.ProgressBarWebView;
import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

public class CommonWebActivity extends RootActivity{

    @BindView(R.id.pbwb_common)
    ProgressBarWebView mPbwbCommon;

    private String title;

    private String url;

    /**
     * Only reads the Intent extras; either value is null when the extra is missing.
     */
    private void initThrowLayout() {
        url = getIntent().getStringExtra("urlPath");
        title = getIntent().getStringExtra("urlTitle");
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mPbwbCommon.getWebView().getSettings().setJavaScriptEnabled(true);
        mPbwbCommon.getWebView().getSettings().setSupportZoom(true);
        mPbwbCommon.getWebView().getSettings().setBuiltInZoomControls(true);
        mPbwbCommon.getWebView().getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        mPbwbCommon.getWebView().getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mPbwbCommon.getWebView().getSettings().setLoadWithOverviewMode(true);
        mPbwbCommon.loadUrl(url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initWebView, which loads the url read here.
        initThrowLayout();
        initWebView();
        setTitle(title);
        initBackButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }
}
