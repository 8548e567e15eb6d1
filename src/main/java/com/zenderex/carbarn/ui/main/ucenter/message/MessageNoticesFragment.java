/*
 * Lists the user's system notices with pull-to-refresh and load-more, and opens a notice's detail
 * screen on tap. onCreate builds the adapter. Each onCreateView binds the views, installs the item
 * click handler and creates a NoticeMessageListBehavior whose renderView override copies results
 * into mDatas for the adapter. Every view creation issues a refresh request.
 */
package com.zenderex.carbarn.ui.main.ucenter.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.SysMsg;
import com.zenderex.carbarn.bean.SysMsgUser;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.net.behavior.EmptyDataBehaviorView;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.NoticeMessageListBehavior;
import com.zenderex.carbarn.ui.main.ucenter.message.behiavor.SetReadedBehavior;

import java.util.ArrayList;
import java.util.List;

// 系统消息
public class MessageNoticesFragment extends Fragment {
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    MessageAdapter adapter;
    /**
     * Created lazily by renderView and refilled with each result.
     */
    List<SysMsgUser> mDatas;
    NoticeMessageListBehavior noticeMessageListBehavior;
    SetReadedBehavior setReadedBehavior;
    Context mContext;
    @BindView(R.id.swipe_target)
    EmptyDataBehaviorView emptyBehavior;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getContext here returns the host's
        // context.
        mContext = getContext();
        init();
    }

    private void init() {
        setReadedBehavior = new SetReadedBehavior(mContext);
        adapter = new MessageAdapter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.message_view_pager_item_fragment, container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the local item's flag changes here, and the redraw makes its unread marker
                // disappear at once.
                SysMsgUser item = adapter.getItem(position);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    adapter.notifyDataSetChanged();
                }
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                // The key matches NoticeDetailActivity.NOTICE_MESSAGE_ID, which the detail screen
                // reads as a long with a default of 0.
                intent.putExtra("msgId", item.getMsgId());
                startActivity(intent);
            }

        });
        noticeMessageListBehavior = new NoticeMessageListBehavior(mContext, emptyBehavior, swipeToLoadLayout) {
            @Override
            public void renderView(List<SysMsgUser> datas, long totalCount) {
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                // Each result replaces the whole list; a null datas leaves it empty.
                mDatas.clear();
                if (datas != null) {
                    mDatas.addAll(datas);
                }
                adapter.setItems(mDatas);
            }
        };
        // Load-more and refresh share the one behavior, told apart only by the flag passed to
        // request.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                noticeMessageListBehavior.request(false);
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                noticeMessageListBehavior.request(true);
            }
        });
        // Runs on every view creation, so coming back to the fragment reloads from the server even
        // when mDatas already holds rows.
        noticeMessageListBehavior.request(true);
    }

    class MessageAdapter extends SingleTypeAdapter<SysMsgUser> {

        public MessageAdapter(Context context) {
            super(context, R.layout.message_notices_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // Order matters: update reads these by position, so 0 is the unread marker, 1 the
            // title, 2 the time and 3 the content text.
            return new int[]{R.id.is_read, R.id.title, R.id.time, R.id.content_text};
        }

        @Override
        protected void update(int position, SysMsgUser item) {
            // Row fields are filled from the SysMsg, or cleared when it is absent; the unread
            // marker shows only for unread items.
            SysMsg sysMsg = item.getSysMsg();
            view(0).setVisibility(item.getIsRead() ? View.GONE : View.VISIBLE);
            if (sysMsg != null) {
                textView(1).setText(sysMsg.getMsgTitle());
                textView(2).setText(Helper.fromateDate(sysMsg.getSendTime()));
                textView(3).setText(sysMsg.getMsgContent());
            } else {
                textView(1).setText("");
                textView(2).setText("");
                textView(3).setText("");
            }
        }
    }
}
