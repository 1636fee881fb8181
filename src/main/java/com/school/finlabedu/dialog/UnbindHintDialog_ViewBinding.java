/*
 * Connects an UnbindHintDialog to its layout. The constructor fills the dialog's tvContent field
 * and sends clicks on the confirm and cancel views to onViewClicked, and unbind clears the field
 * and both listeners.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class UnbindHintDialog_ViewBinding implements Unbinder {
    private UnbindHintDialog target;

    private View tvConfirmView;
    private View tvCancelView;

    @UiThread
    public UnbindHintDialog_ViewBinding(final UnbindHintDialog target, View source) {
        this.target = target;

        // Throws when tvContent is absent from the layout or is not a TextView, instead of leaving
        // the field null.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        this.tvConfirmView = view;
        // Both buttons go through a DebouncingOnClickListener and end in the same dialog method,
        // which dispatches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        this.tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnbindHintDialog target = this.target;
        // A second unbind throws because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
    }
}
