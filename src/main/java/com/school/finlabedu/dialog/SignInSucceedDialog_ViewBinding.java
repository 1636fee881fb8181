/*
 * Binds the sign-in success dialog to its layout. The constructor assigns clParent and sends
 * debounced close clicks to onViewClicked; unbind clears both and may be called only once.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class SignInSucceedDialog_ViewBinding implements Unbinder {
  private SignInSucceedDialog target;

  private View ivCloseView;

  @UiThread
  public SignInSucceedDialog_ViewBinding(final SignInSucceedDialog target, View source) {
    this.target = target;

    // Throws at bind time if clParent is missing or is not a ConstraintLayout.
    target.clParent = Utils.findRequiredViewAsType(source, R.id.clParent, "field 'clParent'", ConstraintLayout.class);
    ivCloseView = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The dialog's handler takes no argument, so the clicked view p0 is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInSucceedDialog target = this.target;
    // A second unbind call throws rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clParent = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
