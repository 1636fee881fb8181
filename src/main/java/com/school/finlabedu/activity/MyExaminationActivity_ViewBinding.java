/*
 * Assigns the FrameLayout field of MyExaminationActivity by looking up its id in a root view, and
 * clears it on unbind.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

/**
 * Describe:我的考试 ViewBinding
 */
public class MyExaminationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a repeated call be detected.
     */
    private MyExaminationActivity target;

    @UiThread
    public MyExaminationActivity_ViewBinding(MyExaminationActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyExaminationActivity_ViewBinding(MyExaminationActivity target, View source) {
        this.target = target;

        // Fails if the id is missing or the view is not a FrameLayout; the quoted text names the
        // field.
        target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExaminationActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFragmentGroup = null;
    }
}
