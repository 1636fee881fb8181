/*
 * Binds DiscountCardDialog's views. The constructor stores the list view in the dialog's rvList
 * field and routes close-icon taps through a debouncing listener to onViewClicked. unbind undoes
 * both steps and may run only once, because target is cleared on the first call.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class DiscountCardDialog_ViewBinding implements Unbinder {
  private DiscountCardDialog target;

  private View ivClose;

  @UiThread
  public DiscountCardDialog_ViewBinding(final DiscountCardDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail if the layout lacks rvList or ivClose, so both ids must exist in
    // the dialog layout.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // The listener is detached before the reference is dropped, so the icon no longer calls into
    // the dialog.
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
