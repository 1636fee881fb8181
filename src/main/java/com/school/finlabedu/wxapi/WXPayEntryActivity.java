/*
 * Shows the result of a payment and decides where the user goes next. The result comes either from
 * an "alipay" boolean extra or from the WeChat SDK, which parses the launching intent, and any
 * later one delivered to onNewIntent, and calls back onResp. initData and onResp set the icon, the
 * hint text and the isSucceed flag. The toolbar back arrow, the confirm button and the hardware
 * back key all read that flag, opening HomeActivity after success and otherwise just finishing.
 * onNewIntent relies on api having been created in initData.
 */
package com.school.finlabedu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.constant.Constant;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.ivIcon) ImageView ivIcon;
    @BindView(R.id.tvHint) TextView tvHint;
    @BindView(R.id.btnConfirm) Button btnConfirm;

    private IWXAPI api;
    /**
     * Starts false, so until a success result arrives every exit path only finishes this screen.
     */
    private boolean isSucceed;  // 是否支付成功
    @Override
    public int getLayoutID() {
        return R.layout.activity_wechat_pay;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The "alipay" extra skips WeChat handling and shows success directly; without it the
        // WeChat intent decides the result. The api is created on both paths, as onNewIntent
        // hands every later intent to it.
        api = WXAPIFactory.createWXAPI(this, Constant.WEI_CHAT_ID);
        if (getIntent().getBooleanExtra("alipay", false)) {
            isSucceed = true;
            ivIcon.setImageResource(R.drawable.icon_pay_succeed);
            tvHint.setText("支付成功");
        } else {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the newest payment intent
        // rather than the one that launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses change the screen.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type leave the screen unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes -1 and -2 both show failure and 0 shows success; any other code matches no
            // case, so the icon, text and flag keep their previous values.
            switch (resp.errCode) {
                case -1:
                case -2:
                    isSucceed = false;
                    ivIcon.setImageResource(R.drawable.icon_pay_fail);
                    tvHint.setText("支付失败");
                    break;
                case 0://成功 展示成功页面
                    isSucceed = true;
                    ivIcon.setImageResource(R.drawable.icon_pay_succeed);
                    tvHint.setText("支付成功");
                    break;
            }

        }
    }

    private void initToolbar(){
        // The left arrow applies the same rule as the confirm button: home after success,
        // otherwise finish.
        CommonToolbar commonToolbar = new CommonToolbar(this);
        commonToolbar.setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isSucceed) {
                            intoHome();
                        } else {
                            finish();
                        }
                    }
                });
    }

    /**
     * 打开主页面
     */
    private void intoHome(){
        // Starts the home screen without finishing this activity.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("CloseOtherActivity", true);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 支付成功后按返回键进入主页面
        if (keyCode == KeyEvent.KEYCODE_BACK && isSucceed) {
            intoHome();
            return true;
        }
        // When payment has not succeeded, back falls through to the default key handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The click is wired up by WXPayEntryActivity_ViewBinding, which drops rapid repeat clicks.
     */
    @OnClick(R.id.btnConfirm)
    public void onViewClicked() {
        if (isSucceed) {
            intoHome();
        } else {
            finish();
        }
    }
}
