/*
 * Looks up the type and course lists by resource ID in the given source view and stores them in
 * the fragment's fields, throwing if either is missing or not a RecyclerView; unbind clears both
 * fields and may run only once.
 */
package com.school.finlabedu.fragment.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class IndustryLearnCourseFragment_ViewBinding implements Unbinder {
  private IndustryLearnCourseFragment target;

  @UiThread
  public IndustryLearnCourseFragment_ViewBinding(IndustryLearnCourseFragment target, View source) {
    this.target = target;

    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryLearnCourseFragment target = this.target;
    // The field is nulled before the fragment's fields, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvType = null;
    target.rvList = null;
  }
}
