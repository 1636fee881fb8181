/*
 * Finds the views of a CourseContentActivity by id, stores them in its fields, and sends clicks on
 * seven of them to its single onViewClicked handler, which tells them apart by the view it is
 * given. Every lookup is required, so binding must run after the layout is set or it throws at the
 * first missing id. unbind undoes both halves: it clears the activity's view fields and detaches
 * each listener it attached. It may be called only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class CourseContentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private CourseContentActivity target;

  /**
   * Each of these seven fields keeps one clicked view only so that unbind can remove its listener.
   * ivAddShopping, tvAddShopping and tvBuy are held only here, because the activity gets no field
   * for them.
   */
  private View view2131296455;

  private View view2131296496;

  private View view2131296420;

  private View view2131296421;

  private View view2131296451;

  private View view2131296748;

  private View view2131296767;

  @UiThread
  public CourseContentActivity_ViewBinding(CourseContentActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentActivity_ViewBinding(final CourseContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and quotes this description in the message. A
    // layout change that drops the view therefore fails at bind time rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before assigning it, and throws
    // otherwise.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296455 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.llBottomParent = Utils.findRequiredViewAsType(source, R.id.llBottomParent, "field 'llBottomParent'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tvTab, "field 'tvTab'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flDetails, "field 'flDetails' and method 'onViewClicked'");
    target.flDetails = Utils.castView(view, R.id.flDetails, "field 'flDetails'", FrameLayout.class);
    view2131296420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    // vDetails is kept as a plain View, so no type check is made for it.
    target.vDetails = Utils.findRequiredView(source, R.id.vDetails, "field 'vDetails'");
    view = Utils.findRequiredView(source, R.id.flDirectory, "field 'flDirectory' and method 'onViewClicked'");
    target.flDirectory = Utils.castView(view, R.id.flDirectory, "field 'flDirectory'", FrameLayout.class);
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tvDirectory, "field 'tvDirectory'", TextView.class);
    target.vDirectory = Utils.findRequiredView(source, R.id.vDirectory, "field 'vDirectory'");
    target.svDetailsContent = Utils.findRequiredViewAsType(source, R.id.svDetailsContent, "field 'svDetailsContent'", NestedScrollView.class);
    target.ivDetailsContent = Utils.findRequiredViewAsType(source, R.id.ivDetailsContent, "field 'ivDetailsContent'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Bound for its click only. The view itself is never written into the activity, so the stored
    // field is its only reference.
    view = Utils.findRequiredView(source, R.id.ivAddShopping, "method 'onViewClicked'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddShopping, "method 'onViewClicked'");
    view2131296748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBuy, "method 'onViewClicked'");
    view2131296767 = view;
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
    // Copied to a local first so the field can be nulled before the activity's view fields are
    // cleared through the local.
    CourseContentActivity target = this.target;
    // A second call to unbind throws here, instead of failing further down on the listener fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree it no longer uses.
    target.ivBack = null;
    target.ivShare = null;
    target.ivImage = null;
    target.llBottomParent = null;
    target.tvName = null;
    target.tvTab = null;
    target.tvMoney = null;
    target.flDetails = null;
    target.tvDetails = null;
    target.vDetails = null;
    target.flDirectory = null;
    target.tvDirectory = null;
    target.vDirectory = null;
    target.svDetailsContent = null;
    target.ivDetailsContent = null;
    target.rvList = null;

    // Removing each listener also drops the anonymous listener's hold on the activity, which it
    // kept through the captured target.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296420.setOnClickListener(null);
    view2131296420 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296748.setOnClickListener(null);
    view2131296748 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
  }
}
