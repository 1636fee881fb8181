/*
 * Ties TeacherResetPasswordFragment's annotated fields and click handler to views in the inflated
 * layout, and releases them again. The constructor looks up each required id in source and casts
 * it to the field's type, failing with an exception if a view is missing or of the wrong type. The
 * send and save views both call onViewClicked through DebouncingOnClickListener, which collapses
 * rapid repeated taps into one call. Both views are kept so unbind can detach their listeners.
 */
package com.school.finlabedu.fragment.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class TeacherResetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and it doubles as the flag that tells
   * whether bindings are still live.
   */
  private TeacherResetPasswordFragment target;

  /**
   * Both views are kept only so unbind can remove their listeners.
   */
  private View tvSMSSendVerificationCodeView;
  private View tvSaveView;

  @UiThread
  public TeacherResetPasswordFragment_ViewBinding(final TeacherResetPasswordFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.etSMSVerificationCode = Utils.findRequiredViewAsType(source, R.id.etSMSVerificationCode, "field 'etSMSVerificationCode'", EditText.class);
    // One lookup serves both the field and the click listener, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tvSMSSendVerificationCode, "field 'tvSMSSendVerificationCode' and method 'onViewClicked'");
    target.tvSMSSendVerificationCode = Utils.castView(view, R.id.tvSMSSendVerificationCode, "field 'tvSMSSendVerificationCode'", TextView.class);
    tvSMSSendVerificationCodeView = view;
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
    // tvSave has no field in the fragment; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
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
    TeacherResetPasswordFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any fragment code that touches these fields, such as a late callback, sees
    // null.
    target.tvPhoneNumber = null;
    target.etSMSVerificationCode = null;
    target.tvSMSSendVerificationCode = null;
    target.etPassword1 = null;
    target.cbIsHide1 = null;
    target.etPassword2 = null;
    target.cbIsHide2 = null;

    // Detaching the listeners stops the views from calling back into the fragment after it is
    // unbound.
    tvSMSSendVerificationCodeView.setOnClickListener(null);
    tvSMSSendVerificationCodeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
