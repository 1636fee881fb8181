/*
 * Connects SignInActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields, and routes clicks on the two arrows and the sign-in button to
 * onViewClicked. unbind reverses this: it clears the fields and the click listeners and drops the
 * activity reference.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.school.finlabedu.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View ivMonthLeftView;
  private View ivMonthRightView;
  private View btnSignInView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // When no root is given, views are searched under the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type; the quoted text names the
    // field or method in that error message.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.myCalendarView, "field 'mCalendarView'", CalendarView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'tvMonth'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivMonthLeft, "field 'ivMonthLeft' and method 'onViewClicked'");
    target.ivMonthLeft = Utils.castView(view, R.id.ivMonthLeft, "field 'ivMonthLeft'", ImageView.class);
    ivMonthLeftView = view;
    // The debouncing listener suppresses rapid repeat taps before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMonthRight, "field 'ivMonthRight' and method 'onViewClicked'");
    target.ivMonthRight = Utils.castView(view, R.id.ivMonthRight, "field 'ivMonthRight'", ImageView.class);
    ivMonthRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The sign-in button has no field in the activity; its view is kept here only so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnSignIn, "method 'onViewClicked'");
    btnSignInView = view;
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
    SignInActivity target = this.target;
    // The first unbind call sets the target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.tvMonth = null;
    target.tvCount = null;
    target.tvIntegral = null;
    target.ivMonthLeft = null;
    target.ivMonthRight = null;

    // The listeners hold the activity, so they are removed as well; otherwise the views would keep
    // it reachable.
    ivMonthLeftView.setOnClickListener(null);
    ivMonthLeftView = null;
    ivMonthRightView.setOnClickListener(null);
    ivMonthRightView = null;
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
  }
}
