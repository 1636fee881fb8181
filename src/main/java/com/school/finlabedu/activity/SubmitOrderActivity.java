/*
 * Turns one or more courses into an order, lets the user pick a discount card, submits the order
 * and then opens PayOrderActivity. Course data arrives as sticky EventBus events: getListData or
 * getData builds orderDetailsEntityList and fills the adapter. initView registers only after
 * initAdapter, so orderAdapter exists when those events are delivered. money comes from the intent
 * and discountCardId from the card dialog, and onClickSubmit uses both: with no card it goes
 * straight to payment, otherwise saveDiscountCardData first links the card to the new order.
 * double2String computes the discounted price shown in tvMoney.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ShoppingCartAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.DiscountCardDialog;
import com.school.finlabedu.entity.CardEntity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.PayOrderEntity;
import com.school.finlabedu.entity.request.SubmitPayOrderDetailsEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.data.ShoppingCartManager;
import com.school.finlabedu.view.CommonToolbar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Function 提交订单
 */
public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.tvDiscountCard)
    TextView tvDiscountCard;
    @BindView(R.id.llDiscountCard)
    LinearLayout llDiscountCard;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.ivIntegral)
    ImageView ivIntegral;
    @BindView(R.id.llIntegral)
    LinearLayout llIntegral;
    @BindView(R.id.rvIntegralList)
    RecyclerView rvIntegralList;
    @BindView(R.id.tvDiscountQuantity)
    TextView tvDiscountQuantity;
    @BindView(R.id.tvDiscountMoney)
    TextView tvDiscountMoney;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    //订单列表
    private List<SubmitPayOrderDetailsEntity> orderDetailsEntityList;
    //我的折扣卡ID
    private String discountCardId;
    //购买价格
    private String money;
    /**
     * Shows the courses being ordered; the name of its first item becomes the order name.
     */
    private ShoppingCartAdapter orderAdapter;

    @Override
    protected void onStop() {
        super.onStop();
        // Stops receiving course events once the screen is no longer visible.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clicks on the coupon row and the points icon reach this handler but do nothing; only the
     * card row and the submit button act.
     */
    @OnClick({R.id.llDiscountCard, R.id.llDiscount, R.id.ivIntegral, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llDiscountCard://使用折扣卡
                onClickCard();
                break;
            case R.id.llDiscount://使用折扣券
                break;
            case R.id.ivIntegral://使用积分
                break;
            case R.id.tvSubmit://提交订单
                onClickSubmit();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The original price as passed by the caller. It is sent with the order and restored
        // whenever the card is cleared; if it is absent, tvMoney keeps its layout text.
        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            tvMoney.setText(money);
        }
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        initAdapter();
        // Registered after initAdapter because sticky events are delivered during register, and
        // both handlers write to orderAdapter.
        EventBus.getDefault().register(this);
    }

    /**
     * 接收传递来的课程列表数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getListData(List<CourseContentEntity> list) {
        // Each course becomes one order detail carrying its id, its shopping-cart id from
        // ShoppingCartManager and its current price as a string; any previous detail list is
        // discarded.
        orderDetailsEntityList = new ArrayList<>();
        for (CourseContentEntity entity : list) {
            SubmitPayOrderDetailsEntity orderEntity = new SubmitPayOrderDetailsEntity();
            orderEntity.setCourseData(entity.getId(),
                    ShoppingCartManager.getInstance().getShoppingCartID(entity.getId()),
                    StringUtils.double2String(entity.getPresentprice()));
            orderDetailsEntityList.add(orderEntity);
        }
        // The adapter's data is replaced with the same list, and the sticky event is removed so
        // that later registrations do not receive it again.
        orderAdapter.setNewData(list);
        EventBus.getDefault().removeStickyEvent(list);
    }

    /**
     * 接收传递来的单个课程数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getData(CourseContentEntity courseContentEntity) {
        // For a single course, the detail list holds only this course, while the adapter appends
        // it to whatever it already shows.
        orderDetailsEntityList = new ArrayList<>();
        SubmitPayOrderDetailsEntity orderEntity = new SubmitPayOrderDetailsEntity();
        orderEntity.setCourseData(courseContentEntity.getId(),
                ShoppingCartManager.getInstance().getShoppingCartID(courseContentEntity.getId()),
                StringUtils.double2String(courseContentEntity.getPresentprice()));
        orderDetailsEntityList.add(orderEntity);
        orderAdapter.addData(courseContentEntity);
        EventBus.getDefault().removeStickyEvent(courseContentEntity);
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        new CommonToolbar(this).setTitleText("提交订单")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // Vertical scrolling of the order list is turned off in its layout manager.
        rvOrderList.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with no data; items arrive through the sticky event handlers.
        orderAdapter = new ShoppingCartAdapter(R.layout.item_my_order_shopping_cart, null);
        orderAdapter.setShowIcon(false);
        rvOrderList.setAdapter(orderAdapter);
    }

    /**
     * 选择折扣卡
     */
    private void onClickCard() {
        final DiscountCardDialog dialog = new DiscountCardDialog();
        dialog.show(getSupportFragmentManager(), "DiscountCardDialog");
        dialog.setOnSelectCardListener(new DiscountCardDialog.OnSelectCardListener() {
            @Override
            public void onSelectCard(CardEntity.RowsBean entity) {
                // A null entity means no card: the id becomes empty, quantity and discount both
                // show 0, and tvMoney goes back to the original price.
                if (entity == null) {//不使用折扣卡
                    tvDiscountCard.setText("");
                    discountCardId = "";
                    tvDiscountQuantity.setText("0");
                    tvDiscountMoney.setText("0");
                    tvMoney.setText(money);
                } else {//使用了折扣卡
                    tvDiscountCard.setText(entity.getStudycardEntity().getName());
                    // With a card chosen, quantity is 1, the discount shows the card's money, and
                    // tvMoney shows the price minus that amount; for example, money "100" with
                    // card "30" gives "70".
                    discountCardId = entity.getId();
                    tvDiscountQuantity.setText("1");
                    tvDiscountMoney.setText(entity.getStudycardEntity().getMoney());
                    tvMoney.setText(double2String(money, entity.getStudycardEntity().getMoney()));
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 提交订单
     */
    private void onClickSubmit() {
        // The order name is taken from the first adapter item, so the adapter must hold at least
        // one course when submit is tapped.
        final String name = orderAdapter.getItem(0).getName();
        //提交订单
        HttpUtils.submitPayOrder(name, money, orderDetailsEntityList,
                this, new DefaultObserver<Response<PayOrderEntity>>(this) {
                    @Override
                    public void onRequestResultFail(Response<PayOrderEntity> response, String code, String errorCode, String message) {

                    }

                    /**
                     * 请求成功回调
                     */
                    @Override
                    public void onRequestResultSuccess(Response<PayOrderEntity> entity) {
                        // TextUtils.isEmpty treats both a card never chosen (null) and a cleared
                        // card ("") as no card; in that case payment opens with the original
                        // money.
                        if (TextUtils.isEmpty(discountCardId)) {//不使用折扣卡
                            Intent intent = new Intent(getActivity(), PayOrderActivity.class);
                            intent.putExtra("name", name);
                            intent.putExtra("orderId", entity.getBody().getOrderNumber());
                            intent.putExtra("money", money);
                            startActivity(intent);
                            finish();
                        } else {//使用折扣卡
                            // With a card, payment waits until the card has been saved against the
                            // returned order number.
                            saveDiscountCardData(name, entity.getBody().getOrderNumber());
                        }
                    }
                });
    }

    /**
     * 保存折扣卡数据
     */
    private void saveDiscountCardData(final String name, final String orderId) {
        // Payment opens only after the card is linked, with the discounted price shown.
        HttpUtils.saveDiscountCardData(orderId, discountCardId, this,
                new DefaultObserver<Response<PayOrderEntity>>() {
                    @Override
                    public void onRequestResultFail(Response<PayOrderEntity> response, String code, String errorCode, String message) {

                    }

                    @Override
                    public void onRequestResultSuccess(Response<PayOrderEntity> entity) {
                        Intent intent = new Intent(getActivity(), PayOrderActivity.class);
                        intent.putExtra("name", name);
                        intent.putExtra("orderId", orderId);
                        // Passes the discounted price from tvMoney, as set in onClickCard, rather
                        // than the original money.
                        intent.putExtra("money", tvMoney.getText().toString());
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * @value1 商品价格
     * @value2 折扣卡价格
     */
    public static String double2String(String value1, String value2) {
        // Both strings are parsed as doubles, so each must hold a number. The pattern prints no
        // grouping and no trailing zeros, with up to eleven fraction digits: "99.90" and "20"
        // print "79.9", and "100" and "30" print "70".
        double num1 = Double.valueOf(value1);
        double num2 = Double.valueOf(value2);
        DecimalFormat df = new DecimalFormat("###################.###########");
        return df.format(num1 - num2);
    }
}
