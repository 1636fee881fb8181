/*
 * Hosts the industry section's three-tab screen: the bottom bar swaps a new fragment into the
 * frame for each tab, and the third tab does so only after a login check. For that tab it fetches
 * the purchased courses of the industry selected in IndustryDataManager, and the response decides
 * between the learning fragment and its empty counterpart. Tab selection goes through
 * onTabItemSelected, whose boolean result tells the bar whether to highlight the tapped item.
 * setShowItem lets other code pick a tab by 0-based index.
 */
package com.school.finlabedu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.fragment.industry.IndustryCourseFragment;
import com.school.finlabedu.fragment.industry.IndustryHomeFragment;
import com.school.finlabedu.fragment.industry.IndustryLearnEmptyFragment;
import com.school.finlabedu.fragment.industry.IndustryLearnFragment;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;

import java.lang.reflect.Field;

/**
 * @description: 行业首页
 **/
public class IndustryHomeActivity extends BaseActivity {

    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;

    @BindView(R.id.bnvBottomMenu)
    BottomNavigationView bnvBottomMenu;

    @Override
    public int getLayoutID() {
        return R.layout.activity_industry_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        disableBottomMenuAnimation(bnvBottomMenu);
        bnvBottomMenu.setItemIconTintList(null);
        setListener();
        // Shows the first fragment directly, while the bar's highlight stays on its default first
        // item.
        setTabItemPosition(1);
    }

    private void setListener() {
        bnvBottomMenu.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Returning false, as for a user who is not logged in on the third tab, leaves the
                // previously highlighted tab selected.
                return onTabItemSelected(item.getItemId());
            }
        });
    }

    private boolean onTabItemSelected(int bottomItemId) {
        FragmentTransaction transaction;
        // Ids outside the three tabs match no case and still return true, with no fragment change.
        switch (bottomItemId) {
            case R.id.industry_bottom_menu_item_1:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.rlFragmentGroup, new IndustryHomeFragment())
                        .commit();
                break;
            case R.id.industry_bottom_menu_item_2:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.rlFragmentGroup, new IndustryCourseFragment())
                        .commit();
                break;
            case R.id.industry_bottom_menu_item_3:
                // When isLogined returns false, nothing is swapped in and false goes back to the
                // caller.
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    // The learn tab's fragment is chosen only once the network reply arrives, and
                    // until then the previous fragment stays shown.
                    onClickLearn();
                } else {
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Maps 1 to 3 to the tab ids and anything else to the first; the boolean result of
     * onTabItemSelected is ignored here.
     */
    private void setTabItemPosition(int position) {
        int bottomItemId;
        switch (position) {
            case 1:
                bottomItemId = R.id.industry_bottom_menu_item_1;
                break;
            case 2:
                bottomItemId = R.id.industry_bottom_menu_item_2;
                break;
            case 3:
                bottomItemId = R.id.industry_bottom_menu_item_3;
                break;
            default:
                bottomItemId = R.id.industry_bottom_menu_item_1;
                break;
        }
        onTabItemSelected(bottomItemId);

    }

    /**
     * The index is 0-based into the menu; for example, 2 selects the third, login-gated tab
     * through the listener.
     */
    public void setShowItem(int position) {
        bnvBottomMenu.setSelectedItemId(bnvBottomMenu.getMenu()
                .getItem(position)
                .getItemId());
    }

    @SuppressLint("RestrictedApi")
    private void disableBottomMenuAnimation(BottomNavigationView view) {
        // Same reflection-based removal of shifting mode as on the home screen. A missing field is
        // caught and printed, and the per-item loop is skipped.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            //通过反射拿到shifting属性
            Field shifting = menuView.getClass().getDeclaredField("mShiftingMode");
            shifting.setAccessible(true);
            //把shifting属性设置为false，然后重新设置回去
            shifting.setBoolean(menuView, false);
            shifting.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                //拿到每一个ItemView
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //把样式选择位移式设为false
                item.setShifting(false);
                //重新设置选中状态以刷新显示
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void onClickLearn() {
        // The stored filter position indexes the manager's filter list, so it must lie within that
        // list's bounds.
        int filterPosition = IndustryDataManager.getInstance().getFilterPosition();
        IndustryEntity industryEntity = IndustryDataManager.getInstance().getFilterEntityList().get(filterPosition);
        // Requests the purchased-course data for the selected industry's id, and the reply picks
        // the fragment.
        HttpUtils.getCoursePurchasedData(industryEntity.getId(),
                "",
                "1",
                this,
                new IrregularDefaultObserver<CoursePurchasedEntity>(this) {
                    @Override
                    public void onRequestResultSuccess(CoursePurchasedEntity entity) {
                        FragmentTransaction transaction;
                        // A null entity, null rows or an empty list all lead to
                        // IndustryLearnEmptyFragment.
                        if (entity != null && entity.getRows() != null
                                && entity.getRows().size() > 0) {
                            transaction = IndustryHomeActivity.this.getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.rlFragmentGroup, new IndustryLearnFragment())
                                    .commit();
                        } else {
                            transaction = IndustryHomeActivity.this.getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.rlFragmentGroup, new IndustryLearnEmptyFragment())
                                    .commit();
                        }
                    }

                    @Override
                    public void onRequestResultFail(CoursePurchasedEntity entity) {
                        // A failed request also shows the empty fragment.
                        IndustryHomeActivity.this.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.rlFragmentGroup, new IndustryLearnEmptyFragment())
                                .commit();
                    }
                });
    }

    public void showEmptyFragment() {
        // Swaps in the empty fragment directly, without any request.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rlFragmentGroup, new IndustryLearnEmptyFragment())
                .commit();
    }
}
