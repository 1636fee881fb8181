/*
 * Connects a LoginActivity to the views of its layout. Each widget the activity reads is looked up
 * by id, cast to its type and stored in the activity's field. Eleven clickable views all forward
 * taps to the activity's single onViewClicked method, which tells them apart by the view passed
 * in. Those clickable views are also kept in this object's own fields so unbind can later detach
 * their listeners. Binding happens once, in the constructor, and unbind undoes it once; a second
 * unbind throws.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The eleven View fields hold the clickable views only so unbind can detach their listeners.
   * Eight of them, from btnLoginView on, have no matching field in the activity.
   */
  private View tvTypePasswordView;

  private View tvTypeVerificationCodeView;

  private View tvSendVerificationCodeView;

  private View btnLoginView;

  private View tvRegisterView;

  private View tvRetrievePasswordView;

  private View ivWechatView;

  private View ivQQView;

  private View ivWeiBoView;

  private View tvUserProtocolView;

  private View tvPrivacyProtocolView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, the lookup is done once. The same view
    // is then cast for the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tvTypePassword, "field 'tvTypePassword' and method 'onViewClicked'");
    target.tvTypePassword = Utils.castView(view, R.id.tvTypePassword, "field 'tvTypePassword'", TextView.class);
    tvTypePasswordView = view;
    // The debouncing listener drops taps that arrive right after one it has just passed on, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTypeVerificationCode, "field 'tvTypeVerificationCode' and method 'onViewClicked'");
    target.tvTypeVerificationCode = Utils.castView(view, R.id.tvTypeVerificationCode, "field 'tvTypeVerificationCode'", TextView.class);
    tvTypeVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no reference in this object.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbIsHide = Utils.findRequiredViewAsType(source, R.id.cbIsHide, "field 'cbIsHide'", CheckBox.class);
    target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.llPasswordLogin, "field 'llPasswordLogin'", LinearLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode'", TextView.class);
    tvSendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llVerificationCodeLogin = Utils.findRequiredViewAsType(source, R.id.llVerificationCodeLogin, "field 'llVerificationCodeLogin'", LinearLayout.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    // From here on the views only carry clicks. The activity gets no field for them, and the
    // reference stored here is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetrievePassword, "method 'onViewClicked'");
    tvRetrievePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWechat, "method 'onViewClicked'");
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivQQ, "method 'onViewClicked'");
    ivQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWeiBo, "method 'onViewClicked'");
    ivWeiBoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is read and cleared before anything else, so a second call throws instead of clearing
    // the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object lives
    // on.
    target.tvTypePassword = null;
    target.tvTypeVerificationCode = null;
    target.etUsername = null;
    target.etPassword = null;
    target.cbIsHide = null;
    target.llPasswordLogin = null;
    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.tvSendVerificationCode = null;
    target.llVerificationCodeLogin = null;
    target.cbProtocol = null;

    // Each anonymous listener holds the captured target, so removing it breaks the link from the
    // view back to the activity.
    tvTypePasswordView.setOnClickListener(null);
    tvTypePasswordView = null;
    tvTypeVerificationCodeView.setOnClickListener(null);
    tvTypeVerificationCodeView = null;
    tvSendVerificationCodeView.setOnClickListener(null);
    tvSendVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvRetrievePasswordView.setOnClickListener(null);
    tvRetrievePasswordView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivQQView.setOnClickListener(null);
    ivQQView = null;
    ivWeiBoView.setOnClickListener(null);
    ivWeiBoView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
  }
}
