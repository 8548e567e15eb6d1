/*
 * Robolectric tests that drive the used-car screens end to end against the server reached through
 * Host: browsing, filtering, liking, complaining, price offers, viewing bookings, binding a
 * broker, ordering, paying, cancelling and reading order details. Each test either stays signed
 * out or signs in a fresh phone number through the app's own SMS-code services (signInNew, or
 * buyer, which also binds broker 3). It then opens a screen with Robolectric.buildActivity, taps
 * views, and uses Host.waitFor to let asynchronous answers land before it asserts on visible
 * texts, toasts, dialogs or the server's table rows. Host.passTime between two taps on one screen
 * gives ButterKnife's debounce time to accept clicks again, and the synchronized blocks keep a
 * request unanswered while the test taps. The private helpers at the end carry the shared
 * navigation: detail, orderForm and placeOrder build on one another, and handBack and
 * followWhenStarted move between screens.
 */
package com.zenderex.carbarn.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarSaVo;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleUsedQuery;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.UserConsultantService;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.buy.VehicleUsedFilterActivity;
import com.zenderex.carbarn.ui.main.sell.VehicleConsultantActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.SetLogisticInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrderUsedActivity;
import com.zenderex.carbarn.ui.main.vehicle.ComplaintActivity;
import com.zenderex.carbarn.ui.main.vehicle.OrderRefundActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersActivity;
import com.zenderex.carbarn.ui.main.vehicle.used.VehicleUsedOrdersDetailsActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.OrdersPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tests share no instance fields, only the server's tables and the app singletons, so each test
 * that changes data uses its own phone number and looks up its rows by that number.
 */
@RunWith(RobolectricTestRunner.class)
public class UsedCarJobsTest {

    /**
     * Runs before every test. The result of Host.server() is dropped here. The static debounce
     * flag is switched back on, and the user is signed out, so any test that needs a user must
     * sign in itself.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled"); // a click that ended the last test left it off
        debounce.setAccessible(true);
        // The field is static, so null is the target. While it stays false the listener ignores
        // clicks, and the first tap of this test would do nothing.
        debounce.set(null, true);
        AppContext app = AppContext.getInstance();
        // signOut takes the application context. The signed-out start is what lets the sold-car
        // test reach the login screen from the offer button.
        app.signOut(app);
    }

    @Test
    public void viewAUsedCarFromTheNewCarPage() {
        VehicleNewDetailActivity newCar = Robolectric.buildActivity(VehicleNewDetailActivity.class,
                new Intent().putExtra(VehicleNewDetailActivity.VEHICLE_ID, 5L)).setup().get();
        ListView used = newCar.findViewById(R.id.lost_bead_list);
        // Waits for laid-out child rows rather than an adapter count, because performItemClick
        // below needs a real row view at position 0.
        Host.waitFor("used cars of the series", () -> used.getChildCount() > 0);
        used.performItemClick(used.getChildAt(0), 0, 0);
        VehicleUsedDetailActivity detail = Host.follow(newCar, VehicleUsedDetailActivity.class);
        Host.waitFor("used car", () -> Host.visibleTexts(detail).containsAll(Arrays.asList("大众 帕萨特 2016款 1.8TSI 手动",
                "个人车源", "6.8", "3400.00", "1360.00", "12万公里", "浙江 宁波市", "UV0009")));
        // The bar with the buying buttons shows for this listing. Compare detail(5) in the
        // sold-car test, where it is GONE.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bottom_bar).getVisibility());
    }

    @Test
    public void theFilterShowsTheGivenQueryAndItsResetClearsIt() {
        // The query is Serializable and is passed as the "query" extra. Only the price range is
        // set, and the filter is expected to turn 200,000 to 450,000 into the third price stage.
        VehicleUsedQuery query = new VehicleUsedQuery();
        query.setMinPrice(new BigDecimal(200000));
        query.setMaxPrice(new BigDecimal(450000));
        VehicleUsedFilterActivity filter = Robolectric.buildActivity(VehicleUsedFilterActivity.class,
                new Intent().putExtra("query", query)).setup().get();
        com.zenderex.carbarn.prolate.RadioGroup price = filter.findViewById(R.id.price_group);
        assertEquals(R.id.third_stage_price, price.getCheckedRadioButtonId());
        // The header's right button resets the filter: the price group falls back to the unlimited
        // button.
        filter.findViewById(R.id.right_button).performClick();
        assertEquals(R.id.unlimited_price, price.getCheckedRadioButtonId());
        filter.findViewById(R.id.save_button).performClick();
        // Save hands the query back as the activity result. After the reset, its max price is
        // null, so the reset reaches the query and not only the radio buttons.
        assertNull(((VehicleUsedQuery) shadowOf(filter).getResultIntent().getSerializableExtra("query")).getMaxPrice());
    }

    @Test
    public void likeAndUnlikeAUsedCar() {
        // Liking needs a signed-in user. A fresh number keeps this test's rows in "collects" apart
        // from those of other tests.
        signInNew("13910000029");
        VehicleUsedDetailActivity detail = detail(2);
        ImageView heart = detail.findViewById(R.id.collect_button);
        heart.performClick();
        // Both conditions are needed: the server row of kind "used" for car 2, and the heart's
        // drawable switching to the collected resource once the answer is drawn.
        Host.waitFor("collected", () -> liked(2) && icon(heart) == R.mipmap.vehicle_detail_collected);
        assertEquals("收藏成功", Host.lastToast());
        // Without this pause the debounced heart would swallow the second tap, and the like would
        // never be removed.
        Host.passTime(100);
        heart.performClick();
        Host.waitFor("uncollected", () -> !liked(2) && icon(heart) == R.mipmap.vehicle_detail_uncollect);
    }

    @Test
    public void complainAboutAListing() {
        signInNew("13910000030");
        VehicleUsedDetailActivity detail = detail(3);
        // The share button opens a dialog whose entries include the complaint action. clickText
        // finds that entry by its text.
        detail.findViewById(R.id.share_button).performClick();
        clickText(ShadowDialog.getLatestDialog(), "投诉");
        ComplaintActivity complaint = Host.follow(detail, ComplaintActivity.class);
        View submit = complaint.findViewById(R.id.submit_button);
        ((EditText) complaint.findViewById(R.id.description_input)).setText("里程与描述不符");
        // Submit stays disabled with only the description filled. It is enabled once the name is
        // filled too, so both fields gate it.
        assertFalse(submit.isEnabled());
        ((EditText) complaint.findViewById(R.id.name_input)).setText("钱三");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Host.waitFor("complaint stored", () -> complaint.isFinishing());
        // last() takes the newest row of the table, which is this complaint because the test waits
        // for the screen to finish first.
        Map<String, Object> row = last("complaints");
        assertEquals("钱三", row.get("informantRealname"));
        assertEquals("里程与描述不符", row.get("content"));
        assertEquals(3L, ((Number) row.get("vehicleUsedId")).longValue());
    }

    @Test
    public void shareBeforeTheCarHasLoadedDoesNothing() {
        // Built but not yet set up, so get() returns the activity before onCreate. setup() runs
        // inside the lock below.
        ActivityController<VehicleUsedDetailActivity> screen = Robolectric.buildActivity(VehicleUsedDetailActivity.class,
                new Intent().putExtra("id", 3L));
        VehicleUsedDetailActivity detail = screen.get();
        // The share tap lands while the car request is still pending, so the screen has no car to
        // share yet.
        synchronized (Host.server()) { // the stand-in answers only after the tap, as over a slow network
            screen.setup();
            detail.findViewById(R.id.share_button).performClick();
        }
        TextView brand = detail.findViewById(R.id.vehicle_brand_ect);
        // Brand text appearing is the sign that the car has loaded, as in detail().
        Host.waitFor("used car", () -> brand.getText().length() > 0);
        // Lets the debounce accept the second tap on the share button.
        Host.passTime(100);
        detail.findViewById(R.id.share_button).performClick();
        // Once loaded, the same tap shows the share dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void makeAPriceOffer() {
        signInNew("13910000031");
        VehicleUsedDetailActivity detail = detail(2);
        detail.findViewById(R.id.bargain_button).performClick();
        Dialog bargain = ShadowDialog.getLatestDialog();
        ((EditText) bargain.findViewById(R.id.price_input)).setText("18.5");
        ((EditText) bargain.findViewById(R.id.name_input)).setText("孙四");
        bargain.findViewById(R.id.bargain_button).performClick();
        // The offer dialog reports success only by this toast, so the wait keys on its exact text.
        Host.waitFor("offer stored", () -> "您已成功报价，请耐心等待汽车经纪人来电！".equals(Host.lastToast()));
        Map<String, Object> quote = last("quotes");
        // The stored price is read as a Number, because the row's numeric type is not fixed. 0.001
        // allows for floating-point rounding.
        assertEquals(185000.0, ((Number) quote.get("quotedPrice")).doubleValue(), 0.001);
        assertEquals("孙四", quote.get("realname"));
        // A successful offer closes the dialog.
        assertFalse(bargain.isShowing());
    }

    @Test
    public void bookAViewing() {
        signInNew("13910000032");
        VehicleUsedDetailActivity detail = detail(10);
        detail.findViewById(R.id.book_button).performClick();
        // The booking dialog has no price field, and its confirm button shares the bargain_button
        // id with the offer dialog.
        Dialog book = ShadowDialog.getLatestDialog();
        ((EditText) book.findViewById(R.id.name_input)).setText("周五");
        book.findViewById(R.id.bargain_button).performClick();
        Host.waitFor("booking stored", () -> "汽车经纪人收到消息后，会第一时间与您联系！".equals(Host.lastToast()));
        Map<String, Object> row = last("books");
        assertEquals("周五", row.get("realname"));
        // The booking is stored against the used-car listing: source VEHICLE_USED and target 10.
        assertEquals("VEHICLE_USED", row.get("vehicleSrc"));
        assertEquals(10L, ((Number) row.get("targetId")).longValue());
    }

    @Test
    public void bindABrokerBeforeBuying() {
        // A new user has no broker, so buying car 7 leads to the broker list instead of the order
        // form.
        VehicleConsultantActivity brokers = brokersBeforeBuying("13910000033");
        ListView list = brokers.findViewById(R.id.list_view);
        // With no row selected, next only shows the toast and does not bind.
        brokers.findViewById(R.id.next_button).performClick();
        assertEquals("请选择需要绑定的汽车经纪人", Host.lastToast());
        brokers.findViewById(R.id.right_button).performClick();
        // The right button asks CityActivity for a result. peek leaves the intent in the queue.
        assertEquals(CityActivity.class.getName(), shadowOf(brokers).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The chosen province and city are handed back to the broker screen as CityActivity's
        // answer would be, so the list reloads for that city.
        ConsultantJobsTest.answer(brokers, new Intent().putExtra("province_name", "广东").putExtra("region_name", "广州市"));
        // The reload is done only when the list holds exactly the one broker expected for that
        // city, which rules out the first page still being shown.
        Host.waitFor("the brokers of 广州市", () -> list.getAdapter().getCount() == 1
                && "张华".equals(((FuCarSaVo) list.getAdapter().getItem(0)).getRealname()));
        // Debounce pause before the row tap and the next tap.
        Host.passTime(50);
        list.performItemClick(list.getChildAt(0), 0, 0);
        brokers.findViewById(R.id.next_button).performClick();
        Host.waitFor("bound", () -> brokers.isFinishing());
        // Binding writes the chosen broker's id, 3, into the user's server row.
        assertEquals(3L, ((Number) user("13910000033").get("saUserid")).longValue());
        // After binding, the flow goes straight on to the order form for the car that started it.
        VehicleUsedOrdersActivity form = Host.follow(brokers, VehicleUsedOrdersActivity.class);
        assertTrue(Host.visibleTexts(form).contains("丰田 凯美瑞 2018款 2.0G 豪华版"));
    }

    @Test
    public void aBrokerTappedWhileTheListRefreshesAndOneLeftByAFailedRefreshCanBeBound() {
        VehicleConsultantActivity brokers = brokersBeforeBuying("13910000037");
        ListView list = brokers.findViewById(R.id.list_view);
        SwipeToLoadLayout swipe = brokers.findViewById(R.id.swipeToLoadLayout);
        // The refresh request stays open while the first row is tapped, so the selection is made
        // on rows that the refresh will replace.
        synchronized (Host.server()) { // the refresh is still out when the row is tapped
            swipe.setRefreshing(true);
            Host.passTime(50);
            list.performItemClick(list.getChildAt(0), 0, 0);
        }
        // The refreshed rows arrive unselected: a tap during the refresh does not survive it.
        Host.waitFor("the refreshed brokers", () -> !((FuCarSaVo) list.getAdapter().getItem(0)).isSelected());
        // The swipe target back at top 0 means the pull-down animation has finished. A second
        // setRefreshing during the animation would not start a new request.
        Host.waitFor("the refresh to end", () -> brokers.findViewById(R.id.swipe_target).getTop() == 0);
        // unreachable() makes the server fail requests and returns the Runnable that undoes it.
        // The finally block runs it even if the wait fails, so later tests reach the server.
        Runnable back = Host.server().unreachable();
        try {
            swipe.setRefreshing(true);
            Host.waitFor("the failed refresh", () -> "网络连接超时".equals(Host.lastToast()));
        } finally {
            back.run();
        }
        // After the failed refresh the old rows stay in the list, and a tap on one of them still
        // selects a broker that can be bound.
        list.performItemClick(list.getChildAt(0), 0, 0);
        brokers.findViewById(R.id.next_button).performClick();
        Host.waitFor("bound", brokers::isFinishing);
        // The expected id is read from the row itself, so the test does not depend on which broker
        // the server lists first.
        long first = ((FuCarSaVo) list.getAdapter().getItem(0)).getSaUserid();
        assertEquals(first, ((Number) user("13910000037").get("saUserid")).longValue());
    }

    @Test
    public void orderAUsedCar() {
        // buyer signs in and binds broker 3, so the buy button opens the order form directly.
        buyer("13910000034");
        VehicleUsedOrdersActivity form = orderForm(7);
        // The form starts with pickup at the dealer and the city of the bound broker. The two
        // amounts add up to the total: 5,600.00 + 2,240.00 = 7,840.00.
        assertTrue(Host.visibleTexts(form).containsAll(Arrays.asList("丰田 凯美瑞 2018款 2.0G 豪华版", "13910000034", "到店提车", "广东 广州市", "5,600.00 元", "2,240.00 元", "7,840.00 元")));
        View submit = form.findViewById(R.id.submit_button);
        // Submit needs both the buyer name and the ticked agreement.
        assertFalse(submit.isEnabled());
        ((EditText) form.findViewById(R.id.buyer_name_input)).setText("吴六");
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        submit.performClick();
        // The order is placed asynchronously, and the pay screen is started only after the server
        // answers.
        OrdersPayActivity pay = followWhenStarted(form, OrdersPayActivity.class);
        Map<String, Object> order = order("13910000034");
        assertEquals("NOT_PAY", order.get("orderStatus"));
        assertEquals("LOCAL", order.get("takeType"));
        assertEquals("吴六", order.get("buyerName"));
        // The pay screen gets the order by its number, which must match the server row.
        assertEquals(order.get("orderNo"), pay.getIntent().getStringExtra("orderNo"));
        assertTrue(Host.visibleTexts(pay).contains("7,840.00 元"));
    }

    @Test
    public void payAnOrderStaysUnpaid() {
        // A new buyer has exactly one order, so order(phone) finds this one.
        buyer("13910000035");
        OrdersPayActivity pay = placeOrder(7, "郑七");
        pay.findViewById(R.id.pay_button).performClick();
        // The app reports that Alipay is unavailable in this build, and the order stays unpaid.
        Host.waitFor("Alipay answer", () -> "支付宝不可用（未集成支付宝SDK）".equals(Host.lastToast()));
        Map<String, Object> order = order("13910000035");
        assertEquals("NOT_PAY", order.get("orderStatus"));
        // The pay attempt still records the chosen pay type on the order's orderPay object, read
        // here as a map.
        assertEquals("ALIPAY", ((Map<?, ?>) order.get("orderPay")).get("payType"));
        ((RadioGroup) pay.findViewById(R.id.pay_type_radio_group)).check(R.id.weixin_radio_button);
        // Debounce pause, because the pay button is tapped again.
        Host.passTime(100);
        pay.findViewById(R.id.pay_button).performClick();
        assertEquals("微信版本过低，请选择安装最新版本或其他支付方式", Host.lastToast());
        // Back on the pay screen asks for confirmation in a DefaultDialog. OK then leads to the
        // order's detail screen.
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((DefaultDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        VehicleUsedOrdersDetailsActivity detail = Host.follow(pay, VehicleUsedOrdersDetailsActivity.class);
        // The detail still shows the order as unpaid and offers to pay.
        Host.waitFor("order detail", () -> Host.visibleTexts(detail).containsAll(Arrays.asList(order.get("orderNo"), "未付款", "去支付")));
    }

    @Test
    public void viewAndCancelMyUsedCarOrder() {
        buyer("13910000036");
        placeOrder(10, "王八");
        // The list of the buyer's used-car orders. A fresh buyer with one placed order gives
        // exactly one row.
        OrderUsedActivity orders = Robolectric.buildActivity(OrderUsedActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.list_view);
        Host.waitFor("my orders", () -> list.getChildCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        VehicleUsedOrdersDetailsActivity detail = Host.follow(orders, VehicleUsedOrdersDetailsActivity.class);
        String no = (String) order("13910000036").get("orderNo");
        // For car 10 the total shown is 16,660.00, next to the buyer name typed in placeOrder.
        Host.waitFor("order detail", () -> Host.visibleTexts(detail).containsAll(Arrays.asList(no, "未付款", "王八", "16,660.00 元")));
        detail.findViewById(R.id.cancel_button).performClick();
        ((DefaultDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // Cancel goes through a confirm dialog. The order's status in the server row becomes
        // CANCELED.
        Host.waitFor("cancelled", () -> "CANCELED".equals(order("13910000036").get("orderStatus")));
        // After cancelling, the detail screen returns to the order list.
        followWhenStarted(detail, OrderUsedActivity.class);
    }

    @Test
    public void usedCarDetail_soldCarHasAStampAndNoBuyingBarAndSignedOutOffersAskForSignIn() {
        // No sign-in here: setUp left the app signed out, which the last assertion needs.
        VehicleUsedDetailActivity sold = detail(5);
        assertEquals(View.VISIBLE, sold.findViewById(R.id.state_image).getVisibility());
        // The stamp is identified by the resource its drawable was created from, the sold image.
        assertEquals(R.mipmap.vehicle_detail_state_sold, icon(sold.findViewById(R.id.state_image)));
        assertEquals(View.GONE, sold.findViewById(R.id.bottom_bar).getVisibility());
        VehicleUsedDetailActivity onSale = detail(2);
        onSale.findViewById(R.id.bargain_button).performClick();
        // Signed out, an offer tap opens the login screen and no dialog.
        assertEquals(LoginActivity.class.getName(), shadowOf(onSale).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offersAndBookings_refuseAZeroPriceAndAnEmptyName() {
        signInNew("13910000131");
        VehicleUsedDetailActivity detail = detail(2);
        // Table sizes are taken before any tap, so the end of the test can show that no row was
        // added.
        int quotes = Host.server().rows("quotes").size(), books = Host.server().rows("books").size();
        detail.findViewById(R.id.bargain_button).performClick();
        Dialog bargain = ShadowDialog.getLatestDialog();
        ((EditText) bargain.findViewById(R.id.price_input)).setText("0");
        bargain.findViewById(R.id.bargain_button).performClick();
        assertEquals("期望价格必须大于0", Host.lastToast());
        ((EditText) bargain.findViewById(R.id.price_input)).setText("12");
        bargain.findViewById(R.id.bargain_button).performClick();
        // With a valid price, the empty name is the next check.
        assertEquals("请输入联系人姓名", Host.lastToast());
        bargain.dismiss();
        // Debounce pause before the booking button.
        Host.passTime(100);
        detail.findViewById(R.id.book_button).performClick();
        // The booking dialog is confirmed with no name at all.
        ShadowDialog.getLatestDialog().findViewById(R.id.bargain_button).performClick();
        assertEquals("请输入联系人姓名", Host.lastToast());
        // Half a second lets any request that had been sent reach the server before the counts are
        // compared.
        Host.passTime(500);
        assertEquals(quotes, Host.server().rows("quotes").size());
        assertEquals(books, Host.server().rows("books").size());
    }

    @Test
    public void offerWithJustADotForPriceAsksForThePrice() {
        signInNew("13910000231");
        VehicleUsedDetailActivity detail = detail(2);
        int quotes = Host.server().rows("quotes").size();
        detail.findViewById(R.id.bargain_button).performClick();
        Dialog bargain = ShadowDialog.getLatestDialog();
        ((EditText) bargain.findViewById(R.id.price_input)).setText(".");
        ((EditText) bargain.findViewById(R.id.name_input)).setText("孙四");
        bargain.findViewById(R.id.bargain_button).performClick();
        assertEquals("请输入期望价格", Host.lastToast());
        assertTrue(bargain.isShowing());
        Host.passTime(500);
        assertEquals(quotes, Host.server().rows("quotes").size());
    }

    @Test
    public void order_remotePickupNeedsACityAndWaitsForFreightBeforePaying() {
        buyer("13910000134");
        // A buyer with a broker gets the form for car 10. Name and agreement are filled first, so
        // only the pickup choices decide the outcome below.
        VehicleUsedOrdersActivity form = orderForm(10);
        ((EditText) form.findViewById(R.id.buyer_name_input)).setText("冯九");
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        form.findViewById(R.id.pickup_type_input).performClick();
        DefaultSelectActivity types = Host.follow(form, DefaultSelectActivity.class);
        ListView typeList = types.findViewById(R.id.select_list);
        // The pickup type picker's second entry, index 1, is the remote pickup.
        typeList.performItemClick(typeList.getChildAt(1), 1, 1);
        // The picker has finished, and its result is delivered to the form by hand.
        handBack(form, types);
        assertTrue(Host.visibleTexts(form).contains("异地提车"));
        form.findViewById(R.id.submit_button).performClick();
        // Remote pickup requires a city before submitting.
        assertEquals("请选择提车城市", Host.lastToast());
        // Debounce pause before the city field is tapped.
        Host.passTime(100);
        form.findViewById(R.id.pickup_city_input).performClick();
        CityActivity city = Host.follow(form, CityActivity.class);
        ListView provinces = city.findViewById(R.id.city_list_view);
        // Four provinces are expected, and the province at index 1 opens its city list.
        Host.waitFor("provinces", () -> provinces.getAdapter().getCount() == 4);
        provinces.performItemClick(provinces.getChildAt(1), 1, 1);
        // Picking a province starts the city list from CityActivity itself, and that screen is
        // followed once it is asked for.
        DefaultSelectActivity cities = followWhenStarted(city, DefaultSelectActivity.class);
        ListView cityList = cities.findViewById(R.id.select_list);
        cityList.performItemClick(cityList.getChildAt(0), 0, 0);
        // Results are handed back in reverse order: city list to CityActivity, then CityActivity
        // to the form.
        handBack(city, cities);
        handBack(form, city);
        assertTrue(Host.visibleTexts(form).contains("广东 广州市"));
        form.findViewById(R.id.submit_button).performClick();
        // A remote-pickup order opens the order list and not the pay screen.
        followWhenStarted(form, OrderUsedActivity.class);
        Map<String, Object> order = order("13910000134");
        assertEquals("DISTANCE", order.get("takeType"));
        assertEquals("广东 广州市", order.get("takeAddress"));
        VehicleUsedOrdersDetailsActivity detail = orderDetail((String) order.get("orderNo"));
        // The freight is not yet known: the order waits for confirmation and its pay button is
        // disabled.
        assertTrue(Host.visibleTexts(detail).contains("待确认"));
        assertFalse(detail.findViewById(R.id.pay_button).isEnabled());
    }

    @Test
    public void paidOrder_showsLogisticsAndCallsTheBroker() {
        // Signs in the seeded user who owns the paid order.
        Host.signIn(RuntimeEnvironment.getApplication(), Host.USER);
        VehicleUsedOrdersDetailsActivity detail = orderDetail("U202405010001");
        // A paid order hides the pay button and shows the paid deposit and the WeChat pay type.
        assertEquals(View.GONE, detail.findViewById(R.id.pay_button).getVisibility());
        assertTrue(Host.visibleTexts(detail).containsAll(Arrays.asList("已付定金", "微信")));
        detail.findViewById(R.id.contact_button).performClick();
        // The call dialog may arrive after a request, so the test waits for a showing
        // DefaultDialog.
        Host.waitFor("call dialog", () -> ShadowDialog.getLatestDialog() instanceof DefaultDialog && ShadowDialog.getLatestDialog().isShowing());
        ((DefaultDialog) ShadowDialog.getLatestDialog()).getOkButton().performClick();
        // OK in the call dialog dials the broker by a tel: URI.
        assertEquals("tel:13800000003", shadowOf(detail).getNextStartedActivity().getDataString());
        Host.passTime(100);
        detail.findViewById(R.id.logistics_button).performClick();
        SetLogisticInfoActivity logistics = Host.follow(detail, SetLogisticInfoActivity.class);
        // This order has no logistics data, so the logistics screen shows it as not set.
        assertTrue(Host.visibleTexts(logistics).contains("未设置"));
    }

    @Test
    public void contactBeforeTheOrderHasLoadedWaitsForIt() {
        Host.signIn(RuntimeEnvironment.getApplication(), Host.USER);
        // Built but not set up, so the contact tap below can happen before the order loads.
        ActivityController<VehicleUsedOrdersDetailsActivity> screen = Robolectric.buildActivity(VehicleUsedOrdersDetailsActivity.class,
                new Intent().putExtra("orderNo", "U202405010001"));
        VehicleUsedOrdersDetailsActivity detail = screen.get();
        synchronized (Host.server()) { // the stand-in answers only after the tap, as over a slow network
            screen.setup();
            detail.findViewById(R.id.contact_button).performClick();
        }
        Host.waitFor("order detail", () -> Host.visibleTexts(detail).contains("U202405010001"));
        Host.passTime(100);
        // After a debounce pause, the same tap works once the order has loaded.
        detail.findViewById(R.id.contact_button).performClick();
        Host.waitFor("call dialog", () -> ShadowDialog.getLatestDialog() instanceof DefaultDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refundingOrder_showsItsRefundStatus() {
        // A fresh SMS sign-in with this number, whose seeded order is in refund.
        signInNew("13800000004");
        VehicleUsedOrdersDetailsActivity detail = orderDetail("U202406010002");
        Host.waitFor("refund status", () -> Host.visibleTexts(detail).contains("退款中"));
        assertEquals(View.GONE, detail.findViewById(R.id.pay_button).getVisibility());
        // The refund button opens the refund screen, which shows the refund type and the same
        // status.
        detail.findViewById(R.id.refund_button).performClick();
        OrderRefundActivity refund = Host.follow(detail, OrderRefundActivity.class);
        Host.waitFor("refund page", () -> Host.visibleTexts(refund).containsAll(Arrays.asList("常规退款", "退款中")));
    }

    /**
     * Opens the order detail for the given number and returns once that number is visible, which
     * marks the end of the load.
     */
    private static VehicleUsedOrdersDetailsActivity orderDetail(String no) {
        VehicleUsedOrdersDetailsActivity detail = Robolectric.buildActivity(VehicleUsedOrdersDetailsActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        Host.waitFor("order detail", () -> Host.visibleTexts(detail).contains(no));
        return detail;
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void handBack(Activity from, Activity picker) {
        // The picker must already have finished, otherwise its result code and intent are not
        // final.
        assertTrue(picker.isFinishing());
        // Robolectric matches the result to the request by the intent the picker was started with,
        // so the picker must have been started from this activity.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The broker list that buying car 7 opens for a newly signed-in buyer, once its rows show. */
    private static VehicleConsultantActivity brokersBeforeBuying(String phone) {
        signInNew(phone);
        VehicleUsedDetailActivity detail = detail(7);
        detail.findViewById(R.id.to_pay_button).performClick();
        VehicleConsultantActivity brokers = Host.follow(detail, VehicleConsultantActivity.class);
        ListView list = brokers.findViewById(R.id.list_view);
        // At least two rows are expected, which marks the end of the first load.
        Host.waitFor("brokers", () -> list.getChildCount() >= 2);
        return brokers;
    }

    /**
     * Finds the server's user row by phone. get() throws if no such user exists.
     */
    private static Map<String, Object> user(String phone) {
        return Host.server().rows("users").stream().filter(u -> phone.equals(u.get("phoneNumber"))).findFirst().get();
    }

    /**
     * The first used-car order of that buyer, or null. Each test uses a fresh phone, so at most
     * one order is expected.
     */
    private static Map<String, Object> order(String phone) {
        return Host.server().rows("usedOrders").stream().filter(o -> phone.equals(o.get("buyerPhoneNumber"))).findFirst().orElse(null);
    }

    /** Waits until the activity has asked for the expected next screen, then brings it up. */
    private static <A extends Activity> A followWhenStarted(Activity from, Class<A> expected) {
        Host.waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return Host.follow(from, expected);
    }

    /**
     * Requires a signed-in user with a bound broker. For a user without one, the same button leads
     * to the broker list, as brokersBeforeBuying shows.
     */
    private static VehicleUsedOrdersActivity orderForm(long vehicleId) {
        VehicleUsedDetailActivity detail = detail(vehicleId);
        detail.findViewById(R.id.to_pay_button).performClick();
        return Host.follow(detail, VehicleUsedOrdersActivity.class);
    }

    /** Orders the car for pickup at the dealer through the order form and returns the pay screen it opens. */
    private static OrdersPayActivity placeOrder(long vehicleId, String name) {
        // Pickup type is left at its default, the dealer, so no city is needed.
        VehicleUsedOrdersActivity form = orderForm(vehicleId);
        ((EditText) form.findViewById(R.id.buyer_name_input)).setText(name);
        ((CheckBox) form.findViewById(R.id.agree_checkbox)).setChecked(true);
        form.findViewById(R.id.submit_button).performClick();
        return followWhenStarted(form, OrdersPayActivity.class);
    }

    /** A new user who has bound broker 3, as the broker screen leaves them (precondition of ordering). */
    private static void buyer(String phone) {
        signInNew(phone);
        // A one-element array, so the anonymous callback can set the flag the lambda reads.
        boolean[] done = {false};
        new UserConsultantService.Bind(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                // Only a successful bind sets the flag. A failed one leaves the wait to run until
                // it gives up.
                done[0] = result.isSuccess();
                return false;
            }
        }).request(RuntimeEnvironment.getApplication(), 3L);
        Host.waitFor("broker bound", () -> done[0]);
        // The bind request is followed by setting the broker id on the session's user detail by
        // hand, so the detail screen's buy button goes to the order form.
        AppContext.getInstance().getUserSession().getDetail().setSaUserid(3L);
    }

    private static Map<String, Object> last(String table) {
        // Throws if the table is empty, since get(-1) is out of range.
        List<Map<String, Object>> rows = Host.server().rows(table);
        return rows.get(rows.size() - 1);
    }

    private static boolean liked(long id) {
        // Matches rows of kind "used" for that car. The null check comes before the cast, because
        // rows of other kinds may lack a target id.
        return Host.server().rows("collects").stream().anyMatch(r -> "used".equals(r.get("kind"))
                && r.get("targetId") != null && ((Number) r.get("targetId")).longValue() == id);
    }

    private static int icon(ImageView view) {
        // Robolectric remembers which resource a drawable was inflated from, so icons are compared
        // by resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog whose text contains the string.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match only. An empty result throws.
        found.get(0).performClick();
    }

    private static VehicleUsedDetailActivity detail(long id) {
        VehicleUsedDetailActivity detail = Robolectric.buildActivity(VehicleUsedDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TextView brand = detail.findViewById(R.id.vehicle_brand_ect);
        // Empty brand text means the car has not been drawn yet. Tests wait for this before
        // tapping.
        Host.waitFor("used car", () -> brand.getText().length() > 0);
        return detail;
    }

    /** Signs a new user in with an SMS code through the app's own services (the stand-in registers the phone). */
    private static void signInNew(String phone) {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array, so the callback can set the flag the lambda reads.
        boolean[] done = {false};
        new PublicService.PubSendSmsCode(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                // Set on any answer: the code is read from the server afterwards, not from this
                // result.
                done[0] = true;
                return false;
            }
        }).request(app, phone, PublicService.PubSendSmsCode.LOGIN_SMS_CODE);
        Host.waitFor("login code", () -> done[0]);
        new PublicService.Login(new StubRenderBehavior() {
            @Override
            public boolean renderView(Context c, Result result) {
                // The session takes the user detail only on success. The wait below therefore
                // fails by timeout if the login is refused.
                if (result.isSuccess()) AppContext.getInstance().setUserDetail(result.formatData(FuUserVo.class));
                return false;
            }
        }).request(app, phone, Host.server().lastSmsCode(phone), null, AppContext.getInstance().getDeviceId(app));
        Host.waitFor("sign-in", () -> AppContext.getInstance().isLogged());
    }
}
