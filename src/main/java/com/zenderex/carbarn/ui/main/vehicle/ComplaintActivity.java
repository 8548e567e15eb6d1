/*
 * Complaint form for one vehicle that prefills the contact name and phone from the user session,
 * takes a description and up to three images, and sends them with the id from the "vehicleId"
 * extra. The grid adapter renders files, the list that both the pick and delete handlers change.
 * The emptyFile placeholder marks the trailing add slot until all three entries hold images.
 * Tapping a slot records currentPosition and opens the chooser, and onActivityResult then writes
 * the picked file into that slot. submit also serves as the validator that keeps the button
 * enabled only while both the name and the description are filled.
 */
package com.zenderex.carbarn.ui.main.vehicle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.adapter.SingleTypeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.FuUserVo;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.service.UserVehicleUsedService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends SlideBackActivity {

    @BindView(R.id.name_input)
    EditText nameInput;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.description_input)
    EditText descriptionInput;
    @BindView(R.id.image_grid)
    GridView imageGrid;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.header)
    HeaderView header;

    /**
     * Defaults to 0 when the launching intent has no "vehicleId" extra.
     */
    long vehicleId;

    SelecteImageAdapter adapter;
    List<File> files;
    /**
     * Index in files that the next picked image replaces. It is set when a slot is tapped, before
     * the chooser opens.
     */
    int currentPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vehicle_complaint_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        FuUserVo userVo = AppContext.getInstance().getUserSession().getDetail();
        phoneText.setText(userVo.getPhoneNumber());
        nameInput.setText(userVo.getRealname());

        currentPosition = 0;
        files = new ArrayList<>();
        // The list starts with only the placeholder, so the grid shows one add slot. emptyFile is
        // a field initializer, so it is already set when onCreate runs.
        files.add(emptyFile);
        vehicleId = getIntent().getLongExtra("vehicleId", 0);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true makes submit toast the first missing field and send the request.
                submit(true);
            }
        });
        adapter = new SelecteImageAdapter(mContext);
        imageGrid.setAdapter(adapter);
        // The adapter gets the same list object that the pick and delete handlers change, and each
        // handler calls setItems again after its change.
        adapter.setItems(files);
        // The watchers are added after the name is prefilled, so that setText does not run the
        // check. Until the first edit, the button keeps its state from the layout.
        nameInput.addTextChangedListener(textWatcher);
        descriptionInput.addTextChangedListener(textWatcher);
    }

    /**
     * Created on the first real submit and reused for later ones.
     */
    UserVehicleUsedService.Complaint complaint;

    /**
     * With request false, it only checks that both fields are filled and shows nothing. With
     * request true, it also toasts the first missing field and sends the complaint once both are
     * set. Name is checked before description, so when both are empty only the name prompt
     * appears.
     */
    private boolean submit(boolean request) {
        String name = nameInput.getText().toString();
        if (StringUtils.isEmpty(name)) {
            if (request)
                ViewUtils.toastMessage(mContext, "请输入联系人姓名");
            return false;
        }
        String description = descriptionInput.getText().toString();
        if (StringUtils.isEmpty(description)) {
            if (request)
                ViewUtils.toastMessage(mContext, "请输入相关描述");
            return false;
        }
        if (request) {
            if (complaint == null) {
                complaint = new UserVehicleUsedService.Complaint(new StubRenderBehavior(new DefaultLoadingProcesser(this)) {

                    @Override
                    public boolean renderView(Context context, Result response) {
                        // The server message is shown for success and failure alike, but only
                        // success closes the form, and closing also clears the cached images
                        // through finish.
                        ViewUtils.toastMessage(context, response.getMessage());
                        if (response.isSuccess())
                            ComplaintActivity.this.finish();
                        return false;
                    }
                });
            }
            complaint.request(mContext, vehicleId, name, description, files);
        }
        return true;
    }

    private File emptyFile = new File("");


    /**
     * Any edit to the name or description rechecks the form; only afterTextChanged does any work.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // submit(false) never toasts or sends, so this call only toggles the button.
            submitButton.setEnabled(submit(false));
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to ImageUtils, which calls back with FileImageObject entries. Only the
        // first entry's file is used.
        ImageUtils.getFileBitmapObject(mContext, requestCode, data, 800, 500, new OnCompressListener() {
            @Override
            public void onCompressed(List<FileImageObject> bitmaps) {
                if (null != bitmaps && bitmaps.size() > 0 && files.size() >= currentPosition) {
                    File file = bitmaps.get(0).getFile();
                    // Example: files is [placeholder], slot 0 is tapped and one image is picked.
                    // set gives [img], and because size 1 is below 3 a placeholder is appended,
                    // giving [img, placeholder]. After the third pick the list is [img, img, img]
                    // with no add slot.
                    files.set(currentPosition, file);
                    if (files.size() < 3)
                        files.add(emptyFile);
                    adapter.setItems(files);
                }
            }
        });
    }

    @Override
    public void finish() {
        // Each call to finish, including the one after a successful submit, deletes the cached
        // files whose names start with COMPLAINT_IMAGE_ before the activity closes.
        ImageUtils.clearCacheFile(this, "COMPLAINT_IMAGE_");
        super.finish();
    }

    /**
     * Grid adapter over files. An existing image is drawn with a delete button; any other entry is
     * drawn as an add slot that opens the chooser.
     */
    class SelecteImageAdapter extends SingleTypeAdapter<File> {

        public SelecteImageAdapter(Context context) {
            super(context, R.layout.vehicle_complaint_images_item);
        }

        @Override
        protected int[] getChildViewIds() {
            // The order sets the indexes used in update: view(0) is the image and view(1) is the
            // delete button.
            return new int[]{R.id.item_image, R.id.delete_button};
        }

        @Override
        protected void update(final int position, File item) {
            SimpleDraweeView imageView = (SimpleDraweeView) view(0);
            // An entry counts as an image only when it is non-null and exists on disk. Every other
            // entry is drawn as the add slot.
            if (null != item && item.exists()) {
                imageView.setImageURI(Uri.fromFile(item));
                // Removes any chooser listener this view may carry from an earlier update, so
                // tapping a shown image does not open the chooser.
                imageView.setOnClickListener(null);
                view(1).setVisibility(View.VISIBLE);
                view(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // a full list has no empty slot left, so add one back before removing
                        if (files.size() == 3 && !files.contains(emptyFile)) {
                            files.add(emptyFile);
                        }
                        // position is the index captured when this row was bound. Example: for [a,
                        // b, c], deleting position 1 first appends the placeholder to give [a, b,
                        // c, placeholder], and the removal then gives [a, c, placeholder].
                        files.remove(position);
                        setItems(files);
                    }
                });

            } else {
                imageView.setImageURI("res://com.zenderex.carbarn/2130903060");
                // The delete button is hidden because an add slot has nothing to remove.
                view(1).setVisibility(View.GONE);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is recorded before the chooser opens, so onActivityResult
                        // knows which slot to replace.
                        currentPosition = position;
                        ImageUtils.chooseImage(ComplaintActivity.this).show();
                    }
                });
            }
        }
    }
}
