/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id,
 * casts it and assigns it to the fragment's fields, and it wires the cart icon and the teacher
 * header to onViewClicked. unbind undoes all of this exactly once.
 */
package com.school.finlabedu.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View flShoppingView;
  private View tvTeacherView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if a view is missing or has the wrong type; the quoted text names the field in the
    // error message.
    target.tvRedDotHint = Utils.findRequiredViewAsType(source, R.id.tvRedDotHint, "field 'tvRedDotHint'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvIndustry1 = Utils.findRequiredViewAsType(source, R.id.rvIndustry1, "field 'rvIndustry1'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvIndustry2 = Utils.findRequiredViewAsType(source, R.id.rvIndustry2, "field 'rvIndustry2'", RecyclerView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flShopping, "method 'onViewClicked'");
    flShoppingView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeacher, "method 'onViewClicked'");
    tvTeacherView = view;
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
    HomeFragment target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on these fields skip work for the destroyed view.
    target.tvRedDotHint = null;
    target.banner = null;
    target.rvIndustry1 = null;
    target.rvTeacher = null;
    target.rvIndustry2 = null;
    target.rvCourse = null;

    // Listeners are removed so the views no longer hold a reference to the fragment.
    flShoppingView.setOnClickListener(null);
    flShoppingView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
  }
}
