/*
 * Fragments built on this class inflate getLayoutID and bind it with ButterKnife each time a view
 * is created, then run initView and initData. A fragment's view can be destroyed and made again
 * while the fragment lives, so the binding is released in onDestroyView and redone in the next
 * onCreateView.
 */
package com.school.finlabedu.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类：每次创建视图时绑定控件，然后 initView 与 initData
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound and initView has built the adapters before initData fills them.
        initView();
        initData(savedInstanceState);
    }

    public abstract int getLayoutID();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the field keeps a later onDestroyView from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
