/*
 * Connects a TeacherMainActivity to views found under a root view. The name text is stored into
 * the activity's tvName field. The profile and log-out views both call the activity's
 * onViewClicked with the tapped view, so one handler tells them apart by id. The two clickable
 * views are kept in fields only so that unbind can detach their listeners; unbind clears every
 * reference and may be called only once.
 */
package com.school.finlabedu.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Binds the name text and routes clicks on the profile and log-out entries to onViewClicked.
 */
public class TeacherMainActivity_ViewBinding implements Unbinder {
  private TeacherMainActivity target;

  private View viewTvUserInfo;

  private View viewTvLogout;

  @UiThread
  public TeacherMainActivity_ViewBinding(TeacherMainActivity target) {
    // Searching the decor view means setContentView must already have run, or the required views
    // will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherMainActivity_ViewBinding(final TeacherMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "method 'onViewClicked'");
    viewTvUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherMainActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    viewTvUserInfo.setOnClickListener(null);
    viewTvUserInfo = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
  }
}
