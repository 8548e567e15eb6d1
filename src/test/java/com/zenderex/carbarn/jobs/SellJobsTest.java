/*
 * Robolectric tests of selling a used car: the two-page publish form with its brand, region,
 * service and date pickers, the photo upload grid, and the list and detail of the user's own
 * published cars with delete, submit and edit. setUp creates a fresh user through
 * UserCentreJobsTest, and myCars() keeps only the server's usedCars rows whose sellerId is that
 * user's id. Screens started for a result are wrapped in Picker, which records the request code
 * and, in back(), hands the finished screen's result to the screen that started it. Nested pickers
 * are closed innermost first. draft() saves cars through the app's publish service, so the list
 * and edit tests start from existing rows.
 */
package com.zenderex.carbarn.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleUsedParams;
import com.zenderex.carbarn.bean.obj.DefaultImageObject;
import com.zenderex.carbarn.host.Host;
import com.zenderex.carbarn.prolate.DefaultSelectActivity;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.sell.VehiclePicterusUploadActivity;
import com.zenderex.carbarn.ui.main.sell.VehicleUsedPublishActivity;
import com.zenderex.carbarn.ui.main.ucenter.publishs.MyPublishedVehicleDetailActivity;
import com.zenderex.carbarn.ui.main.ucenter.publishs.PublishsVehicleActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleBrandActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleModelActivity;
import com.zenderex.carbarn.ui.main.vehicle.VehicleSeriesActivity;
import com.zenderex.carbarn.ui.pubs.CityActivity;
import com.zenderex.carbarn.ui.pubs.ImageSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.zenderex.carbarn.jobs.UserCentreJobsTest.click;
import static com.zenderex.carbarn.jobs.UserCentreJobsTest.handBackGallery;
import static com.zenderex.carbarn.jobs.UserCentreJobsTest.tapText;
import static com.zenderex.carbarn.jobs.UserCentreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SellJobsTest {

    /**
     * Phone number of the user created for this test; myCars() finds that user's id through it.
     */
    private String phone;

    /**
     * Each test gets a new user, and storage permission is granted before any gallery step runs.
     */
    @Before
    public void setUp() {
        Host.server();
        phone = UserCentreJobsTest.newUser(RuntimeEnvironment.getApplication());
        UserCentreJobsTest.grantStorage();
    }

    /**
     * Fills page one from scratch and saves it, checks the saved row, then adds a licence photo on
     * page two and saves again, which leads to the published-cars list.
     */
    @Test
    public void publishAUsedCar() throws Exception {
        VehicleUsedPublishActivity form = newForm();
        click(form.findViewById(R.id.next_button));
        // With nothing chosen yet, the brand is what the next button reports missing.
        assertEquals("选择品牌", Host.lastToast());
        pickCar(form);
        assertEquals("丰田 凯美瑞 2023款 豪华型", text(form, R.id.brand_etc_text));
        click(form.findViewById(R.id.region_button));
        Picker<CityActivity> city = new Picker<>(form, CityActivity.class);
        // The region takes two levels: a province in CityActivity, then a city in a
        // DefaultSelectActivity started from it; both are closed, inner first, before the form
        // gets the result.
        tapRow(city.screen.findViewById(R.id.city_list_view), "广东");
        Picker<DefaultSelectActivity> town = new Picker<>(city.screen, DefaultSelectActivity.class);
        tapRow(town.screen.findViewById(R.id.select_list), "深圳市");
        town.back();
        city.back();
        click(form.findViewById(R.id.service_state_button));
        Picker<DefaultSelectActivity> service = new Picker<>(form, DefaultSelectActivity.class);
        tapRow(service.screen.findViewById(R.id.select_list), "4S店定期");
        service.back();
        ((EditText) form.findViewById(R.id.milage_input)).setText("3.5");
        ((EditText) form.findViewById(R.id.price_input)).setText("12.8");
        // Month index 4 in updateDate is May, because DatePicker months count from 0.
        click(form.findViewById(R.id.license_time_button));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(form.findViewById(R.id.next_button));
        // With every other field filled, the missing contact name is what the next button reports.
        assertEquals("请输入联系人姓名", Host.lastToast());
        ((EditText) form.findViewById(R.id.name_input)).setText("张先生");
        click(form.findViewById(R.id.next_button));
        ViewSwitcher pages = form.findViewById(R.id.view_switcher);
        // Page two is waited for before reading the row that the first page saved.
        Host.waitFor("page two", () -> pages.getDisplayedChild() == 1);
        Map<String, Object> car = myCars().get(0);
        assertEquals("凯美瑞", car.get("vehicleSeries"));
        assertEquals("2023款 豪华型", car.get("vehicleModel"));
        // Mileage and price are typed in units of ten thousand: 3.5 is stored as 35000 and 12.8 as
        // 128000.0.
        assertEquals(35000L, ((Number) car.get("mileage")).longValue());
        assertEquals(128000.0, ((Number) car.get("vehiclePrice")).doubleValue(), 0.01);
        assertEquals(phone, car.get("sellerPhone"));
        // Province and city are stored in one region field, joined by a comma.
        assertEquals("广东,深圳市", car.get("region"));
        assertEquals("REGULAR_4S", car.get("serviceState"));
        assertEquals("PREPARE_FOR_SUBMISSION", car.get("state"));

        // A photo-source sheet appears; 相册 starts ImageSelector, whose result handBackGallery
        // hands back with one picture.
        click(form.findViewById(R.id.driving_license_button));
        tapText(ShadowDialog.getLatestDialog(), "相册");
        handBackGallery(form, ImageSelector.class, 1);
        SimpleDraweeView licence = form.findViewById(R.id.driving_license_image);
        // The image view has a controller only once the picture has been put into it.
        Host.waitFor("the licence photo", () -> licence.getController() != null);
        click(form.findViewById(R.id.save_button));
        // First waits for the licence to be saved on the server, then for the form to start the
        // published-cars list.
        Host.waitFor("the save", () -> myCars().get(0).get("vehicleTravelLicense") != null);
        Host.waitFor("my cars", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(PublishsVehicleActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, myCars().size());
    }

    /**
     * Two-decimal input must scale without loss: 0.57 becomes 5700 and 8.88 exactly 88800.0, with
     * zero tolerance on the price.
     */
    @Test
    public void publishKeepsAMileageAndPriceWithCentsExactly() {
        VehicleUsedPublishActivity form = nextWith("0.57", "8.88");
        Host.waitFor("page two", () -> ((ViewSwitcher) form.findViewById(R.id.view_switcher)).getDisplayedChild() == 1);
        Map<String, Object> car = myCars().get(0);
        assertEquals(5700L, ((Number) car.get("mileage")).longValue());
        assertEquals(88800.0, ((Number) car.get("vehiclePrice")).doubleValue(), 0);
    }

    /**
     * A lone dot is not a number: the form toasts, stays on page one and saves no car.
     */
    @Test
    public void aMileageOfJustADotStopsTheSaveWithAMessage() {
        VehicleUsedPublishActivity form = nextWith(".", "9.5");
        assertEquals("请输入正确的数字", Host.lastToast());
        assertEquals(0, ((ViewSwitcher) form.findViewById(R.id.view_switcher)).getDisplayedChild());
        assertTrue(myCars().isEmpty());
    }

    /**
     * Adds a cover and then photos in two batches, checking that the cover is required and that a
     * minimum photo count applies.
     */
    @Test
    public void uploadTheCarsPhotos() throws Exception {
        VehicleUsedPublishActivity form = newForm();
        pickCar(form);
        ((EditText) form.findViewById(R.id.price_input)).setText("9.5");
        ((EditText) form.findViewById(R.id.name_input)).setText("张先生");
        click(form.findViewById(R.id.next_button));
        Host.waitFor("page two", () -> ((ViewSwitcher) form.findViewById(R.id.view_switcher)).getDisplayedChild() == 1);

        click(form.findViewById(R.id.upload_image_button));
        Picker<VehiclePicterusUploadActivity> upload = new Picker<>(form, VehiclePicterusUploadActivity.class);
        VehiclePicterusUploadActivity screen = upload.screen;
        GridView grid = screen.findViewById(R.id.grid_list);
        click(screen.findViewById(R.id.save_button));
        assertEquals("请上传封面图片", Host.lastToast());
        // Cell 0 is the cover slot; until it is replaced its item is a DefaultImageObject, which
        // the next wait relies on.
        click(cell(grid, 0).findViewById(R.id.cover_button));
        tapText(ShadowDialog.getLatestDialog(), "相册");
        handBackGallery(screen, ImageSelector.class, 1);
        Host.waitFor("the cover", () -> !(grid.getAdapter().getItem(0) instanceof DefaultImageObject));
        // Three photos beside the cover fall short of the minimum, so saving toasts the min-count
        // message.
        addPhotos(grid, 3);
        click(screen.findViewById(R.id.save_button));
        assertEquals(screen.getString(R.string.vehicle_pics_min_count_msg), Host.lastToast());
        // Four more make seven photos, enough for the save to go through.
        addPhotos(grid, 4);
        click(screen.findViewById(R.id.save_button));
        upload.back();
        // The counter shows 8, the cover plus 7 photos, while the server's vehiclePics holds the 7
        // and the cover sits in its own field.
        assertEquals("已上传(8)", text(form, R.id.count_text));
        click(form.findViewById(R.id.save_button));
        Host.waitFor("the photos", () -> ((List<?>) myCars().get(0).get("vehiclePics")).size() == 7);
        assertNotNull(myCars().get(0).get("cover"));
    }

    /**
     * Saves two drafts, deletes the first from its detail screen, then submits the second after
     * first cancelling the confirm dialog.
     */
    @Test
    public void manageMyPublishedCars() throws Exception {
        draft("宝马", "3系", 0);
        long second = draft("奥迪", "A4L", 0);
        PublishsVehicleActivity list = Robolectric.buildActivity(PublishsVehicleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishsVehicleActivity.class)).setup().get();
        ListView rows = list.findViewById(R.id.list_view);
        Host.waitFor("my two cars", () -> rows.getAdapter().getCount() == 2);

        Picker<MyPublishedVehicleDetailActivity> detail = openRow(list, rows, "宝马 3系");
        Host.waitFor("the detail", () -> "未提交".equals(text(detail.screen, R.id.state_text)));
        // The header's right button opens the sheet that holds the delete entry.
        click(((com.zenderex.carbarn.prolate.view.HeaderView) detail.screen.findViewById(R.id.header)).getRightBtn());
        tapText(ShadowDialog.getLatestDialog(), "删除车辆信息");
        Host.waitFor("the delete", detail.screen::isFinishing);
        detail.back();
        Host.waitFor("one car left", () -> rows.getAdapter().getCount() == 1);
        // Only the second draft's id is left among this user's cars.
        assertEquals(List.of(second), myCars().stream().map(c -> ((Number) c.get("vehicleId")).longValue()).collect(Collectors.toList()));

        Picker<MyPublishedVehicleDetailActivity> other = openRow(list, rows, "奥迪 A4L");
        Host.waitFor("the detail", () -> "提交".equals(text(other.screen, R.id.submit_button)));
        click(other.screen.findViewById(R.id.submit_button));
        // Cancelling the confirm dialog must leave the car a draft.
        click(shownDialogWith(R.id.dialog_cancel));
        assertEquals("PREPARE_FOR_SUBMISSION", myCars().get(0).get("state"));
        click(other.screen.findViewById(R.id.submit_button));
        click(shownDialogWith(R.id.dialog_ok));
        Host.waitFor("the submit", other.screen::isFinishing);
        assertEquals("WAIT_FOR_REIVEW", myCars().get(0).get("state"));
        other.back();
        // The list shows the new state once the detail has been closed and the list reloaded.
        Host.waitFor("the new state", () -> Host.visibleTexts(list).contains("待审核"));
    }

    /**
     * A draft saved with 7 photos shows 已上传(8) and 9 grid cells, the last being the add cell;
     * deleting cell 1 drops the counter to 7 and the saved vehiclePics to 6.
     */
    @Test
    public void editADraftFromItsDetailAndDropOnePhoto() throws Exception {
        VehicleUsedPublishActivity form = editDraft(draft("宝马", "3系", 7));
        assertEquals("宝马 3系 2023款", text(form, R.id.brand_etc_text));
        // The 200000 price set by draft() shows as 20 in the form's ten-thousand units.
        assertEquals("20", text(form, R.id.price_input));
        click(form.findViewById(R.id.next_button));
        Host.waitFor("page two", () -> ((ViewSwitcher) form.findViewById(R.id.view_switcher)).getDisplayedChild() == 1);
        assertEquals("已上传(8)", text(form, R.id.count_text));
        click(form.findViewById(R.id.upload_image_button));
        Picker<VehiclePicterusUploadActivity> upload = new Picker<>(form, VehiclePicterusUploadActivity.class);
        GridView grid = upload.screen.findViewById(R.id.grid_list);
        assertEquals(9, grid.getAdapter().getCount());
        click(cell(grid, 1).findViewById(R.id.delete_button));
        click(upload.screen.findViewById(R.id.save_button));
        upload.back();
        assertEquals("已上传(7)", text(form, R.id.count_text));
        click(form.findViewById(R.id.save_button));
        Host.waitFor("the edit", () -> ((List<?>) myCars().get(0).get("vehiclePics")).size() == 6);
        assertEquals(1, myCars().size());
    }

    /**
     * Opening the chooser for an existing photo and cancelling it must keep the photo: the counter
     * stays 8 and the server keeps 7 pictures.
     */
    @Test
    public void cancellingTheChooserOfAnEditedCarsPhotoKeepsThePhoto() throws Exception {
        VehicleUsedPublishActivity form = editDraft(draft("宝马", "3系", 7));
        click(form.findViewById(R.id.next_button));
        Host.waitFor("page two", () -> ((ViewSwitcher) form.findViewById(R.id.view_switcher)).getDisplayedChild() == 1);
        click(form.findViewById(R.id.upload_image_button));
        Picker<VehiclePicterusUploadActivity> upload = new Picker<>(form, VehiclePicterusUploadActivity.class);
        GridView grid = upload.screen.findViewById(R.id.grid_list);
        click(cell(grid, 1).findViewById(R.id.upload_item_button));
        tapText(ShadowDialog.getLatestDialog(), "取消");
        click(upload.screen.findViewById(R.id.save_button));
        upload.back();
        assertEquals("已上传(8)", text(form, R.id.count_text));
        click(form.findViewById(R.id.save_button));
        Host.waitFor("the edit", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(7, ((List<?>) myCars().get(0).get("vehiclePics")).size());
    }

    // ---- helpers ----

    /** The form for a draft, opened with 编辑 on the draft's detail screen. */
    private static VehicleUsedPublishActivity editDraft(long id) {
        // Starts the detail with the vehicleId extra and waits until its button reads 编辑 before
        // tapping it.
        MyPublishedVehicleDetailActivity detail = Robolectric.buildActivity(MyPublishedVehicleDetailActivity.class,
                new Intent().putExtra("vehicleId", id)).setup().get();
        Host.waitFor("the detail", () -> "编辑".equals(text(detail, R.id.detail_button_text)));
        click(detail.findViewById(R.id.detail_button_text));
        return Host.follow(detail, VehicleUsedPublishActivity.class);
    }

    /** The form, started as its reachable callers start it (VehicleConsultantActivity after binding a broker). */
    /** A new form with a car, the mileage, the price and a contact, after a tap on its next button. */
    private static VehicleUsedPublishActivity nextWith(String mileage, String price) {
        VehicleUsedPublishActivity form = newForm();
        pickCar(form);
        ((EditText) form.findViewById(R.id.milage_input)).setText(mileage);
        ((EditText) form.findViewById(R.id.price_input)).setText(price);
        ((EditText) form.findViewById(R.id.name_input)).setText("张先生");
        click(form.findViewById(R.id.next_button));
        return form;
    }

    /**
     * Builds the form from an explicit intent for the application context, with no extras.
     */
    private static VehicleUsedPublishActivity newForm() {
        return Robolectric.buildActivity(VehicleUsedPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VehicleUsedPublishActivity.class)).setup().get();
    }

    /** Brand, series and model through the three pickers, each answering the one that opened it. */
    private static void pickCar(VehicleUsedPublishActivity form) {
        click(form.findViewById(R.id.brand_etc_button));
        Picker<VehicleBrandActivity> brand = new Picker<>(form, VehicleBrandActivity.class);
        tapRow(brand.screen.findViewById(R.id.brand_list), "丰田");
        Picker<VehicleSeriesActivity> series = new Picker<>(brand.screen, VehicleSeriesActivity.class);
        tapRow(series.screen.findViewById(R.id.series_list), "凯美瑞");
        Picker<VehicleModelActivity> model = new Picker<>(series.screen, VehicleModelActivity.class);
        tapRow(model.screen.findViewById(R.id.model_list), "2023款 豪华型");
        // Closed from the innermost out, so each picker's result reaches the screen that started
        // it.
        model.back();
        series.back();
        brand.back();
    }

    /**
     * Waits until a visible row with the text exists, clicks that row, and idles the main looper
     * so work posted by the click runs before the caller goes on.
     */
    private static void tapRow(ListView list, String text) {
        Host.waitFor(text, () -> row(list, text) >= 0);
        int i = row(list, text);
        // The view passed is built afresh by the adapter, not taken from the screen; the click
        // still goes to the list's item listener with the row's position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Returns the index of the first visible row whose view contains the text, or -1 when none
     * does; rows built hidden are skipped.
     */
    private static int row(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (view.getVisibility() == View.VISIBLE && UserCentreJobsTest.has(view, text)) return i;
        }
        return -1;
    }

    /**
     * The cell is built afresh from the adapter rather than read from the grid's children, so it
     * exists even if the grid has not laid it out.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /** The add cell (always last), the sheet's 相册, and the gallery answering with n pictures. */
    private static void addPhotos(GridView grid, int n) throws Exception {
        // The add cell is the last one, at count - 1; the wait expects the count to grow by
        // exactly n, so 5 cells plus 3 pictures must give 8.
        int before = grid.getAdapter().getCount();
        click(cell(grid, before - 1).findViewById(R.id.add_button));
        tapText(ShadowDialog.getLatestDialog(), "相册");
        handBackGallery((Activity) grid.getContext(), ImageSelector.class, n);
        Host.waitFor("the photos", () -> grid.getAdapter().getCount() == before + n);
    }

    private static Picker<MyPublishedVehicleDetailActivity> openRow(PublishsVehicleActivity list, ListView rows, String text) {
        tapRow(rows, text);
        return new Picker<>(list, MyPublishedVehicleDetailActivity.class);
    }

    /** A draft saved through the app's own publish service, as page one of the form saves it. */
    private static long draft(String brand, String series, int photos) throws Exception {
        // Builds the params as page one of the form would, with photo files made by
        // UserCentreJobsTest.photo.
        VehicleUsedParams params = new VehicleUsedParams();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photos; i++) files.add(UserCentreJobsTest.photo(RuntimeEnvironment.getApplication(), i));
        params.setVehiclePics(files);
        params.setVehicleBrand(brand);
        params.setVehicleSeries(series);
        params.setVehicleModel("2023款");
        // A price of 200000 shows as 20 in the form, whose input is in ten-thousands.
        params.setVehiclePrice(new BigDecimal(200000));
        params.setPriceType("CHANGEABLE");
        params.setSellerName("张先生");
        // A one-element array lets the answer callback mark completion from inside the lambda, and
        // the wait below polls it.
        boolean[] done = {false};
        new UserVehicleUsedService.Publish(UserCentreJobsTest.answer(done)).request(RuntimeEnvironment.getApplication(), params);
        Host.waitFor("the draft", () -> done[0]);
        // The new draft is taken to be the row with the largest vehicleId; getAsLong throws when
        // there are no rows.
        return Host.server().rows("usedCars").stream().mapToLong(c -> ((Number) c.get("vehicleId")).longValue()).max().getAsLong();
    }

    /**
     * Finds this test's user by phone, then keeps the usedCars rows whose sellerId equals that
     * user's userid; get() throws when the user is absent.
     */
    private List<Map<String, Object>> myCars() {
        Object me = Host.server().rows("users").stream().filter(u -> phone.equals(u.get("phoneNumber"))).findFirst().get().get("userid");
        return Host.server().rows("usedCars").stream().filter(c -> me.equals(c.get("sellerId"))).collect(Collectors.toList());
    }

    /** A screen started for a result; back() hands its result to the one that started it, as Android does when it finishes. */
    static final class Picker<A extends Activity> {
        /**
         * The starting screen and the request code it used, kept so that back() can deliver the
         * result to it.
         */
        final Activity from;
        final int code;
        final A screen;

        /**
         * Waits until from has started a screen for a result, takes that record's request code,
         * then follows on to the started screen.
         */
        Picker(Activity from, Class<A> type) {
            this.from = from;
            Host.waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivityForResult() != null);
            this.code = shadowOf(from).getNextStartedActivityForResult().requestCode;
            this.screen = Host.follow(from, type);
        }

        /**
         * Requires the screen to have finished, calls onActivityResult on the starter with the
         * screen's result code and intent, and idles the main looper so work posted by the result
         * runs.
         */
        void back() {
            assertTrue(screen.getClass().getSimpleName() + " still open", screen.isFinishing());
            shadowOf(from).callOnActivityResult(code, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The button of the newest dialog on screen that has it (a loading dialog may come up in between). */
    private static View shownDialogWith(int id) {
        // Searches the shown dialogs from the newest back, skipping any that is no longer showing
        // or lacks the id, so a loading dialog in between is passed over.
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        throw new AssertionError("no dialog on screen has the button");
    }
}
