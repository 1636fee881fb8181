/*
 * Shows a user's orders under three tabs. The unpaid and paid tabs share one RecyclerView and one
 * UnpaidOrderAdapter, and the shopping cart tab swaps a ShoppingCartFragment into a frame instead.
 * switchUnpaid, switchPaid and switchShoppingCart set tab styling and visibilities; the first two
 * also reset page to 1 and fetch the first page, after which load-more advances page and fetches
 * again. The visibility of vUnpaid and vPaid is the record of the current tab, read by the click
 * handlers, load-more and every network callback. On the unpaid tab the user selects orders, sees
 * their total in tvMoney, and can delete an order or open PayOrderActivity.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.UnpaidOrderAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.UnpaidOrderEntity;
import com.school.finlabedu.fragment.ShoppingCartFragment;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

	/**
	 * The tv views are the tab labels; the v views are markers whose visibility records which tab
	 * is active.
	 */
	@BindView(R.id.tvUnpaid) TextView tvUnpaid;
	@BindView(R.id.vUnpaid) View vUnpaid;
	@BindView(R.id.tvPaid) TextView tvPaid;
	@BindView(R.id.vPaid) View vPaid;
	@BindView(R.id.tvShoppingCart) TextView tvShoppingCart;
	@BindView(R.id.vShoppingCart) View vShoppingCart;
	@BindView(R.id.rlFragmentGroup) FrameLayout rlFragmentGroup;
	@BindView(R.id.llUnpaidClassification) LinearLayout llUnpaidClassification;
	@BindView(R.id.llPaidClassification) LinearLayout llPaidClassification;
	@BindView(R.id.rvList) RecyclerView rvList;
	@BindView(R.id.clBottomParent) ConstraintLayout clBottomParent;
	@BindView(R.id.ivAllSelect) ImageView ivAllSelect;
	@BindView(R.id.tvAllSelect) TextView tvAllSelect;
	@BindView(R.id.tvBuy) TextView tvBuy;
	@BindView(R.id.tvMoney) TextView tvMoney;

	@Override public int getLayoutID() {
		return R.layout.activity_my_order;
	}

	@Override public void initData(Bundle savedInstanceState) {

	}

	/**
	 * initAdapter must come before switchUnpaid, because switchUnpaid calls isShowDelect on
	 * unpaidAdapter, which is null until initAdapter creates it.
	 */
	@Override public void initView() {
		initToolbar();
		StatusBarUtils.setStatusBarTextColorDark(this);
		initAdapter();
		switchUnpaid();
	}

	private void initToolbar() {
		new CommonToolbar(this).setTitleText("订单").setTitleBold()
				.setLeftPicture(R.drawable.icon_toolbar_return)
				.setLeftClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						finish();
					}
				});
	}

	/**
	 * The checkbox image and its label both toggle select-all. Clicks arrive through the
	 * debouncing listeners installed by the binding class.
	 */
	@OnClick({
			R.id.tvUnpaid, R.id.tvPaid, R.id.tvShoppingCart, R.id.ivAllSelect,
			R.id.tvAllSelect, R.id.tvBuy
	}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tvUnpaid:
				switchUnpaid();
				break;
			case R.id.tvPaid:
				switchPaid();
				break;
			case R.id.tvShoppingCart:
				switchShoppingCart();
				break;
			case R.id.ivAllSelect:
				onClickAllSelect();
				break;
			case R.id.tvAllSelect:
				onClickAllSelect();
				break;
			case R.id.tvBuy:
				onClickPay();
				break;
		}
	}

	/**
	 * Serves both the unpaid and paid lists. Each row is an order (RowsBean), and its detail lines
	 * are expandable sub-items.
	 */
	private UnpaidOrderAdapter unpaidAdapter;
	/**
	 * The current page of the list being shown, starting at 1. It is reset to 1 on each
	 * unpaid/paid tab switch and after a delete, incremented by load-more, and decremented when
	 * that fetch fails.
	 */
	private int page;

	private void initAdapter() {
		rvList.setLayoutManager(new LinearLayoutManager(this));
		// Starts empty; rows arrive through setNewData or addData in the fetch callbacks.
		unpaidAdapter = new UnpaidOrderAdapter(null);
		rvList.setAdapter(unpaidAdapter);
		unpaidAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Selection applies only on the unpaid tab, and only to order rows, not to their
				// detail sub-items.
				if (vUnpaid.getVisibility() == View.VISIBLE && unpaidAdapter.getItem(position)instanceof UnpaidOrderEntity.RowsBean) {
					UnpaidOrderEntity.RowsBean info = (UnpaidOrderEntity.RowsBean) unpaidAdapter.getItem(position);
					// Tapping a selected order clears it. The total is then what stays selected:
					// nothing after a single pick, the other orders' lines after select-all.
					if (info.isSelect()) {
						info.setSelect(false);
						unpaidAdapter.notifyItemChanged(position);
						double rest = 0.0;
						for (MultiItemEntity entity : unpaidAdapter.getData()) {
							if (entity instanceof UnpaidOrderEntity.RowsBean && ((UnpaidOrderEntity.RowsBean) entity).isSelect()) {
								for (UnpaidOrderEntity.RowsBean.OrderdetailsBean orderdetailsBean : ((UnpaidOrderEntity.RowsBean) entity).getSubItems()) {
									rest += Double.valueOf(orderdetailsBean.getActualamount());
								}
							}
						}
						tvMoney.setText(StringUtils.double2String(rest));
					} else {
						// Choosing an unselected order makes it the only selection, so every other
						// order is cleared first. The total then becomes that order's price rather
						// than a sum of its detail lines.
						for (MultiItemEntity entity : unpaidAdapter.getData()) {
							if (entity instanceof UnpaidOrderEntity.RowsBean) {
								((UnpaidOrderEntity.RowsBean) entity).setSelect(false);
							}
						}
						info.setSelect(true);
						unpaidAdapter.notifyDataSetChanged();
						// If the price does not parse as a number, the raw price string is shown
						// instead.
						try {
							tvMoney.setText(StringUtils.double2String(Double.valueOf(info.getPrice())));
						} catch (Exception e) {
							tvMoney.setText(info.getPrice());
						}
					}
				}
			}
		});
		unpaidAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// tvDelect is the row's delete control; isShowDelect is set true on the unpaid tab
				// and false on the paid tab.
				if (view.getId() == R.id.tvDelect) {
					if (unpaidAdapter.getItem(position)instanceof UnpaidOrderEntity.RowsBean) {
						UnpaidOrderEntity.RowsBean info = (UnpaidOrderEntity.RowsBean) unpaidAdapter.getItem(position);
						// The first button only closes the dialog; the second closes it and then
						// deletes the order by its id.
						DialogUtils.selectDialog(getContext(), "是否删除订单", 17, "取消", "确定", false, false, new OnBtnClickL() {
							@Override public void onBtnClick() {
								DialogUtils.dismissSelectDialog();
							}
						}, new OnBtnClickL() {
							@Override public void onBtnClick() {
								DialogUtils.dismissSelectDialog();
								deleteOrder(info.getId());
							}
						});
					}
				}

			}
		});

		unpaidAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				// The page is advanced before the request and goes back on failure. Because vUnpaid
				// is the only tab marker checked here, any state other than unpaid loads paid orders.
				page ++;
				if (vUnpaid.getVisibility() == View.GONE) {
					getPaidOrder();
				} else {
					getUnpaidOrder();
				}
			}
		}, rvList);
	}

	/**
	 * Also resets the bottom bar: the total goes back to 0 and the select-all flag and icon are
	 * cleared, because the list is about to be replaced.
	 */
	private void switchUnpaid() {
		tvUnpaid.setTextSize(16);
		tvUnpaid.setTextColor(Color.parseColor("#F8C700"));
		vUnpaid.setVisibility(View.VISIBLE);

		tvPaid.setTextSize(14);
		tvPaid.setTextColor(Color.parseColor("#888888"));
		vPaid.setVisibility(View.GONE);

		tvShoppingCart.setTextSize(14);
		tvShoppingCart.setTextColor(Color.parseColor("#888888"));
		vShoppingCart.setVisibility(View.GONE);

		llUnpaidClassification.setVisibility(View.VISIBLE);
		llPaidClassification.setVisibility(View.GONE);
		rlFragmentGroup.setVisibility(View.GONE);
		rvList.setVisibility(View.VISIBLE);
		clBottomParent.setVisibility(View.VISIBLE);
		tvMoney.setText("0");
		ivAllSelect.setImageResource(R.drawable.icon_cb_2_unselect);
		isAllSelect = false;

		// Setting page to 1 before the fetch makes the callback replace the list rather than
		// append to it.
		page = 1;
		unpaidAdapter.isShowDelect(true);
		getUnpaidOrder();
	}

	/**
	 * The bottom bar is hidden here, so select-all and buy are out of reach on this tab.
	 */
	private void switchPaid() {
		tvUnpaid.setTextSize(14);
		tvUnpaid.setTextColor(Color.parseColor("#888888"));
		vUnpaid.setVisibility(View.GONE);

		tvPaid.setTextSize(16);
		tvPaid.setTextColor(Color.parseColor("#F8C700"));
		vPaid.setVisibility(View.VISIBLE);

		tvShoppingCart.setTextSize(14);
		tvShoppingCart.setTextColor(Color.parseColor("#888888"));
		vShoppingCart.setVisibility(View.GONE);

		llUnpaidClassification.setVisibility(View.GONE);
		llPaidClassification.setVisibility(View.VISIBLE);
		rlFragmentGroup.setVisibility(View.GONE);
		rvList.setVisibility(View.VISIBLE);
		clBottomParent.setVisibility(View.GONE);

		page = 1;
		unpaidAdapter.isShowDelect(false);
		getPaidOrder();
	}

	/**
	 * Leaves page and the adapter untouched. Each switch to this tab commits a new
	 * ShoppingCartFragment into the frame.
	 */
	private void switchShoppingCart() {
		tvUnpaid.setTextSize(14);
		tvUnpaid.setTextColor(Color.parseColor("#888888"));
		vUnpaid.setVisibility(View.GONE);

		tvPaid.setTextSize(14);
		tvPaid.setTextColor(Color.parseColor("#888888"));
		vPaid.setVisibility(View.GONE);

		tvShoppingCart.setTextSize(16);
		tvShoppingCart.setTextColor(Color.parseColor("#F8C700"));
		vShoppingCart.setVisibility(View.VISIBLE);

		llUnpaidClassification.setVisibility(View.GONE);
		llPaidClassification.setVisibility(View.GONE);
		rlFragmentGroup.setVisibility(View.VISIBLE);
		rvList.setVisibility(View.GONE);
		clBottomParent.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, new ShoppingCartFragment()).commit();
	}

	/**
	 * Mirrors the select-all checkbox; it is reset by switchUnpaid and flipped by
	 * onClickAllSelect.
	 */
	private boolean isAllSelect;

	private void onClickAllSelect() {
		double allMoney = 0.0;
		if (isAllSelect) {
			isAllSelect = false;
			ivAllSelect.setImageResource(R.drawable.icon_cb_2_unselect);
		} else {
			isAllSelect = true;
			ivAllSelect.setImageResource(R.drawable.icon_cb_2_selected);
		}
		for (MultiItemEntity entity : unpaidAdapter.getData()) {
			if (entity instanceof UnpaidOrderEntity.RowsBean) {
				UnpaidOrderEntity.RowsBean info = (UnpaidOrderEntity.RowsBean) entity;
				info.setSelect(isAllSelect);
				if (info.isSelect()) {
					for (UnpaidOrderEntity.RowsBean.OrderdetailsBean orderdetailsBean : info.getSubItems()) {
						allMoney += Double.valueOf(orderdetailsBean.getActualamount());
					}
				}
			}
		}
		// A full refresh is used because every row's selection may have changed.
		unpaidAdapter.notifyDataSetChanged();
		tvMoney.setText(StringUtils.double2String(allMoney));
	}

	/**
	 * Requests the current page with "0" as the first argument. The paid list uses "1" and
	 * otherwise handles the reply the same way.
	 */
	private void getUnpaidOrder() {
		HttpUtils.getOrderData("0", page + "", this, new IrregularDefaultObserver<UnpaidOrderEntity>(this) {
			@Override public void onRequestResultSuccess(UnpaidOrderEntity response) {
				// A late reply after the user has left this tab is dropped.
				if (vUnpaid.getVisibility() != View.VISIBLE) {
					return;
				}
				List<MultiItemEntity> list = new ArrayList<>();
				// Each order's details become its sub-items so the adapter can show them as
				// expandable children.
				if (response != null && response.getRows() != null) {
					for (UnpaidOrderEntity.RowsBean rowsBean : response.getRows()) {
						rowsBean.setSubItems(rowsBean.getOrderdetails());
						list.add(rowsBean);
					}
				}
				// An empty or missing reply ends paging. On page 1 it also clears the list, so
				// rows from the other tab do not remain.
				if (response == null || response.getRows() == null || response.getRows().size() <= 0) {
					unpaidAdapter.loadMoreEnd();
					if (page == 1) {
						unpaidAdapter.setNewData(null);
					}
				} else {
					if (page == 1) {
						unpaidAdapter.setNewData(list);
					} else {
						unpaidAdapter.addData(list);
					}
					// A reply with fewer than 10 rows is taken as the last page. For example, page
					// 3 returning 7 rows calls loadMoreEnd, while 10 rows leave the footer ready
					// to request page 4.
					if (response.getRows().size() < 10) {
						unpaidAdapter.loadMoreEnd();
					} else {
						unpaidAdapter.loadMoreComplete();
					}
				}
				// Expands every order so its detail lines are visible, including those on newly
				// appended pages.
				unpaidAdapter.expandAll();
			}

			@Override public void onRequestResultFail(UnpaidOrderEntity response) {
				// The failed page of this tab is asked for again when the footer is tapped.
				if (vUnpaid.getVisibility() != View.VISIBLE) {
					return;
				}
				page--;
				unpaidAdapter.loadMoreFail();
			}

			// Network exceptions go through the same page rollback as a failed result, with a null
			// response.
			@Override public void onException(ExceptionReason reason) {
				super.onException(reason);
				onRequestResultFail(null);
			}
		});
	}

	/**
	 * Same flow as getUnpaidOrder, but it requests with "1" and checks vPaid instead of vUnpaid
	 * before touching the list.
	 */
	private void getPaidOrder() {
		HttpUtils.getOrderData("1", page + "", this, new IrregularDefaultObserver<UnpaidOrderEntity>(this) {
			@Override public void onRequestResultSuccess(UnpaidOrderEntity response) {
				// A late reply after the user has left this tab is dropped.
				if (vPaid.getVisibility() != View.VISIBLE) {
					return;
				}
				List<MultiItemEntity> list = new ArrayList<>();
				if (response != null && response.getRows() != null) {
					for (UnpaidOrderEntity.RowsBean rowsBean : response.getRows()) {
						rowsBean.setSubItems(rowsBean.getOrderdetails());
						list.add(rowsBean);
					}
				}
				if (response == null || response.getRows() == null || response.getRows().size() <= 0) {
					unpaidAdapter.loadMoreEnd();
					if (page == 1) {
						unpaidAdapter.setNewData(null);
					}
				} else {
					if (page == 1) {
						unpaidAdapter.setNewData(list);
					} else {
						unpaidAdapter.addData(list);
					}
					if (response.getRows().size() < 10) {
						unpaidAdapter.loadMoreEnd();
					} else {
						unpaidAdapter.loadMoreComplete();
					}
				}
				unpaidAdapter.expandAll();
			}

			@Override public void onRequestResultFail(UnpaidOrderEntity response) {
				// The failed page of this tab is asked for again when the footer is tapped.
				if (vPaid.getVisibility() != View.VISIBLE) {
					return;
				}
				page--;
				unpaidAdapter.loadMoreFail();
			}

			@Override public void onException(ExceptionReason reason) {
				super.onException(reason);
				onRequestResultFail(null);
			}
		});
	}

	/**
	 * On success it reloads page 1 of whichever list tab is showing. The failure handler does
	 * nothing, so the list stays as it was.
	 */
	private void deleteOrder(String orderId) {
		HttpUtils.deleteOrderData(orderId, this, new IrregularDefaultObserver<Response>(this) {
			@Override public void onRequestResultSuccess(Response response) {
				ToastUtils.showShortToast(getContext(), "删除成功");
				page = 1;
				if (vUnpaid.getVisibility() == View.VISIBLE) {
					getUnpaidOrder();
				} else {
					getPaidOrder();
				}
			}

			@Override public void onRequestResultFail(Response response) {

			}
		});
	}

	/**
	 * For selected orders, it passes the details, order number and price to PayOrderActivity. The
	 * price is formatted when it parses as a number and passed raw otherwise. With nothing
	 * selected, no screen opens.
	 */
	private void onClickPay() {
		for (MultiItemEntity entity : unpaidAdapter.getData()) {
			if (entity instanceof UnpaidOrderEntity.RowsBean) {
				UnpaidOrderEntity.RowsBean info = (UnpaidOrderEntity.RowsBean) entity;
				if (info.isSelect()) {
					Intent intent = new Intent(getActivity(), PayOrderActivity.class);
					intent.putExtra("name", info.getDetails());
					intent.putExtra("orderId", info.getOrdernumber());
					try {
						intent.putExtra("money", StringUtils.double2String(Double.valueOf(info.getPrice())));
						startActivity(intent);
					} catch (Exception e) {
						intent.putExtra("money", info.getPrice());
						startActivity(intent);
					}

				}
			}
		}
	}
}
