/*
 * Robolectric tests that drive the order screens end to end against the test server that Host
 * provides: the orders centre with its new-car and warranty pages, a new-car order's detail,
 * identity verification, the contract list and viewer, signing a contract with an SMS code, and
 * the warranty product page, form and orders. setUp signs Host.USER in before every test, so each
 * test starts signed in; verifyIdentity signs a different phone in by SMS on top of that. Each
 * test builds an activity or follows one started by a tap, taps views by id or by visible text
 * through the Acts helpers, and waits with Host.waitFor until asynchronous loads show the expected
 * text. It then checks both the screen and the rows the server holds. The contracts helper opens
 * ContractActivity directly, passing an order number and an order type as intent extras.
 */
package com.zenderex.carbarn.jobs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.service.ContractService;
import com.zenderex.carbarn.service.PublicService;
import com.zenderex.carbarn.service.WarrantyService;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.main.contract.ContractActivity;
import com.zenderex.carbarn.ui.main.contract.ContractViewActivity;
import com.zenderex.carbarn.ui.main.contract.PersonalVerfiedResultActivity;
import com.zenderex.carbarn.ui.main.contract.PersonalVerifiedActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;
import com.zenderex.carbarn.ui.main.vehicle.ModelByVehicleActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleSeriesActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewOrdersDetailsActivity;
import com.zenderex.carbarn.ui.main.warranty.CreateWarrantyOrderActivity;
import com.zenderex.carbarn.ui.main.warranty.SelectDealerActivity;
import com.zenderex.carbarn.ui.main.warranty.WarrantyActivity;
import com.zenderex.carbarn.ui.main.warranty.WarrantyOrderDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static com.zenderex.carbarn.jobs.Acts.back;
import static com.zenderex.carbarn.jobs.Acts.click;
import static com.zenderex.carbarn.jobs.Acts.dialog;
import static com.zenderex.carbarn.jobs.Acts.find;
import static com.zenderex.carbarn.jobs.Acts.shows;
import static com.zenderex.carbarn.jobs.Acts.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the orders centre, contracts, identity verification and warranty. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Order number that the signed-in user's new-car orders list shows; several tests wait for
     * this text to appear, then use it to find and tap that order's row.
     */
    private static final String NEW_ORDER = "N202404200001";
    private Context context;

    /**
     * Runs before each test: Host.server() is touched ahead of signing Host.USER in with the
     * application context, so every test begins with that user signed in.
     */
    @Before
    public void setUp() {
        Host.server();
        context = RuntimeEnvironment.getApplication();
        Host.signIn(context, Host.USER);
    }

    @After
    public void tearDown() {
        Host.passTime(0); // runs what the last tap posted before the looper is reset
    }

    /**
     * Goes from the personal tab of the main screen to the orders centre, where Host.USER sees the
     * new-car order but no verify button, and the warranty button moves the pager.
     */
    @Test
    public void openOrdersCentre() {
        MainActivity main = Acts.main(context, R.id.personal_bar);
        tap(main.findViewById(R.id.order_button));
        OrdersActivity orders = Host.follow(main, OrdersActivity.class);
        // The list loads asynchronously, so the visible texts are polled until the order number
        // shows before anything about the layout is checked.
        Host.waitFor("the new-car orders", () -> Host.visibleTexts(orders).contains(NEW_ORDER));
        // The name-verification button stays gone for Host.USER; verifyIdentity shows it turning
        // visible for a newly signed-in phone.
        assertEquals(View.GONE, orders.findViewById(R.id.name_verified_button).getVisibility());
        tap(orders.findViewById(R.id.warranty_button));
        // Index 1 is the warranty page; this test checks only the switch, while viewWarrantyOrders
        // checks the list on that page.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void viewNewCarOrder() {
        // Builds the orders screen directly instead of through the main screen; setup() takes it
        // through create, start and resume.
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        Host.waitFor("the new-car orders", () -> Host.visibleTexts(orders).contains(NEW_ORDER));
        // The row is located by the order number it shows together with the item_view id, so the
        // tap hits this order and not just any row.
        tap(find(orders.getWindow().getDecorView(), NEW_ORDER, R.id.item_view));
        VehicleNewOrdersDetailsActivity detail = Host.follow(orders, VehicleNewOrdersDetailsActivity.class);
        Host.waitFor("the order", () -> Host.visibleTexts(detail).contains("已付定金"));
        List<String> texts = Host.visibleTexts(detail);
        // Passing the texts as the message makes a failed check print everything the detail screen
        // showed.
        assertTrue(texts.toString(), texts.contains("深圳奥迪中心") && texts.contains("到店提车") && texts.contains("广东 深圳市"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.logistics_button).getVisibility());
        tap(detail.findViewById(R.id.contact_button));
        // The contact button brings up a dialog that must show the dealer's phone number.
        assertTrue(shows(dialog(), "0755-88880001"));
        tap(detail.findViewById(R.id.congruence_button));
        // getNextStartedActivity takes the intent off the queue without launching the contract
        // screen, so the test only checks the target class and that the order number travels as
        // the ORDER_NO extra.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ContractActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_ORDER, next.getStringExtra(ContractActivity.ORDER_NO));
    }

    /**
     * Signs a fresh phone in by SMS so the verify button shows, fills in a name and an ID number
     * the form accepts, and checks the server's user row ends up with identityVerified set to
     * true.
     */
    @Test
    public void verifyIdentity() {
        Acts.signInBySms(context, "13900005959");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        View verify = orders.findViewById(R.id.name_verified_button);
        // The button's visibility is only decided after the screen loads, so the test waits
        // instead of reading it at once.
        Host.waitFor("the verify button", () -> verify.getVisibility() == View.VISIBLE);
        tap(verify);
        // The button opens a chooser dialog whose personal entry leads to
        // PersonalVerifiedActivity.
        click(dialog(), "个人认证");
        PersonalVerifiedActivity form = Host.follow(orders, PersonalVerifiedActivity.class);
        View submit = form.findViewById(R.id.verified_button);
        ((EditText) form.findViewById(R.id.realname)).setText("刘洋");
        ((EditText) form.findViewById(R.id.idcard_number)).setText("110105199003071239");
        // Both fields filled is enough to enable submit; the ID format is checked only on tap, as
        // randomIdNumberIsRefused shows.
        assertTrue(submit.isEnabled());
        tap(submit);
        // The result page is started only after the server answers, so peekNextStartedActivity,
        // which leaves the intent queued, is polled until there is something for Host.follow.
        Host.waitFor("the result page", () -> shadowOf(form).peekNextStartedActivity() != null);
        PersonalVerfiedResultActivity result = Host.follow(form, PersonalVerfiedResultActivity.class);
        // Finds the server's user row by phone number; get() throws when no such row exists, which
        // fails the test.
        assertEquals(true, Host.server().rows("users").stream().filter(u -> "13900005959".equals(u.get("phoneNumber")))
                .findFirst().get().get("identityVerified"));
        tap(result.findViewById(R.id.certificate_success));
        back(result, form);
        // Leaving the result page must also close the form behind it, so the next back lands on
        // the orders centre.
        assertTrue(form.isFinishing());
        back(form, orders);
        // Back on the orders centre the verify button has gone, since this user is now verified.
        assertEquals(View.GONE, verify.getVisibility());
    }

    /**
     * A 15-digit number that the form refuses: it shows the format toast and starts no result
     * page.
     */
    @Test
    public void randomIdNumberIsRefused() {
        PersonalVerifiedActivity form = Robolectric.buildActivity(PersonalVerifiedActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.realname)).setText("刘洋");
        ((EditText) form.findViewById(R.id.idcard_number)).setText("123456789012345");
        tap(form.findViewById(R.id.verified_button));
        assertEquals("身份证格式不正确", Host.lastToast());
        assertTrue(shadowOf(form).peekNextStartedActivity() == null);
    }

    /**
     * Opens the contract list for the new-car order directly, finds a signed contract by its
     * number, and opens its file; a signed contract's viewer shows no sign button.
     */
    @Test
    public void listContractsAndReadOne() {
        ContractActivity list = contracts(NEW_ORDER, ContractService.List.OrderType.VEHICLE_ORDER);
        Host.waitFor("the contracts", () -> Host.visibleTexts(list).contains("HT202404200001"));
        assertTrue(Host.visibleTexts(list).contains("签署完成"));
        tap(find(list.getWindow().getDecorView(), "HT202404200001", R.id.item_button));
        // The viewer is started only after the contract file is fetched, so the queued intent is
        // polled for.
        Host.waitFor("the contract file", () -> shadowOf(list).peekNextStartedActivity() != null);
        ContractViewActivity view = Host.follow(list, ContractViewActivity.class);
        assertEquals("新车购买合同", ((TextView) view.findViewById(R.id.title_text)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.sign_button).getVisibility());
    }

    /**
     * A cancelled contract's row only shows a warning dialog and opens nothing.
     */
    @Test
    public void cancelledContractOnlyWarns() {
        ContractActivity list = contracts(NEW_ORDER, ContractService.List.OrderType.VEHICLE_ORDER);
        Host.waitFor("the contracts", () -> Host.visibleTexts(list).contains("HT202404190001"));
        tap(find(list.getWindow().getDecorView(), "HT202404190001", R.id.item_button));
        assertTrue(shows(dialog(), "该合同已被撤销，如有疑问请联系平台客服"));
        // Time is moved on by 1000 ms so that anything the tap scheduled would have run before the
        // check that no screen was started.
        Host.passTime(1000);
        assertTrue(shadowOf(list).peekNextStartedActivity() == null);
    }

    /**
     * Full path from the main screen through the order detail to a contract still marked 去签署, then
     * signs it with the SMS code typed on the dialog's keypad.
     */
    @Test
    public void signContractWithSmsCode() {
        MainActivity main = Acts.main(context, R.id.personal_bar);
        tap(main.findViewById(R.id.order_button));
        OrdersActivity orders = Host.follow(main, OrdersActivity.class);
        Host.waitFor("the new-car orders", () -> Host.visibleTexts(orders).contains(NEW_ORDER));
        tap(find(orders.getWindow().getDecorView(), NEW_ORDER, R.id.item_view));
        VehicleNewOrdersDetailsActivity order = Host.follow(orders, VehicleNewOrdersDetailsActivity.class);
        Host.waitFor("the order", () -> Host.visibleTexts(order).contains("已付定金"));
        tap(order.findViewById(R.id.congruence_button));
        ContractActivity list = Host.follow(order, ContractActivity.class);
        Host.waitFor("the contracts", () -> Host.visibleTexts(list).contains("去签署"));
        tap(find(list.getWindow().getDecorView(), "HT202404210001", R.id.item_button));
        Host.waitFor("the contract file", () -> shadowOf(list).peekNextStartedActivity() != null);
        ContractViewActivity view = Host.follow(list, ContractViewActivity.class);
        tap(view.findViewById(R.id.sign_button));
        Dialog sign = dialog();
        EditText code = sign.findViewById(R.id.checksum_input);
        // The hint carries the signing phone's last digits and is set only after a load, so the
        // test waits for the whole expected hint.
        Host.waitFor("the signing phone's tail", () -> "短信验证码(尾号0001)".equals(String.valueOf(code.getHint())));
        // Submitting before any code is typed must only toast and leave the dialog open.
        tap(sign.findViewById(R.id.submit_button));
        assertEquals("请输入验证码", Host.lastToast());
        tap(sign.findViewById(R.id.send_checksum_button));
        Host.waitFor("the code", () -> "验证码已发送".equals(Host.lastToast()));
        // Each digit of the code the server last sent to Host.USER is entered through the dialog's
        // keypad rather than setText, so the dialog's own key handling fills the input.
        for (char digit : Host.server().lastSmsCode(Host.USER).toCharArray()) {
            click(sign.findViewById(R.id.number_keyword), String.valueOf(digit)); // the dialog's number keypad
        }
        assertEquals(Host.server().lastSmsCode(Host.USER), code.getText().toString());
        tap(sign.findViewById(R.id.submit_button));
        Host.waitFor("the signature", view::isFinishing);
        assertEquals("签署成功", Host.lastToast());
        // Reads the fourth contracts row (index 3) on the server and expects its docStatus to be
        // FINISH_SIGNATURE after the signing.
        assertEquals("FINISH_SIGNATURE", Host.server().rows("contracts").get(3).get("docStatus"));
        back(view, list);
        // Back on the list, the reload must drop the 去签署 prompt once the signed contract's status
        // has changed.
        Host.waitFor("the reloaded list", () -> !Host.visibleTexts(list).contains("去签署"));
    }

    /**
     * The garage tab's warranty button may not exist until its banner loads, hence both the null
     * check and the visibility check in the wait.
     */
    @Test
    public void openWarrantyProductPage() {
        MainActivity main = Acts.main(context, R.id.garage_bar);
        Host.waitFor("the garage's banner", () -> main.findViewById(R.id.warranty_button) != null
                && main.findViewById(R.id.warranty_button).getVisibility() == View.VISIBLE);
        tap(main.findViewById(R.id.warranty_button));
        WarrantyActivity page = Host.follow(main, WarrantyActivity.class);
        // Only the end of the URL the web view last loaded is checked, so the host part is free to
        // differ.
        assertTrue(shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/page/vehicle/qa/goods"));
        tap(page.findViewById(R.id.preview_button));
        Host.follow(page, CreateWarrantyOrderActivity.class);
    }

    /**
     * Walks the warranty order form: phone and SMS code on the first step, then name, a car model
     * through three pickers, and a dealer, checking that each missing choice is reported by a
     * toast before the order is created.
     */
    @Test
    public void createWarrantyOrder() {
        CreateWarrantyOrderActivity form = Robolectric.buildActivity(CreateWarrantyOrderActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.phone_input)).setText(Host.USER);
        tap(form.findViewById(R.id.send_checksum_button));
        Host.waitFor("the code", () -> "验证码已发送".equals(Host.lastToast()));
        ((EditText) form.findViewById(R.id.checksms_input)).setText(Host.server().lastSmsCode(Host.USER));
        tap(form.findViewById(R.id.next_button));
        Host.waitFor("the order page", () -> Host.visibleTexts(form).contains("提交质保订单"));
        ((EditText) form.findViewById(R.id.name_input)).setText("王小明");
        tap(form.findViewById(R.id.submit_button));
        // With only a name filled, the model is what is reported missing; the dealer is reported
        // only after a model is set.
        assertEquals("请选择车型", Host.lastToast());
        tap(form.findViewById(R.id.brand_button));
        VehicleBrandActivity brands = Host.follow(form, VehicleBrandActivity.class);
        Host.waitFor("the brands", () -> Host.visibleTexts(brands).contains("奥迪"));
        click(brands, "奥迪");
        VehicleSeriesActivity series = Host.follow(brands, VehicleSeriesActivity.class);
        Host.waitFor("the series", () -> Host.visibleTexts(series).contains("A4L"));
        click(series, "A4L");
        ModelByVehicleActivity models = Host.follow(series, ModelByVehicleActivity.class);
        Host.waitFor("the models", () -> Host.visibleTexts(models).contains("2023款 舒适型"));
        click(models, "2023款 舒适型");
        // The three pickers are closed from the innermost out, so the chosen model makes its way
        // back to the form.
        back(models, series);
        back(series, brands);
        back(brands, form);
        // The prices section turns visible only after the form has the model, so it is waited for.
        Host.waitFor("the warranty prices", () -> form.findViewById(R.id.warranty_info).getVisibility() == View.VISIBLE);
        assertEquals("7500.00元", ((TextView) form.findViewById(R.id.type2)).getText().toString());
        tap(form.findViewById(R.id.submit_button));
        assertEquals("请选择服务网点", Host.lastToast());
        tap(form.findViewById(R.id.service_button));
        SelectDealerActivity dealers = Host.follow(form, SelectDealerActivity.class);
        Host.waitFor("the dealers", () -> Host.visibleTexts(dealers).contains("深圳奥迪中心"));
        // The dealer row is found by its name together with the select_button id, so the tap
        // selects that dealer.
        tap(find(dealers.getWindow().getDecorView(), "深圳奥迪中心", R.id.select_button));
        back(dealers, form);
        tap(form.findViewById(R.id.submit_button));
        Host.waitFor("the created order", () -> shadowOf(form).peekNextStartedActivity() != null);
        WarrantyOrderDetailActivity detail = Host.follow(form, WarrantyOrderDetailActivity.class);
        // Acts.last reads the newest warrantyOrders row; goodsNo and dealerId show which product
        // and which dealer the form sent.
        Map<String, Object> order = Acts.last("warrantyOrders");
        assertEquals("QA0001", order.get("goodsNo"));
        assertEquals(1L, order.get("dealerId"));
        Host.waitFor("the order detail", () -> Host.visibleTexts(detail).contains(order.get("orderNo")));
        // The detail's left button leads to the orders centre.
        tap(detail.findViewById(R.id.left_button));
        Host.follow(detail, OrdersActivity.class);
    }

    /**
     * Creates a warranty order straight through the services (SMS code first, then an order
     * carrying that code), so the order is already on the server and only the list and the detail
     * are exercised.
     */
    @Test
    public void viewWarrantyOrders() {
        Acts.call(b -> new PublicService.SendSmscode(b).request(context, PublicService.SendSmscode.SendType.normal, Host.USER));
        Acts.call(b -> new WarrantyService.CreateOrder(b).request(context, 2, "", "王小明", Host.USER, 1,
                Host.server().lastSmsCode(Host.USER)));
        String no = (String) Acts.last("warrantyOrders").get("orderNo");
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        tap(orders.findViewById(R.id.warranty_button));
        Host.waitFor("the warranty orders", () -> Host.visibleTexts(orders).contains(no));
        // Taps the recycler's first child, which is expected to be the order just created.
        tap(((RecyclerView) orders.findViewById(R.id.recyler_view)).getChildAt(0));
        WarrantyOrderDetailActivity detail = Host.follow(orders, WarrantyOrderDetailActivity.class);
        Host.waitFor("the order detail", () -> Host.visibleTexts(detail).contains(no));
        assertTrue(Host.visibleTexts(detail).contains("待确认"));
        tap(detail.findViewById(R.id.contact_dealer));
        assertTrue(shows(dialog(), "0755-88880001"));
    }

    /**
     * Opens ContractActivity directly with the order number and order type as intent extras,
     * skipping the order detail.
     */
    private ContractActivity contracts(String orderNo, ContractService.List.OrderType type) {
        Intent intent = new Intent(context, ContractActivity.class).putExtra(ContractActivity.ORDER_NO, orderNo)
                .putExtra(ContractActivity.ORDER_TYPE, type);
        return Robolectric.buildActivity(ContractActivity.class, intent).setup().get();
    }
}
