/*
 * Shows a centered privacy-agreement prompt whose HTML is fetched from the server and rendered in
 * a WebView. initView configures the WebView and then calls getData, whose success callback loads
 * the returned text. Cancel dismisses the dialog and exits the app. Confirm stores the
 * "PrivacyAgreement" preference as true and then notifies the listener, leaving dismissal to it.
 */
package com.school.finlabedu.dialog;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.PrivacyAgreementEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.ActivityManager;
import com.school.finlabedu.utils.SharedPreferencesUtils;

public class ProtocolHintDialog extends BaseDialogFragment {


    @BindView(R.id.webView)
    WebView webView;
    /**
     * Optional; while it is null, confirm still saves the preference but notifies no one.
     */
    private OnClickListener listener;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_protocol_hint;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public void initView() {
        // The single-column layout and overview mode, with wide viewport off, fit the agreement
        // text to the dialog width without horizontal scrolling.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
        webView.getSettings().setAllowFileAccess(true);// 设置允许访问文件数据
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setBuiltInZoomControls(false);// 不显示内置缩放控件
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        webView.getSettings().setSupportZoom(false);//不支持缩放
        webView.getSettings().setUseWideViewPort(false);

        webView.setWebChromeClient(new WebChromeClient());
        getData();
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Dismisses the dialog before exitApp tears down the app's activities.
                dismiss();
                ActivityManager.getInstance().exitApp();
                break;
            case R.id.btnConfirm:
                // The flag is written before the listener runs, so a listener that reads the
                // preference already sees true.
                SharedPreferencesUtils.putData(getContext(), "PrivacyAgreement", true);
                if (listener != null) {
                    listener.onClick();
                }
                break;
        }
    }

    /**
     * 获取隐私协议
     */
    private void getData() {
        // On success the page is filled. The failure callback is empty, so the WebView stays blank
        // and both buttons still work.
        HttpUtils.getPrivacyAgreement(this, new IrregularDefaultObserver<PrivacyAgreementEntity>() {
            @Override
            public void onRequestResultSuccess(PrivacyAgreementEntity entity) {
                // With a null base URL, the response text is rendered as UTF-8 HTML.
                webView.loadDataWithBaseURL(null, entity.getText(), "text/html", "UTF-8", null);
            }

            @Override
            public void onRequestResultFail(PrivacyAgreementEntity entity) {
            }
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
