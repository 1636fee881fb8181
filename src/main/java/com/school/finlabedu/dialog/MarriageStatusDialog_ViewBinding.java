/*
 * Butter Knife binding for MarriageStatusDialog. The constructor finds the wheel and both buttons
 * in the inflated layout, stores the wheel into the dialog's field and routes clicks on both
 * buttons to onViewClicked. unbind undoes each of those steps, and the button views are kept only
 * so their listeners can be cleared then. A second unbind call throws because the first one sets
 * target to null.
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

public class MarriageStatusDialog_ViewBinding implements Unbinder {
  private MarriageStatusDialog target;

  private View tvConfirmView;
  private View tvCancelView;

  @UiThread
  public MarriageStatusDialog_ViewBinding(MarriageStatusDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.mWheelView = Utils.findRequiredViewAsType(source, R.id.mWheelView, "field 'mWheelView'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm reports the
    // choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarriageStatusDialog target = this.target;
    // Fails on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWheelView = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
