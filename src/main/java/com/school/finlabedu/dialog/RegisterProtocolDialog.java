/*
 * Bottom dialog that shows either the user agreement or the privacy agreement in a WebView, chosen
 * by the int "type" argument. Type 0 loads the user agreement and type 1 the privacy one. Any
 * other value, including the default of -1 when the argument is missing, leaves the title and page
 * untouched. Each loader fetches HTML from the server and renders it with loadDataWithBaseURL.
 * Tapped http and https links stay inside the WebView, and any other scheme is handed to another
 * app.
 */
package com.school.finlabedu.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.DictionaryEntity;
import com.school.finlabedu.entity.PrivacyAgreementEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.ToastUtils;

public class RegisterProtocolDialog extends BaseDialogFragment {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private OnConfirmListener listener;
    /**
     * Read from the arguments in initView; it selects which agreement is loaded.
     */
    private int type;

    @Override
    public void onDestroyView() {
        // super unbinds the views first, which nulls webView, so the check below finds no WebView
        // left to destroy.
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_register_protocol;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initView() {
        // The settings and the link-handling client are applied before any fetch starts, so the
        // loaded page uses them.
        initWebView();

        // Only 0 and 1 are handled. For example, a value of 2 leaves the title and WebView empty.
        type = getArguments().getInt("type", -1);
        if (type == 0) {
            tvTitle.setText("用户协议");
            getUserAgreement();
            return;
        }
        if (type == 1) {
            tvTitle.setText("隐私协议");
            getPrivacyAgreement();
            return;
        }
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @OnClick({R.id.ivClose, R.id.btnConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // Close dismisses the dialog; confirm only notifies the listener and leaves the
                // dialog open.
                dismiss();
                break;
            case R.id.btnConfirm:
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
        }
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        //设置支持加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setUseWideViewPort(false);
        //支持DOM Storage
        webView.getSettings().setDomStorageEnabled(true);
        // setMixedContentMode exists only from API level 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url != null) {
                        if (url.startsWith("http:") || url.startsWith("https:")) {
                            // Loads http and https links in this same WebView and returns true, so
                            // the system does not also open them.
                            view.loadUrl(url);
                            return true;
                        } else {
                            // Other schemes, such as tel or mailto, go to an ACTION_VIEW intent.
                            // When no app can handle it, startActivity throws and the catch below
                            // takes over.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    // No app opens this link; it is reported, not loaded.
                    ToastUtils.showShortToast(getContext(), "无法打开该链接");
                    return true;
                }
                // Returns false for a null URL, so the WebView handles the load itself.
                return false;
            }
        });
    }

    /*
     * 获取网页版注册协议
     * */
    private void getUserAgreement() {
        HttpUtils.getUserAgreement(this, new IrregularDefaultObserver<DictionaryEntity>() {
            @Override
            public void onRequestResultSuccess(DictionaryEntity entity) {
                // A null entity, null rows or an empty row list all show a toast and leave the
                // page blank. Otherwise only the first row's text is rendered.
                if (entity == null || entity.getRows() == null || entity.getRows().size()==0) {
                    ToastUtils.showShortToast(getContext(), "获取协议失败");
                    return;
                }
                webView.loadDataWithBaseURL(null, entity.getRows().get(0).getText(), "text/html", "UTF-8", null);
            }

            // The failure callback does nothing, so the page simply stays empty.
            @Override
            public void onRequestResultFail(final DictionaryEntity entity) {}
        });
    }
    /**
     * 获取隐私协议
     */
    private void getPrivacyAgreement() {
        HttpUtils.getPrivacyAgreement(this, new IrregularDefaultObserver<PrivacyAgreementEntity>() {
            @Override
            public void onRequestResultSuccess(PrivacyAgreementEntity entity) {
                // Unlike the user-agreement path, this loads the entity's text with no null or
                // empty check.
                webView.loadDataWithBaseURL(null, entity.getText(), "text/html", "UTF-8", null);
            }

            @Override
            public void onRequestResultFail(PrivacyAgreementEntity entity) {
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null makes confirm do nothing.
     */
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
