/*
 * Binds ExaminationListActivity's single field, rvList, looking it up in the activity's decor view
 * or in a given root, and unbind clears it and throws if called twice.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class ExaminationListActivity_ViewBinding implements Unbinder {
    private ExaminationListActivity target;

    @UiThread
    public ExaminationListActivity_ViewBinding(ExaminationListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExaminationListActivity_ViewBinding(ExaminationListActivity target, View source) {
        this.target = target;

        // Throws if the layout has no rvList view or if that view is not a RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExaminationListActivity target = this.target;
        // The null target is the already-unbound marker, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
