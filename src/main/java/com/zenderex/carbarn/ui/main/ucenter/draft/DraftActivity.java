/*
 * Lists the logged-in user's saved drafts, which are stored on disk as one list per phone number
 * under DRAFT_ plus that number. loadDraft reads the list through getDrafts, sorts it newest first
 * by update time, and shows it or the empty view. Tapping an item opens the publish screen with
 * that draft, and a long press offers to delete it. The static saveDraft and removeDraft rewrite
 * the same cached list and, after a successful write, send a DRAFT_COUNT_CHANGED broadcast
 * carrying the new size so other screens can update a count.
 */
package com.zenderex.carbarn.ui.main.ucenter.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.cache.DiskCacheIO;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Draft;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.ui.login.LoginActivity;
import com.zenderex.carbarn.ui.main.content.topic.PublishTopicTakepartActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class DraftActivity extends SlideBackActivity {
    public static final String DRAFT_KEY = "DRAFT_";
    public static final String DRAFT_COUNT_KEY = "DRAFT_COUNT";
    /**
     * Result code the publish screen may return; together with RESULT_OK it makes onActivityResult
     * reload the list.
     */
    public static final int RESULT_SAVE_DRAFT = 1989;
    public static final int REQUEST_CODE = 1987;

    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.empty_behavior)
    EmptyDataBehaviorView emptyBehavior;
    private DraftAdapter adapter;

    private ActionSheet<String> deleteSheet;
    /**
     * Id of the draft last long-pressed. It is kept in a field because the delete sheet and its
     * click listener are built only once and must read the current value when the item is clicked.
     */
    private long draftId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ucenter_draft_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        adapter = new DraftAdapter(mContext);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Draft draft = adapter.getItem(position);
                Intent intent = new Intent(mContext, PublishTopicTakepartActivity.class);
                // The draft goes in as the FROM_DRAFT extra, and the screen is started for a
                // result under REQUEST_CODE so that a save or publish there refreshes this list.
                intent.putExtra("FROM_DRAFT", draft);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                draftId = adapter.getItem(position).getDraftId();
                // The sheet is created on the first long press and reused for every later one.
                if (deleteSheet == null) {
                    deleteSheet = new ActionSheet<>(mContext, new ActionSheet.OnInitializeItemViewListener<String>() {
                        @Override
                        public boolean onInitialize(ActionSheet parentView, TextView itemView,
                                                    String item, int postion) {
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deletes the draft from disk, closes the sheet, then rereads
                                    // the list so the adapter matches the stored data.
                                    removeDraft(mContext, draftId);
                                    parentView.dismiss();
                                    loadDraft();
                                }
                            });
                            return false;
                        }
                    }, new String[]{"删除"});
                }
                deleteSheet.show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
        loadDraft();
    }

    private void loadDraft() {
        // Without a login, the login screen is opened and this screen closes.
        if (!AppContext.getInstance().isLogged()) {
            startActivity(LoginActivity.class);
            finish();
        }

        ArrayList<Draft> drafts = getDrafts(mContext);
        // A null or empty list skips the sorting and the adapter update, and passes false to
        // emptyBehavior.
        boolean hasDrafts = drafts != null && drafts.size() > 0;
        if (hasDrafts) {
            // For update times 100 and 200, compare(draft100, draft200) returns Long.compare(200,
            // 100) = 1, so the draft updated at 200 sorts first; Long.compare also avoids the
            // overflow a subtraction could hit.
            Collections.sort(drafts, new Comparator<Draft>() {
                @Override
                public int compare(Draft lhs, Draft rhs) {
                    //降序 时间最近的在前面
                    return Long.compare(rhs.getUpdateTime(), lhs.getUpdateTime());
                }
            });
            adapter.setItems(drafts);
        }
        emptyBehavior.showTargetView(hasDrafts);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<Draft> getDrafts(Context context) {
        // Returns null when no user is logged in; otherwise returns whatever the disk cache holds
        // for this user's key, cast to a Draft list.
        if (!AppContext.getInstance().isLogged()) return null;

        return (ArrayList<Draft>) DiskCacheIO.getCache(context,
                DRAFT_KEY + AppContext.userDetail().getPhoneNumber());
    }

    public static void removeDraft(Context context, long draftId) {
        // Does nothing when logged out, or for ids of zero or less; saveDraft replaces such ids
        // before storing a draft.
        if (!AppContext.getInstance().isLogged() || draftId <= 0) return;

        String key = DRAFT_KEY + AppContext.userDetail().getPhoneNumber();
        @SuppressWarnings("unchecked")
        ArrayList<Draft> drafts = (ArrayList<Draft>) DiskCacheIO.getCache(context, key);

        if (drafts == null || drafts.size() == 0) return;

        // Looks for the first draft with a matching id. If no id matches, nothing is written and
        // no broadcast is sent.
        Iterator<Draft> iterator = drafts.iterator();
        while (iterator.hasNext()) {
            Draft draft = iterator.next();
            if (draft.getDraftId() == draftId) {
                drafts.remove(draft);
                // The count broadcast goes out only when the shortened list is written
                // successfully.
                if (DiskCacheIO.putCache(context, key, drafts)) {
                    Intent intent = new Intent("com.zenderex.carban.DRAFT_COUNT_CHANGED");
                    intent.putExtra(DRAFT_COUNT_KEY, drafts.size());
                    context.sendBroadcast(intent);
                }
                return;
            }
        }
    }

    public static boolean saveDraft(Context context, Draft draft) {
        if (!AppContext.getInstance().isLogged() || draft == null) return false;

        // A new draft gets the current time in milliseconds as its id. Every save refreshes
        // updateTime, which drives the newest-first order in loadDraft.
        if (draft.getDraftId() <= 0)
            draft.setDraftId(System.currentTimeMillis());
        draft.setUpdateTime(System.currentTimeMillis());

        String key = DRAFT_KEY + AppContext.userDetail().getPhoneNumber();
        @SuppressWarnings("unchecked")
        ArrayList<Draft> drafts = (ArrayList<Draft>) DiskCacheIO.getCache(context, key);
        if (drafts == null) drafts = new ArrayList<>();

        // A stored draft with the same id is replaced in place and keeps its position; otherwise
        // the draft is appended. Example: saving id 5 into [3, 5, 7] gives [3, new 5, 7], and the
        // size stays 3.
        boolean isExist = false;
        for (int i = 0; i < drafts.size(); i++) {
            if (draft.getDraftId() == drafts.get(i).getDraftId()) {
                drafts.set(i, draft);
                isExist = true;
                break;
            }
        }
        if (!isExist)
            drafts.add(draft);
        boolean saveSuc = DiskCacheIO.putCache(context, key, drafts);
        if (saveSuc) {
            Intent intent = new Intent("com.zenderex.carban.DRAFT_COUNT_CHANGED");
            intent.putExtra(DRAFT_COUNT_KEY, drafts.size());
            context.sendBroadcast(intent);
        }
        // Returns false when logged out, when the draft is null, or when the disk write fails; a
        // failed write sends no broadcast.
        return saveSuc;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the publish screen returns RESULT_OK or RESULT_SAVE_DRAFT; any other
        // result, such as a cancel, leaves the list as it is.
        if (requestCode == REQUEST_CODE && (resultCode == RESULT_OK || resultCode == RESULT_SAVE_DRAFT)) {
            loadDraft();
        }
    }

    /**
     * Fills each draft row: child view 0 is the title and child view 1 is the topic title, in the
     * order given by getChildViewIds.
     */
    private class DraftAdapter extends SingleTypeAdapter<Draft> {
        public DraftAdapter(Context context) {
            super(context, R.layout.draft_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            return new int[]{R.id.title, R.id.topic_title};
        }

        @Override
        protected void update(int position, Draft item) {
            textView(0).setText(item.getTitle());
            // The topic title is formatted through the topic_title_s string resource.
            textView(1).setText(getString(R.string.topic_title_s, item.getTopicTitle()));
        }
    }
}
