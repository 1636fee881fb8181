/*
 * Connects the home fragment to its layout. The constructor looks up each view by resource ID in
 * the given source view and fills the fragment's view fields. It also attaches click listeners to
 * the title, the shopping area, four tab labels, two "more" labels and three section titles, and
 * every one of them forwards to the fragment's single onViewClicked method. The lookup throws if a
 * view is missing or not of the expected class. References to the clickable views are kept here so
 * unbind can detach their listeners after clearing the fragment's fields; unbind works once, after
 * construction, and throws on a repeat call.
 */
package com.school.finlabedu.fragment.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.youth.banner.Banner;

public class IndustryHomeFragment_ViewBinding implements Unbinder {
  private IndustryHomeFragment target;

  /**
   * Eleven views that receive click listeners; only tvTitleView is also stored on the fragment,
   * and the rest are held here just so unbind can remove their listeners.
   */
  private View tvTitleView;
  private View flShoppingView;
  private View tvTabSignUpView;
  private View tvTabTryView;
  private View tvTabDynamicView;
  private View tvTabTeacherView;
  private View tvLiveMoreView;
  private View tvCourseTitleView;
  private View tvTeacherTitleView;
  private View tvQuestionAndAnswerTitleView;
  private View tvArticleMoreView;

  @UiThread
  public IndustryHomeFragment_ViewBinding(final IndustryHomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // All eleven listeners call the same handler with the clicked view, so onViewClicked must
    // branch on the view's ID; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRedDotHint = Utils.findRequiredViewAsType(source, R.id.tvRedDotHint, "field 'tvRedDotHint'", TextView.class);
    // The banner is cast to the Banner widget class from the banner library; a layout using
    // another class at this ID fails at this lookup.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvNewsHint = Utils.findRequiredViewAsType(source, R.id.tvNewsHint, "field 'tvNewsHint'", TextView.class);
    target.rlNews = Utils.findRequiredViewAsType(source, R.id.rlNews, "field 'rlNews'", RelativeLayout.class);
    // The news, live, course, teacher, question and article lists are only bound here; this class
    // sets no adapter or layout manager on them.
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rvNews, "field 'rvNews'", RecyclerView.class);
    target.tvLiveHint = Utils.findRequiredViewAsType(source, R.id.tvLiveHint, "field 'tvLiveHint'", TextView.class);
    target.rlLive = Utils.findRequiredViewAsType(source, R.id.rlLive, "field 'rlLive'", RelativeLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, R.id.rvTeacher, "field 'rvTeacher'", RecyclerView.class);
    target.rvQuestionAndAnswer = Utils.findRequiredViewAsType(source, R.id.rvQuestionAndAnswer, "field 'rvQuestionAndAnswer'", RecyclerView.class);
    target.rvArticle = Utils.findRequiredViewAsType(source, R.id.rvArticle, "field 'rvArticle'", RecyclerView.class);
    // From here on each view is looked up only for its click; the description string names just
    // the method because no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.flShopping, "method 'onViewClicked'");
    flShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four tab labels are wired the same way; which tab was pressed is known only from the
    // view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tvTabSignUp, "method 'onViewClicked'");
    tvTabSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabTry, "method 'onViewClicked'");
    tvTabTryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabDynamic, "method 'onViewClicked'");
    tvTabDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabTeacher, "method 'onViewClicked'");
    tvTabTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLiveMore, "method 'onViewClicked'");
    tvLiveMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCourseTitle, "method 'onViewClicked'");
    tvCourseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTeacherTitle, "method 'onViewClicked'");
    tvTeacherTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuestionAndAnswerTitle, "method 'onViewClicked'");
    tvQuestionAndAnswerTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArticleMore, "method 'onViewClicked'");
    tvArticleMoreView = view;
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
    IndustryHomeFragment target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call hit this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields means the fragment no longer refers to the views of this
    // layout.
    target.tvTitle = null;
    target.tvRedDotHint = null;
    target.banner = null;
    target.tvNewsHint = null;
    target.rlNews = null;
    target.rvNews = null;
    target.tvLiveHint = null;
    target.rlLive = null;
    target.rvLive = null;
    target.rvCourse = null;
    target.rvTeacher = null;
    target.rvQuestionAndAnswer = null;
    target.rvArticle = null;

    // Each listener is detached before its reference is dropped; the listeners capture the
    // fragment, so leaving them would keep it reachable from the views.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    flShoppingView.setOnClickListener(null);
    flShoppingView = null;
    tvTabSignUpView.setOnClickListener(null);
    tvTabSignUpView = null;
    tvTabTryView.setOnClickListener(null);
    tvTabTryView = null;
    tvTabDynamicView.setOnClickListener(null);
    tvTabDynamicView = null;
    tvTabTeacherView.setOnClickListener(null);
    tvTabTeacherView = null;
    tvLiveMoreView.setOnClickListener(null);
    tvLiveMoreView = null;
    tvCourseTitleView.setOnClickListener(null);
    tvCourseTitleView = null;
    tvTeacherTitleView.setOnClickListener(null);
    tvTeacherTitleView = null;
    tvQuestionAndAnswerTitleView.setOnClickListener(null);
    tvQuestionAndAnswerTitleView = null;
    tvArticleMoreView.setOnClickListener(null);
    tvArticleMoreView = null;
  }
}
