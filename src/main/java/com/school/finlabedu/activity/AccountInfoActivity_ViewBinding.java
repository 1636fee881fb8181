/*
 * Connects the seven clickable rows of AccountInfoActivity's layout to its onViewClicked method.
 * The constructor looks up each row by id in the source view, keeps the row in a field and sets a
 * debouncing listener that forwards the clicked view; unbind later undoes both steps. The
 * single-argument constructor uses the window's decor view as the source, so the layout must
 * already be set on the activity and contain every row id.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Routes every row of AccountInfoActivity to onViewClicked; the screen binds no fields.
 */
public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already released.
   */
  private AccountInfoActivity target;

  /**
   * Each row view is kept only so unbind can remove its listener.
   */
  private View tvUserInfoView;
  private View tvAccountBindView;
  private View tvResetPasswordView;
  private View tvVipLevelView;
  private View tvRecordView;
  private View tvAboutUsView;
  private View tvLogoutView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the target method in
    // the message, so a renamed or removed row fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.tvUserInfo, "method 'onViewClicked'");
    tvUserInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a double
    // tap starts one screen, not two; the same pattern repeats for every row below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccountBind, "method 'onViewClicked'");
    tvAccountBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPassword, "method 'onViewClicked'");
    tvResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVipLevel, "method 'onViewClicked'");
    tvVipLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecord, "method 'onViewClicked'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'onViewClicked'");
    tvAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onViewClicked'");
    tvLogoutView = view;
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
    // A second unbind call fails fast instead of touching fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the activity, and nulling
    // the field drops the view, so neither outlives the screen.
    tvUserInfoView.setOnClickListener(null);
    tvUserInfoView = null;
    tvAccountBindView.setOnClickListener(null);
    tvAccountBindView = null;
    tvResetPasswordView.setOnClickListener(null);
    tvResetPasswordView = null;
    tvVipLevelView.setOnClickListener(null);
    tvVipLevelView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
    tvAboutUsView.setOnClickListener(null);
    tvAboutUsView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
