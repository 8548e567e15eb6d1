/*
 * Robolectric tests that drive the consultant tools against Host's server: the hub panels, the
 * consultant application, joining a dealer, guided used cars with their bookings, offers, orders,
 * freight and logistics, settlements, new-car leads and orders. A test signs in either as
 * Host.CONSULTANT or by SMS login for a phone, seeds data through awaited service calls, and opens
 * screens. It follows the activities that get started and fakes the answers of screens started for
 * a result. Checks cover both visible text and rows read from the server's tables. The static
 * helpers at the end are shared by the tests in this class.
 */
package com.zenderex.carbarn.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.VehicleBrandVo;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleSeriesVo;
import com.zenderex.carbarn.bean.enums.PickupType;
import com.zenderex.carbarn.bean.enums.VehicleType;
import com.zenderex.carbarn.bean.obj.PhotoGalleryImage;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.service.VehicleUsedOrderService;
import com.zenderex.carbarn.ui.main.ucenter.consultant.BargainActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantApplyActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantCreateOrderActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantOrderDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantOrdersActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ConsultantPreviewsActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.DealerActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.GuidanceActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.GuidanceOrdersActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.GuidanceOrdersDetailsActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.GuidanceSettlementActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.ReservationActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.SetFreightActivity;
import com.zenderex.carbarn.ui.main.ucenter.consultant.SetLogisticInfoActivity;
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishedVehicleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the consultant (broker) tools. */
@RunWith(RobolectricTestRunner.class)
public class ConsultantJobsTest {
    /** Seeded: an approved consultant with no dealer yet, and a rejected applicant. */
    static final String FREE_SA = "13800000005", REJECTED = "13800000006";

    /**
     * Only the server is prepared here; each test picks its own sign-in, either Host.CONSULTANT or
     * an SMS login by phone.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    @After
    public void settle() {
        // Lets one more tick of posted work run before the test ends.
        Host.passTime(1);
    }

    @Test
    public void consultantHubStatus() {
        // Host.CONSULTANT is seeded as approved with a dealer, so the hub shows the reviewed panel
        // with "深圳奥迪中心".
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        assertEquals("深圳奥迪中心", text(hub, R.id.dealer_name));
        assertEquals(View.GONE, hub.findViewById(R.id.capacity_assessment_view).getVisibility());
        hub.findViewById(R.id.capacity_assessment_button).performClick();
        // The assessment panel stays hidden, and tapping its button only brings the toast
        // "已完成能力评估".
        Host.waitFor("assessment answer", () -> "已完成能力评估".equals(toast()));
    }

    @Test
    public void applyAsConsultant() throws Exception {
        // A phone with no account, so smsSignIn creates a new user who has never applied.
        String phone = "13900006601";
        smsSignIn(phone);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("not-applied panel", () -> shown(hub, R.id.un_review_view));
        hub.findViewById(R.id.review_button).performClick();
        // The intent is only peeked, not taken, so it is still at hand when the hub gets its
        // result at the end.
        Intent asked = shadowOf(hub).peekNextStartedActivityForResult().intent;
        ConsultantApplyActivity form = Host.follow(hub, ConsultantApplyActivity.class);
        // The id card number here has 16 digits, which the form rejects before it checks anything
        // else.
        fillApplication(form, "周一", "1101011990010100", "天河路1号");
        form.findViewById(R.id.save_button).performClick();
        assertEquals("身份证号码格式不正确", toast());
        // An 18-digit number passes, and the next check asks for a province and city.
        type(form, R.id.idcard_input, "110101199001010017");
        form.findViewById(R.id.save_button).performClick();
        assertEquals("请选择所在省市", toast());
        form.findViewById(R.id.city_button).performClick();
        // The city picker is answered as that screen would, with province and region names; region
        // "广州市" is what lands in the server row.
        answer(form, new Intent().putExtra("province_name", "广东").putExtra("region_name", "广州市"));
        form.findViewById(R.id.save_button).performClick();
        Host.waitFor("the form to close", form::isFinishing);
        // The application is stored in the "sas" table under the user id that this phone's login
        // created, in state WAIT_AUTH.
        Map<String, Object> sa = row("sas", "saUserid", userid(phone));
        assertEquals("WAIT_AUTH", sa.get("authState"));
        assertEquals("广州市", sa.get("region"));
        // The hub moves to the reviewing panel only once RESULT_OK comes back from the form.
        shadowOf(hub).receiveResult(asked, Activity.RESULT_OK, null);
        Host.waitFor("reviewing panel", () -> shown(hub, R.id.reviewing_view));
    }

    @Test
    public void applicationWithTheCityChosenLastCanBeSaved() throws Exception {
        smsSignIn("13900006611");
        ConsultantApplyActivity form = Robolectric.buildActivity(ConsultantApplyActivity.class).setup().get();
        fillApplication(form, "周二", "110101199001010033", "天河路2号");
        // Save stays disabled while the city is missing, even with every other field and photo
        // filled; picking the city last must enable it.
        assertFalse(form.findViewById(R.id.save_button).isEnabled());
        form.findViewById(R.id.city_button).performClick();
        answer(form, new Intent().putExtra("province_name", "广东").putExtra("region_name", "广州市"));
        assertTrue("save enabled", form.findViewById(R.id.save_button).isEnabled());
    }

    @Test
    public void rejectedApplicantReappliesKeepingThePhotos() {
        smsSignIn(REJECTED);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        // REJECTED is seeded with a refused application, so the hub shows the refusal reason.
        Host.waitFor("rejected panel", () -> shown(hub, R.id.review_filed_view));
        assertEquals("身份证照片不清晰，请重新上传", text(hub, R.id.review_text));
        hub.findViewById(R.id.review_again_button).performClick();
        ConsultantApplyActivity form = Host.follow(hub, ConsultantApplyActivity.class);
        // The form reloads the earlier application, so only the address is changed and no photo is
        // picked again.
        Host.waitFor("the earlier application", () -> "刘洋".equals(text(form, R.id.name_input)));
        type(form, R.id.address_input, "越秀区中山五路10号");
        form.findViewById(R.id.agree_checkbox).performClick();
        form.findViewById(R.id.save_button).performClick();
        Host.waitFor("the form to close", form::isFinishing);
        Map<String, Object> sa = row("sas", "saUserid", 6);
        assertEquals("WAIT_AUTH", sa.get("authState"));
        assertEquals("越秀区中山五路10号", sa.get("address"));
        // The front id-card picture of the new application is still the earlier upload.
        assertEquals("/files/sa-6.png", sa.get("saFrontPic"));
    }

    @Test
    public void joinADealer() {
        smsSignIn(FREE_SA);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        // With no dealer yet, the dealer slot reads "申请进驻" and its button opens the dealer list.
        assertEquals("申请进驻", text(hub, R.id.dealer_name));
        hub.findViewById(R.id.settled_button).performClick();
        DealerActivity dealers = Host.follow(hub, DealerActivity.class);
        ListView list = dealers.findViewById(R.id.list_view);
        // Four dealers are seeded for the default city.
        Host.waitFor("the dealers", () -> list.getAdapter().getCount() == 4);
        View audi = rowView(list, "深圳奥迪中心");
        Button apply = audi.findViewById(R.id.apply_button);
        apply.performClick();
        Host.waitFor("the application", () -> "申请中".equals(apply.getText().toString()));
        // The join request is stored under saUserid 5, the user of FREE_SA, for dealer 1, and
        // waits for review.
        assertEquals("WAIT_FOR_REVIEW", row("joins", "saUserid", 5).get("state"));
        assertEquals(1L, ((Number) row("joins", "saUserid", 5).get("dealerId")).longValue());

        // The second part switches to the consultant, who already has a dealer; the "settled"
        // extra makes DealerActivity show that dealer instead of the list.
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        DealerActivity settled = Robolectric.buildActivity(DealerActivity.class,
                new Intent().putExtra("settled", true)).setup().get();
        Host.waitFor("the settled dealer", () -> shown(settled, R.id.settled_view));
        assertEquals("深圳奥迪中心", text(settled, R.id.name_text));
    }

    @Test
    public void dealersOfACityWithoutDealersShowTheEmptyView() {
        smsSignIn(FREE_SA);
        DealerActivity dealers = Robolectric.buildActivity(DealerActivity.class).setup().get();
        ListView list = dealers.findViewById(R.id.list_view);
        Host.waitFor("the dealers", () -> list.getAdapter().getCount() > 0);
        dealers.findViewById(R.id.loaction_button).performClick();
        // Answering the location picker with Hangzhou reloads the list for that city, which has no
        // dealers, and the location label follows the choice.
        answer(dealers, new Intent().putExtra("province_name", "浙江").putExtra("region_name", "杭州市"));
        Host.waitFor("the empty view", () -> Host.visibleTexts(dealers).contains("当前城市暂无车商"));
        assertEquals("杭州市", text(dealers, R.id.location_text));
    }

    @Test
    public void guidedUsedCars() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        hub.findViewById(R.id.vehcile_manage_button).performClick();
        GuidanceActivity cars = Host.follow(hub, GuidanceActivity.class);
        ListView list = cars.findViewById(R.id.list_view);
        // At least eight guided cars must load so that the Passat row is among the laid-out rows.
        Host.waitFor("the guided cars", () -> list.getAdapter().getCount() >= 8);
        tapRow(list, "大众 帕萨特 2016款 1.8TSI 手动");
        PublishedVehicleDetailActivity car = Host.follow(cars, PublishedVehicleDetailActivity.class);
        Host.waitFor("the car", () -> "售卖中".equals(text(car, R.id.state_text)));
        assertEquals("6.8万", text(car, R.id.price_text));
        assertEquals("车迷阿强", text(car, R.id.seller_name_text));
        // This car shows all three action buttons: bookings, quotes and orders.
        assertTrue(shown(car, R.id.book_button) && shown(car, R.id.quote_button) && shown(car, R.id.order_button));
        pullToRefresh(cars, list);
    }

    @Test
    public void bookingsOfACar() {
        // A new user with this phone books car 9, and the consultant then opens the car's bookings
        // list from the car page.
        ReservationActivity books = listOfCar9("13900006901", b -> new UserVehicleUsedService.Book(b).request(AppContext.getInstance(), 9L, "预约人甲"), R.id.book_button, ReservationActivity.class);
        ListView list = books.findViewById(R.id.list_view);
        // Only the pattern is checked, not the number of bookings.
        assertTrue(text(books, R.id.count_text).matches("已有\\d+人预约"));
        View row = rowView(list, "预约人甲");
        // contacted_view is visible while the booking has no follow-up yet and turns invisible
        // once it has one.
        assertEquals(View.VISIBLE, row.findViewById(R.id.contacted_view).getVisibility());
        row.findViewById(R.id.contact_button).performClick();
        // Confirming the dialog starts an ACTION_CALL to the booker and marks the booking followed
        // up.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        Intent call = shadowOf(books).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900006901", call.getDataString());
        // The "books" table stores isFollowUp as the number 1, so it is compared as a Long; the
        // quotes table below holds a Boolean instead.
        Host.waitFor("the booking marked", () -> Long.valueOf(1).equals(row("books", "phoneNumber", "13900006901").get("isFollowUp")));
        Host.waitFor("the list again", () -> rowView(list, "预约人甲").findViewById(R.id.contacted_view).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void bookingsPullUpAfterTheLastPageEndsAndPullDownReloads() {
        // The same pull-up and pull-down check as for offers: a second user adds a booking, and
        // the refresh must bring it in.
        ReservationActivity books = listOfCar9("13900006911", b -> new UserVehicleUsedService.Book(b).request(AppContext.getInstance(), 9L, "预约人庚"), R.id.book_button, ReservationActivity.class);
        ListView list = books.findViewById(R.id.list_view);
        pullUpThenDown(books, list, "13900006912",
                b -> new UserVehicleUsedService.Book(b).request(AppContext.getInstance(), 9L, "预约人辛"));
    }

    @Test
    public void priceOffers() {
        // An offer of 60000.0 is shown as "6万", since 60000 / 10000 = 6.
        BargainActivity quotes = listOfCar9("13900007001", b -> new UserVehicleUsedService.Bargain(b).request(AppContext.getInstance(), 9L, "出价人乙", VehicleType.VEHICLE_USED, 60000.0), R.id.quote_button, BargainActivity.class);
        ListView list = quotes.findViewById(R.id.list_view);
        View row = rowView(list, "出价人乙");
        assertEquals("6万", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
        row.findViewById(R.id.contact_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("tel:13900007001", shadowOf(quotes).getNextStartedActivity().getDataString());
        Host.waitFor("the offer marked", () -> Boolean.TRUE.equals(row("quotes", "phoneNumber", "13900007001").get("isFollowUp")));
        Host.waitFor("the list again", () -> rowView(list, "出价人乙").findViewById(R.id.contacted_view).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void offersPullUpAfterTheLastPageEndsAndPullDownReloads() {
        BargainActivity quotes = listOfCar9("13900007011", b -> new UserVehicleUsedService.Bargain(b).request(AppContext.getInstance(), 9L, "出价人庚", VehicleType.VEHICLE_USED, 61000.0), R.id.quote_button, BargainActivity.class);
        ListView list = quotes.findViewById(R.id.list_view);
        pullUpThenDown(quotes, list, "13900007012",
                b -> new UserVehicleUsedService.Bargain(b).request(AppContext.getInstance(), 9L, "出价人辛", VehicleType.VEHICLE_USED, 62000.0));
    }

    @Test
    public void ordersOfAGuidedCar() throws Exception {
        // Signs in a seeded account by SMS instead of using Host.CONSULTANT, and opens car 4
        // directly.
        smsSignIn("13800000003");
        PublishedVehicleDetailActivity car = Robolectric.buildActivity(PublishedVehicleDetailActivity.class,
                new Intent().putExtra("vehicleId", 4L)).setup().get();
        Host.waitFor("the car", () -> shown(car, R.id.order_button) && text(car, R.id.brand_etc_text).startsWith("奥迪"));
        car.findViewById(R.id.order_button).performClick();
        GuidanceOrdersActivity orders = Host.follow(car, GuidanceOrdersActivity.class);
        ListView list = orders.findViewById(R.id.list_view);
        Host.waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        tapRow(list, "订单号：U202405010001");
        GuidanceOrdersDetailsActivity order = Host.follow(orders, GuidanceOrdersDetailsActivity.class);
        Host.waitFor("the order", () -> "U202405010001".equals(text(order, R.id.order_no_text)));
        assertEquals("已付定金", text(order, R.id.order_status_text));
        assertEquals("王小明", text(order, R.id.buyer_name_input));
        assertTrue(shown(order, R.id.help_button) && shown(order, R.id.set_logistics_button));
        // The deposit contract picture is picked through the gallery, and the wait lasts until the
        // order row on the server has a prepayProtocol.
        pickImage(order, R.id.deposit_pact_image,
                () -> row("usedOrders", "orderNo", "U202405010001").get("prepayProtocol") != null);
    }

    @Test
    public void setFreight() {
        String buyer = "13900007201";
        smsSignIn(buyer);
        // The buyer orders car 9 with a distance pickup to Hangzhou, so the order starts with its
        // freight unconfirmed.
        await(b -> new VehicleUsedOrderService.CreateOrder(b).request(AppContext.getInstance(), 9L, "买家丙", buyer,
                PickupType.DISTANCE, "浙江 杭州市"));
        // The generated order number is read back from the server row for the buyer's phone.
        String no = (String) row("usedOrders", "buyerPhoneNumber", buyer).get("orderNo");
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        GuidanceOrdersDetailsActivity order = orderOfGuidedCar(no);
        assertEquals("未确认", text(order, R.id.freight_text));
        assertTrue(shown(order, R.id.freight_text) && shown(order, R.id.freight_button));
        order.findViewById(R.id.freight_button).performClick();
        Intent asked = shadowOf(order).peekNextStartedActivityForResult().intent;
        SetFreightActivity freight = Host.follow(order, SetFreightActivity.class);
        type(freight, R.id.freight_input, "0");
        freight.findViewById(R.id.submit_button).performClick();
        // A freight of 0 is refused with a toast, and the screen stays open.
        assertEquals("运费必须大于零", toast());
        type(freight, R.id.freight_input, "800");
        freight.findViewById(R.id.submit_button).performClick();
        Host.waitFor("the freight screen to close", freight::isFinishing);
        assertEquals(800.0, ((Number) row("usedOrders", "orderNo", no).get("freightFee")).doubleValue(), 0);
        // The freight screen's own result code and intent go to the order screen as Android would
        // pass them. One tick later the order shows the freight with two decimals and the button
        // is disabled.
        shadowOf(order).receiveResult(asked, shadowOf(freight).getResultCode(), shadowOf(freight).getResultIntent());
        Host.passTime(1);
        assertEquals("800.00 元", text(order, R.id.freight_text));
        assertFalse(order.findViewById(R.id.freight_button).isEnabled());
    }

    @Test
    public void aLoneDotAsFreightAsksForTheFreight() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        SetFreightActivity freight = Robolectric.buildActivity(SetFreightActivity.class,
                new Intent().putExtra("orderNo", "U202405010001")).setup().get();
        // A lone dot counts as no freight, so the empty-input message shows rather than the zero
        // message, and the screen does not finish.
        type(freight, R.id.freight_input, ".");
        freight.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入运费", toast());
        assertFalse(freight.isFinishing());
    }

    @Test
    public void setLogistics() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        GuidanceOrdersDetailsActivity order = orderOfGuidedCar("U202405010001");
        order.findViewById(R.id.set_logistics_button).performClick();
        SetLogisticInfoActivity logistics = Host.follow(order, SetLogisticInfoActivity.class);
        type(logistics, R.id.logistic_company, "顺丰速运");
        logistics.findViewById(R.id.submit_button).performClick();
        // Submitting with a company but no tracking number is refused.
        assertEquals("请填写物流编号", toast());
        type(logistics, R.id.logistic_no, "SF1234567890");
        logistics.findViewById(R.id.submit_button).performClick();
        Host.waitFor("the logistics screen to close", logistics::isFinishing);
        Map<String, Object> saved = row("usedOrders", "orderNo", "U202405010001");
        assertEquals("顺丰速运", saved.get("logisticCompany"));
        assertEquals("SF1234567890", saved.get("logisticNo"));
    }

    @Test
    public void settlementRecords() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        hub.findViewById(R.id.settlement_button).performClick();
        GuidanceSettlementActivity records = Host.follow(hub, GuidanceSettlementActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        Host.waitFor("the records", () -> list.getAdapter().getCount() > 0);
        View row = rowView(list, "订单号：U202405010001");
        // The amount 1420.0 is printed as the raw double followed by "元".
        assertEquals("结算金额：1420.0元", ((TextView) row.findViewById(R.id.settlement_amount)).getText().toString());
        // Exactly one settlement record is listed for this consultant.
        assertEquals(1, list.getAdapter().getCount());
        pullToRefresh(records, list);
    }

    @Test
    public void newCarBookingLeads() {
        String client = "13900007501";
        // A visitor asks for a preview SMS code and then books a viewing through
        // PublicService.Preview, using the code the server just sent to that phone.
        await(b -> new PublicService.PubSendSmsCode(b).request(AppContext.getInstance(), client, PublicService.PubSendSmsCode.PREVIEW_SMS_CODE));
        await(b -> new PublicService.Preview(b).request(AppContext.getInstance(), 1L, 1L, "看车人丁", client, "深圳市南山区",
                Host.server().lastSmsCode(client), 2L));
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        hub.findViewById(R.id.preview_button).performClick();
        ConsultantPreviewsActivity leads = Host.follow(hub, ConsultantPreviewsActivity.class);
        ListView list = leads.findViewById(R.id.list_view);
        Host.waitFor("the leads", () -> list.getAdapter().getCount() > 0);
        View row = rowView(list, "看车人丁");
        // A fresh lead shows as "未处理", with brand, series and model on one line.
        assertEquals("未处理", ((TextView) row.findViewById(R.id.state)).getText().toString());
        assertEquals("奥迪 A4L 2023款 舒适型", ((TextView) row.findViewById(R.id.brand_etc)).getText().toString());
        row.findViewById(R.id.contact_client).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals("tel:" + client, shadowOf(leads).getNextStartedActivity().getDataString());
    }

    @Test
    public void myNewCarOrders() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantActivity hub = Robolectric.buildActivity(ConsultantActivity.class).setup().get();
        Host.waitFor("approved panel", () -> shown(hub, R.id.reviewed_view));
        hub.findViewById(R.id.orders_button).performClick();
        ConsultantOrdersActivity orders = Host.follow(hub, ConsultantOrdersActivity.class);
        ListView list = orders.findViewById(R.id.list_view);
        Host.waitFor("the orders", () -> list.getAdapter().getCount() > 0);
        // The header title carries the order count, which must equal the number of rows the
        // adapter holds.
        assertEquals("订单管理(" + list.getAdapter().getCount() + ")", ((HeaderView) orders.findViewById(R.id.header)).getTitle().getText().toString());
        View row = rowView(list, "N202404200001");
        assertEquals("30.5万", ((TextView) row.findViewById(R.id.price_text)).getText().toString());
        tapRow(list, "N202404200001");
        ConsultantOrderDetailActivity detail = Host.follow(orders, ConsultantOrderDetailActivity.class);
        Host.waitFor("the order", () -> "N202404200001".equals(text(detail, R.id.order_no_text)));
    }

    @Test
    public void createNewCarOrderForACustomer() {
        String customer = "13900007701";
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantOrdersActivity orders = Robolectric.buildActivity(ConsultantOrdersActivity.class).setup().get();
        ((HeaderView) orders.findViewById(R.id.header)).getRightBtn().performClick();
        // The header's right button starts the form only after an asynchronous check, so the test
        // waits for the start-for-result to appear.
        Host.waitFor("the consultant check", () -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        Intent asked = shadowOf(orders).peekNextStartedActivityForResult().intent;
        ConsultantCreateOrderActivity form = Host.follow(orders, ConsultantCreateOrderActivity.class);
        // The form is prefilled with the consultant's dealer.
        assertEquals("深圳奥迪中心", text(form, R.id.dealer_name));
        type(form, R.id.phone_input, customer);
        form.findViewById(R.id.send_checksum_button).performClick();
        Host.waitFor("the code", () -> Host.server().lastSmsCode(customer) != null);
        // Typing back the code that the server sent to the customer enables "next".
        type(form, R.id.checksms_input, Host.server().lastSmsCode(customer));
        assertTrue(form.findViewById(R.id.next_button).isEnabled());
        form.findViewById(R.id.next_button).performClick();
        // The next step shows the order page with the customer's phone filled in.
        Host.waitFor("the order page", () -> customer.equals(text(form, R.id.user_phone_input)));
        type(form, R.id.name_input, "客户戊");
        form.findViewById(R.id.brand_button).performClick();
        answer(form, pickedCar());
        // The amount defaults to the picked car's reference price of 399800, with two decimals.
        assertEquals("399800.00", text(form, R.id.order_amount));
        type(form, R.id.order_amount, "0");
        form.findViewById(R.id.submit_button).performClick();
        assertEquals("订单金额不能为零", toast());
        type(form, R.id.order_amount, "390000");
        form.findViewById(R.id.submit_button).performClick();
        Host.waitFor("the form to close", form::isFinishing);
        Map<String, Object> order = row("newOrders", "buyerPhoneNumber", customer);
        assertEquals(390000.0, ((Number) order.get("orderAmount")).doubleValue(), 0);
        assertEquals(2L, ((Number) order.get("vehicleId")).longValue());
        // The order is stored for vehicle 2 at the typed amount; the test makes no pickup choice,
        // and the stored takeType is LOCAL.
        assertEquals("LOCAL", order.get("takeType"));
        // Only the form's result code is passed on, with no data; the list is then expected to
        // reload and show the new order.
        shadowOf(orders).receiveResult(asked, shadowOf(form).getResultCode(), null);
        ListView list = orders.findViewById(R.id.list_view);
        Host.waitFor("the new order listed", () -> {
            // Each poll moves time on by 20 so the reload and the layout can run, then scans the
            // laid-out rows for the new order number.
            Host.passTime(20);
            for (int i = 0; i < list.getChildCount(); i++)
                if (find(list.getChildAt(i), (String) order.get("orderNo")) != null) return true;
            return false;
        });
    }

    @Test
    public void viewNewCarOrder() {
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
        ConsultantOrderDetailActivity order = Robolectric.buildActivity(ConsultantOrderDetailActivity.class,
                new Intent().putExtra("orderNo", "N202404200001")).setup().get();
        Host.waitFor("the order", () -> "N202404200001".equals(text(order, R.id.order_no_text)));
        // The brokerage, dealer and pickup city all come from the seeded order N202404200001.
        assertEquals("3050.00元", text(order, R.id.brokerage_text));
        assertEquals("深圳奥迪中心", text(order, R.id.dealer_name_text));
        assertEquals("广东 深圳市", text(order, R.id.pickup_city_input));
        // Tapping the buyer's phone opens the "联系买家" dialog, and OK starts a call to that number.
        order.findViewById(R.id.phone_number_text).performClick();
        DefaultDialog call = (DefaultDialog) ShadowDialog.getLatestDialog();
        assertEquals("联系买家", call.getTitleView().getText().toString());
        call.findViewById(R.id.dialog_ok).performClick();
        assertEquals("tel:13800000001", shadowOf(order).getNextStartedActivity().getDataString());
    }

    // ---- the person's side ----

    /** Signs a phone in by SMS code through the app's login service (a fresh phone becomes a new user). */
    static void smsSignIn(String phone) {
        // The code type "loginSmsCode" asks for a login code. The login then uses the last code
        // the server recorded for the phone and a device name made from the phone.
        await(b -> new PublicService.PubSendSmsCode(b).request(AppContext.getInstance(), phone, "loginSmsCode"));
        Result r = await(b -> new PublicService.Login(b).request(AppContext.getInstance(), phone,
                Host.server().lastSmsCode(phone), null, "device-" + phone));
        // The returned user is stored in AppContext, which is what signs the phone in for the
        // screens.
        AppContext.getInstance().setUserDetail(r.formatData(FuUserVo.class));
    }

    /** Types the application's name, id card and address, picks its three photos and ticks the agreement. */
    static void fillApplication(Activity form, String name, String idcard, String address) throws Exception {
        type(form, R.id.name_input, name);
        type(form, R.id.idcard_input, idcard);
        type(form, R.id.address_input, address);
        pickImage(form, R.id.idcard_facade_button, R.id.idcard_facade_view);
        pickImage(form, R.id.idcard_obverse_button, R.id.idcard_obverse_view);
        pickImage(form, R.id.face_button, R.id.face_view);
        form.findViewById(R.id.agree_checkbox).performClick();
    }

    /** Taps the picture, picks "相册" on the sheet and answers the gallery with one fresh picture. */
    static void pickImage(Activity activity, int button, BooleanSupplier done) throws Exception {
        // Granted first so that the app's permission check passes when the gallery option is
        // chosen.
        shadowOf(AppContext.getInstance()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        activity.findViewById(button).performClick();
        // The picture button opens a sheet dialog, and its "相册" entry is found by exact text
        // inside the dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册").performClick();
        // A real 40 by 30 PNG is written to the cache directory, so the file handed back exists
        // and can be read.
        File png = File.createTempFile("pick", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<PhotoGalleryImage> images = new ArrayList<>();
        // The gallery's answer is a list of one PhotoGalleryImage under the "fileImages" extra.
        images.add(new PhotoGalleryImage(png.getAbsolutePath(), "cache", activity.getCacheDir().getAbsolutePath()));
        answer(activity, new Intent().putParcelableArrayListExtra("fileImages", images));
        Host.waitFor("the picture", done);
        Host.passTime(5);
    }

    static void pickImage(Activity activity, int button, int preview) throws Exception {
        // Success is judged by the preview's drawable being a different object from the one held
        // before, compared by reference.
        Object before = ((ImageView) activity.findViewById(preview)).getDrawable();
        pickImage(activity, button, () -> ((ImageView) activity.findViewById(preview)).getDrawable() != before);
    }

    /** Pulls the list down: the first page is asked again (after the last page too) and the content snaps back. */
    /**
     * Pulls up after the last page (the load-more ends at once), lets a new user (phone) add one item, then pulls
     * down: the list comes back with that item.
     */
    /** The list that guided car 9's button opens for the consultant, once it shows the ask of the user with this phone. */
    static <A extends Activity> A listOfCar9(String phone, java.util.function.Consumer<StubRenderBehavior> ask, int button, Class<A> screen) {
        // The asking user signs in and asks, and the consultant is signed in again before the car
        // page opens.
        askAs(phone, ask);
        PublishedVehicleDetailActivity car = guided(9);
        car.findViewById(button).performClick();
        A a = Host.follow(car, screen);
        ListView list = a.findViewById(R.id.list_view);
        // Waits only for a non-empty adapter; callers then look for the user's row by name.
        Host.waitFor("the list", () -> list.getAdapter().getCount() > 0);
        return a;
    }

    /** The user with this phone signs in and asks; then the consultant is signed in again. */
    static void askAs(String phone, java.util.function.Consumer<StubRenderBehavior> ask) {
        smsSignIn(phone);
        // await fails the test if the ask is not answered with success.
        await(ask);
        Host.signIn(AppContext.getInstance(), Host.CONSULTANT);
    }

    static void pullUpThenDown(Activity a, ListView list, String phone, java.util.function.Consumer<StubRenderBehavior> addOne) {
        // Row count before the pulls, so the refresh can be checked to bring exactly one more.
        int rows = list.getAdapter().getCount();
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipeToLoadLayout);
        // Starts a load-more by hand; with every item on one page, the app answers with "没有更多数据了".
        swipe.setLoadingMore(true);
        assertEquals("没有更多数据了", toast());
        // The content's top returns to 0 once the swipe layout has snapped back, which marks the
        // end of the load-more.
        Host.waitFor("the load-more to end", () -> a.findViewById(R.id.swipe_target).getTop() == 0);
        askAs(phone, addOne);
        // A pull-down asks for the first page again, which now holds the item the second user
        // added.
        swipe.setRefreshing(true);
        Host.waitFor("the new item", () -> list.getAdapter().getCount() == rows + 1);
    }

    /**
     * Checks that a pull-down reloads without the load-more toast and, once the content is back at
     * the top, leaves the same number of rows.
     */
    static void pullToRefresh(Activity a, ListView list) {
        int rows = list.getAdapter().getCount();
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        assertNotEquals("没有更多数据了", Host.lastToast());
        View content = a.findViewById(R.id.swipe_target);
        Host.waitFor("the refreshed list", () -> content.getTop() == 0 && list.getAdapter().getCount() == rows);
    }

    /** Answers the screen that the activity started for a result last, as that screen would. */
    static void answer(Activity a, Intent data) {
        // getNextStartedActivityForResult takes the start off Robolectric's record, so repeated
        // calls do not answer the same start twice; the tick lets the activity handle the result.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        Host.passTime(1);
    }

    /** The laid-out row of the list that shows the text. */
    static View rowView(ListView list, String text) {
        // Time passes first so the list is laid out; only laid-out children are searched, so a row
        // scrolled out of view is not found.
        Host.passTime(50);
        for (int i = 0; i < list.getChildCount(); i++)
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    static GuidanceOrdersDetailsActivity orderOfGuidedCar(String no) {
        // Opens the order screen directly by order number and waits until that number is shown,
        // meaning the detail has loaded.
        GuidanceOrdersDetailsActivity order = Robolectric.buildActivity(GuidanceOrdersDetailsActivity.class,
                new Intent().putExtra("orderNo", no)).setup().get();
        Host.waitFor("the order", () -> no.equals(text(order, R.id.order_no_text)));
        return order;
    }

    /** What the vehicle picker (brand, series, model) hands back for the Q5L. */
    static Intent pickedCar() {
        VehicleBrandVo brand = new VehicleBrandVo();
        brand.setBrandName("奥迪");
        VehicleSeriesVo series = new VehicleSeriesVo();
        series.setSeriesName("Q5L");
        VehicleNewVo car = new VehicleNewVo();
        car.setVehicleId(2L);
        car.setVehicleBrand("奥迪");
        car.setVehicleSeries("Q5L");
        car.setVehicleModel("2023款 豪华型");
        // The form shows this reference price of 399800 as "399800.00".
        car.setReferencePrice(new java.math.BigDecimal(399800));
        return new Intent().putExtra("brand", brand).putExtra("series", series).putExtra("vehicle", car);
    }

    static PublishedVehicleDetailActivity guided(long vehicleId) {
        PublishedVehicleDetailActivity car = Robolectric.buildActivity(PublishedVehicleDetailActivity.class,
                new Intent().putExtra("vehicleId", vehicleId)).setup().get();
        // The wait ends when the book button is shown, which the bookings and offers tests click
        // next.
        Host.waitFor("the guided car", () -> shown(car, R.id.book_button));
        return car;
    }

    static void tapRow(ListView list, String text) {
        View row = rowView(list, text);
        // Child indices are not adapter positions, so the position and the item id come from the
        // list itself before the click.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    /** Runs a service call of the app and waits for its answer. */
    static Result await(java.util.function.Consumer<StubRenderBehavior> call) {
        // A one-slot array carries the result out of the anonymous callback, where local variables
        // must be effectively final.
        Result[] out = {null};
        call.accept(new StubRenderBehavior() {
            @Override
            public boolean renderView(android.content.Context c, Result r) {
                out[0] = r;
                return false;
            }
        });
        Host.waitFor("the answer", () -> out[0] != null);
        // A failed answer ends the test with the server's message.
        assertTrue(out[0].getMessage(), out[0].isSuccess());
        return out[0];
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; the first match wins,
     * and null means none.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView t = find(((ViewGroup) view).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Setting the text runs the field's text watchers as typing would, so buttons that depend on
     * the input update.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // One tick lets a toast posted by the last click show before the last toast is read.
        Host.passTime(1);
        return Host.lastToast();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        // isShown is true only when the view and all its ancestors are visible.
        return a.findViewById(id).isShown();
    }

    static Object userid(String phone) {
        // The user id that the server gave to this phone.
        return row("users", "phoneNumber", phone).get("userid");
    }

    static Map<String, Object> row(String table, String key, Object value) {
        List<Map<String, Object>> rows = Host.server().rows(table);
        // Both sides are turned into strings, so a value of 5 matches a stored 5L or "5". The
        // first matching row is returned, and a missing row fails with the table, key and value.
        return rows.stream().filter(r -> String.valueOf(value).equals(String.valueOf(r.get(key)))).findFirst()
                .orElseThrow(() -> new AssertionError("no " + table + " row with " + key + "=" + value));
    }
}
