/*
 * Connects an ExaminationFragment to its layout. It stores tvIndustry, tvTime, tvComplete,
 * tvCorrect and rvList in the fragment's fields. It also attaches debounced click listeners to
 * tvIndustry and ivWrongQuestion, and both forward the clicked view to onViewClicked, which picks
 * its action by the view's id. unbind clears those fields, detaches both listeners and throws if
 * it is called a second time.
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

public class ExaminationFragment_ViewBinding implements Unbinder {
  private ExaminationFragment target;

  /**
   * Kept here so unbind can detach the listener; the fragment's tvIndustry field is set to null
   * first.
   */
  private View tvIndustryView;

  private View ivWrongQuestionView;

  @UiThread
  public ExaminationFragment_ViewBinding(final ExaminationFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView checks that the view is a
    // TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tvCorrect, "field 'tvCorrect'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // ivWrongQuestion is needed only for its click, so it is kept here rather than in a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.ivWrongQuestion, "method 'onViewClicked'");
    ivWrongQuestionView = view;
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
    ExaminationFragment target = this.target;
    // target is cleared by the first unbind, so a repeated call fails here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIndustry = null;
    target.tvTime = null;
    target.tvComplete = null;
    target.tvCorrect = null;
    target.rvList = null;

    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    ivWrongQuestionView.setOnClickListener(null);
    ivWrongQuestionView = null;
  }
}
