/*
 * Binds HomeActivity's fragment frame and bottom navigation bar by view id, ButterKnife style, and
 * clears them again. Binding from the activity alone searches its window's decor view, and
 * findRequiredViewAsType fails when a view is missing or of another type. unbind() nulls both
 * fields and the stored target, so a second call throws IllegalStateException.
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

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
    target.bnvBottomMenu = Utils.findRequiredViewAsType(source, R.id.bnvBottomMenu, "field 'bnvBottomMenu'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFragmentGroup = null;
    target.bnvBottomMenu = null;
  }
}
