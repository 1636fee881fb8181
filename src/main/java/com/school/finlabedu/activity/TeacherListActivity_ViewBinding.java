/*
 * Connects the three view fields of TeacherListActivity to views in its layout and disconnects
 * them again. The one-argument constructor searches the activity's whole window. Each lookup
 * throws if the id is missing or the view has the wrong type. unbind clears the fields and the
 * stored target.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.youth.banner.Banner;

public class TeacherListActivity_ViewBinding implements Unbinder {
  private TeacherListActivity target;

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rvTab, "field 'rvTab'", RecyclerView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherListActivity target = this.target;
    // target is nulled on the first call, so a second call to unbind is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.rvTab = null;
    target.rvList = null;
  }
}
