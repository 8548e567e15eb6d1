/*
 * Picks, compresses and displays images. chooseImage shows an action sheet of caller items
 * followed by gallery and camera entries, which start activities for result with request codes
 * offset by classifyCode. The caller passes the result code and Intent to getFileBitmapObject,
 * which compresses each picked image to a JPEG in TEMP_IMAGE_DIR on an io thread and reports the
 * list to an OnCompressListener on the main thread. The display methods build Fresco requests for
 * a SimpleDraweeView and set its aspect ratio from width/height attributes in the URL query when
 * present, otherwise from the decoded image.
 */
package com.zenderex.carbarn.prolate.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralletor.frame.utils.PermissionUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.bean.obj.PhotoGalleryImage;
import com.zenderex.carbarn.ui.pubs.ImageSelector;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.bither.util.NativeUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUtils {
    public final static String FILE = "file";
    public final static String CONTENT = "content";
    public final static int FROM_CAMERA = 0x400;
    public final static int FROM_PICTUREUS = 0x1069;
    /**
     * Evaluated once at class load from external storage. The trailing slash lets
     * createTempFileName and compress append a file name directly.
     */
    public final static String TEMP_IMAGE_DIR = Environment.getExternalStorageDirectory() + File.separator + "MCC_IMAGES/";
    public final static String TEMP_IMAGE_NAME = "TEMP_IMAGE_";
    /**
     * Captures the text between braces after attrs= in a query string. The greedy group runs to
     * the last closing brace; for example, "a=1&attrs={width:300,height:200}" yields the group
     * "width:300,height:200".
     */
    private static final String attr = "&{0,1}attrs=\\{(.*)\\}&{0,1}";

    /**
     * Defaults to a single selection and classifyCode 0, so results arrive as FROM_PICTUREUS or
     * FROM_CAMERA exactly.
     */
    public static ActionSheet chooseImage(Activity context, ImageActionSheetItem... items) {
        return chooseImage(context, 1, 0, items);
    }

    public static ActionSheet chooseImage(int maxSelecteCount, Activity context, ImageActionSheetItem... items) {
        return chooseImage(context, maxSelecteCount, 0, items);
    }

    public static ActionSheet chooseImage(Activity context, int classifyCode, ImageActionSheetItem... items) {
        return chooseImage(context, 1, classifyCode, items);
    }

    /**
     * A null items array gives length 0, so the sheet shows only the gallery and camera entries.
     * The same classifyCode must later be given to getFileBitmapObject, because it recomputes
     * these request codes to decide which branch to take.
     */
    public static ActionSheet chooseImage(final Activity context, final int maxSelecteCount, final int classifyCode, ImageActionSheetItem... items) {
        String itemNames[];
        int i = 0;
        final int length = items == null ? i : items.length;

        // Caller items fill positions 0 to length-1, the gallery entry sits at length and the
        // camera entry at length+1. The position checks in onInitialize depend on this layout; for
        // example, with two items the gallery is position 2 and the camera is position 3.
        itemNames = new String[length + 2];
        for (; i < length; i++) {//填充自定义选项名称
            itemNames[i] = items[i].getItemName();
        }

        itemNames[length] = "相册";
        itemNames[length + 1] = "拍照";

        return new ActionSheet(context, new ActionSheet.OnInitializeItemViewListener<String>() {
            @Override
            public boolean onInitialize(final ActionSheet parentView, TextView itemView, String item, int postion) {

                // The sheet is dismissed before the permission check, and ImageSelector is started
                // only when requestStoragePermissions returns true. The maxSelecteCount extra
                // carries the selection limit, and the result comes back under classifyCode +
                // FROM_PICTUREUS.
                if (postion == length)// 相册
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            parentView.dismiss();
                            if (PermissionUtils.requestStoragePermissions(context)) {

                                // 选择图片
                                Intent intent = new Intent(context, ImageSelector.class);
                                intent.putExtra("maxSelecteCount", maxSelecteCount);
                                context.startActivityForResult(Intent.createChooser(intent, "选择图片"), classifyCode + FROM_PICTUREUS);
                            }
                        }
                    });
                else if (postion == length + 1)
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            parentView.dismiss();
                            if (PermissionUtils.requestStoragePermissions(context)) {
                                // The capture target lives on external storage, so without a
                                // mounted volume a toast is shown instead of launching the camera.
                                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                    // 调用系统的拍照功能
                                    try {
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The camera app is told to write its output to a fresh
                                        // timestamped file under TEMP_IMAGE_DIR.
                                        Uri fileUri = Uri.fromFile(new File(ImageUtils.createTempFileName()));
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                        // The same Uri is stored in the Activity's own Intent, so
                                        // getFileBitmapObject can recover it when the camera
                                        // result arrives with a null data Intent.
                                        context.getIntent().putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                                        context.startActivityForResult(intent, classifyCode + FROM_CAMERA);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ViewUtils.toastMessage(context, "无法打开相机！");
                                    }
                                } else {
                                    ViewUtils.toastMessage(context, "未插入SD卡或容量不够！");
                                }
                            }
                        }
                    });
                else items[postion].onInitializeItem(parentView, itemView, item, postion);
                return false;
            }
        }, itemNames);
    }

    /**
     * Creates the directory on demand. The name is the current time in milliseconds plus .jpg, so
     * two calls within the same millisecond return the same path.
     */
    private static String createTempFileName() {
        File tempDir = new File(TEMP_IMAGE_DIR);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return TEMP_IMAGE_DIR + System.currentTimeMillis() + ".jpg";
    }


    /**
     * Shorthand with classifyCode 0, maxSize 0 and w/h 0. These zeros go unchanged to
     * NativeUtil.compressBitmap, which decides what they mean.
     */
    public static void getFileBitmapObject(Activity context, int requestCode, Intent data, final OnCompressListener onCompressListener) {
        getFileBitmapObject(context, requestCode, 0, data, 0, 0, 0, onCompressListener);
    }

    public static void getFileBitmapObject(Activity context, int requestCode, Intent data, final int w, final int h, final OnCompressListener onCompressListener) {
        getFileBitmapObject(context, requestCode, 0, data, 0, w, h, onCompressListener);
    }

    public static void getFileBitmapObject(Activity context, int requestCode, final int classifyCode, final Intent data, final OnCompressListener onCompressListener) {
        getFileBitmapObject(context, requestCode, classifyCode, data, 0, 0, 0, onCompressListener);
    }

    /**
     * Callback order on the success path is onStart (posted to the UI thread), one onCompressed
     * with the whole list, then onFinish. If the stream errors, onError runs before onFinish. The
     * list-taking onCompressed is the only overload invoked here.
     */
    public static void getFileBitmapObject(final Activity context, final int requestCode, final int classifyCode, final Intent data, final int maxSize, final int w, final int h, final OnCompressListener onCompressListener) {
        //显示等待
        if (onCompressListener != null)
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onCompressListener.onStart();
                }
            });

        Observable.create(new Observable.OnSubscribe<List<FileImageObject>>() {
            @Override
            public void call(Subscriber<? super List<FileImageObject>> subscriber) {
                List<FileImageObject> bitmaps = new ArrayList<FileImageObject>();
                File file;
                // Gallery result: each PhotoGalleryImage URI string is treated as a file path and
                // wrapped as a file Uri, which getFilePath turns back into that path. Output order
                // follows the selection order, and a missing Intent or extra yields an empty list.
                if (requestCode == classifyCode + FROM_PICTUREUS) {
                    if (data != null) {
                        ArrayList<PhotoGalleryImage> selectedItem = data.getParcelableArrayListExtra("fileImages");
                        if (selectedItem != null) {
                            for (PhotoGalleryImage fileImage : selectedItem) {
                                file = new File(fileImage.getUri());
                                bitmaps.add(new FileImageObject(compress(context, maxSize, Uri.fromFile(file), w, h)));
                            }
                        }

                    }
                } else if (requestCode == classifyCode + FROM_CAMERA) {
                    // Camera result: the output Uri is looked up either in the result Intent or,
                    // when that is null, in the Activity Intent where chooseImage stored it.
                    Uri uri;
                    if (data == null) {
                        uri = (Uri) context.getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        if (uri != null) {
                            file = compress(context, maxSize, uri, w, h);
                            bitmaps.add(new FileImageObject(file));
                        }
                    } else {
                        uri = (Uri) data.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        // With data present but no EXTRA_OUTPUT, the Bitmap in the data extra is
                        // compressed directly. If that is also absent, an empty list is emitted
                        // and the stream completes early.
                        if (uri == null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null && bundle.get("data") != null) {
                                Bitmap bitmap = (Bitmap) bundle.get("data");
                                file = compress(maxSize, bitmap, w, h);
                            } else {
                                //返回空
                                subscriber.onNext(bitmaps);
                                subscriber.onCompleted();
                                return;
                            }

                        } else {
                            file = compress(context, maxSize, uri, w, h);
                        }
                        bitmaps.add(new FileImageObject(file));
                    }
                }
                // Request codes matching neither branch also reach here with an empty list, so the
                // listener still gets onCompressed followed by onFinish.
                subscriber.onNext(bitmaps);
                subscriber.onCompleted();
            }
        }). subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<FileImageObject>>() {
                    @Override
                    public void  onCompleted() {
                        if (onCompressListener != null)
                            onCompressListener.onFinish();
                    }

                    @Override
                    public void  onError(Throwable e) {
                        e.printStackTrace();

                        if (onCompressListener != null)
                            onCompressListener.onError(e);

                        // onFinish follows onError, so code hiding a progress indicator in
                        // onFinish runs on both the success and error paths.
                        if (onCompressListener != null)
                            onCompressListener.onFinish();
                    }

                    @Override
                    public void  onNext(List<FileImageObject> files) {
                        if (onCompressListener != null)
                            onCompressListener.onCompressed(files);
                    }
                });
    }


    /**
     * Resolves the Uri to a file path first. When getFilePath returns null, for a scheme other
     * than content or file or an empty query, null is passed on to the native compressor.
     */
    public static File compress(Context context, Uri sourceUri, int w, int h) {
        String sourcePath = getFilePath(context, sourceUri);
        return compress(sourcePath, w, h);
    }

    public static File compress(Context context, int maxSize, Uri sourceUri, int w, int h) {
        String sourcePath = getFilePath(context, sourceUri);
        return compress(maxSize, sourcePath, w, h);
    }

    public static File compress(String sourcePath, int w, int h) {
        return compress(0, sourcePath, w, h);
    }

    /**
     * Writes to a new millisecond-named JPEG in TEMP_IMAGE_DIR, creating the directory if needed.
     * The returned File is built from the target path alone, so whether it exists depends on what
     * NativeUtil.compressBitmap wrote.
     */
    public static File compress(int maxSize, String sourcePath, int w, int h) {
        File tempDir = new File(TEMP_IMAGE_DIR);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String targetPath = TEMP_IMAGE_DIR + System.currentTimeMillis() + ".jpg";
        NativeUtil.compressBitmap(maxSize, w, h, sourcePath, targetPath);
        return new File(targetPath);
    }

    public static File compress(Bitmap source, int w, int h) {
        return compress(0, source, w, h);
    }

    /**
     * Same target naming as the path-based compress, but the in-memory Bitmap is handed to the
     * native compressor.
     */
    public static File compress(int maxSize, Bitmap source, int w, int h) {
        File tempDir = new File(TEMP_IMAGE_DIR);
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        String targetPath = TEMP_IMAGE_DIR + System.currentTimeMillis() + ".jpg";

        NativeUtil.compressBitmap(maxSize, w, h, source, targetPath);
        return new File(targetPath);
    }


    /**
     * 根据Url自适应图形的展示图像（不能设置size大小，因为采用的比例布局，若设置size则按照size为准，不会按比例变化，若不想设置size，则设置mWidth和mHeight为0，则该图片实际大小来布局）
     *
     * @param draweeView
     * @param uri
     */
    public static void adaptivePreviewImage(SimpleDraweeView draweeView, String uri) {
        // Passing 0 for both sizes means a URL carrying width/height attributes is loaded at full
        // size instead of through previewImage.
        adaptivePreviewImage(draweeView, uri, 0, 0);
    }

    /**
     * 先解析Url中的图片宽高属性，若不能解析，则调用自适应，重新读取源头图片的size
     *
     * @param draweeView
     * @param uri
     * @param mWidth     第一次展示的大小，模糊展示
     * @param mHeight    第一次展示的大小，模糊展示
     */
    public static void adaptivePreviewImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight) {
        // Defaults to a maxSize of 512 and a minRatio of 0, which turns off ratio clamping.
        adaptivePreviewImage(draweeView, uri, mWidth, mHeight, 512, 0);
    }

    /**
     * 根据Url自适应图像展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth     第一次展示的大小，模糊展示
     * @param mHeight    第一次展示的大小，模糊展示
     * @param minRatio   最小比例（宽高比）
     */
    public static void adaptivePreviewImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight, float minRatio) {
        adaptivePreviewImage(draweeView, uri, mWidth, mHeight, 512, minRatio);
    }

    /**
     * 根据Url自适应图像展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth     第一次展示的大小，模糊展示
     * @param mHeight    第一次展示的大小，模糊展示
     * @param maxSize
     * @param minRatio   最小比例（宽高比）
     */
    public static void adaptivePreviewImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight, float maxSize, float minRatio) {
        if (StringUtils.notEmpty(uri)) {
            //读取url中图形宽高属性值（若有）；
            String[] split = uri.split("\\?");
            // The split uses a literal question mark, so only the text between the first and a
            // possible second '?' is searched for attrs.
            if (split.length > 1) {
                Pattern r = Pattern.compile(attr);
                Matcher m = r.matcher(split[1]);
                if (m.find()) {
                    // The braces consumed by the regex are restored so Jackson reads the captured
                    // text as a JSON object.
                    String attr = "{" + m.group(1) + "}";
                    Map<String, Object> read = readAttr(attr);
                    if (read != null) {
                        int width = 0;
                        // A value that is not an integer string, for example 300.5, makes
                        // Integer.valueOf throw out of this method.
                        if (read.get("width") != null)
                            width = Integer.valueOf(read.get("width").toString());
                        int height = 0;
                        if (read.get("height") != null)
                            height = Integer.valueOf(read.get("height").toString());

                        // Width and height must both be positive. Otherwise control falls through
                        // to adaptiveImage, which measures the decoded image instead.
                        if (width > 0 && height > 0) {
                            float ratio = (float) width / height;
                            if (minRatio > 0 && ratio < minRatio) {
                                ratio = minRatio;
                            }
                            //直接设置原图比例
                            draweeView.setAspectRatio(ratio);

                            // When mWidth or mHeight is positive, previewImage then installs a
                            // resized request for the same URI, passing this controller as the old
                            // one.
                            draweeView.setImageURI(uri);

                            //第一次图形小，图像很模糊
                            //若传入了宽高，则认为宽高对了，否则为了防止变形，采用原图尺寸
                            if (mWidth > 0 || mHeight > 0)
                                previewImage(draweeView, uri, mWidth, mHeight, maxSize);
                            else
                                draweeView.setImageURI(uri);
                            // Returning here skips the adaptiveImage fallback below.
                            return;
                        }
                    }
                }
            }

        }

        //当不能通过uri来知道图像宽高比例时，则采用自适应加载
        adaptiveImage(draweeView, uri, mWidth, mHeight, maxSize, minRatio, false);
    }

    /**
     * ALLOW_UNQUOTED_FIELD_NAMES lets keys such as width:300 parse without quotes. Any parse,
     * mapping or IO failure returns null, which sends the caller to the adaptiveImage fallback.
     */
    private static Map<String, Object> readAttr(String value) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_FIELD_NAMES, true);

        try {
            return objectMapper.readValue(value, Map.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 根据Url自适应图形的展示图像（不能设置size大小，因为采用的比例布局，若设置size则按照size为准，不会按比例变化，若不想设置size，则设置mWidth和mHeight为0，则该图片实际大小来布局）
     *
     * @param draweeView
     * @param uri
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight) {
        // Fixed defaults: a maxSize of 512, no minimum ratio and no animation autoplay.
        adaptiveImage(draweeView, uri, mWidth, mHeight, 512, 0, false);
    }

    /**
     * 根据Uri自适应图形的展示图像（不能设置size大小，因为采用的比例布局，若设置size则按照size为准，不会按比例变化，若不想设置size，则设置mWidth和mHeight为0，则该图片实际大小来布局）
     *
     * @param draweeView
     * @param uri
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, Uri uri, int mWidth, int mHeight) {
        adaptiveImage(draweeView, uri, mWidth, mHeight, 512, 0, false);
    }

    /**
     * 根据Url自适应图形的展示图像（不能设置size大小，因为采用的比例布局，若设置size则按照size为准，不会按比例变化，若不想设置size，则设置mWidth和mHeight为0，则该图片实际大小来布局）
     *
     * @param draweeView
     * @param uri
     * @param mWidth
     * @param mHeight
     * @param minRatio   最小比例限制，若实际比例小于该限制，则按照该限制来布局
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight, float minRatio) {
        adaptiveImage(draweeView, uri, mWidth, mHeight, 512, minRatio, false);
    }

    /**
     * 根据Url自适应图形的展示图像（不能设置size大小，因为采用的比例布局，若设置size则按照size为准，不会按比例变化，若不想设置size，则设置mWidth和mHeight为0，则该图片实际大小来布局）
     *
     * @param draweeView
     * @param uri
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, Uri uri, int mWidth, int mHeight, float minRatio) {
        adaptiveImage(draweeView, uri, mWidth, mHeight, 512, minRatio, false);
    }

    /**
     * 按图片实际宽高比自适应展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth
     * @param mHeight
     * @param maxSize    解码的最大尺寸
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight, float maxSize, boolean autoPlay) {
        adaptiveImage(draweeView, uri, mWidth, mHeight, maxSize, 0, autoPlay);

    }

    /**
     * 按图片实际宽高比自适应展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth
     * @param mHeight
     * @param maxSize    解码的最大尺寸
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, Uri uri, int mWidth, int mHeight, float maxSize, boolean autoPlay) {
        adaptiveImage(draweeView, uri, mWidth, mHeight, maxSize, 0, autoPlay);
    }

    /**
     * 按图片实际宽高比自适应展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth
     * @param mHeight
     * @param maxSize    解码的最大尺寸
     * @param minRatio   最小比例限制，若实际比例小于该限制，则按照该限制来布局
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, String uri, int mWidth, int mHeight, float maxSize, float minRatio, boolean autoPlay) {
        // The string is parsed as a Uri without checking, so the scheme decides how Fresco fetches
        // it.
        adaptiveImage(draweeView, Uri.parse(uri), mWidth, mHeight, maxSize, minRatio, autoPlay);
    }


    /**
     * 按图片实际宽高比自适应展示
     *
     * @param draweeView
     * @param uri
     * @param mWidth
     * @param mHeight
     * @param maxSize    解码的最大尺寸
     * @param minRatio   最小比例限制，若实际比例小于该限制，则按照该限制来布局
     */
    public static void adaptiveImage(SimpleDraweeView draweeView, Uri uri, int mWidth, int mHeight, float maxSize, float minRatio, boolean autoPlay) {
        // Resizing applies when either mWidth or mHeight is positive, while previewImage needs
        // both to be positive. maxSize is passed as the third ResizeOptions argument.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (mWidth > 0 || mHeight > 0)
            builder.setResizeOptions(new ResizeOptions(mWidth, mHeight, maxSize));
        ImageRequest request = builder.build();
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo != null) {
                    // For example, a decoded 1200x800 image gives 1.5; with minRatio 2 it is
                    // raised to 2. The ratio changes only when the final image arrives, so until
                    // then the view keeps whatever ratio it had.
                    float ratio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                    if (minRatio > 0 && ratio < minRatio)
                        ratio = minRatio;
                    draweeView.setAspectRatio(ratio);
                }
            }

            // Intermediate images and failures leave the aspect ratio untouched.
            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };

        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setAutoPlayAnimations(autoPlay)
                .setControllerListener(controllerListener)
                .build();
        draweeView.setController(controller);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, String uri, int w, int h) {
        previewImage(draweeView, Uri.parse(uri), w, h);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, File uri, int w, int h) {
        previewImage(draweeView, Uri.fromFile(uri), w, h);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, Uri uri, int w, int h) {
        previewImage(draweeView, uri, w, h, 512);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, String uri, int w, int h, float maxSiz) {
        previewImage(draweeView, Uri.parse(uri), w, h, maxSiz);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, Uri uri, int w, int h, float maxSiz) {
        previewImage(draweeView, uri, w, h, maxSiz, false);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView 需要展示的view
     * @param uri        图片地址
     * @param w          目标图片宽度
     * @param h          目标图片高度
     */
    public static void previewImage(SimpleDraweeView draweeView, File uri, int w, int h, float maxSiz) {
        previewImage(draweeView, Uri.fromFile(uri), w, h, maxSiz, false);
    }

    /**
     * 图片预览展示
     *
     * @param draweeView
     * @param uri
     * @param w
     * @param h
     * @param maxSiz
     * @param auto
     */
    public static void previewImage(SimpleDraweeView draweeView, Uri uri, int w, int h, float maxSiz, boolean auto) {
        // Resizing applies only when w and h are both positive; for example, w = 200 with h = 0
        // loads the image unresized. Passing the current controller as the old one lets Fresco
        // reuse it for the new request.
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (w > 0 && h > 0)
            builder.setResizeOptions(new ResizeOptions(w, h, maxSiz));
        ImageRequest request = builder.build();

        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setTapToRetryEnabled(true)
                .setAutoPlayAnimations(auto)
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Scans only the app's internal files directory, not subfolders and not TEMP_IMAGE_DIR. Any
     * file whose name contains filePrefix anywhere is deleted; for example, the prefix
     * "TEMP_IMAGE_" matches "x_TEMP_IMAGE_1.jpg".
     */
    public final static void clearCacheFile(Context context, String filePrefix) {
        File filesDir = context.getFilesDir();
        if (filesDir != null && filesDir.exists()) {
            File[] files = filesDir.listFiles();
            for (File file : files) {
                if (file.exists() && file.getName().indexOf(filePrefix) >= 0) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 获得图像地址
     *
     * @param context
     * @param uri
     * @return
     */
    public static String getFilePath(Context context, Uri uri) {
        String sourcePath = null;
        if (CONTENT.equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor == null) {
                return sourcePath;
            }
            try {
                if (cursor.moveToNext()) {
                    sourcePath = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
            } finally {
                // The cursor is closed in finally, so it is released even if reading the column
                // throws.
                cursor.close();
            }
        }
        if (FILE.equalsIgnoreCase(uri.getScheme())) {
            sourcePath = uri.getPath();
        }
        return sourcePath;
    }


    /**
     * Caller-defined entries shown ahead of the gallery and camera rows. chooseImage reads
     * getItemName once when it builds the sheet, so setItemName does not relabel a sheet already
     * created. onInitializeItem receives the item's index in the array passed to chooseImage.
     */
    public static abstract class ImageActionSheetItem {
        private String itemName;

        public ImageActionSheetItem(String itemName) {
            this.itemName = itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemName() {
            return itemName;
        }

        /**
         * 数据
         *
         * @param parentView
         * @param itemView
         * @param item
         * @param postion
         */
        public abstract void onInitializeItem(ActionSheet parentView, TextView itemView, String item, int postion);
    }
}
