/*
 * Binds ExaminationFeedbackDialog's grid, spinner and text field into its fields. Taps on both the
 * close icon and the submit button go to the same onViewClicked, which tells them apart by view
 * id. The debouncing listeners ignore rapid repeat taps. unbind nulls the fields and detaches both
 * listeners. It may be called only once, and a second call throws IllegalStateException.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ExaminationFeedbackDialog_ViewBinding implements Unbinder {
  private ExaminationFeedbackDialog target;

  private View ivClose;

  private View tvSubmit;

  @UiThread
  public ExaminationFeedbackDialog_ViewBinding(final ExaminationFeedbackDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup casts to the stated type and fails if the layout lacks the id or holds a
    // different view type.
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.sRange = Utils.findRequiredViewAsType(source, R.id.sRange, "field 'sRange'", Spinner.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views share one handler, so each listener passes the tapped view p0 on for the switch
    // on its id.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmit = view;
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
    ExaminationFeedbackDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.rvType = null;
    target.sRange = null;
    target.etContent = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the dialog.
    ivClose.setOnClickListener(null);
    ivClose = null;
    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
