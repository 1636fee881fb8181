/*
 * Wires the practice, test and close views of ExaminationSelectDialog to its single onViewClicked
 * through debouncing listeners, so rapid repeat taps are ignored. No fields of the dialog are
 * filled. unbind detaches the three listeners and may run only once; after target is cleared, a
 * second call throws IllegalStateException.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ExaminationSelectDialog_ViewBinding implements Unbinder {
  private ExaminationSelectDialog target;

  private View llExercise;

  private View llTest;

  private View ivClose;

  @UiThread
  public ExaminationSelectDialog_ViewBinding(final ExaminationSelectDialog target, View source) {
    this.target = target;

    View view;
    // The three views are kept only so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.llExercise, "method 'onViewClicked'");
    llExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTest, "method 'onViewClicked'");
    llTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivClose = view;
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
    ExaminationSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the listeners makes any repeat call fail fast at the null check.
    this.target = null;

    llExercise.setOnClickListener(null);
    llExercise = null;
    llTest.setOnClickListener(null);
    llTest = null;
    ivClose.setOnClickListener(null);
    ivClose = null;
  }
}
