/*
 * Binds MessageActivity's two tab labels, their underline views and the list to the activity's
 * fields, and sends clicks on either label to onViewClicked. The two label views are also kept
 * here so unbind can remove their listeners. unbind clears everything once and throws if called
 * again.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View tvSystemMessageView;

  private View tvLearnRemindView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSystemMessage, "field 'tvSystemMessage' and method 'onViewClicked'");
    target.tvSystemMessage = Utils.castView(view, R.id.tvSystemMessage, "field 'tvSystemMessage'", TextView.class);
    tvSystemMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The underline views are plain Views, so they are stored without a cast.
    target.vSystemMessage = Utils.findRequiredView(source, R.id.vSystemMessage, "field 'vSystemMessage'");
    view = Utils.findRequiredView(source, R.id.tvLearnRemind, "field 'tvLearnRemind' and method 'onViewClicked'");
    target.tvLearnRemind = Utils.castView(view, R.id.tvLearnRemind, "field 'tvLearnRemind'", TextView.class);
    tvLearnRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.vLearnRemind = Utils.findRequiredView(source, R.id.vLearnRemind, "field 'vLearnRemind'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSystemMessage = null;
    target.vSystemMessage = null;
    target.tvLearnRemind = null;
    target.vLearnRemind = null;
    target.rvList = null;

    // Only the two labels received listeners, so only they need detaching.
    tvSystemMessageView.setOnClickListener(null);
    tvSystemMessageView = null;
    tvLearnRemindView.setOnClickListener(null);
    tvLearnRemindView = null;
  }
}
