/*
 * Connects the question content screen's views to its activity. Fifteen fields are looked up under
 * a root view and cast to their declared types. Six clickable views are routed to the activity's
 * single onViewClicked handler through debouncing listeners and kept here, so unbind can detach
 * their listeners and release them along with the activity's fields. Any missing or mistyped view
 * makes the constructor fail, and unbind may run only once.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class QuestionsContentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private QuestionsContentActivity target;

  /**
   * The top and bottom collection views are both activity fields and click targets, so they are
   * also kept here for listener removal.
   */
  private View tvCollectionView;

  private View tvCollectionBottomView;

  /**
   * Back, home and the two post-answer views have no activity field, so these references are the
   * only way unbind can reach them.
   */
  private View ivBackView;

  private View ivHomeView;

  private View tvPostAnswerView;

  private View tvPostAnswerBottomView;

  @UiThread
  public QuestionsContentActivity_ViewBinding(QuestionsContentActivity target) {
    // The decor view is the root, so the activity must have set its content view first or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsContentActivity_ViewBinding(final QuestionsContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the string names the field
    // in the error if either step fails.
    target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tvTitleTop, "field 'tvTitleTop'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    // Both collection views forward to the same handler, where they share one case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollectionBottom, "field 'tvCollectionBottom' and method 'onViewClicked'");
    target.tvCollectionBottom = Utils.castView(view, R.id.tvCollectionBottom, "field 'tvCollectionBottom'", TextView.class);
    tvCollectionBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tvSubject, "field 'tvSubject'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // tvLike is bound but gets no listener here.
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tvBrowse, "field 'tvBrowse'", TextView.class);
    target.tvAnswerSize = Utils.findRequiredViewAsType(source, R.id.tvAnswerSize, "field 'tvAnswerSize'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llBottomParent = Utils.findRequiredViewAsType(source, R.id.llBottomParent, "field 'llBottomParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onViewClicked'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPostAnswer, "method 'onViewClicked'");
    tvPostAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPostAnswerBottom, "method 'onViewClicked'");
    tvPostAnswerBottomView = view;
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
    QuestionsContentActivity target = this.target;
    // Calling unbind twice throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleTop = null;
    target.appBarLayout = null;
    target.ivPrice = null;
    target.tvNickname = null;
    target.tvCollection = null;
    target.tvCollectionBottom = null;
    target.tvIndustry = null;
    target.tvSubject = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvLike = null;
    target.tvBrowse = null;
    target.tvAnswerSize = null;
    target.rvList = null;
    target.llBottomParent = null;

    // Listeners are cleared before the references are dropped, so a view that lives on cannot call
    // back into the released activity.
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvCollectionBottomView.setOnClickListener(null);
    tvCollectionBottomView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    tvPostAnswerView.setOnClickListener(null);
    tvPostAnswerView = null;
    tvPostAnswerBottomView.setOnClickListener(null);
    tvPostAnswerBottomView = null;
  }
}
