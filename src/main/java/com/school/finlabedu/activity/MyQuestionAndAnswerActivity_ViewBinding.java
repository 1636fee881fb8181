/*
 * Connects MyQuestionAndAnswerActivity's annotated fields to its layout views and routes taps on
 * the three tab labels to onViewClicked. The constructor looks up each required view in source,
 * fails if one is missing or has the wrong type, and gives each label a debouncing click listener.
 * unbind then nulls the activity's fields and removes those listeners, and it may run only once.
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

public class MyQuestionAndAnswerActivity_ViewBinding implements Unbinder {
  private MyQuestionAndAnswerActivity target;

  /**
   * The three label views are kept only so that unbind can detach the listeners set on them.
   */
  private View view2131296958;

  private View view2131296909;

  private View view2131296774;

  @UiThread
  public MyQuestionAndAnswerActivity_ViewBinding(MyQuestionAndAnswerActivity target) {
    // With no source given, the views are looked up in the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionAndAnswerActivity_ViewBinding(final MyQuestionAndAnswerActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvUnanswered, "field 'tvUnanswered' and method 'onViewClicked'");
    target.tvUnanswered = Utils.castView(view, R.id.tvUnanswered, "field 'tvUnanswered'", TextView.class);
    view2131296958 = view;
    // The debouncing listener drops a tap that follows another in quick succession, so a double
    // tap does not fire two tab switches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vUnanswered = Utils.findRequiredView(source, R.id.vUnanswered, "field 'vUnanswered'");
    view = Utils.findRequiredView(source, R.id.tvReplied, "field 'tvReplied' and method 'onViewClicked'");
    target.tvReplied = Utils.castView(view, R.id.tvReplied, "field 'tvReplied'", TextView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vReplied = Utils.findRequiredView(source, R.id.vReplied, "field 'vReplied'");
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCollection = Utils.findRequiredView(source, R.id.vCollection, "field 'vCollection'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQuestionAndAnswerActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnanswered = null;
    target.vUnanswered = null;
    target.tvReplied = null;
    target.vReplied = null;
    target.tvCollection = null;
    target.vCollection = null;
    target.rvList = null;

    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
