/*
 * Connects a CourseFragment to its layout. The constructor looks up four required views by
 * resource id and stores them in the fragment's fields. It also attaches a debounced click
 * listener to the shopping frame, which calls the fragment's no-argument onViewClicked. unbind
 * undoes both steps and works only once for each binding.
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

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  private View view2131296425;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    target.tvRedDotHint = Utils.findRequiredViewAsType(source, R.id.tvRedDotHint, "field 'tvRedDotHint'", TextView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvIndustry = Utils.findRequiredViewAsType(source, R.id.rvIndustry, "field 'rvIndustry'", RecyclerView.class);
    // The shopping frame has no field in the fragment, so it is kept here; unbind needs it again
    // to detach the listener.
    view = Utils.findRequiredView(source, R.id.flShopping, "method 'onViewClicked'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // target is cleared by the first unbind, so any second call ends here with an exception
    // instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRedDotHint = null;
    target.rvCourse = null;
    target.banner = null;
    target.rvIndustry = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
