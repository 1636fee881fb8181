/*
 * Binds the retrieve-password activity's nine view fields from a root view. Clicks on the
 * send-code label, the confirm button and the login link are routed to the activity's
 * onViewClicked, and unbind undoes both the fields and the listeners. The three clickable views
 * are kept in fields so their listeners can be removed later. unbind clears the target, so a
 * second call throws.
 */
package com.school.finlabedu.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class TeacherRetrievePasswordActivity_ViewBinding implements Unbinder {
  private TeacherRetrievePasswordActivity target;

  private View view2131296919;

  private View view2131296316;

  private View view2131296842;

  @UiThread
  public TeacherRetrievePasswordActivity_ViewBinding(TeacherRetrievePasswordActivity target) {
    // With no root view given, the activity window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherRetrievePasswordActivity_ViewBinding(final TeacherRetrievePasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhoneNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberHint, "field 'tvPhoneNumberHint'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.tvVerificationCodeHint = Utils.findRequiredViewAsType(source, R.id.tvVerificationCodeHint, "field 'tvVerificationCodeHint'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // The send-code label is looked up once and serves both as the bound field and as a click
    // source, which is why its description names both.
    view = Utils.findRequiredView(source, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode'", TextView.class);
    view2131296919 = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener, which ignores a click that
    // arrives right after another, before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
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
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherRetrievePasswordActivity target = this.target;
    // The target is cleared first, so a repeated unbind fails here instead of nulling the fields
    // twice.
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

    // Listeners are detached from the kept views because each one holds a reference to the
    // activity through target.
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
  }
}
