/*
 * Connects TeacherLoginActivity's two input fields and two clickable views to the inflated layout
 * with ButterKnife, and undoes this in unbind. Both click listeners call the same onViewClicked
 * with the clicked view, which tells login apart from password recovery by id. Each required
 * lookup throws if its id is missing from the layout or has the wrong type.
 */
package com.school.finlabedu.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Binds the account and password fields and routes clicks on the login button and the
 * forgot-password text to onViewClicked.
 */
public class TeacherLoginActivity_ViewBinding implements Unbinder {
  private TeacherLoginActivity target;

  /**
   * Held only so unbind can detach this view's listener.
   */
  private View viewBtnLogin;

  private View viewTvRetrievePassword;

  @UiThread
  public TeacherLoginActivity_ViewBinding(TeacherLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherLoginActivity_ViewBinding(final TeacherLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    viewBtnLogin = view;
    // The debouncing listener ignores further clicks on bound views until the next frame, so a
    // quick double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetrievePassword, "method 'onViewClicked'");
    viewTvRetrievePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLoginActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRetrievePassword.setOnClickListener(null);
    viewTvRetrievePassword = null;
  }
}
