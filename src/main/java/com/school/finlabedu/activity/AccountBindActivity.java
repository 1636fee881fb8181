/*
 * Lets the user bind or unbind WeChat, QQ and Weibo logins for the current account. initData()
 * fetches the student info, caches it in UserDataManager and paints each status button as bound or
 * unbound. Tapping a button reads that cached entity to decide whether to confirm an unbind or to
 * start third-party authorization through UMShareAPI. Authorization yields a uid that is posted
 * through HttpUtils, while an unbind posts "0" for the same platform. Each successful server call
 * ends by fetching the user info again, so the buttons match what the server reports.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.UnbindHintDialog;
import com.school.finlabedu.dialog.UnbindSucceedHintDialog;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 账号绑定
 */
public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.ivWechat)
    ImageView ivWechat;
    @BindView(R.id.tvWechatName)
    TextView tvWechatName;
    @BindView(R.id.tvWechatStatus)
    TextView tvWechatStatus;
    @BindView(R.id.ivQQ)
    ImageView ivQQ;
    @BindView(R.id.tvQQName)
    TextView tvQQName;
    @BindView(R.id.tvQQStatus)
    TextView tvQQStatus;
    @BindView(R.id.ivWeiBo)
    ImageView ivWeiBo;
    @BindView(R.id.tvWeiBoName)
    TextView tvWeiBoName;
    @BindView(R.id.tvWeiBoStatus)
    TextView tvWeiBoStatus;

    /**
     * Created on the first loginUM() call and reused for every later platform, since its callbacks
     * switch on the platform they are given rather than on the one that created it.
     */
    private UMAuthListener authListener;

    /**
     * Passes activity results on to UMShareAPI so the social SDK can finish an authorization
     * started in loginUM() and report it through authListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * All three status buttons share this handler; the clicked view's id picks the platform.
     */
    @OnClick({R.id.tvWechatStatus, R.id.tvQQStatus, R.id.tvWeiBoStatus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvWechatStatus:
                onClickWechat();
                break;
            case R.id.tvQQStatus:
                onClickQQ();
                break;
            case R.id.tvWeiBoStatus:
                onClickWeibo();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_bind;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getUserInfo();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("安全绑定").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * Requests the current student's info. On success it caches the entity, which onClickWechat,
     * onClickQQ and onClickWeibo read later, and restyles the three buttons. A field that is empty
     * or "0" counts as unbound and gives a white-on-yellow "绑定" button. Any other value gives a
     * grey-on-pale "已绑定" button. On failure only a toast is shown, and the buttons keep whatever
     * state they had.
     */
    private void getUserInfo() {
        HttpUtils.getUserInfo(UserDataManager.getInstance().getUserId(), AccountBindActivity.this, new IrregularDefaultObserver<StudentInfoEntity>(this) {
            @Override
            public void onRequestResultSuccess(StudentInfoEntity entity) {
                UserDataManager.getInstance().setStudentInfoEntity(entity);
                if (TextUtils.isEmpty(entity.getQqKey()) || "0".equals(entity.getQqKey())) {
                    tvQQStatus.setText("绑定");
                    tvQQStatus.setTextColor(Color.WHITE);
                    tvQQStatus.setBackgroundColor(Color.parseColor("#F9CF2A"));
                } else {
                    tvQQStatus.setText("已绑定");
                    tvQQStatus.setTextColor(Color.parseColor("#555555"));
                    tvQQStatus.setBackgroundColor(Color.parseColor("#FEFAE9"));
                }
                if (TextUtils.isEmpty(entity.getWechat()) || "0".equals(entity.getWechat())) {
                    tvWechatStatus.setText("绑定");
                    tvWechatStatus.setTextColor(Color.WHITE);
                    tvWechatStatus.setBackgroundColor(Color.parseColor("#F9CF2A"));
                } else {
                    tvWechatStatus.setText("已绑定");
                    tvWechatStatus.setTextColor(Color.parseColor("#555555"));
                    tvWechatStatus.setBackgroundColor(Color.parseColor("#FEFAE9"));
                }
                // The Weibo row is driven by the entity's getAlipay() value, the same field
                // onClickWeibo() checks.
                if (TextUtils.isEmpty(entity.getAlipay()) || "0".equals(entity.getAlipay())) {
                    tvWeiBoStatus.setText("绑定");
                    tvWeiBoStatus.setTextColor(Color.WHITE);
                    tvWeiBoStatus.setBackgroundColor(Color.parseColor("#F9CF2A"));
                } else {
                    tvWeiBoStatus.setText("已绑定");
                    tvWeiBoStatus.setTextColor(Color.parseColor("#555555"));
                    tvWeiBoStatus.setBackgroundColor(Color.parseColor("#FEFAE9"));
                }
            }

            @Override
            public void onRequestResultFail(StudentInfoEntity entity) {
                ToastUtils.showShortToast(AccountBindActivity.this.getContext(), "获取用户信息失败");
            }
        });
    }

    /**
     * Asks the user to confirm an unbind, passing the message to the dialog as its "Content"
     * argument; the confirm listener is attached right after show().
     */
    private void showUnbindHintDialog(final String content) {
        final UnbindHintDialog dialog = new UnbindHintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("Content", content);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "UnbindHintDialog");
        dialog.setListener(new UnbindHintDialog.OnClickListener() {
            @Override
            public void onClickConfirm() {
                dialog.dismiss();
                // The platform is recovered from the message text itself: each prompt contains
                // exactly one platform name, and an unbind posts "0" as the open id. If a prompt's
                // wording is changed and loses its platform name, confirming does nothing.
                if (content.contains("微信")) {
                    bindWechat("0");
                } else if (content.contains("QQ")) {
                    bindQQ("0");
                } else if (content.contains("微博")) {
                    bindWeiBo("0");
                }
            }

            @Override
            public void onClickCancel() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown only after a successful unbind; confirming closes it and fetches the user info again,
     * so the button turns back to "绑定".
     */
    private void showUnbindSucceedHintDialog() {
        final UnbindSucceedHintDialog dialog = new UnbindSucceedHintDialog();
        dialog.show(getSupportFragmentManager(), "UnbindSucceedHintDialog");
        dialog.setListener(new UnbindSucceedHintDialog.OnClickListener() {
            @Override
            public void onClickConfirm() {
                dialog.dismiss();
                getUserInfo();
            }
        });
    }

    /**
     * Uses the entity cached in UserDataManager: a bound WeChat value (not empty and not "0")
     * leads to the unbind prompt, otherwise WeChat authorization starts.
     */
    private void onClickWechat() {
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getStudentInfoEntity().getWechat()) &&
                !"0".equals(UserDataManager.getInstance().getStudentInfoEntity().getWechat())) {
            showUnbindHintDialog("解绑后您将无法使用微信登录\n确定解绑？");
        } else {
            loginUM(SHARE_MEDIA.WEIXIN);
        }
    }

    /**
     * Same decision as for WeChat, using the entity's QQ key.
     */
    private void onClickQQ() {
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getStudentInfoEntity().getQqKey()) &&
                !"0".equals(UserDataManager.getInstance().getStudentInfoEntity().getQqKey())) {
            showUnbindHintDialog("解绑后您将无法使用QQ登录\n确定解绑？");
        } else {
            loginUM(SHARE_MEDIA.QQ);
        }
    }

    /**
     * Uses getAlipay() as the Weibo binding value and authorizes through SHARE_MEDIA.SINA.
     */
    private void onClickWeibo() {
        if (!TextUtils.isEmpty(UserDataManager.getInstance().getStudentInfoEntity().getAlipay()) &&
                !"0".equals(UserDataManager.getInstance().getStudentInfoEntity().getAlipay())) {
            showUnbindHintDialog("解绑后您将无法使用微博登录\n确定解绑？");
        } else {
            loginUM(SHARE_MEDIA.SINA);
        }
    }

    /**
     * Starts authorization and a profile fetch for one platform; getPlatformInfo() reports back
     * through authListener. Its onComplete takes the "uid" entry as the open id and routes it to
     * the bind call for the platform it received. Errors show a "绑定失败" toast and are logged, while
     * start and cancel are ignored.
     */
    private void loginUM(SHARE_MEDIA share_media) {
        if (authListener == null) {
            authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {
                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    String openId = data.get("uid");
                    switch (platform) {
                        case WEIXIN:
                            bindWechat(openId);
                            break;
                        case QQ:
                            bindQQ(openId);
                            break;
                        case SINA:
                            bindWeiBo(openId);
                            break;
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    Toast.makeText(AccountBindActivity.this.getContext(), "绑定失败", Toast.LENGTH_LONG).show();
                    Logger.e("绑定失败:" + t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {

                }
            };
        }

        // A new config on each call asks the SDK to authorize before fetching user info, and it is
        // applied before the request is made.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);

        UMShareAPI umShareAPI = UMShareAPI.get(AccountBindActivity.this.getContext());
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(AccountBindActivity.this.getActivity(), share_media, authListener);
    }

    /**
     * Posts the WeChat open id, and the same call unbinds when openId is "0". On success the
     * unbind path shows the success dialog, which then fetches the info again, while a real bind
     * fetches it directly so the button turns to "已绑定".
     */
    private void bindWechat(final String openId) {
        HttpUtils.bindWechat(openId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // "0".contains(openId) is true for the "0" sent by the unbind confirm, which
                // selects the unbind branch.
                if ("0".contains(openId)) {
                    showUnbindSucceedHintDialog();
                } else {
                    getUserInfo();
                }
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }

    /**
     * Same flow as bindWechat(), applied to the QQ binding.
     */
    private void bindQQ(final String openId) {
        HttpUtils.bindQQ(openId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                if ("0".contains(openId)) {
                    showUnbindSucceedHintDialog();
                } else {
                    getUserInfo();
                }
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }

    /**
     * Same flow as bindWechat(), applied to the Weibo binding.
     */
    private void bindWeiBo(final String openId) {
        HttpUtils.bindWeiBo(openId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                if ("0".contains(openId)) {
                    showUnbindSucceedHintDialog();
                } else {
                    getUserInfo();
                }
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }
}
