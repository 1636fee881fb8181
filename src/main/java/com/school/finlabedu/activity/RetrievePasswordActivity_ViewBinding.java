/*
 * Connects RetrievePasswordActivity's annotated fields to views found under a root view, and sends
 * clicks on the send-code, confirm and login views to onViewClicked. The constructor fills nine
 * fields and attaches three click listeners. unbind undoes both, and the target reference doubles
 * as the bound or unbound flag, so a second unbind throws.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value means the bindings are already
   * gone.
   */
  private RetrievePasswordActivity target;

  /**
   * This and the next two view fields are kept only so unbind can remove their click listeners.
   */
  private View view2131296919;

  private View view2131296316;

  private View view2131296842;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once with an exception if the id is missing or the view is not of the
    // expected type.
    target.tvPhoneNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberHint, "field 'tvPhoneNumberHint'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.tvVerificationCodeHint = Utils.findRequiredViewAsType(source, R.id.tvVerificationCodeHint, "field 'tvVerificationCodeHint'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // tvSendVerificationCode is looked up once and used both as a field and as a click source;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode'", TextView.class);
    view2131296919 = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // passes along the clicked view so the switch can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPassword1Hint = Utils.findRequiredViewAsType(source, R.id.tvPassword1Hint, "field 'tvPassword1Hint'", TextView.class);
    target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.etPassword1, "field 'etPassword1'", EditText.class);
    target.tvPassword2Hint = Utils.findRequiredViewAsType(source, R.id.tvPassword2Hint, "field 'tvPassword2Hint'", TextView.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.etPassword2, "field 'etPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    view2131296842 = view;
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
    RetrievePasswordActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhoneNumberHint = null;
    target.etPhoneNumber = null;
    target.tvVerificationCodeHint = null;
    target.etVerificationCode = null;
    target.tvSendVerificationCode = null;
    target.tvPassword1Hint = null;
    target.etPassword1 = null;
    target.tvPassword2Hint = null;
    target.etPassword2 = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners, which capture target.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
