/*
 * Connects MyFragment's fields and its click handler to the inflated layout. The constructor finds
 * each required view in source, casts it to the field's type and stores it on the fragment. For
 * the eleven clickable ids it attaches a debouncing listener that forwards to onViewClicked, and
 * it keeps its own reference to each of those views. unbind reverses both steps: it clears the
 * fragment's fields, removes every listener and drops the view references. It can run only once
 * per binding.
 */
package com.school.finlabedu.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;
import com.school.finlabedu.view.marquee.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null and refuses to run again when it
   * already is.
   */
  private MyFragment target;

  /**
   * Held only so unbind can remove the listeners; the fragment itself has no fields for the pure
   * menu items.
   */
  private View ivSetUpView;
  private View tvLoginView;
  private View tvMenuSignInView;
  private View tvMenuCourseView;
  private View tvMenuExaminationView;
  private View tvMenuQuestionAndAnswerView;
  private View tvMenuOrderView;
  private View tvMenuMessageView;
  private View tvMenuShoppingView;
  private View tvMenuIntegralView;
  private View tvMenuCardView;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // tvHint is only needed for its margin, so it gets a field but no listener.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    View view;
    // ivSetUp and tvLogin are both fields and click targets, so the found view is cast into the
    // field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ivSetUp, "field 'ivSetUp' and method 'onViewClicked'");
    target.ivSetUp = Utils.castView(view, R.id.ivSetUp, "field 'ivSetUp'", ImageView.class);
    ivSetUpView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, which keeps a double tap
    // from starting the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header and marquee views are plain fields with no listener.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tvNickname, "field 'tvNickname'", TextView.class);
    target.tvStudentID = Utils.findRequiredViewAsType(source, R.id.tvStudentID, "field 'tvStudentID'", TextView.class);
    target.tvStudentGrade = Utils.findRequiredViewAsType(source, R.id.tvStudentGrade, "field 'tvStudentGrade'", TextView.class);
    target.mvTimeHint = Utils.findRequiredViewAsType(source, R.id.mvTimeHint, "field 'mvTimeHint'", MarqueeView.class);
    // The menu items are click-only: the view is kept in this class, not on the fragment.
    view = Utils.findRequiredView(source, R.id.tvMenuSignIn, "method 'onViewClicked'");
    tvMenuSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuCourse, "method 'onViewClicked'");
    tvMenuCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuExamination, "method 'onViewClicked'");
    tvMenuExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuQuestionAndAnswer, "method 'onViewClicked'");
    tvMenuQuestionAndAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuOrder, "method 'onViewClicked'");
    tvMenuOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuMessage, "method 'onViewClicked'");
    tvMenuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuShopping, "method 'onViewClicked'");
    tvMenuShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuIntegral, "method 'onViewClicked'");
    tvMenuIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMenuCard, "method 'onViewClicked'");
    tvMenuCardView = view;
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
    MyFragment target = this.target;
    // A second call fails here before touching anything, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.ivSetUp = null;
    target.tvLogin = null;
    target.ivPortrait = null;
    target.tvNickname = null;
    target.tvStudentID = null;
    target.tvStudentGrade = null;
    target.mvTimeHint = null;

    // Removing the listener matters because each listener closes over the fragment through target.
    ivSetUpView.setOnClickListener(null);
    ivSetUpView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvMenuSignInView.setOnClickListener(null);
    tvMenuSignInView = null;
    tvMenuCourseView.setOnClickListener(null);
    tvMenuCourseView = null;
    tvMenuExaminationView.setOnClickListener(null);
    tvMenuExaminationView = null;
    tvMenuQuestionAndAnswerView.setOnClickListener(null);
    tvMenuQuestionAndAnswerView = null;
    tvMenuOrderView.setOnClickListener(null);
    tvMenuOrderView = null;
    tvMenuMessageView.setOnClickListener(null);
    tvMenuMessageView = null;
    tvMenuShoppingView.setOnClickListener(null);
    tvMenuShoppingView = null;
    tvMenuIntegralView.setOnClickListener(null);
    tvMenuIntegralView = null;
    tvMenuCardView.setOnClickListener(null);
    tvMenuCardView = null;
  }
}
