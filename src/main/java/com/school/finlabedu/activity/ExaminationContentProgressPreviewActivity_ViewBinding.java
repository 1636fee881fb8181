/*
 * Binds the exam preview screen's views for four question groups: single choice, multiple choice,
 * judgment and comprehensive. Each group gets a hint text, a RecyclerView and a RelativeLayout
 * container, and a submit view is wired to the activity's onViewClicked. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root. unbind clears every bound field and the submit listener, and a second unbind call
 * throws.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ExaminationContentProgressPreviewActivity_ViewBinding implements Unbinder {
    private ExaminationContentProgressPreviewActivity target;

    /**
     * Kept only so that unbind can detach the click listener from the submit view.
     */
    private View  tvSubmit;

    @UiThread
    public ExaminationContentProgressPreviewActivity_ViewBinding(
        ExaminationContentProgressPreviewActivity target) {
        // Uses the whole window as the lookup root, so every id below must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationContentProgressPreviewActivity_ViewBinding(
        final ExaminationContentProgressPreviewActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or has a different view type, so the
        // layout must provide all twelve of these views.
        target.tvSingleChoiceHint = Utils.findRequiredViewAsType(source, R.id.tvSingleChoiceHint, "field 'tvSingleChoiceHint'", TextView.class);
        target.rvSingleChoice = Utils.findRequiredViewAsType(source, R.id.rvSingleChoice, "field 'rvSingleChoice'", RecyclerView.class);
        target.rlSingleChoice = Utils.findRequiredViewAsType(source, R.id.rlSingleChoice, "field 'rlSingleChoice'", RelativeLayout.class);
        target.tvMultipleChoiceHint = Utils.findRequiredViewAsType(source, R.id.tvMultipleChoiceHint, "field 'tvMultipleChoiceHint'", TextView.class);
        target.rvMultipleChoice = Utils.findRequiredViewAsType(source, R.id.rvMultipleChoice, "field 'rvMultipleChoice'", RecyclerView.class);
        target.rlMultipleChoice = Utils.findRequiredViewAsType(source, R.id.rlMultipleChoice, "field 'rlMultipleChoice'", RelativeLayout.class);
        target.tvJudgmentHint = Utils.findRequiredViewAsType(source, R.id.tvJudgmentHint, "field 'tvJudgmentHint'", TextView.class);
        target.rvJudgment = Utils.findRequiredViewAsType(source, R.id.rvJudgment, "field 'rvJudgment'", RecyclerView.class);
        target.rlJudgment = Utils.findRequiredViewAsType(source, R.id.rlJudgment, "field 'rlJudgment'", RelativeLayout.class);
        target.tvComprehensiveHint = Utils.findRequiredViewAsType(source, R.id.tvComprehensiveHint, "field 'tvComprehensiveHint'", TextView.class);
        target.rvComprehensive = Utils.findRequiredViewAsType(source, R.id.rvComprehensive, "field 'rvComprehensive'", RecyclerView.class);
        target.rlComprehensive = Utils.findRequiredViewAsType(source, R.id.rlComprehensive, "field 'rlComprehensive'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
        tvSubmit = view;
        // Butter Knife's debouncing listener ignores taps that arrive before the previous click
        // has been handled, so a rapid double tap on submit calls onViewClicked once.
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
        ExaminationContentProgressPreviewActivity target = this.target;
        // A null target marks the bindings as already cleared, and nulling it before anything else
        // makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSingleChoiceHint = null;
        target.rvSingleChoice = null;
        target.rlSingleChoice = null;
        target.tvMultipleChoiceHint = null;
        target.rvMultipleChoice = null;
        target.rlMultipleChoice = null;
        target.tvJudgmentHint = null;
        target.rvJudgment = null;
        target.rlJudgment = null;
        target.tvComprehensiveHint = null;
        target.rvComprehensive = null;
        target.rlComprehensive = null;

        // Removing the listener drops the anonymous class's reference to the activity, which
        // otherwise stays reachable through the submit view.
        tvSubmit.setOnClickListener(null);
        tvSubmit = null;
    }
}
