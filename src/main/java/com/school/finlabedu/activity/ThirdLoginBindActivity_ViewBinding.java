/*
 * Connects the two input fields of ThirdLoginBindActivity to its layout and routes clicks on the
 * confirm and register views to onViewClicked. The click listeners are debounced, so a repeat tap
 * before the next frame is ignored. The clickable views are kept in fields so that unbind can
 * detach their listeners. unbind clears the fields, the listeners and the target, and a second
 * call throws.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ThirdLoginBindActivity_ViewBinding implements Unbinder {
  private ThirdLoginBindActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View tvConfirmView;
  private View tvRegisterView;

  @UiThread
  public ThirdLoginBindActivity_ViewBinding(ThirdLoginBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginBindActivity_ViewBinding(final ThirdLoginBindActivity target, View source) {
    this.target = target;

    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    View view;
    // Both clickable views are required; a layout without tvConfirm or tvRegister makes binding
    // throw.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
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
    ThirdLoginBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;

    // Removing the listeners drops their references to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
