/*
 * Finds the FrameLayout that ShoppingCartActivity uses as its fragment container and assigns it to
 * rlFragmentGroup. unbind clears that field and drops the target; a second unbind throws an
 * IllegalStateException.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // Fails at once if the container id is missing or is not a FrameLayout.
    target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFragmentGroup = null;
  }
}
