/*
 * Robolectric tests drive the shop screens against the test server that AppTest provides. Each
 * test builds real activities, clicks their views and checks both what the screen shows and what
 * the server stored, through server.cart, server.orders and server.purchased under the id st1.
 * Changes made outside the app go straight to the server over HTTP through post and placeOrder.
 * The private helpers read RecyclerView rows by adapter position, scrolling first so a holder is
 * bound. They return null or 0 while a list is not there yet, so they can be polled inside until.
 */
package com.school.finlabedu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.school.finlabedu.activity.CardActivity;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.MyOrderActivity;
import com.school.finlabedu.activity.PayOrderActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.utils.DateUtils;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Shop jobs (issue 11): add to cart, cart, order with a discount card, pay, my orders, my discount cards. */
public class ShopJobsTest extends AppTest {

    /**
     * The application the tests run in; home() stores the consent flag in its preferences and
     * grants it the start-up permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // Every test runs logged in; the server-side checks read this student's cart and orders as
        // st1.
        logInStudent("13800000001");
    }

    @Test
    public void addToCartFromHomeSaysAddedAlreadyAddedOrFailedAndTheBadgeFollows() throws Exception {
        HomeActivity home = home();
        // Both rows must exist before any click, and courseRow returns null until the home course
        // list has loaded and holds them.
        until(() -> courseRow(home, "c102") != null && courseRow(home, "c103") != null);
        TextView badge = home.findViewById(R.id.tvRedDotHint);
        // With an empty cart the badge stays hidden.
        assertEquals(View.GONE, badge.getVisibility());

        click(courseRow(home, "c102").findViewById(R.id.ivAddShopping));
        // The badge text follows the cart size, so one added course shows "1" and makes the badge
        // visible.
        until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) && "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("c102", server.cart("st1").get(0).getAsJsonObject().get("classId").getAsString());

        // A second tap on a course already in the cart must not add another server row, so the
        // cart stays at one.
        click(courseRow(home, "c102").findViewById(R.id.ivAddShopping));
        assertEquals("已添加", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.cart("st1").size());

        // meanwhile added on another device: the server refuses the duplicate
        post("a/shoppingcart/save?studentId=st1&classId=c103&state=0");
        // The home screen still offers c103 as addable, so the tap ends in the failure toast while
        // the server keeps its two rows, c102 and c103.
        click(courseRow(home, "c103").findViewById(R.id.ivAddShopping));
        until(() -> "添加失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.cart("st1").size());
    }

    @Test
    public void cartSelectsRowsOrAllTotalsThemDeletesAndChecksOut() throws Exception {
        // Two cart rows are stored on the server before the cart screen opens, so its first load
        // already holds them.
        post("a/shoppingcart/save?studentId=st1&classId=c101&state=0");
        post("a/shoppingcart/save?studentId=st1&classId=c105&state=0");
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity cart = controller.get();
        until(() -> count(cart, R.id.rvList) == 2);
        // The row is found by course id, so the test does not depend on the order in which the
        // server returns the cart.
        int c101 = position(cart, R.id.rvList, "c101");

        click(row(cart, R.id.rvList, c101));
        // Worked totals: c101 alone gives 199 and one item in the checkout label; select-all adds
        // c105 at 99, giving 298 and two items.
        assertEquals("199", text(cart, R.id.tvMoney));
        assertEquals("结算（1）", text(cart, R.id.tvBuy));
        click(cart.findViewById(R.id.tvAllSelect));
        assertEquals("298", text(cart, R.id.tvMoney));
        assertEquals("结算（2）", text(cart, R.id.tvBuy));

        // Deleting the c101 row leaves only c105 selected, so the total falls from 298 to 99 and
        // the server cart to one row.
        click(row(cart, R.id.rvList, c101).findViewById(R.id.tvDelect));
        until(() -> count(cart, R.id.rvList) == 1 && "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", text(cart, R.id.tvMoney));
        assertEquals(1, server.cart("st1").size());

        click(cart.findViewById(R.id.tvBuy));
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        // Checkout hands the selected total to the order page as the money extra.
        assertEquals("99", checkout.getStringExtra("money"));
        ActivityController<SubmitOrderActivity> order = Robolectric.buildActivity(SubmitOrderActivity.class, checkout).setup();
        SubmitOrderActivity submit = order.get();
        idle();
        assertEquals("经济法基础专题课", ((TextView) row(submit, R.id.rvOrderList, 0).findViewById(R.id.tvName)).getText());
        // An order coming from the cart shows no selection icon on its rows.
        assertEquals(View.GONE, row(submit, R.id.rvOrderList, 0).findViewById(R.id.ivSelect).getVisibility());
        click(submit.findViewById(R.id.tvSubmit));
        // peekNextStartedActivity leaves the started intent queued; the page then finishing itself
        // shows the submit went through.
        until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertTrue(submit.isFinishing());
        // The finished order page is taken down as Android would, as orderNow explains.
        order.pause().stop().destroy();
        // Submitting the order emptied the server cart.
        assertEquals(0, server.cart("st1").size());

        // back in the cart, which the order emptied: the bought row goes away
        controller.pause().stop().restart().resume();
        // After the restart the cart reloads into its empty state: zero total, the plain checkout
        // label and the select-all icon back to unselected.
        until(() -> count(cart, R.id.rvList) == 0);
        assertEquals("0", text(cart, R.id.tvMoney));
        assertEquals("结算", text(cart, R.id.tvBuy));
        assertEquals(R.drawable.icon_cb_2_unselect, icon(cart.findViewById(R.id.ivAllSelect)));
        // No dialog may be left showing after the reload.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCartThatCannotBeLoadedSaysSo() {
        // The next cart-data answer from the server is emptied, and the screen must report it with
        // its load-failure toast.
        server.emptyNext("a/shoppingcart/data");
        Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        until(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyNowSubmitsAnUnpaidOrderWithItsLineAndTheChosenDiscountCard() {
        // The buy-now page for c102 opens at the full price, 299.
        ActivityController<SubmitOrderActivity> page = submitPage("c102");
        SubmitOrderActivity submit = page.get();
        assertEquals("299", text(submit, R.id.tvMoney));
        click(submit.findViewById(R.id.llDiscountCard));
        Fragment dialog = submit.getSupportFragmentManager().findFragmentByTag("DiscountCardDialog");
        // The discount-card dialog lists the student's four cards; row 0 is the card worth 50, so
        // choosing it takes 299 down to 249.
        until(() -> count(dialog.getView(), R.id.rvList) == 4);
        click(row(dialog.getView(), R.id.rvList, 0));
        assertEquals("新学员立减卡", text(submit, R.id.tvDiscountCard));
        assertEquals("249", text(submit, R.id.tvMoney));

        click(submit.findViewById(R.id.tvSubmit));
        until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        Intent pay = shadowOf(submit).getNextStartedActivity();
        // The page is destroyed before the order is read, for the same reason as in orderNow.
        page.pause().stop().destroy();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("经济法基础直播班", pay.getStringExtra("name"));
        assertEquals("249", pay.getStringExtra("money"));
        // The stored order is found by the number the pay screen received; paymentsituation 0
        // means unpaid, and the chosen card cl1 and the single c102 line are saved with it.
        JsonObject order = order(pay.getStringExtra("orderId"));
        assertEquals(0, order.get("paymentsituation").getAsInt());
        assertEquals("249", order.get("price").getAsString());
        assertEquals("cl1", order.get("studyCardId").getAsString());
        assertEquals("c102", order.getAsJsonArray("orderdetails").get(0).getAsJsonObject().get("classId").getAsString());
    }

    @Test
    public void payAsksWeChatWhichIsNotInstalledSoTheOrderStaysUnpaidUntilPaidAndWeChatAnswers() {
        // orderNow places an unpaid c105 order at 99 and returns the pay screen's intent.
        Intent payIntent = orderNow("c105");
        String number = payIntent.getStringExtra("orderId");
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, payIntent).setup().get();
        assertEquals("经济法基础专题课", text(pay, R.id.tvName));
        assertEquals(number, text(pay, R.id.tvOrderNumber));
        assertEquals("99", text(pay, R.id.tvMoney));
        click(pay.findViewById(R.id.tvPay));
        // With no WeChat app on the test device, paying stops at this toast, the order stays
        // unpaid and the course is not bought.
        until(() -> "未安装微信，无法支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order(number).get("paymentsituation").getAsInt());
        assertTrue(!server.purchased("st1", "c105"));

        // WeChat answers through its callback screen: cancelled, then paid
        WXPayEntryActivity failed = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        failed.onResp(payResp(-2));
        assertEquals("支付失败", text(failed, R.id.tvHint));
        // After a failed payment, confirming only closes the result screen and starts nothing.
        click(failed.findViewById(R.id.btnConfirm));
        assertTrue(failed.isFinishing());
        assertNull(shadowOf(failed).getNextStartedActivity());

        // The server records the payment before the success callback, so the paid tab and the
        // purchase check below see it.
        server.markOrderPaid(number);
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        paid.onResp(payResp(0));
        assertEquals("支付成功", text(paid, R.id.tvHint));
        click(paid.findViewById(R.id.btnConfirm));
        Intent home = shadowOf(paid).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Confirming a success returns home with CloseOtherActivity set, the flag that makes home
        // close the screens of the flow.
        assertTrue(home.getBooleanExtra("CloseOtherActivity", false));

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        click(orders.findViewById(R.id.tvPaid));
        // Four rows: the server's existing paid order and the new one, each followed by its course
        // line, newest first.
        until(() -> count(orders, R.id.rvList) == 4);
        assertEquals(number, rowText(orders, 0, R.id.tvOrderNumber));
        assertTrue(server.purchased("st1", "c105"));
    }

    @Test
    public void aPayResultScreenOpenedForAlipayTakesALaterIntent() {
        // Opened with the alipay extra, the result screen shows success once a later intent
        // arrives, even one without extras.
        ActivityController<WXPayEntryActivity> page = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("alipay", true)).setup();
        page.newIntent(new Intent());
        assertEquals("支付成功", text(page.get(), R.id.tvHint));
    }

    @Test
    public void myOrdersShowUnpaidAndPaidOrdersWithLinesSelectPayAgainAndDeleteAndTheCart() throws Exception {
        // One cart row stored first, so the cart tab at the end of the test has a row to show.
        post("a/shoppingcart/save?studentId=st1&classId=c101&state=0");
        String older = orderNow("c102").getStringExtra("orderId");
        // Two unpaid orders, c102 at 299 and then c105 at 99; the newer one lists first.
        String newer = orderNow("c105").getStringExtra("orderId");
        HomeActivity home = home();
        click(home.findViewById(R.id.main_bottom_menu_item_5));
        click(home.findViewById(R.id.tvMenuOrder));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Each order header is followed by its course line: rows 0 and 1 belong to the c105 order,
        // rows 2 and 3 to the c102 order.
        until(() -> count(orders, R.id.rvList) == 4);
        assertEquals(newer, rowText(orders, 0, R.id.tvOrderNumber));
        assertEquals("经济法基础专题课", rowText(orders, 1, R.id.tvName));
        assertEquals("¥99", rowText(orders, 1, R.id.tvPrice));
        assertEquals("经济法基础直播班", rowText(orders, 3, R.id.tvName));
        assertEquals("班级类别：专题课", rowText(orders, 3, R.id.tvType));
        assertEquals(View.VISIBLE, row(orders, R.id.rvList, 0).findViewById(R.id.tvDelect).getVisibility());

        // Worked totals: row 0 selects the c105 order, 99; select-all adds the c102 order, 99 +
        // 299 = 398.
        click(row(orders, R.id.rvList, 0));
        assertEquals("99", text(orders, R.id.tvMoney));
        click(orders.findViewById(R.id.tvAllSelect));
        assertEquals("398", text(orders, R.id.tvMoney));
        click(orders.findViewById(R.id.tvBuy));
        Set<String> paying = new HashSet<>();
        // Paying the selection starts one pay screen per order; the loop drains all of them, and
        // the set compare ignores their start order.
        for (Intent pay; (pay = shadowOf(orders).getNextStartedActivity()) != null; ) paying.add(pay.getStringExtra("orderId"));
        assertEquals(new HashSet<>(Arrays.asList(newer, older)), paying);

        // Row 2 is the older order's header; deleting asks for confirmation, answered through the
        // dialog button with the confirm text.
        click(row(orders, R.id.rvList, 2).findViewById(R.id.tvDelect));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The order leaves the list with its line, four rows down to two, and only the older order
        // is gone from the server.
        until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && count(orders, R.id.rvList) == 2);
        assertNull(order(older));
        assertNotNull(order(newer));

        click(orders.findViewById(R.id.tvPaid));
        until(() -> "202403011000001".equals(rowText(orders, 0, R.id.tvOrderNumber)));
        assertEquals(2, count(orders, R.id.rvList));
        assertEquals("初级会计实务精讲班", rowText(orders, 1, R.id.tvName));
        // Paid orders come without delete button or selection icon, and the bottom total bar is
        // hidden.
        assertEquals(View.GONE, row(orders, R.id.rvList, 0).findViewById(R.id.tvDelect).getVisibility());
        assertEquals(View.GONE, row(orders, R.id.rvList, 0).findViewById(R.id.ivSelect).getVisibility());
        assertEquals(View.GONE, orders.findViewById(R.id.clBottomParent).getVisibility());

        click(orders.findViewById(R.id.tvShoppingCart));
        // The cart tab opens in the page's fragment container and shows the single row stored at
        // the start.
        Fragment cart = orders.getSupportFragmentManager().findFragmentById(R.id.rlFragmentGroup);
        until(() -> count(cart.getView(), R.id.rvList) == 1);
    }

    @Test
    public void myOrdersKeepToTheShownTabRetryAPageLostOnTheNetworkAndTotalWhatStaysSelected() throws Exception {
        // Eleven unpaid c101 orders at 199 each, one more than the first page of ten.
        for (int n = 0; n < 11; n++) placeOrder("c101");
        // The returned latch keeps the next order-data answer back until it is counted down.
        CountDownLatch gate = server.holdNext("a/orderform/data");
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        until(() -> server.holding("a/orderform/data")); // the unpaid orders, still on their way
        // The user switches to Paid while the unpaid answer is still held.
        click(orders.findViewById(R.id.tvPaid));
        until(() -> "202403011000001".equals(rowText(orders, 0, R.id.tvOrderNumber)));
        gate.countDown();
        long settled = System.currentTimeMillis() + 1000;
        until(() -> System.currentTimeMillis() > settled);
        // Released after the paid list showed and given a second, the late unpaid answer must not
        // replace the two paid rows.
        assertEquals(2, count(orders, R.id.rvList));

        click(orders.findViewById(R.id.tvUnpaid));
        until(() -> count(orders, R.id.rvList) == 20); // the first ten orders, each with its line
        // The next order-data request fails, so the footer at row 20 turns into the retry text.
        server.breakNext("a/orderform/data");
        until(() -> "加载失败，点击重试".equals(((TextView) row(orders, R.id.rvList, 20)).getText().toString()));
        click(row(orders, R.id.rvList, 20));
        // The retry loads the eleventh order, two more rows.
        until(() -> count(orders, R.id.rvList) == 22);

        click(orders.findViewById(R.id.tvAllSelect));
        // Worked totals: all eleven orders at 199 make 2189; unselecting the order at row 0 leaves
        // ten, 1990.
        assertEquals("2189", text(orders, R.id.tvMoney));
        click(row(orders, R.id.rvList, 0));
        assertEquals("1990", text(orders, R.id.tvMoney));
    }

    @Test
    public void myDiscountCardsListNameValueExpiryAndWhetherUsed() {
        HomeActivity home = home();
        click(home.findViewById(R.id.main_bottom_menu_item_5));
        click(home.findViewById(R.id.tvMenuCard));
        CardActivity cards = Robolectric.buildActivity(CardActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        until(() -> count(cards, R.id.rvList) == 4);
        assertEquals("新学员立减卡", rowText(cards, 0, R.id.tvIntroduce));
        assertEquals("50", rowText(cards, 0, R.id.tvMoney));
        assertEquals("有效期至：" + DateUtils.transformLongTime(1924963140000L, "yyyy-MM-dd"), rowText(cards, 0, R.id.tvTime));
        assertEquals(R.drawable.icon_card_unused, icon(row(cards, R.id.rvList, 0).findViewById(R.id.ivStatus)));
        assertEquals("已用优惠卡", rowText(cards, 2, R.id.tvIntroduce));
        assertEquals(R.drawable.icon_card_used, icon(row(cards, R.id.rvList, 2).findViewById(R.id.ivStatus)));
    }

    // ---- helpers ----

    private HomeActivity home() {
        // Consent and permissions are set first so start-up goes straight to the home screen, and
        // the idle lets its first loads run before the activity is returned.
        SharedPreferencesUtils.putData(app, "PrivacyAgreement", true);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** The order page as buy-now on the course page opens it. */
    private ActivityController<SubmitOrderActivity> submitPage(String courseId) {
        // Opens the course page for the id, waits until its name has loaded, taps buy and builds
        // the order page from the intent the course page started.
        CourseContentActivity course = Robolectric.buildActivity(CourseContentActivity.class,
                new Intent(app, CourseContentActivity.class).putExtra("Course_ID", courseId)).setup().get();
        until(() -> !text(course, R.id.tvName).isEmpty());
        click(course.findViewById(R.id.tvBuy));
        // getNextStartedActivity takes the intent off the queue, so each course page yields one
        // order page.
        ActivityController<SubmitOrderActivity> page = Robolectric.buildActivity(SubmitOrderActivity.class,
                shadowOf(course).getNextStartedActivity()).setup();
        idle();
        return page;
    }

    /** Buys the course now without a card; returns the intent of the pay screen. */
    private Intent orderNow(String courseId) {
        // The card is left unchosen, so the order is placed at full price.
        ActivityController<SubmitOrderActivity> page = submitPage(courseId);
        SubmitOrderActivity submit = page.get();
        click(submit.findViewById(R.id.tvSubmit));
        until(() -> shadowOf(submit).peekNextStartedActivity() != null);
        // it finished itself: Android stops it, which ends its EventBus subscription
        page.pause().stop().destroy();
        // The intent is taken only now; peekNextStartedActivity above left it queued.
        return shadowOf(submit).getNextStartedActivity();
    }

    /**
     * Linear scan of st1's server orders by ordernumber; null when none matches, which the delete
     * test uses to show an order is gone.
     */
    private JsonObject order(String number) {
        for (JsonElement o : server.orders("st1")) {
            if (o.getAsJsonObject().get("ordernumber").getAsString().equals(number)) return o.getAsJsonObject();
        }
        return null;
    }

    private static PayResp payResp(int errCode) {
        // Only errCode is set on the response.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    /** An unpaid order of one course, placed from outside the app. */
    private void placeOrder(String courseId) throws Exception {
        // One multipart form field, orderdetails, holding a JSON array with a single type-0 line
        // for the course; the response is closed without being read.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("orderdetails", "[{\"type\":0,\"classId\":\"" + courseId + "\"}]").build();
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "a/orderform/save?studentId=st1").post(body).build()).execute().close();
    }

    /** A request from outside the app (e.g. the same account on another device). */
    private void post(String pathAndQuery) throws Exception {
        // A POST with no body; any status other than 200 fails the test, and the response body is
        // not read.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int listId) {
        // Counts through the window's decor view, so lists inside included layouts are found too.
        return count(a.getWindow().getDecorView(), listId);
    }

    private static int count(View root, int listId) {
        RecyclerView list = root == null ? null : root.findViewById(listId);
        // Counts adapter data items, not views, so rows off screen count too; 0 while the root or
        // the list is missing lets until poll before a view exists.
        return list == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static View row(Activity a, int listId, int position) {
        return row(a.getWindow().getDecorView(), listId, position);
    }

    private static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        // Scrolling and idling let the RecyclerView lay out and bind the row; null is returned
        // when no holder is bound for that position.
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String rowText(Activity a, int position, int id) {
        View row = row(a, R.id.rvList, position);
        // Null when the row is not bound, so until can poll on it.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int icon(View imageView) {
        // The resource id the drawable was created from, as Robolectric's shadow records it, so
        // tests compare against R.drawable ids.
        return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
    }

    /** Position of the course (a CourseEntity or CourseContentEntity row) in a list, or -1. */
    private static int position(Activity a, int listId, String courseId) {
        RecyclerView list = a.findViewById(listId);
        int i = 0;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Any item that is not a CourseEntity is cast to CourseContentEntity, so lists of
            // other types throw ClassCastException.
            String id = item instanceof CourseEntity ? ((CourseEntity) item).getId()
                    : ((CourseContentEntity) item).getId();
            if (courseId.equals(id)) return i;
            i++;
        }
        return -1;
    }

    private static View courseRow(Activity a, String courseId) {
        // Null while the screen has no course list yet or the course is not in it, so until keeps
        // polling.
        int position = a.findViewById(R.id.rvCourse) == null ? -1 : position(a, R.id.rvCourse, courseId);
        return position < 0 ? null : row(a, R.id.rvCourse, position);
    }

    private static View find(View root, String text) {
        // Depth-first in child order; the first TextView whose whole text equals the given text
        // wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
