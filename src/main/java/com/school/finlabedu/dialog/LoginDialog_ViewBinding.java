/*
 * Connects LoginDialog's login and close views to its single onViewClicked through debouncing
 * listeners, so rapid repeat taps are ignored. The views are kept only so unbind can detach their
 * listeners. unbind may run only once; a second call throws IllegalStateException because target
 * is already null.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  private View tvLogin;

  private View ivClose;

  @UiThread
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks tvLogin, and the same holds for ivClose below.
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    tvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so that onViewClicked can tell login from close by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivClose = view;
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
    LoginDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached before the view references are dropped, so taps no longer reach the
    // dialog.
    tvLogin.setOnClickListener(null);
    tvLogin = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
