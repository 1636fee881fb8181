/*
 * Connects ResetPasswordActivity's annotated fields and click handler to the views in its layout,
 * using the Butter Knife library. The constructor looks up each required view and assigns it to
 * the activity. It routes clicks on the send-code text, the image code and the save button into
 * onViewClicked, keeping those three views so unbind can detach their listeners. unbind nulls the
 * activity fields and listeners and may run only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Views kept only so unbind can remove the click listeners set on them.
   */
  private View view2131296915;

  private View view2131296477;

  private View view2131296916;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.etSMSVerificationCode = Utils.findRequiredViewAsType(source, R.id.etSMSVerificationCode, "field 'etSMSVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSMSSendVerificationCode, "field 'tvSMSSendVerificationCode' and method 'onViewClicked'");
    target.tvSMSSendVerificationCode = Utils.castView(view, R.id.tvSMSSendVerificationCode, "field 'tvSMSSendVerificationCode'", TextView.class);
    view2131296915 = view;
    // A debouncing listener drops rapid repeat clicks before they reach onViewClicked, so one tap
    // sends at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etImagePassword = Utils.findRequiredViewAsType(source, R.id.etImagePassword, "field 'etImagePassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivImageVerificationCode, "field 'ivImageVerificationCode' and method 'onViewClicked'");
    target.ivImageVerificationCode = Utils.castView(view, R.id.ivImageVerificationCode, "field 'ivImageVerificationCode'", ImageView.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    target.cbIsHide1 = Utils.findRequiredViewAsType(source, R.id.cbIsHide1, "field 'cbIsHide1'", CheckBox.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    target.cbIsHide2 = Utils.findRequiredViewAsType(source, R.id.cbIsHide2, "field 'cbIsHide2'", CheckBox.class);
    // The save button is bound only to the click method. No field receives it, so unbind clears
    // nothing on the activity for it.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumber = null;
    target.etSMSVerificationCode = null;
    target.tvSMSSendVerificationCode = null;
    target.etImagePassword = null;
    target.ivImageVerificationCode = null;
    target.etPassword1 = null;
    target.cbIsHide1 = null;
    target.etPassword2 = null;
    target.cbIsHide2 = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
  }
}
