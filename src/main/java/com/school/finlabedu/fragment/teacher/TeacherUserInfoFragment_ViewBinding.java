/*
 * Ties TeacherUserInfoFragment's annotated fields and click handler to views in the inflated
 * layout, and releases them again. The constructor looks up each required id in source and casts
 * it to the field's type, failing with an exception if a view is missing or of the wrong type.
 * tvMan, tvWoman, flPortrait and tvSave each call onViewClicked through DebouncingOnClickListener,
 * which collapses rapid repeated taps into one call. Those four views are kept so unbind can
 * detach their listeners.
 */
package com.school.finlabedu.fragment.teacher;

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

public class TeacherUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses it to refuse a second call.
   */
  private TeacherUserInfoFragment target;

  /**
   * These four views are held only so unbind can remove their click listeners.
   */
  private View tvManView;
  private View tvWomanView;
  private View flPortraitView;
  private View tvSaveView;

  @UiThread
  public TeacherUserInfoFragment_ViewBinding(final TeacherUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    // One lookup serves both the tvMan field and its click listener.
    view = Utils.findRequiredView(source, R.id.tvMan, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tvMan, "field 'tvMan'", TextView.class);
    tvManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vMan and vWoman are plain View fields, so they need no cast.
    target.vMan = Utils.findRequiredView(source, R.id.vMan, "field 'vMan'");
    view = Utils.findRequiredView(source, R.id.tvWoman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tvWoman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vWoman = Utils.findRequiredView(source, R.id.vWoman, "field 'vWoman'");
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", EditText.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.etNickname, "field 'etNickname'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    // flPortrait and tvSave have no fields in the fragment; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.flPortrait, "method 'onViewClicked'");
    flPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onViewClicked'");
    tvSaveView = view;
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
    TeacherUserInfoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields, such as the photo result or a late
    // network callback, sees null.
    target.ivPortrait = null;
    target.tvMan = null;
    target.vMan = null;
    target.tvWoman = null;
    target.vWoman = null;
    target.etUsername = null;
    target.etNickname = null;
    target.etEmail = null;
    target.tvUsername = null;
    target.tvPhoneNumber = null;

    // Removing the listeners stops the views from calling back into the unbound fragment.
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    flPortraitView.setOnClickListener(null);
    flPortraitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
