/*
 * Hooks the confirm view of an UnbindSucceedHintDialog to its onViewClicked and detaches it again
 * in unbind. No fields of the dialog are bound, so unbind only clears its own references.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class UnbindSucceedHintDialog_ViewBinding implements Unbinder {
    private UnbindSucceedHintDialog target;

    private View tvConfirmView;

    @UiThread
    public UnbindSucceedHintDialog_ViewBinding(final UnbindSucceedHintDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        this.tvConfirmView = view;
        // The listener calls the dialog passed to the constructor, not this.target, so it keeps
        // working until the listener itself is removed.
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
        // Nulling target marks the binding as cleared, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
    }
}
