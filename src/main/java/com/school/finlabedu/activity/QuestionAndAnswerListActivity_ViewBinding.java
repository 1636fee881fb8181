/*
 * Wires the question-and-answer list screen's views into its activity fields and routes seven
 * clickable views to the activity's single onViewClicked handler, which has to tell them apart by
 * view id. The constructor looks up every view under a root view and fails at once if one is
 * missing or has the wrong type. It keeps the clickable views so unbind can later detach their
 * listeners. unbind may run only once, and after it the activity's view fields are null.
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

public class QuestionAndAnswerListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private QuestionAndAnswerListActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity's own field for the same view
   * is cleared separately.
   */
  private View tvTitleView;

  private View tvSolvedView;

  private View tvUnsolvedView;

  private View tvCollectionView;

  private View ivBackView;

  private View tvQuestionView;

  private View tvAnswerView;

  @UiThread
  public QuestionAndAnswerListActivity_ViewBinding(QuestionAndAnswerListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerListActivity_ViewBinding(final QuestionAndAnswerListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is not found under the
    // root.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // The debouncing listener ignores a second click that arrives while the previous one is still
    // being handled, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSolved, "field 'tvSolved' and method 'onViewClicked'");
    target.tvSolved = Utils.castView(view, R.id.tvSolved, "field 'tvSolved'", TextView.class);
    tvSolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three indicator views are stored as plain View, so no type check is made for them.
    target.vSolved = Utils.findRequiredView(source, R.id.vSolved, "field 'vSolved'");
    view = Utils.findRequiredView(source, R.id.tvUnsolved, "field 'tvUnsolved' and method 'onViewClicked'");
    target.tvUnsolved = Utils.castView(view, R.id.tvUnsolved, "field 'tvUnsolved'", TextView.class);
    tvUnsolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vUnsolved = Utils.findRequiredView(source, R.id.vUnsolved, "field 'vUnsolved'");
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vCollection = Utils.findRequiredView(source, R.id.vCollection, "field 'vCollection'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Back, question and answer get listeners but no activity field, so the stored reference here
    // is the only way to reach them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestion, "method 'onViewClicked'");
    tvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAnswer, "method 'onViewClicked'");
    tvAnswerView = view;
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
    QuestionAndAnswerListActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.tvSolved = null;
    target.vSolved = null;
    target.tvUnsolved = null;
    target.vUnsolved = null;
    target.tvCollection = null;
    target.vCollection = null;
    target.rvList = null;

    // Listeners are removed before the references are dropped, because the views may outlive this
    // binding and would otherwise still call into the activity.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    tvSolvedView.setOnClickListener(null);
    tvSolvedView = null;
    tvUnsolvedView.setOnClickListener(null);
    tvUnsolvedView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
  }
}
