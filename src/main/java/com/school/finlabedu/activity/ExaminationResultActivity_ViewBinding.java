/*
 * Connects ExaminationResultActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up each id under a root view, which defaults to the window's decor
 * view, and stores it in the matching field. It also wires both analysis buttons to onViewClicked
 * through a debouncing listener. unbind reverses this: it nulls every field, detaches both
 * listeners and drops the target, so a second call throws IllegalStateException.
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
import com.school.finlabedu.view.CircularProgressView;

public class ExaminationResultActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private ExaminationResultActivity target;

    /**
     * The two button views are kept only so unbind can detach their listeners.
     */
    private View view2131296752;
    private View view2131296917;

    @UiThread
    public ExaminationResultActivity_ViewBinding(ExaminationResultActivity target) {
        // Uses the decor view as root so any id in the activity's window can be found; the layout
        // must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationResultActivity_ViewBinding(final ExaminationResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.cpvProgress = Utils.findRequiredViewAsType(source, R.id.cpvProgress, "field 'cpvProgress'", CircularProgressView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvExaminationTime = Utils.findRequiredViewAsType(source, R.id.tvExaminationTime, "field 'tvExaminationTime'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.tvAllAnalysisExamination, "method 'onViewClicked'");
        view2131296752 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSectionAnalysisExamination, "method 'onViewClicked'");
        view2131296917 = view;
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
        ExaminationResultActivity target = this.target;
        // A second unbind finds target already null and fails here before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvTime = null;
        target.cpvProgress = null;
        target.tvProgress = null;
        target.tvExaminationTime = null;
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

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // listeners, which capture target.
        view2131296752.setOnClickListener(null);
        view2131296752 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
    }
}
