/*
 * Wires QuestionAndAnswerFragment's three view fields to views found by ID in the given root, and
 * unbind sets them back to null so later callbacks can see the view is gone.
 */
package com.school.finlabedu.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.youth.banner.Banner;

public class QuestionAndAnswerFragment_ViewBinding implements Unbinder {
  private QuestionAndAnswerFragment target;

  /**
   * Each lookup is required, so a missing view or a wrong type fails here instead of leaving a
   * null field.
   */
  @UiThread
  public QuestionAndAnswerFragment_ViewBinding(QuestionAndAnswerFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvIndustry = Utils.findRequiredViewAsType(source, R.id.rvIndustry, "field 'rvIndustry'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAndAnswerFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.banner = null;
    target.rvIndustry = null;
  }
}
