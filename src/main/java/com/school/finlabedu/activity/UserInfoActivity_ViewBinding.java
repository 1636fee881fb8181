/*
 * Connects UserInfoActivity's annotated fields to the views in its layout and sends taps on eight
 * views to onViewClicked. The constructor looks up each view under the given root and fails at
 * once if a required id is missing or has the wrong type. It keeps the clickable views so that
 * unbind can detach their listeners. unbind clears the activity's view fields and those listeners,
 * so the views and the activity no longer refer to each other. It may be called only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * These eight clickable views are kept only so that unbind can remove their listeners.
   */
  private View tvManView;
  private View tvWomanView;
  private View tvBirthdayView;
  private View tvJobStatusView;
  private View tvSiteView;
  private View tvMarriageStatusView;
  private View flPortraitView;
  private View tvSaveView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the activity's field and
    // given the click listener.
    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tvMan, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tvMan, "field 'tvMan'", TextView.class);
    tvManView = view;
    // DebouncingOnClickListener drops a tap that arrives too soon after another one, so a quick
    // double tap does not, for example, open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vMan = Utils.findRequiredView(source, R.id.vMan, "field 'vMan'");
    view = Utils.findRequiredView(source, R.id.tvWoman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tvWoman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vWoman = Utils.findRequiredView(source, R.id.vWoman, "field 'vWoman'");
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJobStatus, "field 'tvJobStatus' and method 'onViewClicked'");
    target.tvJobStatus = Utils.castView(view, R.id.tvJobStatus, "field 'tvJobStatus'", TextView.class);
    tvJobStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSite, "field 'tvSite' and method 'onViewClicked'");
    target.tvSite = Utils.castView(view, R.id.tvSite, "field 'tvSite'", TextView.class);
    tvSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMarriageStatus, "field 'tvMarriageStatus' and method 'onViewClicked'");
    target.tvMarriageStatus = Utils.castView(view, R.id.tvMarriageStatus, "field 'tvMarriageStatus'", TextView.class);
    tvMarriageStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // flPortrait and tvSave have no field on the activity, only the click method, so they are
    // looked up and wired but not stored there.
    view = Utils.findRequiredView(source, R.id.flPortrait, "method 'onViewClicked'");
    flPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind stops here, before it would reach the view references that are already null
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvMan = null;
    target.vMan = null;
    target.tvWoman = null;
    target.vWoman = null;
    target.etUsername = null;
    target.etNickname = null;
    target.tvBirthday = null;
    target.tvJobStatus = null;
    target.tvSite = null;
    target.tvMarriageStatus = null;
    target.tvUsername = null;
    target.tvPhoneNumber = null;

    // Clearing each listener drops the anonymous class that holds the activity, so the views no
    // longer reach it.
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvJobStatusView.setOnClickListener(null);
    tvJobStatusView = null;
    tvSiteView.setOnClickListener(null);
    tvSiteView = null;
    tvMarriageStatusView.setOnClickListener(null);
    tvMarriageStatusView = null;
    flPortraitView.setOnClickListener(null);
    flPortraitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
