/*
 * Binds TeacherUserInfoActivity's views to its fields and sends clicks on tvUserInfo and
 * tvResetPassword to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view; both are marked to run on
 * the UI thread. Each required lookup fails at once if the id is not in the layout. Clicks go
 * through DebouncingOnClickListener, which ignores repeat taps while one is being handled. The two
 * clickable views are kept in private fields so that unbind can remove their listeners and then
 * clear every bound field.
 */
package com.school.finlabedu.activity.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class TeacherUserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills in; unbind sets it to null, and that null is how a
     * second unbind is detected.
     */
    private TeacherUserInfoActivity target;

    @UiThread
    public TeacherUserInfoActivity_ViewBinding(TeacherUserInfoActivity target) {
        // Uses the decor view as the search root, so an id anywhere in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherUserInfoActivity_ViewBinding(final TeacherUserInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvUserInfo, "field 'tvUserInfo' and method 'onViewClicked'");
        target.tvUserInfo = Utils.castView(view, R.id.tvUserInfo, "field 'tvUserInfo'", TextView.class);
        // Kept so that unbind can detach this listener later; the field is declared at the bottom
        // of the class.
        view2131296962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.vUserInfo = Utils.findRequiredView(source, R.id.vUserInfo, "field 'vUserInfo'");

        view = Utils.findRequiredView(source, R.id.tvResetPassword, "field 'tvResetPassword' and method 'onViewClicked'");
        target.tvResetPassword = Utils.castView(view, R.id.tvResetPassword, "field 'tvResetPassword'", TextView.class);
        view2131296912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.vResetPassword = Utils.findRequiredView(source, R.id.vResetPassword, "field 'vResetPassword'");
        target.rlFragmentGroup = Utils.findRequiredViewAsType(source, R.id.rlFragmentGroup, "field 'rlFragmentGroup'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherUserInfoActivity target = this.target;
        // Makes unbind a one-time call: a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUserInfo = null;
        target.vUserInfo = null;
        target.tvResetPassword = null;
        target.vResetPassword = null;
        target.rlFragmentGroup = null;

        // Removing the listeners drops the anonymous listener objects, which hold a reference to
        // the activity.
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131296912.setOnClickListener(null);
        view2131296912 = null;
    }

    private View view2131296962;

    private View view2131296912;
}
