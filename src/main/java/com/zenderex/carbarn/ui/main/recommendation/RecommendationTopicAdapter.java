/*
 * Shows at most three hot topics as covers with titles and starts a topic detail lookup when a
 * cover is tapped. replaceAll copies up to three topics into the adapter's own list and refreshes
 * the whole view. Every row uses the same item layout and the same holder type. All rows share one
 * topic lookup object, which is created on the first cover tap using that view's context.
 */
package com.zenderex.carbarn.ui.main.recommendation;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicDetailBindBehavior;

import java.util.ArrayList;
import java.util.List;

public class RecommendationTopicAdapter extends RecyclerView.Adapter<RecommendationTopicAdapter.BaseViewHolder> {
    /**
     * The adapter's own list, so later changes to the caller's list do not change what is shown.
     */
    private ArrayList<Topic> dataList = new ArrayList<>();

    public void replaceAll(List<Topic> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {
            // For example, five topics keep only the first three; a null or empty list leaves the
            // strip blank.
            dataList.addAll(list.size() > 3 ? list.subList(0, 3) : list);
        }
        // Refreshes the whole list, since rows may be removed or replaced.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View topicParticipateView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recommendation_topic_list_item, parent, false);
        // There is one view type: every row gets a TopicTakepartViewHolder.
        return new TopicTakepartViewHolder(topicParticipateView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    private class TopicTakepartViewHolder extends BaseViewHolder {
        SimpleDraweeView cover;
        TextView title;

        public TopicTakepartViewHolder(View view) {
            super(view);
            cover = (SimpleDraweeView) view.findViewById(R.id.topic_image);
            title = (TextView) view.findViewById(R.id.title);
        }

        @Override
        void setData(final Topic topic) {
            if(topic != null){
                if(StringUtils.notEmpty(topic.getTopicPic())){
                    // The image request is sized to a 224 dp square, converted to device pixels.
                    int i = ViewUtils.dip2px(cover.getContext(),224);
                    ImageUtils.previewImage(cover, Uri.parse(topic.getTopicPic()),i,i);
                } else {
                    // Clears the image so a reused row does not keep the previous topic's cover.
                    cover.setImageURI((Uri) null);
                }
                title.setText(topic.getTitle());
                // The listener is replaced on each bind, so a tap always targets the topic
                // currently bound to this row.
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(topicDetailBehavior == null){
                            topicDetailBehavior = new TopicDetailBindBehavior(cover.getContext());
                        }
                        topicDetailBehavior.request(topic.getTopicId().longValue());
                    }
                });
            }
        }
    }

    /**
     * Shared by all rows and created on the first tap, using the context of the first cover
     * tapped.
     */
    TopicDetailBindBehavior topicDetailBehavior;

    /**
     * Common holder type, so onBindViewHolder can call setData without knowing the concrete row
     * class.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {


        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void setData(Topic topic);
    }


}
