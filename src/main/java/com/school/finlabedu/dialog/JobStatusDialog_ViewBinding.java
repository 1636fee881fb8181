/*
 * Binds JobStatusDialog's wheel into its mWheelView field and sends confirm and cancel taps to the
 * shared onViewClicked, which switches on the view id. The debouncing listeners ignore rapid
 * repeat taps. unbind nulls the wheel field, detaches both listeners and may be called only once.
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

public class JobStatusDialog_ViewBinding implements Unbinder {
  private JobStatusDialog target;

  private View tvConfirm;

  private View tvCancel;

  @UiThread
  public JobStatusDialog_ViewBinding(final JobStatusDialog target, View source) {
    this.target = target;

    View view;
    // The wheel must be bound before initView runs, because initView styles it and sets its
    // adapter.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancel = view;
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
    JobStatusDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw at the check above.
    this.target = null;

    target.mWheelView = null;

    // The wheel field and both click listeners are released, so no view keeps calling into the
    // dialog.
    tvConfirm.setOnClickListener(null);
    tvConfirm = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
