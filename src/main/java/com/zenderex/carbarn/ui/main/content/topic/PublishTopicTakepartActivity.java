/*
 * Runs the screen for writing an entry on a topic: a title, a cover image, and a body made of a
 * vertical run of edit texts and image views inside inputContainer. Each body view is appended to
 * mViews when it is created. submit walks that list in order to build the body text, with images
 * as "![](url)" lines, and then previews, publishes or saves it as a draft. Picked images come
 * back through onActivityResult: they are compressed, and body images are also uploaded before
 * insertImage adds them. The back key and the header's left button both go through finishPage,
 * which calls submit with FINISH to test whether anything was entered.
 */
package com.zenderex.carbarn.ui.main.content.topic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralletor.frame.support.controller.GestureDetectorTouchController;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.ralletor.frame.views.dialog.ActionSheet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.AppContext;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.Draft;
import com.zenderex.carbarn.bean.TopicTakepart;
import com.zenderex.carbarn.bean.obj.FileImageObject;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.helper.OnCompressListener;
import com.zenderex.carbarn.prolate.helper.Result;
import com.zenderex.carbarn.prolate.net.StubRenderBehavior;
import com.zenderex.carbarn.prolate.suport.StubActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;
import com.zenderex.carbarn.prolate.view.StubEditText;
import com.zenderex.carbarn.prolate.view.dialog.DefaultDialog;
import com.zenderex.carbarn.prolate.view.loader.DefaultLoadingProcesser;
import com.zenderex.carbarn.prolate.view.loader.LoadingProcesser;
import com.zenderex.carbarn.prolate.view.richtext.TextPattern;
import com.zenderex.carbarn.prolate.view.richtext.ViewBuilder;
import com.zenderex.carbarn.prolate.view.richtext.views.EditTextImageView;
import com.zenderex.carbarn.ui.main.content.topic.behavior.PublishTopicTakepartBehavior;
import com.zenderex.carbarn.ui.main.content.topic.behavior.UploadImageBehavior;
import com.zenderex.carbarn.ui.main.ucenter.draft.DraftActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishTopicTakepartActivity extends StubActivity {

	public static final String TOPIC_ID = "TOPIC_ID";
	public static final String TOPIC_TITLE = "TOPIC_TITLE";
	/**
	 * Prefix of cached image files that finish() deletes through ImageUtils.clearCacheFile.
	 */
	public static final String TEMP_IMAGE_NAME = "TEMP_IMAGE_";
	public static final String FROM_DRAFT = "FROM_DRAFT";
	/**
	 * Request codes. INSERT_IMAGE and UPLOAD_COVER are also added to ImageUtils.FROM_CAMERA or
	 * FROM_PICTUREUS in onActivityResult, so every sum must stay distinct from the others and from
	 * DEFAUL_COVER and PREVIEW_REQUEST.
	 */
	private static final int DEFAUL_COVER = 0x203F;/*8255*/
	private static final int INSERT_IMAGE = 0x203D;/*8253*/
	/**
	 * Largest number of images one insert pick may return; passed to ImageUtils.chooseImage.
	 */
	private static final int INSERT_IMAGE_MAX_SIZE = 9;
	private static final int PREVIEW_REQUEST = 0x1fc2;/*8130*/
	private static final int UPLOAD_COVER = 0x203E;/*8254*/
	/**
	 * Line spacing multiplier for every body edit text created by createEditText.
	 */
	private static float TEXTVIEW_SPACING_MULT = 1.4F;

	@BindView(R.id.header)
	HeaderView header;
	@BindView(R.id.title_input)
	StubEditText titleInput;
	@BindView(R.id.upload_text)
	TextView uploadText;
	@BindView(R.id.change_cover)
	TextView changeCover;
	@BindView(R.id.image)
	SimpleDraweeView image;
	@BindView(R.id.input_container)
	LinearLayout inputContainer;
	@BindView(R.id.insert_button)
	View insertButton;
	private ActionSheet finishSheet;
	private ActionSheet insertImageSheet;
	private ActionSheet uploadCoverSheet;
	UploadImageBehavior uploadImageBehavior;
	PublishTopicTakepartBehavior publishTopicTakepartBehavior;
	StubRenderBehavior.ResponseHandle publishResponseHandle;
	LoadingProcesser loadingProcesser;
	/**
	 * Taken from the intent extra (default 0) or from the loaded draft.
	 */
	Long topicId;
	String topicTitle;
	File coverFile;
	/**
	 * Body views in display order. The create methods add to this list, and callers add the same
	 * views to inputContainer in the same order, so submit reads the body as it is shown.
	 */
	List<View> mViews;
	/**
	 * 0 when the screen did not start from a draft; passed to saveDraft and removeDraft.
	 */
	long draftId;
	DefaultDialog finishDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_topic_takepart_activity);
		ButterKnife.bind(this);
		header.simulateStatusBar(this);
		header.setLeftBtn(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishPage();
			}
		});
		// Must exist before loadDraft, because every create method appends to it.
		mViews=new ArrayList<>();
		// With no FROM_DRAFT extra this passes null, which starts an empty page.
		loadDraft((Draft) getIntent().getSerializableExtra(FROM_DRAFT));

		publishTopicTakepartBehavior = new PublishTopicTakepartBehavior(mContext);
		// On success the draft is removed, RESULT_OK is set and the screen closes; on failure the
		// server message is toasted and the page stays open.
		publishResponseHandle = new StubRenderBehavior.ResponseHandle() {
			@Override
			public void onResponse(Result result) {
				if (result.isSuccess()){
					DraftActivity.removeDraft(mContext,draftId);
					setResult(RESULT_OK);
					finish();
				}else {
					toastMessage(result.getMessage());
				}
			}
		};
		loadingProcesser = new DefaultLoadingProcesser(mContext);
		addTouchEventController(new GestureDetectorTouchController(mContext, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				/**
				 *点击输入区域下方空白处时，聚焦最后一个输入框并弹出软键盘
				 */
				if (!ViewUtils.isTouchPointInView(insertButton,e.getX(),e.getY())){
					// Acts only when the tap is off the insert button, below the top of
					// inputContainer on screen, off the header and off the last body view, and
					// only if that last view is an edit text. Returning false leaves the tap
					// unconsumed.
					if (mViews.size()>0) {
						int[] location = new int[2];
						inputContainer.getLocationOnScreen(location);
						if (location[1] < e.getY()) {
							if (!ViewUtils.isTouchPointInView(header, e.getX(), e.getY())) {
								View view = mViews.get(mViews.size() - 1);
								if (!ViewUtils.isTouchPointInView(view,e.getX(),e.getY())) {
									if (view instanceof StubEditText) {

										StubEditText editText = (StubEditText) view;
										int length=editText.getText().toString().length();
										editText.requestFocus();
										// Puts the cursor after the existing text.
										editText.setSelection(length);
										showInputMethod(view);
									}
								}
							}
						}
					}
				}
				return false;
			}
		}));
	}

	private void showInputMethod(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);

	}

	private void hideInputMethod() {
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// hideSoftInputFromWindow needs a window token, so nothing is hidden when no view has
		// focus.
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

	}

	/**
	 * Without a draft it reads the topic from intent extras and adds one hinted, empty edit text.
	 * With a draft it restores the title, the cover (shown from its file path) and the body; the
	 * body is rebuilt by parsing the saved text.
	 */
	private void loadDraft(final Draft draft) {
		if (draft==null){
			draftId=0;
			topicId = getIntent().getLongExtra(TOPIC_ID, 0);
			topicTitle = getIntent().getStringExtra(TOPIC_TITLE);
			final StubEditText editText = createEditText(null, "想说什么说什么");
			inputContainer.addView(editText);
		}else {
			draftId=draft.getDraftId();
			topicId=draft.getTopicId();
			topicTitle=draft.getTopicTitle();
			titleInput.setText(draft.getTitle());
			if (StringUtils.notEmpty(draft.getCover())) {
				changeCover.setVisibility(View.VISIBLE);
				uploadText.setVisibility(View.GONE);
				coverFile = new File(draft.getCover());
				image.setImageURI(Uri.fromFile(coverFile));
				image.refreshDrawableState();
			}
			if (StringUtils.notEmpty(draft.getContent())) {
                // TextPattern parses the saved body and asks this ViewBuilder for one view per
                // element, with inputContainer as the container. Headings, text and quotes all
                // become plain edit texts; images become image views with a URL and no local file;
                // vehicle elements produce no view.
                TextPattern.newBuilder().viewBuilder(new ViewBuilder() {
                    @Override
                    public View h1(String text) {
                        return createEditText(text);
                    }

                    @Override
                    public View text(String text) {
                        return createEditText(text);
                    }

                    @Override
                    public View quote(String text) {
                        return createEditText(text);
                    }

                    @Override
                    public View image(String alt, String src) {
                        return createImageView(src);
                    }

                    @Override
                    public View image(String alt, String src, int width, int height) {
                        return createImageView(src);
                    }

                    @Override
                    public View image(String alt, String src, String href) {
                        return createImageView(src);
                    }

                    @Override
                    public View image(String alt, String src, String href, int width, int height) {
                        return createImageView(src);
                    }

                    @Override
                    public View vehicle(String number) {
                        return null;
                    }

                    @Override
                    public void recycle() {

                    }
                }).viewContainer(inputContainer).text(draft.getContent()).create();

                // Keeps an edit text after a trailing image so there is always a place to type
                // below it.
                if (mViews.size()>0&&!(mViews.get(mViews.size()-1) instanceof StubEditText)){
					inputContainer.addView(createEditText());
                }
			}else {
				// A draft with no body gets the same hinted empty edit text as a new page.
				inputContainer.addView(createEditText(null, "想说什么说什么"));
			}
		}
	}

	@OnClick({R.id.right_button,R.id.upload_cover_button,R.id.insert_button})
	public void onClick(View v) {
		// Closes the keyboard before any sheet opens.
		hideInputMethod();
		switch (v.getId()) {
			case R.id.right_button:
				if (finishSheet == null) {
					// Created on first use and reused afterwards. Item positions 0, 1 and 2 follow
					// the label order passed below: preview, publish and save to drafts.
					finishSheet = new ActionSheet(mContext, new ActionSheet.OnInitializeItemViewListener() {
						@Override
						public boolean onInitialize(ActionSheet parentView, TextView itemView, final Object item, final int postion) {
							itemView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									switch (postion) {
										case 0:
											submit(Submit.PREVIEW);
											break;
										case 1:
											submit(Submit.PUBLISH);
											break;
										case 2:
											// FINISH returns true only when title, body and cover
											// are all empty, so a draft is saved only when
											// something was entered.
											boolean isempty=submit(Submit.FINISH);
											if (!isempty) {
												submit(Submit.DRAFT);
											}else {
												toastMessage("未输入任何信息，不能保存");
											}
											break;
									}
									parentView.dismiss();
								}
							});
							return false;
						}
					}, "预览", "发布", "保存至草稿箱");
				}
				finishSheet.show();
				break;
			case R.id.upload_cover_button:
				if (uploadCoverSheet == null) {
					// Adds a default-cover item that opens DefaultCoverActivity with DEFAUL_COVER.
					// Camera and gallery picks come back as FROM_CAMERA or FROM_PICTUREUS plus
					// UPLOAD_COVER.
					uploadCoverSheet = ImageUtils.chooseImage(this, UPLOAD_COVER, new ImageUtils.ImageActionSheetItem("默认封面") {
						@Override
						public void onInitializeItem(final ActionSheet parentView, TextView itemView, String item, int postion) {
							itemView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									parentView.dismiss();
									startActivityForResult(DefaultCoverActivity.class, DEFAUL_COVER);
								}
							});
						}
					});
				}
				uploadCoverSheet.show();
				break;
			case R.id.insert_button:
				if (insertImageSheet == null) {
					insertImageSheet = ImageUtils.chooseImage(this, INSERT_IMAGE_MAX_SIZE, INSERT_IMAGE);
				}
				insertImageSheet.show();
				break;
		}

	}

	/**
	 * PUBLISH and PREVIEW require a cover, a title and a body that is not only newlines; otherwise
	 * they toast and stop. DRAFT and FINISH skip these checks. The return value is true only for
	 * FINISH on a fully empty page; every other path returns false.
	 */
	private boolean submit(Submit submit) {
		boolean isCheck=submit!=Submit.DRAFT&&submit!=Submit.FINISH;
		boolean result=false;
		if (coverFile==null&&isCheck){
			toastMessage("请上传封面");
			result = false;
		}else {
			String title = titleInput.getText().toString();
			if (StringUtils.isEmpty(title)&&isCheck){
				toastMessage("请输入标题");
				result=false;
			}else {
				StringBuilder sb = new StringBuilder();
				// Evaluated as (mViews non-null and non-empty) or !isCheck, so DRAFT and FINISH
				// build the content even with no body views.
				if (mViews!=null&&mViews.size()!=0||!isCheck) {
					for (View view : mViews) {
						if (view instanceof EditText) {
							sb.append(((EditText) view).getText().toString());
						} else if (view instanceof EditTextImageView) {
							String url = ((EditTextImageView) view).getImageUrl();
							// Edit text contents are joined with nothing between them, and each
							// image becomes its own line: text "a" followed by image u gives
							// "a\n![](u)\n".
							sb.append("\n![](").append(url).append(")\n");
						}
					}
					String content = sb.toString();
					int count=charCount(content);
					// count equals the number of newlines, so content.length()==count means the
					// body holds only newlines. Any image line has other characters and passes
					// this test.
					if ((StringUtils.isEmpty(content)||content.length()==count)&&isCheck) {
						toastMessage("请输入正文");
						result=false;
					} else {
						switch (submit) {
							case PUBLISH:
								// The outcome arrives later in publishResponseHandle.
								publishTopicTakepartBehavior.request(mContext, topicId, title, coverFile, content,publishResponseHandle);
								result=false;
								break;
							case PREVIEW:
								TopicTakepart topicTakepart=new TopicTakepart();
								topicTakepart.setTopicId(topicId);
								topicTakepart.setTpTitle(title);
								topicTakepart.setTpContent(content);
								topicTakepart.setFuUserVo(AppContext.userDetail());
								Intent intent=new Intent(mContext,PreviewTopicTakepartActivity.class);
								intent.putExtra("topic_takepart",topicTakepart);
								// coverFile is non-null here because isCheck is true for PREVIEW.
								intent.putExtra("cover_pic", new FileImageObject(coverFile.getPath()));
								startActivityForResult(intent,PREVIEW_REQUEST);
								result=false;
								break;
							case DRAFT:
								Draft draft=new Draft();
								draft.setContent(content);
								// A draft may have no title, so a default title is stored instead.
								if (StringUtils.isEmpty(title)){
									title="无标题";
								}
								draft.setTitle(title);
								draft.setTopicId(topicId);
								draft.setDraftId(draftId);
								if (coverFile!=null&&StringUtils.notEmpty(coverFile.getPath())) {
									draft.setCover(coverFile.getPath());
								}
								draft.setTopicTitle(topicTitle);
								DraftActivity.saveDraft(mContext,draft);

								// Tells the caller that a draft was saved.
								setResult(DraftActivity.RESULT_SAVE_DRAFT);
								finish();
								result=false;
								break;
							case FINISH:
								// On a fresh page with one empty edit text the content is "", so
								// this returns true when the title is also empty and no cover was
								// chosen.
								result=StringUtils.isEmpty(content)&&StringUtils.isEmpty(title)&&coverFile==null;
								break;
						}
					}
				}else {
					toastMessage("请输入正文");
					result=false;
				}
			}
		}
		return result;
	}

	/**
	 * Counts the newline characters in str: each pass finds one and cuts str after it, stopping at
	 * an empty rest or at a rest with no newline. "a\nb" gives 1; "\n\n" gives 2.
	 */
	private int charCount(String str){
		int count=0;
		for (int ch,pos=0;str.length()>0;str=str.substring(pos+1),count++){
			ch=str.indexOf('\n');
			if ((pos=ch)<0){
				break;
			}
		}
		return count;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// One picker flow serves both body images and the cover; the offset request code
				// tells them apart, and the base code is passed on to ImageUtils.
				case ImageUtils.FROM_CAMERA + INSERT_IMAGE:
				case ImageUtils.FROM_PICTUREUS + INSERT_IMAGE:
					ImageUtils.getFileBitmapObject(mContext, requestCode, INSERT_IMAGE, data, 256,2160,2160, new OnCompressListener() {
						@Override
						public void onStart() {
							loadingProcesser.onStart();
						}

						@Override
						public void onCompressed(List<FileImageObject> bitmaps) {
							/**
							 * 更新组件
							 */
							if (bitmaps!=null&&bitmaps.size()>0) {
								insertImage(bitmaps);
							}
						}

						@Override
						public void onFinish() {
							// onDestroy sets loadingProcesser to null, so a compression that ends
							// after destruction skips this.
							if (loadingProcesser!=null)
								loadingProcesser.onFinish();
						}
					});
					break;
				case ImageUtils.FROM_CAMERA + UPLOAD_COVER:
				case ImageUtils.FROM_PICTUREUS + UPLOAD_COVER:
					ImageUtils.getFileBitmapObject(mContext, requestCode, UPLOAD_COVER, data, 256,2160,2160, new OnCompressListener() {
						@Override
						public void onStart() {
							loadingProcesser.onStart();
						}

						@Override
						public void onCompressed(List<FileImageObject> cover) {
							// Only the first compressed image becomes the cover.
							if (cover!=null&&cover.size()>0){
								FileImageObject bitmapFile=cover.get(0);
								changeCover.setVisibility(View.VISIBLE);
								uploadText.setVisibility(View.GONE);
								coverFile=bitmapFile.getFile();
								image.setImageURI(Uri.fromFile(coverFile));
								image.refreshDrawableState();
							}
						}

						@Override
						public void onFinish() {
							if (loadingProcesser!=null)
								loadingProcesser.onFinish();
						}
					});
					break;
				case DEFAUL_COVER:
					// DefaultCoverActivity returns the chosen cover as a FileImageObject under
					// "cover_file"; initImage shows it in the cover view.
					FileImageObject fileObject=data.getParcelableExtra("cover_file");
					if (fileObject!=null){
						changeCover.setVisibility(View.VISIBLE);
						uploadText.setVisibility(View.GONE);
						coverFile=fileObject.getFile();
						fileObject.initImage(image);
					}
					break;
				// An OK result from the preview screen is handled like a successful publish: the
				// draft is removed and the screen closes with RESULT_OK.
				case PREVIEW_REQUEST:
					setResult(Activity.RESULT_OK);
					DraftActivity.removeDraft(mContext,draftId);
					finish();
					break;
			}
		}

	}


	/**
	 * Keeps only the images that have a file, uploads them together, and on success pairs URL i
	 * with file i. Before the first image is added, a trailing empty edit text is removed; after
	 * any image is added, a new edit text follows. Body [""] plus two uploaded images gives [img1,
	 * img2, ""].
	 */
	public void insertImage(List<FileImageObject> bitmaps) {
		final List<File> files=new ArrayList<>();

        if (bitmaps!=null) {
            for (int i = 0; i < bitmaps.size(); i++) {
                final File file = bitmaps.get(i).getFile();
                if (file != null) {
                    files.add(file);
                }
            }
        }

		if (files.size() > 0){
			if (uploadImageBehavior == null) {
				uploadImageBehavior = new UploadImageBehavior(mContext);
			}
			uploadImageBehavior.request(mContext, files, new StubRenderBehavior.ResponseHandle() {
				@Override
				public void onResponse(Result result) {
					if (result.isSuccess()) {
						List<String> urls = result.formatDatas(String.class);
						// The counts must match because URLs are paired with files by index.
						if (urls!=null&&files!=null&&urls.size()==files.size()) {
							boolean isAddActiveImage = false;
							for (int i = 0; i < urls.size(); i++) {
								String url = urls.get(i);
								File file=files.get(i);
								if (StringUtils.notEmpty(url)&&file!=null) {
									if (i == 0) {
										int size=mViews.size();
										if (size>0) {
											View view = mViews.get(mViews.size() - 1);
											/**
											 * 如果最后一项是空的EditText就去除该View
											 */
											if (view != null && view instanceof EditText && StringUtils.isEmpty(((EditText) view).getText().toString())) {
												inputContainer.removeView(view);
												mViews.remove(view);
											}
										}
									}
									inputContainer.addView(createImageView(url,file));
									isAddActiveImage = true;
								}
							}
							/**
							 * 只有在添加了图片的时候才添加EditText
							 */
							if (isAddActiveImage)
								inputContainer.addView(createEditText());
						}

					}
				}
			});
		}
	}

	/**
	 * Used for images from a saved draft, which have only a URL.
	 */
	private EditTextImageView createImageView(String url) {
		return createImageView(url,null);
	}

	private EditTextImageView createImageView(String url,final File file) {
		final EditTextImageView editTextImageView = new EditTextImageView(mContext, url,file);
		editTextImageView.setOnClickDeleteButtonListener(new EditTextImageView.OnClickDeleteButtonListener() {
			@Override
			public void onDelete(EditTextImageView v) {
				// When an edit text sits on both sides of the deleted image, the text after it is
				// appended to the one before, joined by a newline ("ab" and "cd" become "ab\ncd"),
				// and the second edit text is removed. An image at index 0 is removed without
				// merging.
				int i = mViews.indexOf(editTextImageView);
				if (i > 0 && i < mViews.size()) {
					View before = mViews.get(i - 1);
					View after = mViews.get(i + 1);
					if (before instanceof StubEditText && after instanceof StubEditText) {
						/**
						 * 将图片后面输入框的内容合并到前面的输入框
						 */
						((EditText) before).append("\n" + ((EditText) after).getText());
						inputContainer.removeView(after);
						mViews.remove(after);
					}
				}
				mViews.remove(editTextImageView);
				inputContainer.removeView(editTextImageView);
			}
		});
		// Only added to mViews here; the caller adds the view to inputContainer.
		mViews.add(editTextImageView);
		return editTextImageView;
	}

	@SuppressLint("RestrictedApi")
	private StubEditText createEditText() {
		return createEditText(null);
	}

	@SuppressLint("RestrictedApi")
	private StubEditText createEditText(String text) {
		return createEditText(text,null);
	}

	/**
	 * Applies the body text style. Text and hint are set only when non-empty, with 8dp of vertical
	 * padding. The view is appended to mViews.
	 */
	@SuppressLint("RestrictedApi")
	private StubEditText createEditText(String text,String hintText) {
		final Context context=mContext;
		StubEditText editText = new StubEditText(context);
		editText.setTextColor(ContextCompat.getColor(mContext, R.color.stub_text_dark));
		editText.setHintTextColor(ContextCompat.getColor(mContext, R.color.stub_text_gray));
		editText.setTextSize(14f);
		editText.setMinLines(1);
		editText.setEmojiAble(true);
		/**
		 * 设置行间距
		 */
		editText.setLineSpacing(0f, TEXTVIEW_SPACING_MULT);
		if (StringUtils.notEmpty(text))
			editText.setText(text);
		if (StringUtils.notEmpty(hintText))
			editText.setHint(hintText);
		int padding = ViewUtils.dip2px(context, 8f);
		editText.setPadding(0,padding,0,padding);
		ViewGroup.LayoutParams lp = createLayoutParams();
		editText.setLayoutParams(lp);
		mViews.add(editText);
		return editText;
	}

	/**
	 * Full width and content height, as a child of the LinearLayout inputContainer.
	 */
	private ViewGroup.LayoutParams createLayoutParams() {
		return new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void finish() {
		// Runs on every exit path (publish, draft save, preview result or discard), so the cached
		// temporary images are always cleared.
		ImageUtils.clearCacheFile(this,TEMP_IMAGE_NAME);
		super.finish();
	}
	/**
	 * An empty page closes at once. Otherwise a dialog, created once, offers saving as a draft
	 * (DRAFT saves and then finishes) or leaving without saving.
	 */
	private void finishPage(){
		boolean result=submit(Submit.FINISH);

		if (!result) {
			if (finishDialog==null){
				finishDialog = new DefaultDialog(mContext);
				finishDialog.setTitle("提示");
				((TextView)finishDialog.getOkButton()).setText("保存");
				((TextView)finishDialog.getCancelButton()).setText("不保存");
				finishDialog.setMessage("是否保存至草稿箱");
				finishDialog.setOnButtonClickListener(new DefaultDialog.DefaultButtonClickListener(){
					@Override
					public void onOkButtonClick(DefaultDialog dialog, View v, int buttonId) {
						submit(Submit.DRAFT);
					}

					@Override
					public void onCancelButtonClick(DefaultDialog dialog, View v, int buttonType) {
						finish();
					}
				});
			}
			finishDialog.show();
		}else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only the first press event goes to finishPage; super is not called for it, so the
			// default back handling in onKeyDown does not run. Held-key repeats go to super.
			if (event.getRepeatCount() == 0) {
				finishPage();
				return false;
			} else {
				return super.onKeyDown(keyCode, event);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * PUBLISH and PREVIEW are validated. DRAFT saves without checks. FINISH only reports whether
	 * the page is empty.
	 */
	enum Submit{
		PUBLISH,PREVIEW,DRAFT,FINISH
	}

	@Override
	protected void onDestroy() {
		// Closes any visible loader and clears the field, so late compression callbacks skip their
		// onFinish call.
		if (loadingProcesser!=null){
			loadingProcesser.onFinish();
			loadingProcesser=null;
		}
		super.onDestroy();
	}
}
