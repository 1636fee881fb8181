/*
 * Shows an order's name, number and amount taken from the launching Intent and, when the pay view
 * is tapped, starts a WeChat payment for that order. initData fills the fields first, then
 * onViewClicked runs getPayData, which asks the server for the payment parameters, and payByWeChat
 * hands them to the WeChat SDK. getPayData reuses the orderId and name read in initData, so
 * initData must have run before the first tap. This activity only launches the payment and does
 * not receive its result.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.constant.Constant;
import com.school.finlabedu.entity.PayDataEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @Function 支付订单（微信支付，结果由 wxapi.WXPayEntryActivity 展示）
 */
public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    //订单名称
    private String name;
    //订单号
    private String orderId;
    //支付金额
    private String money;

    @Override
    public int getLayoutID() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The three extras are kept as plain strings and shown unformatted; a missing extra leaves
        // its field null, and TextView shows null as empty text.
        name = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("orderId");
        money = getIntent().getStringExtra("money");
        tvName.setText(name);
        tvOrderNumber.setText(orderId);
        tvMoney.setText(money);
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        new CommonToolbar(this).setTitleText("支付订单")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @OnClick(R.id.tvPay)
    public void onViewClicked() {
        getPayData();
    }

    /**
     * 获取支付参数（订单号、标题、支付方式）
     */
    private void getPayData() {
        // Sends orderId and name from initData together with the fixed value "1". On success the
        // whole entity goes straight to payByWeChat. On failure only a toast is shown, so the user
        // has to tap again to retry.
        HttpUtils.getPayData(orderId, name, "1", this, new IrregularDefaultObserver<PayDataEntity>(this) {
            @Override
            public void onRequestResultSuccess(PayDataEntity data) {
                payByWeChat(data);
            }

            @Override
            public void onRequestResultFail(PayDataEntity data) {
                ToastUtils.showShortToast(getContext(), "获取支付信息失败");
            }
        });
    }

    /**
     * 调起微信支付，支付结果由微信回调 WXPayEntryActivity
     */
    private void payByWeChat(PayDataEntity data) {
        // The API object is created on every tap, and the install check runs before registerApp,
        // so nothing is registered when WeChat is absent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.WEI_CHAT_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(getContext(), "未安装微信，无法支付");
            return;
        }
        api.registerApp(Constant.WEI_CHAT_ID);
        // Each request field is copied unchanged from the server response, including the sign.
        // packageValue comes from getPackageX.
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getPackageX();
        req.sign = data.getSign();
        // A false return means the request could not be handed to WeChat; true only means it was
        // handed over, not that payment succeeded.
        if (!api.sendReq(req)) {
            ToastUtils.showShortToast(getContext(), "调起微信支付失败");
        }
    }
}
