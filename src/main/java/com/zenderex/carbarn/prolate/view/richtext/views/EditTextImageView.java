/*
 * Shows an image inside an editor, with a delete button. The image is sized either from a local
 * file's dimensions or to a fixed square. The delete button forwards to a listener set after
 * construction and passes this view so the owner can remove it. getImageUrl returns the URL given
 * at construction. When a file is given, only its bounds are decoded, and the image height is
 * computed once the view has been laid out.
 */
package com.zenderex.carbarn.prolate.view.richtext.views;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.helper.ImageUtils;

import java.io.File;

public class EditTextImageView extends RelativeLayout {

    SimpleDraweeView image;
    ImageView deleteButton;

    String imageUrl;

    OnClickDeleteButtonListener onClickDeleteButtonListener;

    /**
     * Passes a null file, so the image takes the fixed-size branch.
     */
    public EditTextImageView(@NonNull Context context, @NonNull String url) {
        this(context, url, null);
    }

    public EditTextImageView(@NonNull Context context, @NonNull final String url, @NonNull File imagePath) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.edit_text_image_view, this, true);

        image = (SimpleDraweeView) findViewById(R.id.image);
        deleteButton = (ImageView) findViewById(R.id.delete_button);

        imageUrl = url;

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDeleteButtonListener != null) onClickDeleteButtonListener.onDelete(EditTextImageView.this);
            }
        });
        if (imagePath != null) {
            final int margins = ViewUtils.dip2px(context, 8);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without loading
            // any pixels.
            BitmapFactory.decodeFile(imagePath.getPath(), options);
            image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Layout passes with zero width are ignored. The listener stays attached until
                    // a pass with a positive width sizes the image, loads it, and removes the
                    // listener.
                    if (getWidth() > 0) {
                        // Scale is the file width over the image view's width, and the height
                        // keeps the file's aspect ratio: a 1200x800 file in a 600px view gives l=2
                        // and h=400. When l is not positive, h stays 0.
                        double l = (Double.valueOf(options.outWidth) / Double.valueOf(EditTextImageView.this
                                .image.getWidth()));
                        int h = 0;
                        if (l > 0) {
                            h = (int) (Double.valueOf(options.outHeight) / l);
                        }
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams
                                .MATCH_PARENT, h);
                        params.setMargins(0, margins, 0, margins);
                        image.setLayoutParams(params);

                        image.setImageURI(url);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        } else {
            // Without a file, the image is fitted to a square of 216.5 dp converted to pixels.
            int mWidth = ViewUtils.dip2px(context, 216.5f);
            ImageUtils.adaptiveImage(image, url, mWidth, mWidth);
        }
    }

    public void setOnClickDeleteButtonListener(OnClickDeleteButtonListener onClickDeleteButtonListener) {
        this.onClickDeleteButtonListener = onClickDeleteButtonListener;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public interface OnClickDeleteButtonListener {
        void onDelete(EditTextImageView v);
    }
}
