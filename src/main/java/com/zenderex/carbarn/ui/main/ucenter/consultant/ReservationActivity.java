/*
 * Shows the bookings made for one vehicle as a pull-to-refresh, load-more list with a count label,
 * and lets the user phone a booker. onCreate sets up the adapter, the Books request and the swipe
 * listeners, then starts the first load. Every load goes through loadData. Each successful page is
 * appended to the shared datas list, and that whole list is handed to the adapter. Calling a
 * booker who is not yet followed up sends a ContactedBook request. Its success triggers a full
 * refresh, so the follow-up flags shown are re-read from the server.
 */
package com.zenderex.carbarn.ui.main.ucenter.consultant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.recyle.TrashMonitor;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleBookVo;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;
import com.zenderex.carbarn.ui.main.MainActivity;

import java.util.ArrayList;

public class ReservationActivity extends SlideBackActivity {

    @BindView(R.id.count_text)
    TextView countText;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;
    @BindView(R.id.header)
    HeaderView header;

    @TrashMonitor
    UserVehicleUsedService.Books books;
    @TrashMonitor
    UserVehicleUsedService.ContactedBook contactedBook;

    /**
     * Holds every row loaded since the last refresh; after each successful page the adapter is
     * given this same list object.
     */
    ArrayList<VehicleBookVo> datas;
    ListViewLoadingProcesser loadingProcesser;
    /**
     * Vehicle whose bookings are listed, read from the "vehicleId" extra; 0 when the caller did
     * not supply it.
     */
    Long vehicleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_reservation_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        final ReservationAdapter adapter=new ReservationAdapter(this);
        listView.setAdapter(adapter);
        vehicleId=getIntent().getLongExtra("vehicleId",0L);
        datas=new ArrayList<>();
        loadingProcesser=new ListViewLoadingProcesser(this,refreshLayout);;
        // The empty-state view's button opens MainActivity with the garage tab's id in the
        // "itemBar" extra.
        loadingProcesser.getVoidDataView().setOnButtonClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent=new Intent(ReservationActivity.this, MainActivity.class);
                intent.putExtra("itemBar",R.id.garage_bar);
                startActivity(intent);
            }
        });
        // Shows the no-booking text until the first page has arrived.
        setCount(0);
        // A successful page is appended, never substituted, so a refresh relies on loadData having
        // emptied datas first. For example, 10 rows already loaded plus a page of 10 gives
        // setCount(20). A failed result leaves the list and the count untouched.
        books=new UserVehicleUsedService.Books(new StubRenderBehavior(loadingProcesser){
            @Override
            public boolean renderView(Context context, Result result) {
                if(result.isSuccess()){
                    final Page<VehicleBookVo> page= result.formatPages(VehicleBookVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                    setCount(datas.size());
                }
                return false;
            }
        });

        // Pull-down reloads from the start, while reaching the bottom asks for the next page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        // The first load takes the load-more branch, so it is sent only if books.hasNext() is true
        // at this point; datas is still empty, so nothing needs clearing.
        loadData(false);
    }

    /**
     * A positive count is formatted into the vehicle_used_reservation_count string, for example 3.
     * Zero or a negative count shows the fixed no-booking text instead.
     */
    public void setCount(int count){
        final String text;
        if(count>0){
            text=getString(R.string.vehicle_used_reservation_count,count);
        }else{
            text="暂无人预约";
        }
        countText.setText(text);
    }

    /**
     * On refresh the buffer is cleared before anything is sent, and the first page is asked for
     * again. A load-more goes out only while books.hasNext() is true; otherwise the load-more
     * indicator is stopped and the user gets the no-more-data toast.
     */
    private void loadData(boolean isRefresh){
        if(isRefresh){
            this.datas.clear();
        }
        if(isRefresh||books.hasNext()){
            books.request(this.mContext,isRefresh,vehicleId);
        }else{
            refreshLayout.setLoadingMore(false);
            ViewUtils.toastMessage(this,"没有更多数据了");
        }
    }


    /**
     * Binds VehicleBookVo rows to the list-item layout and owns one call dialog that every row
     * reuses.
     */
    class ReservationAdapter extends SingleTypeAdapter<VehicleBookVo>{
        DefaultDialog dialog;
        public ReservationAdapter(Activity activity) {
            super(activity, R.layout.main_ucenter_consultant_reservation_list_item);
            // The dialog is built once with a fixed title and OK label; showCallDialog changes
            // only its message and listener per tap.
            dialog=new DefaultDialog(ReservationActivity.this);
            dialog.setTitle("拨打电话");
            ((TextView)dialog.getOkButton()).setText("呼叫");
        }

        @Override
        protected int[] getChildViewIds() {
            // update() addresses these views by position in this array: 0 face image, 1 name, 2
            // date, 3 contact button, 4 contacted marker, so reordering breaks the binding.
            return new int[]{
                    R.id.face_image,
                    R.id.name_text,
                    R.id.date_text,
                    R.id.contact_button,
                    R.id.contacted_view
            };
        }

        @Override
        protected void update(int position, final VehicleBookVo vehicleBookVo) {
            // Without a user or a face URL, the image view is given a null URI so it is cleared
            // rather than left showing what it held before.
            if (vehicleBookVo.getUser() != null && StringUtils.notEmpty(vehicleBookVo.getUser().getUserface())) {
                ((SimpleDraweeView) view(0)).setImageURI(vehicleBookVo.getUser().getUserface());
            } else {
                ((SimpleDraweeView) view(0)).setImageURI((Uri) null);
            }
            textView(1).setText(vehicleBookVo.getRealname());
            textView(2).setText(vehicleBookVo.getFormatedBookTime());
            final View callView=view(4);
            // The contacted marker is hidden when isFollowUp is 1 and shown for any other value.
            callView.setVisibility(vehicleBookVo.getIsFollowUp()==1?View.INVISIBLE:View.VISIBLE);
            // A fresh listener on each bind captures this row's follow-up flag, id and phone
            // number for the dialog.
            view(3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCallDialog(vehicleBookVo.getIsFollowUp()==1,vehicleBookVo.getId(),vehicleBookVo.getPhoneNumber());
                }
            });
        }

        /**
         * Because every row shares one dialog, both the message and the OK listener are reset
         * before each show. Otherwise the OK button would dial the previously tapped number.
         */
        private void showCallDialog(final boolean isFollowUp,final Long id, final String phoneNumber){
            dialog.setMessage(phoneNumber);
            dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                @Override
                public void onOkButtonClick(DefaultDialog dialog, View view, int buttonId) {
                    final Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
                    // Starting an ACTION_CALL can throw, for example when the call permission is
                    // not granted. Any exception lands in the catch and shows the no_competence
                    // toast, and the contacted report after it is then skipped.
                    try {
                        startActivity(intent);
                        // Only rows not yet followed up are reported. The ContactedBook request is
                        // made on first use and reused, and its success reloads from page one so
                        // the row's flag and marker update.
                        if(!isFollowUp){
                            if(contactedBook==null){
                                contactedBook=new UserVehicleUsedService.ContactedBook(new StubRenderBehavior(){
                                    @Override
                                    public boolean renderView(Context context, Result result) {
                                        if(result.isSuccess()){
                                            loadData(true);
                                        }
                                        return false;
                                    }
                                });
                            }
                            contactedBook.request(mContext,id);
                        }
                    } catch (Exception e) {
                        ViewUtils.toastMessage(ReservationActivity.this,R.string.no_competence);
                    }
                }
            });
            dialog.show();
        }
    }

}
