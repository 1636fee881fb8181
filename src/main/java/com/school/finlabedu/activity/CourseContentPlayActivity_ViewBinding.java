/*
 * Connects CourseContentPlayActivity to the views of its layout and sends clicks on six of them to
 * the activity's onViewClicked. The constructor looks up each view under a root view and stores it
 * in the activity's matching field. Where a view also takes clicks, the same view is kept in one
 * of the view fields here, so unbind can later detach its listener. unbind must run at most once,
 * after the constructor; it clears the activity's fields, then removes every listener it attached.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.school.finlabedu.view.JzvdStdSpeed;

public class CourseContentPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CourseContentPlayActivity target;

  /**
   * The view fields hold only the views that got click listeners, and unbind uses them to detach
   * those listeners. Three of them (flDirectory, flRecommend, flMessage) have no field in the
   * activity at all.
   */
  private View view2131296455;

  private View view2131296496;

  private View view2131296842;

  private View view2131296421;

  private View view2131296424;

  private View view2131296422;

  @UiThread
  public CourseContentPlayActivity_ViewBinding(CourseContentPlayActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set before
    // this runs, or the required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseContentPlayActivity_ViewBinding(final CourseContentPlayActivity target, View source
  ) {
    this.target = target;

    View view;
    // In ButterKnife, the quoted description goes into the exception thrown when the view is
    // missing or has the wrong type.
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", JzvdStdSpeed.class);
    // One lookup serves both the field and the listener; castView then checks the view's type for
    // the field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296455 = view;
    // ButterKnife's debouncing listener lets a quick double tap reach onViewClicked only once. The
    // listener passes on the clicked view so the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view2131296842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to tvSubmitMessage the views are only stored, with no listener attached.
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tvDirectory, "field 'tvDirectory'", TextView.class);
    target.vDirectory = Utils.findRequiredView(source, R.id.vDirectory, "field 'vDirectory'");
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend, "field 'tvRecommend'", TextView.class);
    target.vRecommend = Utils.findRequiredView(source, R.id.vRecommend, "field 'vRecommend'");
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.vMessage = Utils.findRequiredView(source, R.id.vMessage, "field 'vMessage'");
    target.tvPlayHint = Utils.findRequiredViewAsType(source, R.id.tvPlayHint, "field 'tvPlayHint'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llMessageParent = Utils.findRequiredViewAsType(source, R.id.llMessageParent, "field 'llMessageParent'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    target.tvSubmitMessage = Utils.findRequiredViewAsType(source, R.id.tvSubmitMessage, "field 'tvSubmitMessage'", TextView.class);
    // These three containers only take clicks, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.flDirectory, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flRecommend, "method 'onViewClicked'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMessage, "method 'onViewClicked'");
    view2131296422 = view;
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
    CourseContentPlayActivity target = this.target;
    // The target is cleared before anything else, so a repeated call throws instead of touching
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds its views once they are unbound.
    target.video = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvLogin = null;
    target.tvDirectory = null;
    target.vDirectory = null;
    target.tvRecommend = null;
    target.vRecommend = null;
    target.tvMessage = null;
    target.vMessage = null;
    target.tvPlayHint = null;
    target.rvList = null;
    target.llMessageParent = null;
    target.etMessage = null;
    target.tvSubmitMessage = null;

    // Each anonymous listener holds the target activity, so detaching it breaks the
    // view-to-activity link. These fields are non-null only because the constructor set all of
    // them.
    view2131296455.setOnClickListener(null);
    view2131296455 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296842.setOnClickListener(null);
    view2131296842 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
