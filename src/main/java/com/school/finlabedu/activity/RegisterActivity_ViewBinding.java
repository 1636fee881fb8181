/*
 * Wires RegisterActivity to its layout with ButterKnife. Five input fields are looked up by id and
 * type; the send-code view is both stored in a field and given a click listener; three more views
 * only get click listeners. Every listener passes the clicked view to the single onViewClicked,
 * which switches on its id. unbind reverses each step and clears the target, so any later unbind
 * call fails at once.
 */
package com.school.finlabedu.activity;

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

/**
 * Binds RegisterActivity's input fields and routes its four clickable views to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private RegisterActivity target;

  /**
   * These view references exist only so unbind can detach the listeners. The confirm and protocol
   * views are not otherwise handed to the activity.
   */
  private View tvSendVerificationCodeView;
  private View tvConfirmView;
  private View tvUserProtocolView;
  private View tvPrivacyProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // This view is found once as a plain View for the listener and then cast to TextView for the
    // field, since it fills both roles. A view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode'", TextView.class);
    tvSendVerificationCodeView = view;
    // The clicked view is passed on so onViewClicked can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of lookups does not change behaviour; each required lookup throws if its id is
    // missing from the layout.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserProtocol, "method 'onViewClicked'");
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyProtocol, "method 'onViewClicked'");
    tvPrivacyProtocolView = view;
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
    RegisterActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running on
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    target.tvSendVerificationCode = null;
    target.etPassword = null;
    target.cbProtocol = null;

    // Removing the listeners means the views no longer hold callbacks that reach the activity.
    tvSendVerificationCodeView.setOnClickListener(null);
    tvSendVerificationCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
  }
}
