/*
 * Binds IndustryLearnExaminationFragment's label, its three counter views and its list to the
 * fragment's fields. It sends taps on the industry label and the wrong-question icon to
 * onViewClicked, which tells them apart by id. Only the label and the icon get listeners, and the
 * icon has no field. unbind clears the fields that the fragment's network callbacks null-check and
 * detaches both listeners.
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

public class IndustryLearnExaminationFragment_ViewBinding implements Unbinder {
  private IndustryLearnExaminationFragment target;

  private View tvIndustryView;
  private View ivWrongQuestionView;

  @UiThread
  public IndustryLearnExaminationFragment_ViewBinding(
      final IndustryLearnExaminationFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails at bind time if the layout lacks that id, and the message names
    // the field or method involved.
    view = Utils.findRequiredView(source, R.id.tvIndustry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter views and the list only get fields and no listeners.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", TextView.class);
    target.tvCorrect = Utils.findRequiredViewAsType(source, R.id.tvCorrect, "field 'tvCorrect'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Looked up only to attach the click listener. The fragment keeps no reference to it.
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
    IndustryLearnExaminationFragment target = this.target;
    // A repeat unbind is rejected, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, late replies in the fragment skip their view updates instead of
    // touching detached views.
    target.tvIndustry = null;
    target.tvTime = null;
    target.tvComplete = null;
    target.tvCorrect = null;
    target.rvList = null;

    // The saved view references let the listeners be removed even though the fragment's fields are
    // already cleared.
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    ivWrongQuestionView.setOnClickListener(null);
    ivWrongQuestionView = null;
  }
}
