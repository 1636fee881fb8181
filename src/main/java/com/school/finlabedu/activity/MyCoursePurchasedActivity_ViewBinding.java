/*
 * Looks up the three RecyclerView fields of MyCoursePurchasedActivity by id in a root view and
 * assigns them, then sets them back to null on unbind.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Describe:我的课程——已购课程 viewBinding
 */
public class MyCoursePurchasedActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this.
     */
    private MyCoursePurchasedActivity target;

    @UiThread
    public MyCoursePurchasedActivity_ViewBinding(MyCoursePurchasedActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCoursePurchasedActivity_ViewBinding(MyCoursePurchasedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or of another type; the quoted text
        // names the field in that error.
        target.rvIndustry = Utils.findRequiredViewAsType(source, R.id.rvIndustry, "field 'rvIndustry'", RecyclerView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCoursePurchasedActivity target = this.target;
        // Unbinding twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.rvIndustry = null;
        target.rvType = null;
        target.rvList = null;
    }
}
