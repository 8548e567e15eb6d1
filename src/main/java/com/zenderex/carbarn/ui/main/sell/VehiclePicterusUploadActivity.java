/*
 * Lets the user edit a vehicle's photo set and returns it as the activity result. imageObjects
 * keeps the cover at index 0, then the other photos, then one trailing DefaultImageObject that the
 * grid shows as the add button. The grid adapter reports taps through OnItemClickListener: upload
 * taps remember the slot and open a picker sheet, while add taps open a second sheet.
 * onActivityResult sends the compressed result back by request code, either replacing the
 * remembered slot or filling the trailing placeholder. ids collects the ids of DataImageObject
 * entries that are deleted or replaced. Save checks the cover and a 6 to 30 photo count, then
 * returns cover, images and ids; a ViewPager above the grid shows the sixteen example shots with a
 * counter and a caption.
 */
package com.zenderex.carbarn.ui.main.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.SystemUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DefaultImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.adapter.ImagePagerAdapter;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 车的照片上传界面
 *
 */
public class VehiclePicterusUploadActivity extends SlideBackActivity {
    /**
     * Example shot drawables for the pager; entry i goes with VEHICLE_LEGENDS_TIPS[i], so both
     * arrays must keep the same length and order.
     */
    private static final Integer[] VEHICLE_LEGENDS = new Integer[]{
            R.mipmap.vehicle_legend_1, R.mipmap.vehicle_legend_2, R.mipmap.vehicle_legend_3, R.mipmap.vehicle_legend_4,
            R.mipmap.vehicle_legend_5, R.mipmap.vehicle_legend_6, R.mipmap.vehicle_legend_7, R.mipmap.vehicle_legend_8,
            R.mipmap.vehicle_legend_9, R.mipmap.vehicle_legend_10, R.mipmap.vehicle_legend_11, R.mipmap.vehicle_legend_12,
            R.mipmap.vehicle_legend_13, R.mipmap.vehicle_legend_14, R.mipmap.vehicle_legend_15, R.mipmap.vehicle_legend_16
    };

    /**
     * Captions for the legend pages, indexed by pager position modulo the page count.
     */
    private static final String[] VEHICLE_LEGENDS_TIPS = new String[]{
            "左前45度", "正面", "车身侧面", "后面", "前排内",
            "仪表盘", "中控", "前侧门内", "后排内", "后备箱",
            "档把", "发动机", "前轮", "前灯", "后灯", "钥匙"
    };

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.grid_list)
    GridView gridList;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.count_tip)
    TextView countTip;
    @BindView(R.id.text_tip)
    TextView textTip;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Image view of the cell whose upload button was tapped last.
     */
    ImageView currentImage;
    LoadingProcesser loadingProcesser;
    ActionSheet addSheet;
    ActionSheet updateSheet;
    VehiclePicterusUploadAdapter adapter;
    /**
     * Index in imageObjects that the next FROM_CAMERA or FROM_PICTUREUS result overwrites; it is
     * set before the picker sheet opens.
     */
    int currentPostion;
    /**
     * Index 0 is the cover and the last entry is the add placeholder; real photos lie between
     * them, and the adapter picks each cell's role from this layout.
     */
    ArrayList<DraweeViewObject> imageObjects;
    /**
     * Ids of existing DataImageObject photos that were deleted or replaced; they are returned
     * under "ids" so the caller can see what was dropped.
     */
    ArrayList<Long> ids;
    /**
     * Offset for the add flow's request codes, so onActivityResult can tell an add result
     * (FROM_CAMERA + ADD_CODE) from a replace result (FROM_CAMERA).
     */
    private static final int ADD_CODE = 1523;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_picterus_upload_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);

        imageObjects = new ArrayList<>();
        ids = new ArrayList<>();
        DraweeViewObject cover = getIntent().getParcelableExtra("cover");
        // A placeholder stands in for a missing cover, so index 0 always stays reserved for the
        // cover slot.
        imageObjects.add(cover != null ? cover : new DefaultImageObject());

        ArrayList<DraweeViewObject> images = getIntent().getParcelableArrayListExtra("images");
        if (images != null && images.size() > 0) {
            imageObjects.addAll(images);
        }
        // The trailing placeholder is rendered as the add button, because the adapter treats the
        // last position that way.
        imageObjects.add(new DefaultImageObject());

        adapter = new VehiclePicterusUploadAdapter(this);
        gridList.setAdapter(adapter);

        adapter.setItems(imageObjects);
        VehicleLegendAdapter legendAdapter = new VehicleLegendAdapter(this, Arrays.asList(VEHICLE_LEGENDS));
        viewPager.setAdapter(legendAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int size = legendAdapter.getCount();
                // The sum runs left to right as int addition before any string joining, so
                // position 3 of 16 pages shows "4/16" with caption index 3.
                countTip.setText((position % size) + 1 + "/" + size);
                textTip.setText(VEHICLE_LEGENDS_TIPS[position % size]);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Must run after the adapter exists, because initView sets the adapter's listener and
        // measures the grid.
        initView();
    }

    private void initView() {
        //图片列表按钮点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onUploadButtonClick(View v, int postion, final ImageView view) {
                currentImage = view;
                currentPostion = postion;
                // Each sheet is built on first use and then reused.
                if (updateSheet == null) {
                    updateSheet = ImageUtils.chooseImage(VehiclePicterusUploadActivity.this);
                }
                updateSheet.show();
            }

            @Override
            public void onDeleteButtonClick(View v, int postion) {
                // The cover cell never shows a delete button, so deletion only reaches photo
                // entries.
                DraweeViewObject imageObject = imageObjects.get(postion);
                if (imageObject instanceof DataImageObject) {
                    ids.add(((DataImageObject) imageObject).getId());
                }
                imageObjects.remove(postion);
                adapter.setItems(imageObjects);
                // Removing a photo can remove a grid row, so the height is recomputed.
                setGridViewHeightBasedOnChildren(gridList);
            }

            @Override
            public void onAddButtonClick(View v) {
                if (addSheet == null) {
                    addSheet = ImageUtils.chooseImage(VehiclePicterusUploadActivity.this, 0, ADD_CODE);
                }
                addSheet.show();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();

                // Counts the non-placeholder entries after the cover. For example, a cover, 7
                // photos and the add placeholder give size 9 and realCount 7, which passes the 6
                // to 30 range.
                if (imageObjects.size() > 0) {
                    if (imageObjects.get(0) instanceof DefaultImageObject) {
                        ViewUtils.toastMessage(mContext, "请上传封面图片");
                    } else {
                        int realCount = 0;
                        if (imageObjects.size() > 1) {
                            for (int i = 1; i < imageObjects.size(); i++) {
                                DraweeViewObject imageObject = imageObjects.get(i);
                                if (!(imageObject instanceof DefaultImageObject)) {
                                    realCount++;
                                }
                            }
                        }
                        if (realCount < 6) {
                            ViewUtils.toastMessage(mContext, R.string.vehicle_pics_min_count_msg);
                        } else if (realCount > 30) {
                            ViewUtils.toastMessage(mContext, R.string.vehicle_pics_max_count_msg);
                        } else {
                            // The cover goes out on its own and is then removed, so "images" holds
                            // only photos.
                            data.putExtra("cover", imageObjects.get(0));
                            imageObjects.remove(0);

                            int i = 0;
                            // Removes placeholders that have no bitmap. The index advances only
                            // when nothing was removed, so the element that shifts into slot i is
                            // still checked.
                            while (i < imageObjects.size()) {
                                DraweeViewObject imageObject = imageObjects.get(i);
                                if (imageObject instanceof DefaultImageObject && imageObject.getBitmap() == null) {
                                    imageObjects.remove(i);
                                } else {
                                    i++;
                                }
                            }
                            data.putExtra("images", imageObjects);

                            // The "ids" extra is added only when something was removed, so a
                            // caller sees no extra when nothing was dropped.
                            if (ids.size() > 0) {
                                data.putExtra("ids", ids);
                            }
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                } else {
                    ViewUtils.toastMessage(mContext, "请上传封面图片");
                }
            }
        });

        // Sets the grid's first height from the initial list of items.
        setGridViewHeightBasedOnChildren(gridList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ImageUtils.FROM_CAMERA:
            case ImageUtils.FROM_PICTUREUS:
                // Replace flow: the first compressed image overwrites the slot recorded at
                // currentPostion.
                ImageUtils.getFileBitmapObject(mContext, requestCode, data, 800, 510, new OnCompressListener() {
                    @Override
                    public void onCompressed(List<FileImageObject> images) {
                        if (images != null && images.size() > 0) {
                            DraweeViewObject replaced = imageObjects.get(currentPostion);
                            // A replaced cover (index 0) is not added to ids; only replaced photos
                            // are.
                            if (replaced instanceof DataImageObject && currentPostion > 0) {
                                ids.add(((DataImageObject) replaced).getId());
                            }
                            imageObjects.set(currentPostion, images.get(0));
                            adapter.setItems(imageObjects);
                        }
                    }
                });
                break;
            case ImageUtils.FROM_CAMERA + ADD_CODE:
            case ImageUtils.FROM_PICTUREUS + ADD_CODE:
                // The loading indicator is created once; both onFinish and onError close it.
                if (loadingProcesser == null) {
                    loadingProcesser = new DefaultLoadingProcesser(mContext);
                }
                loadingProcesser.onStart();
                ImageUtils.getFileBitmapObject(mContext, requestCode, ADD_CODE, data, 256, 800, 510, new OnCompressListener() {
                    @Override
                    public void onCompressed(List<FileImageObject> images) {
                        if (images != null && images.size() > 0) {
                            // The first image fills the trailing placeholder, the rest are
                            // appended, and a new placeholder is added at the end. For example,
                            // [cover, A, add] plus three images becomes [cover, A, i1, i2, i3,
                            // add].
                            imageObjects.set(imageObjects.size() - 1, images.get(0));
                            if (images.size() > 1) {
                                for (int i = 1; i < images.size(); i++) {
                                    imageObjects.add(images.get(i));
                                }
                            }
                            imageObjects.add(new DefaultImageObject());
                            adapter.setItems(imageObjects);
                            setGridViewHeightBasedOnChildren(gridList);
                        }
                    }

                    @Override
                    public void onFinish() {
                        loadingProcesser.onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewUtils.toastMessage(mContext, "操作失败");
                        loadingProcesser.onFinish();
                    }
                });
                break;
        }
    }

    /**
     * 动态的设置GridView的高度
     * @param listView
     */
    private void setGridViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // With no items there is nothing to measure, so the current height is kept.
        if (listAdapter == null || listAdapter.getCount() == 0) {
            return;
        }

        float numColumns = 2;
        // The first cell is measured as the height for every row; measure(0, 0) passes unspecified
        // specs, so the cell takes its natural size.
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0); // 计算子项View 的宽高
        int itemHeight = listItem.getMeasuredHeight();
        // This is a ceiling division by two columns. For example, 5 items give 2.5, floor 2, and
        // since 2.5 is not 2 the result is 3 rows; 4 items give exactly 2 rows.
        int rows = (int) Math.floor(listAdapter.getCount() / numColumns);
        if(listAdapter.getCount() / numColumns != rows){
            rows ++;
        }

        int totalHeight = itemHeight * rows; // 统计所有子项的总高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int drviderHeight = ViewUtils.dip2px(this, 5);
        // The total is the row height times the rows, plus 5dp for spacing.
        params.height = totalHeight + drviderHeight;

        listView.setLayoutParams(params);
    }

    /**
     * 图片列表
     */
    class VehiclePicterusUploadAdapter extends SingleTypeAdapter<DraweeViewObject> {

        /**
         * Left null until setOnItemClickListener is called; until then no cell gets click
         * handlers.
         */
        private OnItemClickListener onItemClickListener;

        public VehiclePicterusUploadAdapter(Activity activity) {
            super(activity, R.layout.vehicle_picterus_upload_list_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // update() refers to these by their place in this array, for example view(5) for the
            // delete button and view(3) for the cover image.
            return new int[]{
                    R.id.cover_button,
                    R.id.upload_item_button,
                    R.id.add_button,
                    R.id.cover_image,
                    R.id.upload_item_image,
                    R.id.delete_button,
                    R.id.cover_icon,
                    R.id.item_icon
            };
        }

        @Override
        protected void update(final int position, final DraweeViewObject item) {
            // All three role containers are hidden first, so a reused cell does not keep the
            // button of its earlier role.
            view(0).setVisibility(View.GONE);
            view(1).setVisibility(View.GONE);
            view(2).setVisibility(View.GONE);

            // The role comes from the position, not from the item type: 0 is the cover, the last
            // position is add, and the rest are photos.
            if (position == 0) {
                view(0).setVisibility(View.VISIBLE);
                if (item != null) {
                    item.initImage(draweeView(3));
                }
                // The cover is clickable only when the item is editable and a listener is set;
                // otherwise its edit icon is hidden.
                if (item != null && item.editAble() && onItemClickListener != null) {
                    view(6).setVisibility(View.VISIBLE);
                    view(0).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onUploadButtonClick(v, position, imageView(3));
                        }
                    });
                } else {
                    view(6).setVisibility(View.GONE);
                }
            } else if (position < getCount() - 1) {
                view(1).setVisibility(View.VISIBLE);
                if (item != null) {
                    item.initImage(draweeView(4));
                }
                view(7).setVisibility(View.GONE);
                if (onItemClickListener != null) {
                    if (item.editAble()) {
                        view(7).setVisibility(View.VISIBLE);
                        view(1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.onUploadButtonClick(v, position, imageView(4));
                            }
                        });
                    } else {
                        // Clears any handler left from an earlier binding of this view.
                        view(1).setOnClickListener(null);
                    }
                    if (item.deleteAble()) {
                        view(5).setVisibility(View.VISIBLE);
                        view(5).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onItemClickListener.onDeleteButtonClick(v, position);
                            }
                        });
                    } else {
                        view(5).setVisibility(View.GONE);
                    }
                }
            } else {
                // The last cell always shows the add button, whatever its item holds.
                view(2).setVisibility(View.VISIBLE);
                if (onItemClickListener != null) {
                    view(2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onAddButtonClick(v);
                        }
                    });
                }
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Casts the child view at this index for initImage, which needs a SimpleDraweeView.
         */
        private SimpleDraweeView draweeView(int index) {
            return (SimpleDraweeView) view(index);
        }
    }

    /**
     * Fills the legend pager from drawable resource ids.
     */
    class VehicleLegendAdapter extends ImagePagerAdapter<Integer> {

        public VehicleLegendAdapter(Context context, List<Integer> datas) {
            super(context, datas);
        }

        @Override
        public void updateView(SimpleDraweeView view, Integer id, int position) {
            view.setImageURI(Uri.parse("res://" + SystemUtils.getPackageInfo(VehiclePicterusUploadActivity.this.mContext).packageName + "/" + id));
        }
    }

    /**
     * Callbacks from grid cells to the activity; position is the index in imageObjects.
     */
    public interface OnItemClickListener {
        void onUploadButtonClick(View v, int postion, ImageView imageView);

        void onDeleteButtonClick(View v, int postion);

        void onAddButtonClick(View v);
    }
}
