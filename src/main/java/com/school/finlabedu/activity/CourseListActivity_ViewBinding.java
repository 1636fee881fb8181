/*
 * Connects CourseListActivity to the views of its layout: the badge, the list, and the three tabs
 * with their underline views. It sends clicks on the three tabs, the back button and the cart
 * container to the activity's onViewClicked. Each clickable view is also kept in one of the view
 * fields here so unbind can remove its listener. unbind clears the activity's fields and
 * listeners, and it throws if called a second time.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind nulls it, which is how a repeated unbind is detected.
   */
  private CourseListActivity target;

  /**
   * These five view fields exist only so unbind can detach the listeners. tvBack and flShopping
   * have no field in the activity.
   */
  private View view2131296955;

  private View view2131296956;

  private View view2131296954;

  private View view2131296761;

  private View view2131296425;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source
  ) {
    this.target = target;

    View view;
    // In ButterKnife, the quoted text names the field in the exception thrown when the id is
    // missing or the view has the wrong type.
    target.tvRedDotHint = Utils.findRequiredViewAsType(source, R.id.tvRedDotHint, "field 'tvRedDotHint'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    // Each tab is looked up once and used both as the activity's field and as the click source.
    view = Utils.findRequiredView(source, R.id.tvTypeSystem, "field 'tvTypeSystem' and method 'onViewClicked'");
    target.tvTypeSystem = Utils.castView(view, R.id.tvTypeSystem, "field 'tvTypeSystem'", TextView.class);
    view2131296955 = view;
    // The debouncing listener lets a quick double tap through only once, so a tab switch doesn't
    // start two page-1 loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypeSystem = Utils.findRequiredView(source, R.id.vTypeSystem, "field 'vTypeSystem'");
    view = Utils.findRequiredView(source, R.id.tvTypeTopic, "field 'tvTypeTopic' and method 'onViewClicked'");
    target.tvTypeTopic = Utils.castView(view, R.id.tvTypeTopic, "field 'tvTypeTopic'", TextView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypeTopic = Utils.findRequiredView(source, R.id.vTypeTopic, "field 'vTypeTopic'");
    view = Utils.findRequiredView(source, R.id.tvTypePublic, "field 'tvTypePublic' and method 'onViewClicked'");
    target.tvTypePublic = Utils.castView(view, R.id.tvTypePublic, "field 'tvTypePublic'", TextView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypePublic = Utils.findRequiredView(source, R.id.vTypePublic, "field 'vTypePublic'");
    // The back button only takes clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShopping, "method 'onViewClicked'");
    view2131296425 = view;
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
    CourseListActivity target = this.target;
    // The target is cleared first, so a second call fails here without touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedDotHint = null;
    target.rvCourse = null;
    target.tvTypeSystem = null;
    target.vTypeSystem = null;
    target.tvTypeTopic = null;
    target.vTypeTopic = null;
    target.tvTypePublic = null;
    target.vTypePublic = null;

    // The anonymous listeners hold the activity, so removing them breaks the link from the views
    // back to it.
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
