/*
 * Shows the user's cart as a list of courses and lets items be selected one by one or all at once.
 * The total price and the count on the buy button are kept in step with the selection. Each
 * onStart reloads cart and course data through ShoppingCartManager and clears select-all, and
 * every selection change, deletion or reload ends in calculateCost. Deleting an item maps the
 * course id back to its cart row id before asking the manager to delete it. Buying hands the
 * selected courses to SubmitOrderActivity as a sticky EventBus post, with the shown total as an
 * intent extra.
 */
package com.school.finlabedu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.adapter.ShoppingCartAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;
import com.school.finlabedu.listener.OnDeleteShoppingCartResultListener;
import com.school.finlabedu.listener.OnGetShoppingCartListAndCourseResultListener;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ShoppingCartManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivAllSelect)
    ImageView ivAllSelect;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvMoney)
    TextView tvMoney;


    /**
     * Holds CourseContentEntity items, not cart rows. Each item's own select flag is the selection
     * state that calculateCost and onClickBuy read.
     */
    private ShoppingCartAdapter cartAdapter;

    /**
     * Tracks only what the select-all control last did. Toggling a single item does not change it
     * or its icon.
     */
    private boolean isAllSelect;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        cartAdapter = new ShoppingCartAdapter(R.layout.item_my_order_shopping_cart, null);
        rvList.setAdapter(cartAdapter);

        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds courses, so the cart row to delete is found by matching the
                // course id against each cart row's classId in the manager's cached list.
                if (view.getId() == R.id.tvDelect) {
                    DialogUtils.showWaitDialog(getContext(), true, false);
                    // Stays null when no cart row matches, and is passed on unchanged.
                    String shoppingCartID = null;
                    for (ShoppingCartEntity.RowsBean entity : ShoppingCartManager.getInstance().getShoppingCartList()) {
                        if (cartAdapter.getItem(position).getId().equals(entity.getClassId())) {
                            shoppingCartID = entity.getId();
                            break;
                        }
                    }
                    ShoppingCartManager.getInstance().delectShoppingCart(shoppingCartID, new OnDeleteShoppingCartResultListener() {
                        @Override
                        public void onDelectSucceed() {
                            DialogUtils.dismissWaitDialog();
                            // Uses the position captured at click time, then recomputes the total
                            // so the removed item no longer counts.
                            cartAdapter.remove(position);
                            calculateCost();
                            ToastUtils.showShortToast(getContext(), "删除成功");
                        }

                        @Override
                        public void onDelectFail() {
                            ToastUtils.showShortToast(getContext(), "删除失败");
                            DialogUtils.dismissWaitDialog();
                        }
                    });
                }
            }
        });

        cartAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the item's select flag, redraws just that row and recomputes the total.
                cartAdapter.getItem(position).setSelect(!cartAdapter.getItem(position).isSelect());
                cartAdapter.notifyItemChanged(position);
                calculateCost();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because loading runs on every start, returning to this screen refetches the cart and
        // drops any earlier selection.
        getData();
    }

    private void getData() {
        // The select-all flag and its icon are reset on reload.
        isAllSelect = false;
        ivAllSelect.setImageResource(R.drawable.icon_cb_2_unselect);
        DialogUtils.showWaitDialog(getContext(), true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartAndCourseList(new OnGetShoppingCartListAndCourseResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> cartEntities, List<CourseContentEntity> courseContentEntities) {
                // Only the course list fills the adapter. The cart rows passed alongside are not
                // used here; the delete handler reads them from the manager instead.
                cartAdapter.setNewData(courseContentEntities);
                calculateCost();
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onGetFail(List<ShoppingCartEntity.RowsBean> cartEntities) {
                ToastUtils.showShortToast(getContext(), "获取数据失败");
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    /**
     * Sets every item to the opposite of the current select-all state, then redraws all rows and
     * the total.
     */
    private void onClickAllSelect() {
        if (isAllSelect) {
            isAllSelect = false;
            ivAllSelect.setImageResource(R.drawable.icon_cb_2_unselect);
            for (CourseContentEntity entity : cartAdapter.getData()) {
                entity.setSelect(false);
            }
            cartAdapter.notifyDataSetChanged();
            calculateCost();

        } else {
            isAllSelect = true;
            ivAllSelect.setImageResource(R.drawable.icon_cb_2_selected);
            for (CourseContentEntity entity : cartAdapter.getData()) {
                entity.setSelect(true);
            }
            cartAdapter.notifyDataSetChanged();
            calculateCost();
        }
    }

    /**
     * Sums presentprice over the selected items. Example: two selected items at 99.0 and 50.5 give
     * count 2 and money 149.5. tvMoney then shows StringUtils.double2String(149.5) and the button
     * reads 结算（2）. With nothing selected, the label drops the count.
     */
    private void calculateCost() {
        int count = 0;
        double money = 0;
        for (CourseContentEntity entity : cartAdapter.getData()) {
            if (entity.isSelect()) {
                count++;
                money += entity.getPresentprice();
            }
        }

        tvMoney.setText(StringUtils.double2String(money));
        if (count == 0) {
            tvBuy.setText("结算");
        } else {
            tvBuy.setText("结算（" + count + "）");
        }
    }

    private void onClickBuy() {
        List<CourseContentEntity> list = new ArrayList<>();
        for (CourseContentEntity entity : cartAdapter.getData()) {
            if (entity.isSelect()) {
                list.add(entity);
            }
        }

        // Nothing happens when no item is selected.
        if (list.size() > 0) {
            Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
            // The total is passed as the text already shown, not recomputed.
            intent.putExtra("money", tvMoney.getText().toString());

            // A sticky post keeps the list available, so a subscriber that registers after
            // startActivity still receives it.
            EventBus.getDefault().postSticky(list);

            startActivity(intent);
        }
    }

    @OnClick({R.id.ivAllSelect, R.id.tvAllSelect, R.id.tvBuy})
    public void onViewClicked(View view) {
        // The icon and its text label both toggle select-all.
        switch (view.getId()) {
            case R.id.ivAllSelect:
                onClickAllSelect();
                break;
            case R.id.tvAllSelect:
                onClickAllSelect();
                break;
            case R.id.tvBuy:
                onClickBuy();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
