/*
 * Shows a web page in a WebView; the URL and an optional title come from the launching Intent.
 * initView runs initToolbar, which creates the toolbar and applies any given title, and initData
 * then sets up the WebView and loads the URL. onReceivedTitle uses the toolbar field, so
 * initToolbar must run before any page loads. Links followed inside the page stay in this WebView.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.constant.Constant;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.js.JavaScriptInterface;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 网页（banner、资讯、文章、报考指南）
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private CommonToolbar toolbar;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Scripts must be enabled for the page to reach the object registered below under the name
        // "android".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // 网页中的课程链接通过 JavaScriptInterface 打开课程详情
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in the same view and returning true keeps every followed link
                // inside this activity instead of leaving the app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // 没有传标题时显示网页自己的标题
                if (TextUtils.isEmpty(getIntent().getStringExtra(Constant.INTENT_WEB_TITLE))) {
                    toolbar.setTitleText(title);
                }
            }
        });
        // The URL is loaded last, after the clients and the interface are attached, so the first
        // page already uses them.
        webView.loadUrl(getIntent().getStringExtra(Constant.INTENT_WEB_URL));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class cleanup runs.
        webView.destroy();
        super.onDestroy();
    }

    private void initToolbar() {
        toolbar = new CommonToolbar(this)
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // With no title extra the toolbar stays blank until onReceivedTitle fills it from the
        // page.
        String title = getIntent().getStringExtra(Constant.INTENT_WEB_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitleText(title);
        }
    }
}
