/*
 * Connects AccountBindActivity's annotated fields to views in its layout, and its click handler to
 * the three status buttons. The constructor looks up each view by id, fails if the view is missing
 * or of the wrong type, and assigns it to the activity. For each status button it also installs a
 * debouncing listener that calls onViewClicked(). unbind() reverses this once by nulling the
 * activity's fields and detaching the listeners; a second call throws.
 */
package com.school.finlabedu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.school.finlabedu.R;

public class AccountBindActivity_ViewBinding implements Unbinder {
    private AccountBindActivity target;

    /**
     * These hold the three clickable views so unbind() can remove their listeners after the
     * activity's own fields have been cleared.
     */
    private View view2131296973;
    private View view2131296899;
    private View view2131296975;

    @UiThread
    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        // Binds against the window's decor view, so each id is searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
        this.target = target;

        View view;
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.ivWechat, "field 'ivWechat'", ImageView.class);
        target.tvWechatName = Utils.findRequiredViewAsType(source, R.id.tvWechatName, "field 'tvWechatName'", TextView.class);
        // The view is fetched once, cast for the field and kept for the listener, so the field and
        // the click target are the same object.
        view = Utils.findRequiredView(source, R.id.tvWechatStatus, "field 'tvWechatStatus' and method 'onViewClicked'");
        target.tvWechatStatus = Utils.castView(view, R.id.tvWechatStatus, "field 'tvWechatStatus'", TextView.class);
        view2131296973 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onViewClicked()
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
        target.tvQQName = Utils.findRequiredViewAsType(source, R.id.tvQQName, "field 'tvQQName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvQQStatus, "field 'tvQQStatus' and method 'onViewClicked'");
        target.tvQQStatus = Utils.castView(view, R.id.tvQQStatus, "field 'tvQQStatus'", TextView.class);
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivWeiBo = Utils.findRequiredViewAsType(source, R.id.ivWeiBo, "field 'ivWeiBo'", ImageView.class);
        target.tvWeiBoName = Utils.findRequiredViewAsType(source, R.id.tvWeiBoName, "field 'tvWeiBoName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvWeiBoStatus, "field 'tvWeiBoStatus' and method 'onViewClicked'");
        target.tvWeiBoStatus = Utils.castView(view, R.id.tvWeiBoStatus, "field 'tvWeiBoStatus'", TextView.class);
        view2131296975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountBindActivity target = this.target;
        // target also serves as the bound flag: it is cleared before anything else, so a second
        // unbind() throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWechat = null;
        target.tvWechatName = null;
        target.tvWechatStatus = null;
        target.ivQQ = null;
        target.tvQQName = null;
        target.tvQQStatus = null;
        target.ivWeiBo = null;
        target.tvWeiBoName = null;
        target.tvWeiBoStatus = null;

        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296975.setOnClickListener(null);
        view2131296975 = null;
    }
}
