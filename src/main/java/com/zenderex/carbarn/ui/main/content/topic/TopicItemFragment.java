/*
 * Shows one topic: its cover image, a current-week marker, and a click that opens the topic
 * detail. newInstance stores the Topic as a Serializable argument. onCreateView binds the views,
 * and initView reads that argument back. The cover Uri and the lazily created
 * TopicDetailBindBehavior are kept in fields, so onDestroy can evict the image from Fresco's
 * caches and recycle the behavior.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Topic;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.ui.main.content.topic.behavior.TopicDetailBindBehavior;

/**
 * 话题列表item代表的fragment
 */

public class TopicItemFragment extends Fragment {


    @BindView(R.id.image)
    SimpleDraweeView image;

    @BindView(R.id.text)
    TextView text;

    /**
     * Created on the first image click and reused for later clicks. It is recycled in onDestroy.
     */
    TopicDetailBindBehavior topicDetailBindBehavior;

    /**
     * Set only when a cover was loaded, so onDestroy evicts only what this page requested.
     */
    Uri uri;

    public TopicItemFragment() {
    }

    /**
     * The Topic goes into the arguments Bundle rather than a field, so it stays with the fragment
     * when the framework recreates it.
     */
    static TopicItemFragment newInstance(Topic topic) {
        TopicItemFragment topicItemFragment = new TopicItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("topic", topic);
        topicItemFragment.setArguments(args);
        return topicItemFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.topic_item_fragment, container, false);
        // The views must be bound before initView touches image and text.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            final Topic topic = (Topic) args.getSerializable("topic");
            if (topic != null && StringUtils.notEmpty(topic.getTopicCoverPic())) {
                // This one pixel value is used as both the width and the height for previewImage.
                int size = ViewUtils.dip2px(getActivity(), 465.0F);
                uri = Uri.parse(topic.getTopicCoverPic());
                ImageUtils.previewImage(image, uri, size, size, 1024.0F);
            }
            // The text is shown only for topics flagged as the current week. Otherwise GONE
            // removes its space from the layout.
            text.setVisibility(topic.isCurrentWeek() ? View.VISIBLE : View.GONE);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The behavior is built lazily, so pages that are never clicked create none.
                    if (topicDetailBindBehavior == null) {
                        topicDetailBindBehavior = new TopicDetailBindBehavior(getActivity());
                    }
                    // Requests the detail for this page's topic id. The final topic is captured
                    // when the listener is set.
                    topicDetailBindBehavior.request(topic.getTopicId());
                }
            });
        }

    }


    @Override
    public void onDestroy() {

        // Each eviction uses the same Uri that was loaded, then the field is cleared so it is not
        // evicted twice.
        if (uri != null) {
            ImagePipeline imagePipeline = Fresco.getImagePipeline();
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
            uri = null;
        }
        if (image != null) {
            // Clears the drawee's image before the reference is dropped.
            image.setImageURI((Uri) null);
            image = null;
        }
        if (topicDetailBindBehavior != null) {
            topicDetailBindBehavior.recycle();
            topicDetailBindBehavior = null;
        }
        super.onDestroy();
    }
}
