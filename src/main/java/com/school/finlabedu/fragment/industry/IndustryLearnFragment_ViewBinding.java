/*
 * Connects IndustryLearnFragment to its inflated layout. The constructor looks up each required
 * view in source, casts it into the matching fragment field, and routes the four clickable views
 * to onViewClicked through debouncing listeners. unbind reverses this: it nulls the fragment's
 * fields and detaches each listener. It may run only once per binding.
 */
package com.school.finlabedu.fragment.industry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class IndustryLearnFragment_ViewBinding implements Unbinder {
  private IndustryLearnFragment target;

  /**
   * Each clicked view is kept so unbind can take its listener off. The field names are just
   * resource id numbers.
   */
  private View view2131296949;

  private View view2131296955;

  private View view2131296956;

  private View view2131296954;

  @UiThread
  public IndustryLearnFragment_ViewBinding(final IndustryLearnFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field and the method in that error; castView likewise fails when the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view2131296949 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on the title
    // does not open two action sheets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTypeSystem, "field 'tvTypeSystem' and method 'onViewClicked'");
    target.tvTypeSystem = Utils.castView(view, R.id.tvTypeSystem, "field 'tvTypeSystem'", TextView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underline views and the container have no click handler, so only the fragment field
    // holds them and unbind just nulls that field.
    target.vTypeSystem = Utils.findRequiredView(source, R.id.vTypeSystem, "field 'vTypeSystem'");
    view = Utils.findRequiredView(source, R.id.tvTypeTopic, "field 'tvTypeTopic' and method 'onViewClicked'");
    target.tvTypeTopic = Utils.castView(view, R.id.tvTypeTopic, "field 'tvTypeTopic'", TextView.class);
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypeTopic = Utils.findRequiredView(source, R.id.vTypeTopic, "field 'vTypeTopic'");
    view = Utils.findRequiredView(source, R.id.tvTypePublic, "field 'tvTypePublic' and method 'onViewClicked'");
    target.tvTypePublic = Utils.castView(view, R.id.tvTypePublic, "field 'tvTypePublic'", TextView.class);
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTypePublic = Utils.findRequiredView(source, R.id.vTypePublic, "field 'vTypePublic'");
    target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryLearnFragment target = this.target;
    // A second call finds target already null and throws, instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTypeSystem = null;
    target.vTypeSystem = null;
    target.tvTypeTopic = null;
    target.vTypeTopic = null;
    target.tvTypePublic = null;
    target.vTypePublic = null;
    target.rlFragmentGroup = null;

    // Removing each listener stops the views from calling back into a fragment whose fields are
    // now null.
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
  }
}
