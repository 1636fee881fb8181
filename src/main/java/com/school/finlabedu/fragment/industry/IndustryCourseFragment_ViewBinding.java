/*
 * Connects the course fragment to its layout. The constructor looks up each view by resource ID in
 * the given source view and stores it in the fragment's fields. Clicks on the title, the three
 * type tabs and the shopping area all go to the fragment's one onViewClicked method. The lookup
 * throws if a view is missing or of the wrong class, so the layout must contain all of them. The
 * clickable views are also kept here, so that unbind can clear the fragment's fields and detach
 * the listeners; unbind must come after construction and may run only once.
 */
package com.school.finlabedu.fragment.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class IndustryCourseFragment_ViewBinding implements Unbinder {
  private IndustryCourseFragment target;

  /**
   * Views given click listeners, held only so unbind can remove those listeners; flShoppingView
   * has no matching field on the fragment.
   */
  private View tvTitleView;
  private View tvTypeSystemView;
  private View tvTypeTopicView;
  private View tvTypePublicView;
  private View flShoppingView;

  @UiThread
  public IndustryCourseFragment_ViewBinding(final IndustryCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // Each listener passes the clicked view to the same handler, so the fragment tells the five
    // sources apart by view ID; the debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedDotHint = Utils.findRequiredViewAsType(source, R.id.tvRedDotHint, "field 'tvRedDotHint'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTypeSystem, "field 'tvTypeSystem' and method 'onViewClicked'");
    target.tvTypeSystem = Utils.castView(view, R.id.tvTypeSystem, "field 'tvTypeSystem'", TextView.class);
    tvTypeSystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no class check is made.
    target.vTypeSystem = Utils.findRequiredView(source, R.id.vTypeSystem, "field 'vTypeSystem'");
    view = Utils.findRequiredView(source, R.id.tvTypeTopic, "field 'tvTypeTopic' and method 'onViewClicked'");
    target.tvTypeTopic = Utils.castView(view, R.id.tvTypeTopic, "field 'tvTypeTopic'", TextView.class);
    tvTypeTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypeTopic = Utils.findRequiredView(source, R.id.vTypeTopic, "field 'vTypeTopic'");
    view = Utils.findRequiredView(source, R.id.tvTypePublic, "field 'tvTypePublic' and method 'onViewClicked'");
    target.tvTypePublic = Utils.castView(view, R.id.tvTypePublic, "field 'tvTypePublic'", TextView.class);
    tvTypePublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypePublic = Utils.findRequiredView(source, R.id.vTypePublic, "field 'vTypePublic'");
    view = Utils.findRequiredView(source, R.id.flShopping, "method 'onViewClicked'");
    flShoppingView = view;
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
    IndustryCourseFragment target = this.target;
    // A second call fails instead of quietly doing nothing, because target is set to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRedDotHint = null;
    target.rvCourse = null;
    target.tvTypeSystem = null;
    target.vTypeSystem = null;
    target.tvTypeTopic = null;
    target.vTypeTopic = null;
    target.tvTypePublic = null;
    target.vTypePublic = null;

    // Dropping the listeners ends the views' hold on the anonymous listeners, which capture the
    // fragment.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvTypeSystemView.setOnClickListener(null);
    tvTypeSystemView = null;
    tvTypeTopicView.setOnClickListener(null);
    tvTypeTopicView = null;
    tvTypePublicView.setOnClickListener(null);
    tvTypePublicView = null;
    flShoppingView.setOnClickListener(null);
    flShoppingView = null;
  }
}
