/*
 * Butter Knife binding for ProtocolHintDialog. The constructor assigns the dialog's WebView field
 * and routes clicks on the cancel and confirm buttons to the shared onViewClicked, which tells
 * them apart by view id. unbind clears the WebView field and both button listeners. The button
 * views are kept only for that cleanup.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ProtocolHintDialog_ViewBinding implements Unbinder {
  private ProtocolHintDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  @UiThread
  public ProtocolHintDialog_ViewBinding(ProtocolHintDialog target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run exitApp or the
    // confirm callback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolHintDialog target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
