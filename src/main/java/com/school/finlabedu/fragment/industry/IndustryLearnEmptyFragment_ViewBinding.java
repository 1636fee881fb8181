/*
 * Connects IndustryLearnEmptyFragment's title and add views to its fields and routes taps on both
 * to its onViewClicked, which tells them apart by view id. The view references are kept so that
 * unbind can detach the listeners and clear the fragment's fields.
 */
package com.school.finlabedu.fragment.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class IndustryLearnEmptyFragment_ViewBinding implements Unbinder {
  private IndustryLearnEmptyFragment target;

  private View tvTitleView;
  private View tvAddView;

  @UiThread
  public IndustryLearnEmptyFragment_ViewBinding(final IndustryLearnEmptyFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing view fails here at bind time, and the description names the field and method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    tvAddView = view;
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
    IndustryLearnEmptyFragment target = this.target;
    // A second unbind is rejected. Target is cleared first, so the check trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAdd = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
