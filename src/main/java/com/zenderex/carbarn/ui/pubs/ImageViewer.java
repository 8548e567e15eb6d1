/*
 * Shows a swipeable, full-screen gallery of images passed in the launching Intent. It opens on a
 * requested page and shows a "current/total" counter when there is more than one image. onCreate
 * reads the extras, builds an ImageAdapter over the list and adds a page listener that rewrites
 * the counter. The adapter's updateView chooses how each page loads its picture and records the
 * Uri it loaded in the shared uri field. onDestroy then evicts that last recorded Uri from
 * Fresco's caches.
 */
package com.zenderex.carbarn.ui.pubs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.adapter.ImagePagerAdapter;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.ScrollAbleViewPager;
import com.zenderex.carbarn.prolate.view.ZoomableDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImageViewer extends SlideBackActivity
{
	@BindView(R.id.pics_view_pager) ScrollAbleViewPager picsViewPager;
	@BindView(R.id.count_tip) TextView countTip;
	@BindView(R.id.header) HeaderView header;
	/**
	 * Written by updateView each time a data or file image is bound, so when onDestroy reads it,
	 * it holds only the Uri of the page bound most recently.
	 */
	private Uri uri;
	/**
	 * Read once from the "playAble" extra, defaulting to true, and handed to every
	 * ImageUtils.previewImage call.
	 */
	boolean playAble;
	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.default_image_viewer);
		ButterKnife.bind(this);
		header.simulateStatusBar(this);
		playAble = getIntent().getBooleanExtra("playAble", true);
		String title = getIntent().getStringExtra("title");
		// Starting page index, 0 when absent; it is applied only after the adapter is set, since a
		// pager without an adapter would have no page to select.
		int postion = getIntent().getIntExtra("postion", 0);
		if(title != null)
		{
			header.setTitle(title);
		}
		ArrayList<DraweeViewObject> images = getIntent().getParcelableArrayListExtra("images");
		// A null list or a single image hides the counter; with, say, 3 images the counter stays
		// visible.
		final boolean isMultiPage = images != null && images.size() > 1;
		countTip.setVisibility(isMultiPage ? View.VISIBLE : View.GONE);
		// Without an images extra no adapter is set, so the pager stays empty and only the header
		// is shown.
		if(images != null)
		{
			ImageAdapter imageAdapter = new ImageAdapter(this, images);
			picsViewPager.setAdapter(imageAdapter);
			picsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
				{
					if(isMultiPage)
					{
						countTip.setVisibility(imageAdapter != null ? View.VISIBLE : View.GONE);
						int count = imageAdapter != null ? imageAdapter.getCount() : 1;
						// Taking position modulo count keeps the label in range; page index 2 of 5
						// images shows "3/5".
						countTip.setText(position % count + 1 + "/" + count);
					}
				}

				@Override public void onPageSelected(int position)
				{

				}

				@Override public void onPageScrollStateChanged(int state)
				{

				}
			});
			picsViewPager.setCurrentItem(postion);
		}
	}
	@Override protected void onDestroy()
	{
		/**
		 * 回收大图资源
		 */
		if(uri != null)
		{
			// Evicts the recorded image from Fresco's memory and disk caches so it does not linger
			// after the viewer closes.
			ImagePipeline imagePipeline = Fresco.getImagePipeline();
			imagePipeline.evictFromMemoryCache(uri);
			imagePipeline.evictFromDiskCache(uri);
			imagePipeline.evictFromCache(uri);
			uri = null;
		}
		super.onDestroy();
	}
	class ImageAdapter extends ImagePagerAdapter<DraweeViewObject>
	{
		public ImageAdapter(Context context, List<DraweeViewObject> imageObjects)
		{
			super(context, imageObjects, true);
		}
		/**
		 * Data and file images load through ImageUtils.previewImage with a 1240x1240 size and the
		 * playAble flag, and store their Uri for eviction in onDestroy. Any other subtype loads
		 * itself via initImage.
		 */
		@Override public void updateView(SimpleDraweeView view, DraweeViewObject image, int position)
		{
			// Scale type and placeholder are set before loading, so both the placeholder and the
			// final image are fitted inside the view.
			view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
			view.getHierarchy().setPlaceholderImage(R.mipmap.default_cover, ScalingUtils.ScaleType.FIT_CENTER);
			if(image instanceof DataImageObject)
			{
				uri = Uri.parse(((DataImageObject)image).getUri());
				ImageUtils.previewImage(view, uri, 1240, 1240, 1024.0f, playAble);
			}
			else if(image instanceof FileImageObject)
			{
				uri = Uri.fromFile(((FileImageObject)image).getFile());
				ImageUtils.previewImage(view, uri, 1240, 1240, 1024.0f, playAble);
			}
			else
			{
				image.initImage(view);
			}
			// Only zoomable pages get a rescale listener, and both of its callbacks are empty, so
			// zooming triggers nothing here.
			if(view instanceof ZoomableDraweeView)
			{
				ZoomableDraweeView zoomableDraweeView = (ZoomableDraweeView)view;
				zoomableDraweeView.setOnRescaleListener(new ZoomableDraweeView.OnRescaleListener()
				{
					@Override public void onScroll(float scale)
					{

					}

					@Override public void onScaleEnd(float scale)
					{
					}
				});
			}
		}
	}
}
