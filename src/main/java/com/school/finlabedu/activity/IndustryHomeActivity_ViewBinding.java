/*
 * Binds IndustryHomeActivity's fragment frame and bottom navigation bar by view id, ButterKnife
 * style, and clears them again. The one-argument constructor searches the activity's window decor
 * view, and findRequiredViewAsType fails if either view is missing or has another type. unbind()
 * nulls both fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class IndustryHomeActivity_ViewBinding implements Unbinder {
  private IndustryHomeActivity target;

  @UiThread
  public IndustryHomeActivity_ViewBinding(IndustryHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryHomeActivity_ViewBinding(IndustryHomeActivity target, View source) {
    this.target = target;

    target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
    target.bnvBottomMenu = Utils.findRequiredViewAsType(source, R.id.bnvBottomMenu, "field 'bnvBottomMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFragmentGroup = null;
    target.bnvBottomMenu = null;
  }
}
