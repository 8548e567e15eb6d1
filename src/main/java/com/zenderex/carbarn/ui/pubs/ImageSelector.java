/*
 * Lets the user pick images from the device's media store and hands them back to the calling
 * activity as its result. onCreate wires the views and starts loadPhotoGallery. That method reads
 * jpg, jpeg and png paths on an IO thread, sorts them newest first, and groups them in mGruopMap
 * by parent folder plus a recent group of at most 100. The main thread then builds the album list
 * and opens the recent group through findImages. currentPhotoGallerys is the single list read by
 * both the grid adapter and getSelectedItem, so selection state lives in its PhotoGalleryImage
 * items. The screen switches between three panes: the image grid, the album list and a
 * single-image browser.
 */
package com.zenderex.carbarn.ui.pubs;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.obj.PhotoGalleryImage;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StatusBarView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageSelector extends SlideBackActivity {
    /**
     * Width and height bound passed to ImageUtils.previewImage for each grid thumbnail;
     * SINGLE_PREVIEW_MAX_SIZE is the bound for the full-screen browser.
     */
    public static final int PREVIEW_MAX_SIZE = 160;
    public static final int SINGLE_PREVIEW_MAX_SIZE = 720;

    /**
     * Name and map key of the recent group, also shown as the header title; that group holds at
     * most RECENTLY_IMAGE_MAX_COUNT of the newest files.
     */
    static final String RECENTLY_IMAGE = "最近照片";
    static final int RECENTLY_IMAGE_MAX_COUNT = 100;

    /**
     * Prefix handed to ImageUtils.clearCacheFile whenever the browser closes or the activity
     * finishes.
     */
    public static final String VIEW_IAMGE_CACHE = "VIEW_CACHE_IAMGE_";
    /**
     * Intent extra keys: MAX_SELECTE_COUNT is read in onCreate, and SELECTED_IMAGES carries the
     * chosen PhotoGalleryImage list back in the result.
     */
    public static final String MAX_SELECTE_COUNT = "maxSelecteCount";
    public static final String SELECTED_IMAGES = "fileImages";
    @BindView(R.id.image_list) GridView imageList;
    @BindView(R.id.save_button) Button saveButton;
    @BindView(R.id.photo_gallery) ListView photoGallery;
    @BindView(R.id.image_selector) LinearLayout imageSelector;
    @BindView(R.id.last_button) Button lastButton;
    @BindView(R.id.checkbox) CheckBox browserCheckbox;
    @BindView(R.id.image_view) SimpleDraweeView browserImageView;
    @BindView(R.id.image_browser) LinearLayout imageBrowser;
    @BindView(R.id.bottom_view) View bottomView;
    @BindView(R.id.header) HeaderView header;
    @BindView(R.id.status_bar) StatusBarView statusBar;
    Activity mContext;

    /**
     * Images of the group now shown. findImages replaces it, while ImageSelectorAdapter and
     * getSelectedItem read it live. It starts empty, so the grid and the save button work before
     * loading ends.
     */
    private ArrayList<PhotoGalleryImage> currentPhotoGallerys;

    PhotoGalleryAdapter photoGalleryAdapter;
    ImageSelectorAdapter imageSelectorAdapter;
    /**
     * Groups keyed by parent folder path, plus the RECENTLY_IMAGE key; filled on the IO thread in
     * loadPhotoGallery and read on the main thread in onNext and findImages.
     */
    HashMap<String,ArrayList<PhotoGalleryImage>> mGruopMap;
    /**
     * MediaStore column names: MIME_TYPE filters the query, and DATA holds each image's file path.
     */
    String MIME_TYPE = "mime_type";
    String DATA = "_data";
    LoadingProcesser loadingProcesser;
    private Subscription loadSubscription;
    /**
     * Selection limit from the intent; a missing extra gives 0, which means no limit, and 1
     * switches the grid to single choice.
     */
    int maxSize;
    /**
     * Switches to the album list: hides the grid and bottom bar, hides the right button, and makes
     * the left button return to the grid instead of finishing.
     */
    View.OnClickListener photoGalleryListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            imageList.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
            photoGallery.setVisibility(View.VISIBLE);

            header.setTitle("相册");
            header.getRightBtn().setVisibility(View.INVISIBLE);
            header.setLeftBtn(0, R.mipmap.default_header_back, imageSelectorListener);
        }
    };
    View.OnClickListener imageSelectorListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            onShowSelector();
        }
    };
    /**
     * Cancel path; the overridden finish() clears the browser cache before closing.
     */
    View.OnClickListener defaultFinishListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            finish();
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.default_image_selector_activity);
        ButterKnife.bind(this);
        mContext = this;
        currentPhotoGallerys = new ArrayList<>();
        loadingProcesser = new DefaultLoadingProcesser(mContext);
        maxSize = getIntent().getIntExtra(MAX_SELECTE_COUNT, 0);
        // Single-choice mode only when exactly one image may be picked.
        imageSelectorAdapter = new ImageSelectorAdapter(mContext, maxSize == 1);
        photoGalleryAdapter = new PhotoGalleryAdapter(mContext);
        imageList.setAdapter(imageSelectorAdapter);
        photoGallery.setAdapter(photoGalleryAdapter);

        // findImages must run before onShowSelector, because the header title is taken from
        // currentPhotoGallery.
        photoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                findImages(photoGalleryAdapter.getItem(position));
                onShowSelector();
            }
        });

        header.setTitle(RECENTLY_IMAGE);
        header.setLeftBtn("取消", 0, defaultFinishListener);
        header.setRightBtn("相册", 0, photoGalleryListener);

        // Leaves the single-image browser for the grid and releases the shown image and its cache
        // files.
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ImageUtils.clearCacheFile(mContext, VIEW_IAMGE_CACHE);
                imageBrowser.setVisibility(View.GONE);
                imageSelector.setVisibility(View.VISIBLE);
                browserImageView.setImageURI((Uri) null);
            }
        });

        // Uses only the current group's picks. None gives RESULT_CANCELED, and more than a
        // positive limit keeps the activity open with a toast, e.g. 5 picks with a limit of 3.
        // Otherwise the list goes back with RESULT_OK.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ArrayList<PhotoGalleryImage> files = getSelectedItem();
                if (files.size() > 0) {
                    if (maxSize > 0 && files.size() > maxSize) {
                        toastMessage("最多只能选择" + maxSize + "张图片");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra(SELECTED_IMAGES, files);
                    setResult(Activity.RESULT_OK, intent);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                }
                finish();
            }
        });

        // The recent group is added before loading because the loop in loadPhotoGallery appends to
        // mGruopMap.get(RECENTLY_IMAGE) without a null check.
        mGruopMap = new HashMap<>();
        mGruopMap.put(RECENTLY_IMAGE, new ArrayList<PhotoGalleryImage>());
        loadPhotoGallery();
    }

    /**
     * Uses currentPhotoGallery for the title once findImages has set it, else the recent group name.
     */
    private void onShowSelector() {
        // Shows the grid pane and restores the default header buttons: album list on the right,
        // cancel on the left.
        imageList.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        photoGallery.setVisibility(View.GONE);

        header.setTitle(currentPhotoGallery != null ? currentPhotoGallery.name : RECENTLY_IMAGE);
        header.setRightBtn("相册", 0, photoGalleryListener);
        header.setLeftBtn("取消", 0, defaultFinishListener);
    }

    /**
     * One row of the album list: key selects the mGruopMap entry, uri is the cover (the group's
     * first and newest image), and count is the group size.
     */
    class PhotoGalleryObject {
        private String key;
        private String name;
        private String uri;
        private int count;
    }

    private void loadPhotoGallery() {
        // The loading indicator stays up until onCompleted or onError.
        loadingProcesser.onStart();
        loadSubscription = Observable.create(new Observable.OnSubscribe<Objects>() {
            @Override public void call(Subscriber<? super Objects> subscriber) {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = mContext.getContentResolver();
                // Asks only for jpg, jpeg and png rows and only the path column; the in-memory
                // sort below sets the final order.
                Cursor mCursor = mContentResolver.query(mImageUri, new String[] { DATA }, MIME_TYPE + "=? or " + MIME_TYPE + "=? or " + MIME_TYPE + "=?", new String[] { "image/jpg", "image/jpeg", "image/png" }, "date_modified");
                if (mCursor == null) {
                    // A non-null error is passed so onError runs and shows the failure message.
                    subscriber.onError(new IllegalStateException("media query returned no cursor"));
                } else {
                    List<File> files = new ArrayList<>();
                    // Each row becomes a File, and the cursor is closed once all paths are read.
                    while (mCursor.moveToNext()) {
                        String path = mCursor.getString(mCursor.getColumnIndex(DATA));
                        files.add(new File(path));
                    }
                    mCursor.close();
                    // newest first
                    Collections.sort(files, new Comparator<File>() {
                        // Example: lhs modified at 200 and rhs at 100 gives rv - lv = -100, so the
                        // result is -1 and lhs comes first.
                        @Override public int compare(File lhs, File rhs) {
                            long rv = rhs.lastModified();
                            long lv = lhs.lastModified();
                            return rv - lv < 0 ? -1 : (rv - lv > 0 ? 1 : 0);
                        }
                    });
                    // Because files are newest first, each group's list is too, and the recent
                    // group gets the newest 100 overall. Each file goes into its folder group and,
                    // while room remains, into the recent group as a separate PhotoGalleryImage.
                    for (File file : files) {
                        String parentPath = file.getParentFile().getPath();
                        if (!mGruopMap.containsKey(parentPath)) {
                            ArrayList<PhotoGalleryImage> chileList = new ArrayList<>();
                            mGruopMap.put(parentPath, chileList);
                        }
                        mGruopMap.get(parentPath).add(new PhotoGalleryImage(file.getPath(), file.getParentFile()
                                .getName(), parentPath));
                        ArrayList<PhotoGalleryImage> photoGalleryImages = mGruopMap.get(RECENTLY_IMAGE);
                        if (photoGalleryImages.size() < RECENTLY_IMAGE_MAX_COUNT) {
                            photoGalleryImages.add(new PhotoGalleryImage(file.getPath(), RECENTLY_IMAGE, RECENTLY_IMAGE, false));
                        }
                    }
                    files.clear();

                    // The emitted value is unused; onNext only signals that mGruopMap is ready.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Objects>() {
            @Override public void onNext(Objects user) {
                // One row per non-empty group, so an empty recent group produces no row.
                List<PhotoGalleryObject> photoGallerys = new ArrayList<>();
                for (String key : mGruopMap.keySet()) {
                    PhotoGalleryObject photoGallery = new PhotoGalleryObject();
                    List<PhotoGalleryImage> files = mGruopMap.get(key);
                    if (files != null && files.size() > 0) {
                        photoGallery.count = files.size();
                        photoGallery.uri = files.get(0).getUri(); // 第一张
                        photoGallery.name = files.get(0).getParentName();
                        photoGallery.key = files.get(0).getParentPath();
                        photoGallerys.add(photoGallery);
                    }
                }
                if (photoGallerys.size() > 0) {
                    // Larger groups first; e.g. counts 3, 12 and 7 become 12, 7, 3.
                    Collections.sort(photoGallerys, new Comparator<PhotoGalleryObject>() {
                        @Override public int compare(PhotoGalleryObject lhs, PhotoGalleryObject rhs) {
                            return lhs.count > rhs.count ? -1 : (lhs.count == rhs.count ? 0 : 1);
                        }
                    });
                }
                // Moves the first row named RECENTLY_IMAGE to the top by swapping, so the row that
                // was first takes its old slot.
                for (int i = 0; i < photoGallerys.size(); i++) {
                    if (photoGallerys.get(i).name.equals(RECENTLY_IMAGE)) {
                        Collections.swap(photoGallerys, 0, i);
                        break;
                    }
                }
                photoGalleryAdapter.setItems(photoGallerys);
                // Opens the recent group by its map key; currentPhotoGallery is still null on the
                // first load, so findImages does not skip it.
                PhotoGalleryObject init = new PhotoGalleryObject();
                init.key = RECENTLY_IMAGE;
                init.name = RECENTLY_IMAGE;
                findImages(init);
            }

            @Override public void onCompleted() {
                loadingProcesser.onFinish();

            }

            // Reached on a null cursor; the grid keeps its empty list.
            @Override public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                loadingProcesser.onFinish();
                ViewUtils.toastMessage(mContext, "操作失败");
            }
        });
    }

    /**
     * Group now shown; it stays null until the first findImages and is compared by key to skip
     * reopening the same group.
     */
    private PhotoGalleryObject currentPhotoGallery;

    /**
     * Opening a group clears any selection flags left in its items, so picks never carry over
     * between groups; reopening the current group returns early and keeps them. The key must exist
     * in mGruopMap, because the loop reads the list without a null check.
     */
    private void findImages(PhotoGalleryObject photoGallery) {
        if (currentPhotoGallery != null && currentPhotoGallery.key.equals(photoGallery.key)) {
            return;
        }
        // Resets the save label to drop any count, matching the cleared selection.
        saveButton.setText("确定");
        currentPhotoGallery = photoGallery;
        currentPhotoGallerys = mGruopMap.get(currentPhotoGallery.key);
        for (PhotoGalleryImage currentPhotoGallery : currentPhotoGallerys) {
            if (currentPhotoGallery.isSelected()) {
                currentPhotoGallery.setSelected(false);
            }
        }
        // The adapter reads currentPhotoGallerys directly, so this refresh is enough to show the
        // new group.
        imageSelectorAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a new list of the flagged items of the current group only, in display order.
     */
    public ArrayList<PhotoGalleryImage> getSelectedItem() {
        ArrayList<PhotoGalleryImage> selectedItems = new ArrayList<>();
        for (PhotoGalleryImage item : currentPhotoGallerys) {
            if (item.isSelected()) {
                selectedItems.add(item);
            }
        }
        return selectedItems;
    }

    /**
     * Album list adapter showing each group's cover image and a label of name plus count, e.g. a
     * folder of 12 images shows its name followed by (12).
     */
    class PhotoGalleryAdapter extends SingleTypeAdapter<PhotoGalleryObject> {
        public PhotoGalleryAdapter(Activity activity) {
            super(activity, R.layout.default_image_selector_list_item);
        }

        @Override protected int[] getChildViewIds() {
            return new int[] {
                    R.id.item_image, R.id.name_text
            };
        }

        @Override protected void update(int position, PhotoGalleryObject item) {
            SimpleDraweeView view = ((SimpleDraweeView) view(0));
            // The cover is loaded only when the path is set and the file still exists.
            if(StringUtils.notEmpty(item.uri)) {
                File file = new File(item.uri);
                if(file.exists()) {
                    ImageUtils.previewImage(view, Uri.fromFile(file), 200, 200);
                }
            }
            if (item.count > 0) {
                textView(1).setText(item.name + "(" + item.count + ")");
            } else {
                textView(1).setText(item.name);
            }
        }
    }

    /**
     * Every exit, cancel or save, passes through here and clears the browser cache files.
     */
    @Override public void finish() {
        ImageUtils.clearCacheFile(this, VIEW_IAMGE_CACHE);
        super.finish();
    }

    @Override protected void onDestroy() {
        // Unsubscribing keeps a late onNext from touching the views of this destroyed activity.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        // Releases the browser's image before the view reference is dropped.
        if(browserImageView != null) {
            browserImageView.setImageURI((Uri)null);
            browserImageView = null;
        }
        super.onDestroy();
    }

    /**
     * Grid adapter over currentPhotoGallerys; each item's selected flag holds the selection, and
     * the checkbox only mirrors it.
     */
    class ImageSelectorAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * True when maxSize is 1: checking one item unchecks all the others.
         */
        boolean isSelecteSingle;

        public ImageSelectorAdapter(Context context, boolean isSelecteSingle) {
            mInflater = LayoutInflater.from(context);
            this.isSelecteSingle = isSelecteSingle;
        }

        @Override public int getCount() {
            return currentPhotoGallerys.size();
        }

        @Override public Object getItem(int position) {
            return currentPhotoGallerys.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles rows through a ViewHodler stored as the view tag, so the view lookups run only
         * when a row is first inflated.
         */
        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHodler viewHodler;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.default_image_selector_grid_item, null);
                viewHodler = new ViewHodler((SimpleDraweeView) convertView.findViewById(R.id.item_image), (CheckBox) convertView.findViewById(R.id.checkbox));
                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }
            update(viewHodler.imageView, viewHodler.checkBox, currentPhotoGallerys.get(position));
            return convertView;
        }

        /**
         * Runs on every bind and replaces the listeners, so a recycled row acts on its new item;
         * the checkbox is reset from item.isSelected().
         */
        protected void update(SimpleDraweeView imageView, final CheckBox checkBox, final PhotoGalleryImage item) {
            checkBox.setChecked(item.isSelected());
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    onChecked(item, checkBox.isChecked());
                }
            });
            item.initImage(imageView);
            if (StringUtils.notEmpty(item.getUri())) {
                File file = new File(item.getUri());
                if(file.exists()) {
                    ImageUtils.previewImage(imageView, Uri.fromFile(file), PREVIEW_MAX_SIZE, PREVIEW_MAX_SIZE);
                }
            }
            // Opens the full-screen browser for this item; its checkbox starts from the grid
            // checkbox's state.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (StringUtils.isEmpty(item.getUri())) {
                        ViewUtils.toastMessage(mContext, "图片加载失败，请选择其他图片");
                    } else {
                        imageBrowser.setVisibility(View.VISIBLE);
                        imageSelector.setVisibility(View.GONE);
                        ImageUtils.previewImage(browserImageView, new File(item.getUri()), SINGLE_PREVIEW_MAX_SIZE, SINGLE_PREVIEW_MAX_SIZE);
                        browserCheckbox.setChecked(checkBox.isChecked());
                        browserCheckbox.setOnClickListener(new View.OnClickListener() {
                            // Keeps the grid checkbox and the item flag in step with the browser
                            // checkbox; checking also closes the browser and frees its image,
                            // while unchecking stays on it.
                            @Override public void onClick(View v) {
                                checkBox.setChecked(browserCheckbox.isChecked());
                                onChecked(item, browserCheckbox.isChecked());
                                if (browserCheckbox.isChecked()) {
                                    imageBrowser.setVisibility(View.GONE);
                                    imageSelector.setVisibility(View.VISIBLE);
                                    ImageUtils.clearCacheFile(mContext, VIEW_IAMGE_CACHE);
                                    browserImageView.setImageURI((Uri) null);
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * In single mode, every selected item of the current group is cleared first, then the
         * clicked item takes isChecked. Visible checkboxes are unchecked at once. Off-screen rows
         * give an out-of-range index, so getChildAt returns null, and the next bind corrects them
         * from the item flag.
         */
        private void onChecked(PhotoGalleryImage item, boolean isChecked) {
            if (isSelecteSingle) {
                for (int i = 0; i < currentPhotoGallerys.size(); i++) {
                    PhotoGalleryImage selectedItem = currentPhotoGallerys.get(i);
                    if (selectedItem.isSelected()) {
                        selectedItem.setSelected(false);
                        View view = imageList.getChildAt(i - imageList.getFirstVisiblePosition());
                        if (view != null) {
                            CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                            checkBox.setChecked(false);
                        }
                    }
                }
            }
            item.setSelected(isChecked);
            // The save label shows a count only in multi mode, e.g. three picks give 确定(3); single
            // mode or no picks show the plain label.
            int size = getSelectedItem().size();
            if (!isSelecteSingle && size > 0) {
                saveButton.setText("确定(" + size + ")");
            } else {
                saveButton.setText("确定");
            }
        }

        /**
         * Holds a grid row's image and checkbox so getView can skip findViewById on recycled rows.
         */
        class ViewHodler {
            protected SimpleDraweeView imageView;
            protected CheckBox checkBox;

            public ViewHodler(SimpleDraweeView imageView, CheckBox checkBox) {
                this.imageView = imageView;
                this.checkBox = checkBox;
            }
        }
    }
}
