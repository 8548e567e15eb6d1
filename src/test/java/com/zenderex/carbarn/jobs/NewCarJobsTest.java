/*
 * Exercises the garage and new-car flows with Robolectric: browsing and filtering series in the
 * garage tab, the new-car detail with likes and configuration, picking a dealer and province,
 * booking with an SMS code, and opening a booking from the orders screen. setUp restores shared
 * static and session state, and each test then drives real views, following started intents with
 * Host.follow and passing activity results back by hand with receiveResult. What the app stored is
 * checked by reading the "collects" and "books" rows of Host.server(). The helpers chain the same
 * screens: detail leads to stores, stores to preview, and preview to book, while garage feeds
 * filter, openSeries and garageView.
 */
package com.zenderex.carbarn.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuCarDealerVo;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.ui.main.MainActivity;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.garage.ExperienceStoreActivity;
import com.zenderex.carbarn.ui.main.garage.GarageFragment;
import com.zenderex.carbarn.ui.main.garage.GarageVehiclesActivity;
import com.zenderex.carbarn.ui.main.ucenter.orders.OrdersActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.MoreConfigActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewDetailActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewPreviewActivity;
import com.zenderex.carbarn.ui.main.vehicle.newest.VehicleNewPreviewDetailsActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.MapActivity;
import com.zenderex.carbarn.ui.main.garage.filter.VehicleFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewCarJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled"); // a click that ended the last test left it off
        debounce.setAccessible(true);
        // The field is static, so it is set with a null receiver; true turns clicks back on.
        debounce.set(null, true);
        AppContext app = AppContext.getInstance();
        app.signOut(app);
        // The province is reset because pickADealerAndChangeProvince saves one into the session.
        app.getUserSession().setProvince(app, "");
    }

    @Test
    public void browseGarageAndFilterByBrand() {
        MainActivity main = garage();
        ListView list = garageView(main).findViewById(R.id.list_view);
        // The unfiltered garage shows 7 series.
        Host.waitFor("series", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        assertTrue(Host.visibleTexts(main).contains("奥迪 A4L"));
        // Brand page, third entry: the list narrows to the 2 series of that brand.
        filter(main, 0, 2);
        Host.waitFor("brand filtered", () -> list.getAdapter().getCount() == 2);
        assertTrue(Host.visibleTexts(main).containsAll(Arrays.asList("宝马", "宝马 3系", "宝马 X3")));
        assertFalse(Host.visibleTexts(main).contains("奥迪 A4L"));
    }

    @Test
    public void garageFilter_levelThenNoLimitRestoresTheFullList() {
        MainActivity main = garage();
        ListView list = garageView(main).findViewById(R.id.list_view);
        Host.waitFor("series", () -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
        // The third entry on the level page leaves 3 series; the first entry there lifts the limit
        // again and brings back all 7.
        filter(main, 1, 2);
        Host.waitFor("SUV only", () -> list.getAdapter().getCount() == 3 && Host.visibleTexts(main).contains("SUV"));
        filter(main, 1, 0);
        Host.waitFor("full list", () -> list.getAdapter().getCount() == 7);
        // With no filter active, the header's right button shows no text.
        assertEquals("", ((HeaderView) garageView(main).findViewById(R.id.header)).getRightBtn().getText().toString());
    }

    @Test
    public void seeTheNewCarsOfASeries() {
        GarageVehiclesActivity series = openSeries(0);
        ListView list = series.findViewById(R.id.list);
        // Waiting on the child count as well makes sure the row is laid out before getChildAt(0)
        // taps it.
        Host.waitFor("cars of the series", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertTrue(Host.visibleTexts(series).containsAll(Arrays.asList("奥迪 A4L", "2023款 舒适型", "32.18万")));
        list.performItemClick(list.getChildAt(0), 0, 0);
        VehicleNewDetailActivity detail = Host.follow(series, VehicleNewDetailActivity.class);
        Host.waitFor("detail", () -> Host.visibleTexts(detail).contains("2023款 舒适型"));
    }

    @Test
    public void viewANewCarAndItsConfiguration() {
        VehicleNewDetailActivity detail = detail(1);
        // detail() waits only for the model name, so the used cars of the series are awaited on
        // their own.
        Host.waitFor("used cars of the series", () -> Host.visibleTexts(detail).contains("奥迪 A4L 2017款 40TFSI 进取型"));
        assertTrue(Host.visibleTexts(detail).containsAll(Arrays.asList("32.18万", "33.18万", "白色", "捡漏车源")));
        assertTrue(detail.findViewById(R.id.buy_button).isEnabled());
        detail.findViewById(R.id.more_config_view).performClick();
        MoreConfigActivity config = Host.follow(detail, MoreConfigActivity.class);
        Host.waitFor("configuration", () -> Host.visibleTexts(config).containsAll(Arrays.asList("奥迪 A4L 2023款 舒适型", "基本参数", "发动机", "全景天窗")));
    }

    @Test
    public void likeAndUnlikeANewCar() {
        // Liking needs a session; signed out, the same tap opens the sign-in screen instead.
        Host.signIn(RuntimeEnvironment.getApplication(), Host.USER);
        VehicleNewDetailActivity detail = detail(2);
        TextView like = detail.findViewById(R.id.like_text);
        detail.findViewById(R.id.like).performClick();
        // The wait needs both the stored row and the icon, so the screen and the server must agree
        // after each tap.
        Host.waitFor("collected", () -> liked(2) && icon(like) == R.mipmap.on_like);
        detail.findViewById(R.id.like).performClick();
        Host.waitFor("uncollected", () -> !liked(2) && icon(like) == R.mipmap.un_like);
    }

    @Test
    public void likeAndBuyBeforeTheCarHasLoadedDoNothing() {
        Host.signIn(RuntimeEnvironment.getApplication(), Host.USER);
        // The controller is built but not set up, so setup() can run inside the block below.
        ActivityController<VehicleNewDetailActivity> screen = Robolectric.buildActivity(VehicleNewDetailActivity.class,
                new Intent().putExtra(VehicleNewDetailActivity.VEHICLE_ID, 4L));
        VehicleNewDetailActivity detail = screen.get();
        synchronized (Host.server()) { // the stand-in answers only after the taps, as over a slow network
            screen.setup();
            detail.findViewById(R.id.like).performClick();
            Host.passTime(100);
            detail.findViewById(R.id.buy_button).performClick();
        }
        // Neither tap started a screen, because the car had not loaded yet.
        assertNull(shadowOf(detail).getNextStartedActivity());
        TextView model = detail.findViewById(R.id.model_name);
        // Waiting for the load lets the delayed reply arrive before the test ends.
        Host.waitFor("detail", () -> model.getText().length() > 0);
    }

    @Test
    public void newCarDetail_offShelvesCannotBeBoughtAndLikingAsksForSignIn() {
        // Car 8 is off the shelves: buying is disabled and the tip view is shown.
        VehicleNewDetailActivity detail = detail(8);
        assertFalse(detail.findViewById(R.id.buy_button).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tip_view).getVisibility());
        detail.findViewById(R.id.like).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // targetId is compared with the Long 8, and no collect row may exist for this car.
        assertFalse(Host.server().rows("collects").stream().anyMatch(r -> "new".equals(r.get("kind")) && r.get("targetId").equals(8L)));
    }

    @Test
    public void pickADealerAndChangeProvince() {
        ExperienceStoreActivity stores = stores(1);
        ListView list = stores.findViewById(R.id.list_view);
        // Car 1's first dealer is read from the adapter, and tapping its row opens the map with
        // that dealer's coordinates.
        assertEquals("深圳奥迪中心", ((FuCarDealerVo) list.getAdapter().getItem(0)).getDealerName());
        list.getChildAt(0).performClick();
        Intent map = shadowOf(stores).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("113.93,22.53", map.getStringExtra(MapActivity.KOORDINATEN));
        ((HeaderView) stores.findViewById(R.id.header)).getRightBtn().performClick();
        // Peeking leaves the request queued for Host.follow, while its intent is kept for
        // receiveResult.
        Intent asked = shadowOf(stores).peekNextStartedActivityForResult().intent;
        CityActivity city = Host.follow(stores, CityActivity.class);
        ListView provinces = city.findViewById(R.id.city_list_view);
        Host.waitFor("provinces", () -> provinces.getAdapter().getCount() == 4);
        // Picking the first province finishes the city screen with a result, which is handed back
        // to the dealer list.
        provinces.performItemClick(provinces.getChildAt(0), 0, 0);
        shadowOf(stores).receiveResult(asked, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        // No dealer is listed for the new province, so the empty state with its customer-service
        // text is shown.
        Host.waitFor("no dealer in 北京", () -> list.getAdapter().getCount() == 0 && Host.visibleTexts(stores).contains("联系客服"));
        assertTrue(Host.visibleTexts(stores).contains("北京"));
        assertEquals("北京", AppContext.getInstance().getUserSession().getProvince());
    }

    @Test
    public void bookANewCarWithSmsCode() {
        ExperienceStoreActivity stores = stores(1);
        VehicleNewPreviewActivity preview = preview(stores);
        Intent asked = preview.getIntent();
        ((EditText) preview.findViewById(R.id.buyer_name_input)).setText("陈一");
        ((EditText) preview.findViewById(R.id.phone_number_text)).setText("1390000001");
        // Ten digits keep the submit button disabled; the eleven-digit number set next is the one
        // booked.
        assertFalse(preview.findViewById(R.id.submit_button).isEnabled());
        ((EditText) preview.findViewById(R.id.phone_number_text)).setText("13900000011");
        book(preview, "13900000011");
        assertTrue(preview.isFinishing());
        // Handing OK back from the booking makes the dealer screen finish as well.
        shadowOf(stores).receiveResult(asked, Activity.RESULT_OK, null);
        assertTrue(stores.isFinishing());
    }

    @Test
    public void viewABookingAndCallTheDealer() {
        // Signed in as Host.USER, whose value is also used as the booking phone, so the booking
        // belongs to this user.
        Host.signIn(RuntimeEnvironment.getApplication(), Host.USER);
        VehicleNewPreviewActivity preview = preview(stores(3));
        book(preview, Host.USER);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.list_view);
        Host.waitFor("my bookings", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.item_view).performClick();
        VehicleNewPreviewDetailsActivity booking = Host.follow(orders, VehicleNewPreviewDetailsActivity.class);
        Host.waitFor("booking", () -> Host.visibleTexts(booking).containsAll(Arrays.asList("宝马 3系 2023款 舒适型", "广州宝马之家", "王小明", Host.USER)));
        booking.findViewById(R.id.submit_button).performClick();
        // The submit button on the booking asks for confirmation in a DefaultDialog before
        // dialing.
        DefaultDialog call = (DefaultDialog) ShadowDialog.getLatestDialog();
        assertTrue(call.isShowing());
        call.getOkButton().performClick();
        // Confirming starts a dial intent with the dealer's number.
        assertEquals("tel:020-88880002", shadowOf(booking).getNextStartedActivity().getDataString());
        // Back from the booking starts the orders screen rather than only closing.
        booking.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(OrdersActivity.class.getName(), shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
    }

    private static ExperienceStoreActivity stores(long id) {
        // Opens car id's detail, taps buy and waits until at least one dealer row is laid out.
        VehicleNewDetailActivity detail = detail(id);
        detail.findViewById(R.id.buy_button).performClick();
        ExperienceStoreActivity stores = Host.follow(detail, ExperienceStoreActivity.class);
        ListView list = stores.findViewById(R.id.list_view);
        Host.waitFor("dealers", () -> list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
        return stores;
    }

    private static VehicleNewPreviewActivity preview(ExperienceStoreActivity stores) {
        ((ListView) stores.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.buy_button).performClick();
        return Host.follow(stores, VehicleNewPreviewActivity.class);
    }

    /** Sends the SMS code, types the one the stand-in issued and submits; the booking must be stored. */
    private static void book(VehicleNewPreviewActivity preview, String phone) {
        // The row count before submitting is the index the new booking gets, if rows are appended.
        int before = Host.server().rows("books").size();
        preview.findViewById(R.id.send_smscode_button).performClick();
        // The send button being disabled shows the code was sent and its countdown is running.
        Host.waitFor("SMS code", () -> Host.server().lastSmsCode(phone) != null && !preview.findViewById(R.id.send_smscode_button).isEnabled());
        ((EditText) preview.findViewById(R.id.sms_code)).setText(Host.server().lastSmsCode(phone));
        preview.findViewById(R.id.submit_button).performClick();
        // Exactly one new row must appear, and the form must close.
        Host.waitFor("booking stored", () -> Host.server().rows("books").size() == before + 1 && preview.isFinishing());
        Map<String, Object> b = Host.server().rows("books").get(before);
        assertEquals(phone, b.get("phoneNumber"));
    }

    @Test
    public void booking_wrongCodeKeepsTheFormOpen() {
        VehicleNewPreviewActivity preview = preview(stores(1));
        ((EditText) preview.findViewById(R.id.buyer_name_input)).setText("陈二");
        ((EditText) preview.findViewById(R.id.phone_number_text)).setText("13900000012");
        // Without a code the form refuses locally with a toast.
        preview.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入验证码", Host.lastToast());
        ((EditText) preview.findViewById(R.id.sms_code)).setText("000000");
        int before = Host.server().rows("books").size();
        Host.passTime(100);
        preview.findViewById(R.id.submit_button).performClick();
        // A toast other than the earlier one shows that the wrong code got a reply.
        Host.waitFor("refusal", () -> !"请输入验证码".equals(Host.lastToast()));
        assertFalse(preview.isFinishing());
        assertEquals(before, Host.server().rows("books").size());
    }

    private static int icon(TextView view) {
        // Index 1 of getCompoundDrawables() is the top drawable; its source resource id tells the
        // liked icon from the unliked one.
        return shadowOf(view.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** Opens the garage filter, picks the entry at position on the brand (0) or level (1) page and hands the result back. */
    private static void filter(MainActivity main, int page, int position) {
        ((HeaderView) garageView(main).findViewById(R.id.header)).getRightBtn().performClick();
        // Peeking keeps the request for Host.follow and saves its intent for receiveResult.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        VehicleFilterActivity filter = Host.follow(main, VehicleFilterActivity.class);
        filter.findViewById(page == 0 ? R.id.brand_button : R.id.type_button).performClick();
        // Fragment index page must match the tab order, brand first and level second.
        RecyclerView grid = filter.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyler_view);
        // Waits for at least position + 1 laid-out entries, so getChildAt(position) is not null.
        Host.waitFor("filter entries", () -> grid.getChildCount() > position);
        grid.getChildAt(position).performClick();
        // Picking an entry finishes the filter with a result, which is handed back to the garage.
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    private static boolean liked(long id) {
        // targetId is widened through Number, so the match works whatever boxed numeric type the
        // row holds.
        return Host.server().rows("collects").stream().anyMatch(r -> "new".equals(r.get("kind")) && Long.valueOf(id).equals(((Number) r.get("targetId")).longValue()));
    }

    private static VehicleNewDetailActivity detail(long id) {
        // Builds the detail screen directly from VEHICLE_ID and waits for a non-empty model name
        // as the sign that the car has loaded.
        VehicleNewDetailActivity detail = Robolectric.buildActivity(VehicleNewDetailActivity.class,
                new Intent().putExtra(VehicleNewDetailActivity.VEHICLE_ID, id)).setup().get();
        TextView model = detail.findViewById(R.id.model_name);
        Host.waitFor("detail", () -> model.getText().length() > 0);
        return detail;
    }

    private static MainActivity garage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps the garage tab; 100 ms of simulated time lets the fragment switch happen.
        main.findViewById(R.id.garage_bar).performClick();
        Host.passTime(100);
        return main;
    }

    private static GarageVehiclesActivity openSeries(int position) {
        MainActivity main = garage();
        ListView list = garageView(main).findViewById(R.id.list_view);
        Host.waitFor("series", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Taps the series row at position, with item id 0, and follows the screen it opens.
        list.performItemClick(list.getChildAt(position), position, 0);
        return Host.follow(main, GarageVehiclesActivity.class);
    }

    private static View garageView(MainActivity main) {
        // Returns the view of the first GarageFragment, or fails when the tab has not been
        // created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof GarageFragment) return f.getView();
        throw new AssertionError("no garage");
    }
}
