/*
 * Shows the shopping cart by placing a ShoppingCartFragment in the rlFragmentGroup container. It
 * sits under a toolbar whose back icon closes the activity, and the status bar uses dark text.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.fragment.ShoppingCartFragment;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 购物车
 */

public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;

    @Override
    public int getLayoutID() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);

        // replace, rather than add, clears any fragment already in the container before showing
        // the cart.
        getSupportFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, new ShoppingCartFragment()).commit();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    private void initToolbar(){
        // The toolbar is set up through chained setters, and its left icon finishes the activity.
        new CommonToolbar(this)
                .setTitleText("购物车").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
