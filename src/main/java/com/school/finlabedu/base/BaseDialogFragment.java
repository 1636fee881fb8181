/*
 * Sets up dialog fragments in a fixed order. onCreateView removes the title bar, applies the two
 * cancel rules, inflates getLayoutID and binds its views; onViewCreated then runs initView, and
 * onStart styles the window. Bindings are released in onDestroyView, so bound views are usable
 * only between creation and that point.
 */
package com.school.finlabedu.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

/**
 * 对话框基类：布局、位置、是否可取消由子类给出
 */
public abstract class BaseDialogFragment extends RxAppCompatDialogFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(isTouchCancel());
        // isTouchCancel governs taps outside the window, and isCancel governs the back key.
        setCancelable(isCancel());
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent background lets the layout's own background replace the platform
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getGravity());
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public abstract int getLayoutID();

    public abstract int getGravity();

    public abstract boolean isCancel();

    public abstract boolean isTouchCancel();

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep a repeated onDestroyView from unbinding twice, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
