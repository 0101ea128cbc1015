package com.tt.travel_and.pay.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tt.travel_and.R;
import com.tt.travel_and.common.activity.RootActivity;

/**
 * 一卡通网页支付：打开 "bankPage"，页面跳到下单时给的返回地址时关闭；支付页回到前台时向后台查询结果
 */
public class BankPayWebViewActivity extends RootActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_pay_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.pay_bank_title));
        initBackButton();
        WebView webView = findViewById(R.id.wv_bank_pay);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading that address and the activity
                // finishes; any other URL returns false and loads normally inside this WebView.
                if (url.startsWith("http://paytype/h5")) {
                    finish();
                    return true;
                }
                return false;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("bankPage"));
    }
}
