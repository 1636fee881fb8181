/*
 * Connects WrongQuestionActivity to its layout. The constructor finds tvAll, tvClassification and
 * rvList in the source view, stores them in the activity's fields, and sends clicks on both tabs
 * to onViewClicked through debouncing listeners. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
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

public class WrongQuestionActivity_ViewBinding implements Unbinder {
  private WrongQuestionActivity target;

  private View view2131296751;

  private View view2131296773;

  @UiThread
  public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target) {
    // With only an activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionActivity_ViewBinding(final WrongQuestionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvAll, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tvAll, "field 'tvAll'", TextView.class);
    // The tab view is kept so that unbind can remove its click listener later.
    view2131296751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvClassification, "field 'tvClassification' and method 'onViewClicked'");
    target.tvClassification = Utils.castView(view, R.id.tvClassification, "field 'tvClassification'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rvList gets no listener, so no extra view reference is held for it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.tvClassification = null;
    target.rvList = null;

    view2131296751.setOnClickListener(null);
    view2131296751 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
