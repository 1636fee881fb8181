/*
 * Fills LiveActivity's four @BindView fields, the player and three text views, by id from the
 * window's decor view, and nulls them on unbind. Each lookup throws if its id is missing or has
 * the wrong type, so the layout must contain all four.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.school.finlabedu.view.JzvdStdSpeed;

/**
 * Binds the player and the live information views of LiveActivity.
 */
public class LiveActivity_ViewBinding implements Unbinder {
  private LiveActivity target;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target, View source) {
    this.target = target;

    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStdSpeed.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveActivity target = this.target;
    // Calling unbind twice throws; the local copy lets the fields be cleared after the stored
    // reference is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video = null;
    target.tvClassName = null;
    target.tvTeacher = null;
    target.tvTime = null;
  }
}
