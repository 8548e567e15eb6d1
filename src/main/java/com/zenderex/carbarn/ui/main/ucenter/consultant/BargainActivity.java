/*
 * Shows a paged, pull-to-refresh list of price quotes for one vehicle, with a count line above it
 * and a call action on each row. onCreate binds the views, reads vehicleId from the intent and
 * builds a Quotes service whose renderer appends each successful page to the shared datas list,
 * hands that list to the adapter and updates the count. Refresh and load-more both go through
 * loadData, which clears datas on a refresh. Calling a quoter not yet followed up first records
 * the contact through a ContactedQuote service, and a successful record triggers a full reload.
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
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleQuotationVo;
import com.zenderex.carbarn.prolate.helper.Page;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.ListViewLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;

import java.util.ArrayList;

public class BargainActivity extends SlideBackActivity {
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.count_text)
    TextView countText;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout refreshLayout;

    /**
     * Holds every item received since the last refresh; the adapter is given this same list after
     * each page.
     */
    ArrayList<VehicleQuotationVo> datas;

    /**
     * Created in onCreate; loadData needs it non-null and reads its hasNext state on each
     * load-more.
     */
    UserVehicleUsedService.Quotes quotesService;

    /**
     * Sent with every quotes request, boxed from the primitive long read from the intent.
     */
    Long vehicleId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_ucenter_consultant_bargain_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Final because the anonymous renderer below captures it.
        final ReservationAdapter adapter = new ReservationAdapter(this);
        listView.setAdapter(adapter);

        // Falls back to 0 when the intent carries no vehicleId extra.
        vehicleId = getIntent().getLongExtra("vehicleId", 0);

        datas = new ArrayList<>();
        // Shows the no-quote text until the first page arrives, because setBargainCount treats 0
        // as empty.
        setBargainCount(0);
        // renderView appends rather than replaces, so pages pile up until loadData(true) clears
        // datas; for example, two pages of 10 items give a count of 20. A failed result leaves the
        // list and count unchanged, and false is returned in both cases.
        quotesService = new UserVehicleUsedService.Quotes(new StubRenderBehavior(new ListViewLoadingProcesser(this, refreshLayout)) {
            @Override
            public boolean renderView(Context context, Result result) {
                if (result.isSuccess()) {
                    Page<VehicleQuotationVo> page = result.formatPages(VehicleQuotationVo.class);
                    datas.addAll(page.getDatas());
                    adapter.setItems(datas);
                    setBargainCount(datas.size());
                }
                return false;
            }
        });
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
        // The first load counts as a refresh, so it starts from an empty datas.
        loadData(true);
    }

    /**
     * A positive count is formatted into the vehicle_used_bargain_count string; 0 or below shows
     * the fixed no-quote text instead.
     */
    public void setBargainCount(int bargainCount) {
        String s = bargainCount > 0 ? getString(R.string.vehicle_used_bargain_count, bargainCount) : "暂无人报价";
        countText.setText(s);
    }

    /**
     * Created on the first call from the dialog and reused for later calls.
     */
    UserVehicleUsedService.ContactedQuote contactedQuoteService;

    /**
     * On a refresh, datas is emptied before the request goes out, whatever that request's outcome,
     * so the next successful render shows only the new pages.
     */
    private void loadData(boolean isReresh) {
        if (isReresh)
            datas.clear();
        // A refresh always asks again. A load-more with hasNext false shows a toast and ends loading.
        if (isReresh || quotesService.hasNext()) {
            quotesService.request(mContext, isReresh, vehicleId);
        } else {
            ViewUtils.toastMessage(this, "没有更多数据了");
            refreshLayout.setLoadingMore(false);
        }
    }

    /**
     * Fills six child views for each quote, reached by their index in getChildViewIds.
     */
    class ReservationAdapter extends SingleTypeAdapter<VehicleQuotationVo> {
        public ReservationAdapter(Activity activity) {
            super(activity, R.layout.main_ucenter_consultant_bargain_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // Order matters: update reads these by index, from 0 for the face image through 5 for
            // the price text.
            return new int[]{
                    R.id.face_image,
                    R.id.name_text,
                    R.id.date_text,
                    R.id.contact_button,
                    R.id.contacted_view,
                    R.id.price_text
            };
        }

        @Override
        protected void update(int position, final VehicleQuotationVo item) {
            // The image is set only when a face URL exists; otherwise the view is cleared.
            if (item.getUser() != null && StringUtils.notEmpty(item.getUser().getUserface()))
                ((SimpleDraweeView) view(0)).setImageURI(item.getUser().getUserface());
            else
                ((SimpleDraweeView) view(0)).setImageURI((Uri) null);
            textView(1).setText(item.getRealname());
            textView(2).setText(item.getFormatedCreateTime());
            // Index 4 is set INVISIBLE, keeping its space, when getIsFollowUp is true, and VISIBLE
            // otherwise.
            final View view = view(4);
            view.setVisibility(item.getIsFollowUp() ? View.INVISIBLE : View.VISIBLE);
            // The listener captures this row's item, so it is replaced on every bind; a reused row
            // would otherwise dial the number of the quote it showed before.
            view(3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCallDialog(item.getIsFollowUp(), item.getId(), item.getPhoneNumber());
                }
            });
            // The formatted quoted price is inserted into the price_unit_w string.
            textView(5).setText(getString(R.string.price_unit_w, item.getFormatedQuotedPrice()));
        }

        /**
         * Asks for confirmation before dialling: the ok button is relabelled and the message shows
         * the raw phone number.
         */
        private void showCallDialog(final boolean isFollowUp, final Long id, final String phoneNumber) {
            DefaultDialog dialog = new DefaultDialog(BargainActivity.this);
            dialog.setTitle("拨打电话");
            ((TextView) dialog.getOkButton()).setText("呼叫");
            dialog.setMessage(phoneNumber);
            dialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener() {
                @Override
                public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
                    // ACTION_CALL dials at once; if starting it throws, the catch shows the
                    // no_competence toast.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    try {
                        // The contact request is sent before startActivity, so it has already gone
                        // out even if the call then fails.
                        if (!isFollowUp) {// 之前没有联系过，添加联系
                            if (contactedQuoteService == null) {
                                contactedQuoteService = new UserVehicleUsedService.ContactedQuote(new StubRenderBehavior() {
                                    @Override
                                    public boolean renderView(Context context, Result result) {
                                        if (result.isSuccess()) {
                                            // A successful contact record reloads from scratch, so
                                            // the list is rebuilt with fresh data.
                                            loadData(true);
                                        }
                                        return false;
                                    }
                                });
                            }
                            // id is the quote's own id, taken from item.getId() when the row was
                            // bound.
                            contactedQuoteService.request(mContext, id);
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        ViewUtils.toastMessage(BargainActivity.this, R.string.no_competence);
                    }
                }
            });
            dialog.show();
        }
    }

}
