/*
 * Binds the password-success dialog to its inflated layout. The constructor looks up tvTime and
 * both clickable views in source and sends their debounced clicks to onViewClicked. unbind
 * reverses this work.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class RetrievePasswordSucceedDialog_ViewBinding implements Unbinder {
  private RetrievePasswordSucceedDialog target;

  private View tvLoginView;
  private View ivCloseView;

  @UiThread
  public RetrievePasswordSucceedDialog_ViewBinding(final RetrievePasswordSucceedDialog target,
                                                   View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // findRequiredView throws if the layout has no view with this id, so a missing button fails at
    // bind time rather than on a click.
    tvLoginView = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    // A debounced listener passes only one of several rapid taps to onViewClicked.
    tvLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    ivCloseView = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordSucceedDialog target = this.target;
    // A second unbind call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing this field is what makes the dialog's tvTime null check in onTick skip writes after
    // unbinding.
    target.tvTime = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
