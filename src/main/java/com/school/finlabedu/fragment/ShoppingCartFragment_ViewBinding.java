/*
 * Wires ShoppingCartFragment to its layout. The constructor looks up the four views into the
 * fragment's fields. It attaches click listeners to the select-all icon, the select-all label and
 * the buy button, all forwarding to onViewClicked. unbind reverses all of this.
 */
package com.school.finlabedu.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View ivAllSelectClickView;

  private View tvBuyClickView;

  private View tvAllSelectClickView;

  @UiThread
  public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivAllSelect, "field 'ivAllSelect' and method 'onViewClicked'");
    target.ivAllSelect = Utils.castView(view, R.id.ivAllSelect, "field 'ivAllSelect'", ImageView.class);
    ivAllSelectClickView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    // tvAllSelect has no field in the fragment and serves only as a click target.
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "method 'onViewClicked'");
    tvAllSelectClickView = view;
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
    // A second unbind finds target null and throws, so unbind must be called at most once after
    // binding.
    ShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivAllSelect = null;
    target.tvBuy = null;
    target.tvMoney = null;

    ivAllSelectClickView.setOnClickListener(null);
    ivAllSelectClickView = null;
    tvBuyClickView.setOnClickListener(null);
    tvBuyClickView = null;
    tvAllSelectClickView.setOnClickListener(null);
    tvAllSelectClickView = null;
  }
}
