/*
 * Shows a list of Article items in a RecyclerView. replaceAll swaps the whole backing list and
 * redraws every row. onCreateViewHolder inflates the same row layout for every position, and
 * onBindViewHolder passes the article at that position to the holder's setData, which fills in the
 * cover, texts, counts and optional tag. A click on a row goes to whatever listener is set through
 * setOnItemClickListener at the moment of the click.
 */
package com.zenderex.carbarn.ui.main.content.article;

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
import com.zenderex.carbarn.bean.Article;
import com.zenderex.carbarn.prolate.helper.Helper;
import com.zenderex.carbarn.prolate.helper.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the recommended article list.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.BaseViewHolder> {

    /**
     * Read when a row is clicked, not when it is bound, so it can be set or replaced at any time;
     * while it is null, clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * The adapter owns this list: replaceAll copies elements into it instead of keeping the
     * caller's list, so later changes to that list do not reach the rows.
     */
    private ArrayList<Article> dataList = new ArrayList<>();

    /**
     * Null or empty input leaves the adapter empty instead of throwing, and notifyDataSetChanged
     * runs in every case, so clearing the list also redraws.
     */
    public void replaceAll(List<Article> articles) {
        dataList.clear();
        if (articles != null && articles.size() > 0) {
            dataList.addAll(articles);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one holder type, so viewType is ignored; attachToRoot is false so the row
        // takes its layout params from the parent without being added to it here.
        return new TopicTakepartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_recommendation_article_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    // RecyclerView supplies a position in the range 0..getItemCount()-1 of dataList.
    holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        // Falls back to 0 items when there is no list.
        return dataList != null ? dataList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private class TopicTakepartViewHolder extends ArticleAdapter.BaseViewHolder {
        SimpleDraweeView coverImage;
        TextView title;
        TextView subject;
        TextView collectNum;
        TextView hits;
        TextView tag;
        /**
         * Root row view, which gets the click listener in setData.
         */
        View itemView;

        public TopicTakepartViewHolder(View itemView) {
            super(itemView);
            this.coverImage = (SimpleDraweeView) itemView.findViewById(R.id.cover_image);
            this.title = (TextView) itemView.findViewById(R.id.title_text);
            this.subject = (TextView) itemView.findViewById(R.id.article_text);
            this.collectNum = (TextView) itemView.findViewById(R.id.collects);
            this.hits = (TextView) itemView.findViewById(R.id.hits);
            this.tag = (TextView) itemView.findViewById(R.id.tag_view);
            this.itemView = itemView;
        }

        @Override
        void setData(final Article item) {
            // A non-empty cover URL is loaded as a square of 360dp converted to pixels, so width
            // and height are equal; otherwise the image is cleared so a reused row does not keep
            // the previous cover.
            if (StringUtils.notEmpty(item.getCoverPic())) {
                int width = ViewUtils.dip2px(coverImage.getContext(), 360.0F);
                int height = width;
                ImageUtils.previewImage(coverImage, Uri.parse(item.getCoverPic()), width, height);
            } else {
                coverImage.setImageURI((Uri) null);
            }
            title.setText(item.getTitle());
            subject.setText(item.getSubject());
            // Both counts go through Helper.formateCount before they are shown.
            collectNum.setText(Helper.formateCount(item.getCollectNum()));
            hits.setText(Helper.formateCount(item.getHits()));
            // Visibility is set on every bind, so a reused row that showed a tag hides it when the
            // new article has none; the old text stays in place but cannot be seen.
            boolean isTag = StringUtils.notEmpty(item.getTag());
            if(isTag) {
                tag.setText(item.getTag());
            }
            tag.setVisibility(isTag?View.VISIBLE:View.GONE);
            // A new listener capturing the current item is set on every bind, so a reused row
            // reports the article it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener!=null){
                        onItemClickListener.onItemClick(v,item);
                    }
                }
            });
        }
    }


    /**
     * Lets the adapter bind rows through setData without knowing the concrete holder;
     * TopicTakepartViewHolder is the subclass created here.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void setData(Article article);

    }


    /**
     * Receives the clicked row view together with the article bound to it.
     */
    public interface OnItemClickListener{

        void onItemClick(View view, Article item);

    }
}
