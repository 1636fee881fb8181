/*
 * Butter Knife binding for MyCoursePurchasedDialog. The constructor assigns the dialog's title
 * TextView and list RecyclerView and routes clicks on the close image to onViewClicked. unbind
 * nulls those fields and removes the close listener. The close view is kept only for that cleanup,
 * and a second unbind call throws because target is already null.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class MyCoursePurchasedDialog_ViewBinding implements Unbinder {
  private MyCoursePurchasedDialog target;

  private View ivCloseView;

  @UiThread
  public MyCoursePurchasedDialog_ViewBinding(MyCoursePurchasedDialog target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the layout or the view has the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, because that handler takes no view parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoursePurchasedDialog target = this.target;
    // A repeated unbind fails here, since the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvList = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
