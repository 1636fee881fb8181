/*
 * Binds the exam screen's views to the activity's fields and sends clicks on nine of them to the
 * activity's one onViewClicked handler, then undoes both in unbind. The constructor searches a
 * root view for each id and casts the result to the field's type. For each clickable view it also
 * keeps a private reference so unbind can later remove the listener. It must run on the UI thread
 * after the layout is inflated, since a required lookup throws when its view is absent, and unbind
 * may be called only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ExaminationContentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ExaminationContentActivity target;

  /**
   * This and the eight similar fields below each hold one view that got a click listener, kept
   * only so unbind can detach it; they are not read anywhere else.
   */
  private View view2131296462;

  private View view2131296833;

  private View view2131296867;

  private View view2131296901;

  private View view2131296503;

  private View view2131296455;

  private View view2131296933;

  private View view2131296467;

  private View view2131296489;

  @UiThread
  public ExaminationContentActivity_ViewBinding(ExaminationContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationContentActivity_ViewBinding(final ExaminationContentActivity target,
      View source) {
    this.target = target;

    // Scratch reference reused for each clickable lookup, so the field and the listener are both
    // attached to the same view instance.
    View view;
    target.cTime = Utils.findRequiredViewAsType(source, R.id.cTime, "field 'cTime'", Chronometer.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // and the error text names both bindings so a missing id points to each of them.
    view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    view2131296462 = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // been posted, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, so onViewClicked must tell the views apart
        // by the view it receives.
        target.onViewClicked(p0);
      }
    });
    // Views that are only fields use the combined find-and-cast call and get no listener.
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvCurrentPostion = Utils.findRequiredViewAsType(source, R.id.tvCurrentPostion, "field 'tvCurrentPostion'", TextView.class);
    target.tvAllPostion = Utils.findRequiredViewAsType(source, R.id.tvAllPostion, "field 'tvAllPostion'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tvProblemType, "field 'tvProblemType'", TextView.class);
    target.tvProblemContent = Utils.findRequiredViewAsType(source, R.id.tvProblemContent, "field 'tvProblemContent'", TextView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rlAnswer = Utils.findRequiredViewAsType(source, R.id.rlAnswer, "field 'rlAnswer'", RelativeLayout.class);
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvLastQuestion, "field 'tvLastQuestion' and method 'onViewClicked'");
    target.tvLastQuestion = Utils.castView(view, R.id.tvLastQuestion, "field 'tvLastQuestion'", TextView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNextQuestion, "field 'tvNextQuestion' and method 'onViewClicked'");
    target.tvNextQuestion = Utils.castView(view, R.id.tvNextQuestion, "field 'tvNextQuestion'", TextView.class);
    view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestionAnalysis, "field 'tvQuestionAnalysis' and method 'onViewClicked'");
    target.tvQuestionAnalysis = Utils.castView(view, R.id.tvQuestionAnalysis, "field 'tvQuestionAnalysis'", TextView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReferenceAnswer = Utils.findRequiredViewAsType(source, R.id.tvReferenceAnswer, "field 'tvReferenceAnswer'", TextView.class);
    target.tvMyAnswer = Utils.findRequiredViewAsType(source, R.id.tvMyAnswer, "field 'tvMyAnswer'", TextView.class);
    target.tvErrorCount = Utils.findRequiredViewAsType(source, R.id.tvErrorCount, "field 'tvErrorCount'", TextView.class);
    target.tvCumulativeCount = Utils.findRequiredViewAsType(source, R.id.tvCumulativeCount, "field 'tvCumulativeCount'", TextView.class);
    target.clAnswerParent = Utils.findRequiredViewAsType(source, R.id.clAnswerParent, "field 'clAnswerParent'", ConstraintLayout.class);
    target.tvKnowledgePoints = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePoints, "field 'tvKnowledgePoints'", TextView.class);
    target.tvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tvAnswerAnalysis, "field 'tvAnswerAnalysis'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivVideo, "field 'ivVideo' and method 'onViewClicked'");
    target.ivVideo = Utils.castView(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.llAnswerAnalysis, "field 'llAnswerAnalysis'", LinearLayout.class);
    // The back, submit, feedback and progress-preview views have no activity field; the private
    // reference is the only handle unbind has to detach them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    view2131296933 = view;
    // Submit is wired like the others, so submitting also goes through onViewClicked under the
    // same debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFeedback, "method 'onViewClicked'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProgressPreview, "method 'onViewClicked'");
    view2131296489 = view;
    // Last clickable view bound; all nine listeners capture the final target, so each one keeps
    // the activity reachable until it is removed.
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
    ExaminationContentActivity target = this.target;
    // The target is cleared on the next line, so any second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view hierarchy from the activity; any activity code that
    // runs after unbind and touches these fields gets null.
    target.cTime = null;
    target.ivCollection = null;
    target.tvSubject = null;
    target.tvCurrentPostion = null;
    target.tvAllPostion = null;
    target.tvProblemType = null;
    target.tvProblemContent = null;
    target.rvAnswer = null;
    target.rlAnswer = null;
    target.etAnswer = null;
    target.tvLastQuestion = null;
    target.tvNextQuestion = null;
    target.tvQuestionAnalysis = null;
    target.tvReferenceAnswer = null;
    target.tvMyAnswer = null;
    target.tvErrorCount = null;
    target.tvCumulativeCount = null;
    target.clAnswerParent = null;
    target.tvKnowledgePoints = null;
    target.tvAnswerAnalysis = null;
    target.ivVideo = null;
    target.llAnswerAnalysis = null;

    // Listeners are removed before the references are dropped, because a view left holding its
    // listener would still reach the activity through the captured target.
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296867.setOnClickListener(null);
    view2131296867 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
  }
}
