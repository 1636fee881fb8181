/*
 * Wires a TimeSelectDialog to its inflated layout through Butterknife. The constructor looks up
 * the year, month and day wheels and stores them in the dialog's fields, then hooks the confirm
 * and cancel views to the dialog's onViewClicked. unbind undoes each of these steps, and it can
 * run only once per binding.
 */
package com.school.finlabedu.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.school.finlabedu.R;

public class TimeSelectDialog_ViewBinding implements Unbinder {
    private TimeSelectDialog target;

    private View tvConfirmView;
    private View tvCancelView;

    @UiThread
    public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a WheelView, so a layout
        // change fails here instead of leaving a null field.
        target.wv_year = Utils.findRequiredViewAsType(source, R.id.year, "field 'wv_year'", WheelView.class);
        target.wv_month = Utils.findRequiredViewAsType(source, R.id.month, "field 'wv_month'", WheelView.class);
        target.wv_day = Utils.findRequiredViewAsType(source, R.id.day, "field 'wv_day'", WheelView.class);
        View view;
        // Confirm and cancel share one handler, which tells them apart by view id; the views are
        // kept so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
        this.tvConfirmView = view;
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
        TimeSelectDialog target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_year = null;
        target.wv_month = null;
        target.wv_day = null;

        this.tvConfirmView.setOnClickListener(null);
        this.tvConfirmView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
    }
}
