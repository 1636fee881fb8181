/*
 * Connects MyOrderActivity's view fields and its click handler to the views of the activity's
 * layout, and later disconnects them. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. The six clickable views also get a debouncing listener
 * that forwards to onViewClicked, and they are kept in fields here so unbind can detach those
 * listeners. unbind clears the target's fields and the listeners, and it may run only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Implements ButterKnife's Unbinder and holds the target only from construction until unbind.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * These are kept only so unbind can remove the click listeners from these views.
   */
  private View tvUnpaidView;
  private View tvPaidView;
  private View tvShoppingCartView;
  private View ivAllSelectView;
  private View tvAllSelectView;
  private View tvBuyView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvUnpaid, "field 'tvUnpaid' and method 'onViewClicked'");
    target.tvUnpaid = Utils.castView(view, R.id.tvUnpaid, "field 'tvUnpaid'", TextView.class);
    tvUnpaidView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a tab
    // leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a cast because the field is declared as a plain View; only its visibility is
    // used.
    target.vUnpaid = Utils.findRequiredView(source, R.id.vUnpaid, "field 'vUnpaid'");
    view = Utils.findRequiredView(source, R.id.tvPaid, "field 'tvPaid' and method 'onViewClicked'");
    target.tvPaid = Utils.castView(view, R.id.tvPaid, "field 'tvPaid'", TextView.class);
    tvPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vPaid = Utils.findRequiredView(source, R.id.vPaid, "field 'vPaid'");
    view = Utils.findRequiredView(source, R.id.tvShoppingCart, "field 'tvShoppingCart' and method 'onViewClicked'");
    target.tvShoppingCart = Utils.castView(view, R.id.tvShoppingCart, "field 'tvShoppingCart'", TextView.class);
    tvShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vShoppingCart = Utils.findRequiredView(source, R.id.vShoppingCart, "field 'vShoppingCart'");
    // findRequiredViewAsType does the lookup and cast in one step. It is used for views that get
    // no click handler.
    target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
    target.llUnpaidClassification = Utils.findRequiredViewAsType(source, R.id.llUnpaidClassification, "field 'llUnpaidClassification'", LinearLayout.class);
    target.llPaidClassification = Utils.findRequiredViewAsType(source, R.id.llPaidClassification, "field 'llPaidClassification'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.clBottomParent = Utils.findRequiredViewAsType(source, R.id.clBottomParent, "field 'clBottomParent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivAllSelect, "field 'ivAllSelect' and method 'onViewClicked'");
    target.ivAllSelect = Utils.castView(view, R.id.ivAllSelect, "field 'ivAllSelect'", ImageView.class);
    ivAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'onViewClicked'");
    target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes a second unbind throw instead of clearing the
    // fields twice.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the target's view fields are null and must not be used.
    target.tvUnpaid = null;
    target.vUnpaid = null;
    target.tvPaid = null;
    target.vPaid = null;
    target.tvShoppingCart = null;
    target.vShoppingCart = null;
    target.rlFragmentGroup = null;
    target.llUnpaidClassification = null;
    target.llPaidClassification = null;
    target.rvList = null;
    target.clBottomParent = null;
    target.ivAllSelect = null;
    target.tvAllSelect = null;
    target.tvBuy = null;
    target.tvMoney = null;

    // Removing the listeners means these views no longer call into the activity, and dropping the
    // references lets go of the views.
    tvUnpaidView.setOnClickListener(null);
    tvUnpaidView = null;
    tvPaidView.setOnClickListener(null);
    tvPaidView = null;
    tvShoppingCartView.setOnClickListener(null);
    tvShoppingCartView = null;
    ivAllSelectView.setOnClickListener(null);
    ivAllSelectView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}
