/*
 * Binds the booking dialog's layout to its fields and clicks. The constructor assigns the three
 * EditText fields and tvSendVerificationCode, then attaches debounced listeners to the send, close
 * and submit views, which all forward to onViewClicked. unbind nulls the dialog's fields and
 * detaches each listener; it may be called only once.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ScheduleLiveDialog_ViewBinding implements Unbinder {
  private ScheduleLiveDialog target;

  private View tvSendVerificationCodeView;
  private View ivCloseView;
  private View tvSubmitView;

  @UiThread
  public ScheduleLiveDialog_ViewBinding(final ScheduleLiveDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time if the id is absent or the view is not an
    // EditText.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.etVerificationCode, "field 'etVerificationCode'", EditText.class);
    // One lookup serves both the field and the click handler, so the same view is cast for the
    // field and also kept for detaching its listener.
    View view = Utils.findRequiredView(source, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode' and method 'onViewClicked'");
    target.tvSendVerificationCode = Utils.castView(view, R.id.tvSendVerificationCode, "field 'tvSendVerificationCode'", TextView.class);
    // Stored separately from the field so that unbind can still detach the listener after the
    // field is cleared.
    tvSendVerificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close and submit views have no field in the dialog; they are kept here only so their
    // listeners can be removed.
    ivCloseView = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    tvSubmitView = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleLiveDialog target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhoneNumber = null;
    target.etVerificationCode = null;
    // MyCount's onTick and constructor check this field for null, so clearing it stops a running
    // countdown from writing to a detached view.
    target.tvSendVerificationCode = null;

    tvSendVerificationCodeView.setOnClickListener(null);
    tvSendVerificationCodeView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
