/*
 * Connects WrongQuestionContentActivity's view fields and click handling to a view tree. The
 * constructor looks up each required id under source, casts it, and stores it on the target. It
 * also attaches debouncing listeners to the five clickable ids, and all of them forward to
 * onViewClicked. The clickable views are also kept in fields of this class so that unbind can
 * detach their listeners. unbind reverses the binding by nulling the target's fields and removing
 * the listeners, and it can run only once per binding.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class WrongQuestionContentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the bindings as already cleared.
   */
  private WrongQuestionContentActivity target;

  /**
   * Kept only so that unbind can remove this view's listener. The four other View fields below
   * serve the same purpose.
   */
  private View ivCollectionView;

  private View ivBackView;

  private View tvSubmitView;

  private View ivFeedbackView;

  private View ivDelectView;

  @UiThread
  public WrongQuestionContentActivity_ViewBinding(WrongQuestionContentActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionContentActivity_ViewBinding(final WrongQuestionContentActivity target,
      View source) {
    this.target = target;

    View view;
    // ivCollection is both a field and a click target, so it is found as a plain View first and
    // then cast. The message names both uses. findRequiredView throws if the id is absent under
    // source.
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    ivCollectionView = view;
    // ButterKnife's DebouncingOnClickListener drops a repeated click that arrives before the
    // previous one has been handled, then hands the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, and fails if the id is
    // missing or the view has another type.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    target.tvProblemContent = Utils.findRequiredViewAsType(source, R.id.tvProblemContent, "field 'tvProblemContent'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rlAnswer, "field 'rlAnswer'", RelativeLayout.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    target.tvReferenceAnswer = Utils.findRequiredViewAsType(source, R.id.tvReferenceAnswer, "field 'tvReferenceAnswer'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tvMyAnswer, "field 'tvMyAnswer'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvCumulativeCount = Utils.findRequiredViewAsType(source, R.id.tvCumulativeCount, "field 'tvCumulativeCount'", TextView.class);
    target.clAnswerParent = Utils.findRequiredViewAsType(source, R.id.clAnswerParent, "field 'clAnswerParent'", ConstraintLayout.class);
    target.tvKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePoints, "field 'tvKnowledgePoints'", TextView.class);
    target.tvKnowledgePointsHint = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePointsHint, "field 'tvKnowledgePointsHint'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    target.llAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.llAnswerAnalysis, "field 'llAnswerAnalysis'", LinearLayout.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", FrameLayout.class);
    // ivBack, tvSubmit, ivFeedback and ivDelect have no activity field. They are looked up only to
    // attach a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeedback, "method 'onViewClicked'");
    ivFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivDelect, "method 'onViewClicked'");
    ivDelectView = view;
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
    WrongQuestionContentActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the rest of the work, so a repeated unbind is caught by the check
    // above.
    this.target = null;

    // Nulls every view field on the activity, so it no longer refers to the views after unbinding.
    target.ivCollection = null;
    target.tvSubject = null;
    target.tvProblemType = null;
    target.tvProblemContent = null;
    target.rvAnswer = null;
    target.rlAnswer = null;
    target.etAnswer = null;
    target.tvReferenceAnswer = null;
    target.tvMyAnswer = null;
    target.tvErrorCount = null;
    target.tvCumulativeCount = null;
    target.clAnswerParent = null;
    target.tvKnowledgePoints = null;
    target.tvKnowledgePointsHint = null;
    target.tvAnswerAnalysis = null;
    target.llAnswerAnalysis = null;
    target.rlSubmit = null;

    // Removing each listener also drops the reference to the activity held by the anonymous
    // listener.
    ivCollectionView.setOnClickListener(null);
    ivCollectionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivFeedbackView.setOnClickListener(null);
    ivFeedbackView = null;
    ivDelectView.setOnClickListener(null);
    ivDelectView = null;
  }
}
