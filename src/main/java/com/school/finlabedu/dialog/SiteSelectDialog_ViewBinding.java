/*
 * Binds the region picker dialog to its layout. The constructor assigns mWheelView and routes
 * debounced confirm and cancel clicks to onViewClicked, which tells them apart by view id. unbind
 * clears the wheel field and detaches both listeners, and may be called only once.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.school.finlabedu.R;

public class SiteSelectDialog_ViewBinding implements Unbinder {
  private SiteSelectDialog target;

  private View tvConfirmView;
  private View tvCancelView;

  @UiThread
  public SiteSelectDialog_ViewBinding(final SiteSelectDialog target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no WheelView with this id.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    tvConfirmView = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    tvCancelView = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteSelectDialog target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
