/*
 * Butter Knife binding for RegisterProtocolDialog. The constructor assigns the WebView and title
 * fields and routes clicks on the close image and the confirm button to the shared onViewClicked.
 * unbind clears both fields and both listeners. RegisterProtocolDialog.onDestroyView depends on
 * this: after super unbinds, its webView field is already null.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class RegisterProtocolDialog_ViewBinding implements Unbinder {
  private RegisterProtocolDialog target;

  private View ivCloseView;
  private View btnConfirmView;

  @UiThread
  public RegisterProtocolDialog_ViewBinding(RegisterProtocolDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field or method in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // Debouncing keeps a quick double tap from dismissing the dialog or firing onConfirm twice.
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
    RegisterProtocolDialog target = this.target;
    // Fails on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling webView here is why the dialog's own null check after super.onDestroyView finds
    // nothing to destroy.
    target.webView = null;
    target.tvTitle = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
