/*
 * Connects SubmitOrderActivity to its layout. The constructor finds each view by id, assigns it to
 * the activity's fields, and forwards clicks on the card row, the coupon row, the points icon and
 * the submit button to onViewClicked. unbind may be called only once: it nulls the fields,
 * detaches the four listeners and drops the activity reference.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  private View llDiscountCardView;
  private View llDiscountView;
  private View ivIntegralView;
  private View tvSubmitView;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // When no other root is given, the decor view of the window is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing, or that has another type, throws; the quoted description is used in
    // that error message.
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    target.tvDiscountCard = Utils.findRequiredViewAsType(source, R.id.tvDiscountCard, "field 'tvDiscountCard'", TextView.class);
    // Each clickable view is looked up once, cast to its field type, kept here for unbind, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.llDiscountCard, "field 'llDiscountCard' and method 'onViewClicked'");
    target.llDiscountCard = Utils.castView(view, R.id.llDiscountCard, "field 'llDiscountCard'", LinearLayout.class);
    llDiscountCardView = view;
    // Rapid repeat taps are suppressed before the click is forwarded, so a quick double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llDiscount, "field 'llDiscount' and method 'onViewClicked'");
    target.llDiscount = Utils.castView(view, R.id.llDiscount, "field 'llDiscount'", LinearLayout.class);
    llDiscountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivIntegral, "field 'ivIntegral' and method 'onViewClicked'");
    target.ivIntegral = Utils.castView(view, R.id.ivIntegral, "field 'ivIntegral'", ImageView.class);
    ivIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only assigned to their fields.
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.llIntegral, "field 'llIntegral'", LinearLayout.class);
    target.rvIntegralList = Utils.findRequiredViewAsType(source, R.id.rvIntegralList, "field 'rvIntegralList'", RecyclerView.class);
    target.tvDiscountQuantity = Utils.findRequiredViewAsType(source, R.id.tvDiscountQuantity, "field 'tvDiscountQuantity'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tvDiscountMoney, "field 'tvDiscountMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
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
    SubmitOrderActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rvOrderList = null;
    target.tvDiscountCard = null;
    target.llDiscountCard = null;
    target.tvDiscount = null;
    target.llDiscount = null;
    target.tvIntegral = null;
    target.ivIntegral = null;
    target.llIntegral = null;
    target.rvIntegralList = null;
    target.tvDiscountQuantity = null;
    target.tvDiscountMoney = null;
    target.tvMoney = null;
    target.tvSubmit = null;

    // Each listener refers to the activity, so it is detached before the view reference is
    // dropped.
    llDiscountCardView.setOnClickListener(null);
    llDiscountCardView = null;
    llDiscountView.setOnClickListener(null);
    llDiscountView = null;
    ivIntegralView.setOnClickListener(null);
    ivIntegralView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
