/*
 * Builds the views of a rich-text article: headings, styled paragraphs, quotes, images and vehicle
 * cards. Each view gets LinearLayout params with vertical margins so the views can stack in a
 * vertical container. Paragraph and quote text goes through lineStyle, which turns inline markup
 * found by TextPattern into bold, italic, strikethrough, underline and clickable-link spans. A
 * tapped image opens a browser when it has a link URL and a full-screen viewer otherwise. Each
 * image's preview URI is recorded so recycle can evict it from Fresco's caches; recycle then
 * clears that list and releases the context.
 */
package com.zenderex.carbarn.prolate.view.richtext;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralletor.frame.utils.JsonUtils;
import com.ralletor.frame.utils.StringUtils;
import com.ralletor.frame.utils.ViewUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.bean.VehicleNewVo;
import com.zenderex.carbarn.bean.VehicleUsedVo;
import com.zenderex.carbarn.bean.obj.DataImageObject;
import com.zenderex.carbarn.bean.obj.DraweeViewObject;
import com.zenderex.carbarn.bean.obj.IVehicle;
import com.zenderex.carbarn.prolate.helper.FontManager;
import com.zenderex.carbarn.prolate.helper.ImageUtils;
import com.zenderex.carbarn.prolate.view.richtext.groups.BoldGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.ItalicGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.LinkGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.StrikeGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.UnderlineGroup;
import com.zenderex.carbarn.prolate.view.richtext.views.ContentH1View;
import com.zenderex.carbarn.prolate.view.richtext.views.ContentVehicleView;
import com.zenderex.carbarn.ui.pubs.ImageViewer;
import com.zenderex.carbarn.ui.pubs.WebBrowser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StubViewBuilder implements ViewBuilder {

    private static float TEXTVIEW_SPACING_UNIT = 1.3f;
    /**
     * Line spacing multiplier for paragraphs and quotes, used with zero extra spacing.
     */
    private static float TEXTVIEW_SPACING_MULT = 1.4f;

    private Context context;

    /**
     * Preview URIs added by image(); evicted and released in recycle.
     */
    private List<Uri> imageUris;

    /**
     * Pixel sizes converted from dp. Quotes get 15 top and bottom, 19 left and 12 right padding,
     * and each view gets 7.8 above and below; images get double that.
     */
    int viewMargin, quotaV, quotaLeft, quotaRight;

    public StubViewBuilder(Context context, ViewGroup container) {
        this.context = context;

        this.quotaV = ViewUtils.dip2px(context, 15);
        this.quotaLeft = ViewUtils.dip2px(context, 19);
        this.quotaRight = ViewUtils.dip2px(context, 12);
        this.viewMargin = ViewUtils.dip2px(context, 7.8f);

        this.imageUris = new ArrayList<>();
    }

    @Override
    public View h1(String text) {
        ContentH1View h1View = new ContentH1View(this.context);
        h1View.setLayoutParams(createViewLayout());
        h1View.setText(text);
        FontManager.changeFonts(h1View.getTextView());
        return h1View;
    }

    @Override
    public View text(String text) {
        TextView textView = new TextView(this.context);
        textView.setTextSize(15);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.stub_text_dark));
        textView.setLineSpacing(0, TEXTVIEW_SPACING_MULT);
        textView.setLayoutParams(createViewLayout());
        textView.setText(lineStyle(text));
        // Without LinkMovementMethod, the ClickableSpan links that lineStyle adds would not
        // receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        FontManager.changeFonts(textView);
        return textView;
    }

    @Override
    public View quote(String text) {
        TextView textView = new TextView(this.context);
        textView.setTextSize(15);
        textView.setBackgroundResource(R.drawable.quote_bg);
        // The extra left padding leaves room beside the quote background.
        textView.setPadding(quotaLeft, quotaV, quotaRight, quotaV);
        textView.setTextColor(ContextCompat.getColor(this.context, R.color.stub_text_dark));
        textView.setLineSpacing(0, TEXTVIEW_SPACING_MULT);
        textView.setLayoutParams(createViewLayout());
        textView.setText(lineStyle(text));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        FontManager.changeFonts(textView);
        return textView;
    }

    @Override
    public View image(final String attr, final String url) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width with unknown height, so the
        // adaptive branch is taken.
        return image(attr, url, -1, -2);
    }

    @Override
    public View image(String attr, final String url, int width, int height) {
        // With no link URL, a tap opens the image viewer.
        return image(attr, url, null, width, height);
    }

    @Override
    public View image(String attr, String iconUrl, String url) {
        return image(attr, iconUrl, url, -1, -2);
    }

    /**
     * iconUrl is the image shown; a non-empty url is opened on tap instead of the viewer. An empty
     * iconUrl leaves the drawee unloaded but still clickable.
     */
    @Override
    public View image(final String attr, final String iconUrl, final String url, int width, int height) {
        SimpleDraweeView imageView = new SimpleDraweeView(this.context);
        ViewGroup.LayoutParams layoutParams = createViewLayout(width, height, 0, viewMargin * 2, 0, viewMargin * 2);
        imageView.setLayoutParams(layoutParams);

        if (StringUtils.notEmpty(iconUrl)) {
            Uri uri = Uri.parse(iconUrl);
            this.imageUris.add(uri);
            // Only a positive height counts as known; WRAP_CONTENT (-2) and MATCH_PARENT (-1) take
            // the adaptive branch.
            if (height > 0) {
                //已知宽度与高度
                ImageUtils.previewImage(imageView, uri, width, height, 512f, true);
            } else {
                //未知高度的保持原宽比例
                ImageUtils.adaptiveImage(imageView, iconUrl, 2160, 2160, 512f, true);
            }
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.notEmpty(url)) {
                    //带链接打开链接
                    Intent intent = new Intent(context, WebBrowser.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                } else {
                    //不带链接浏览大图
                    ArrayList<DraweeViewObject> dataSet = new ArrayList<DraweeViewObject>();
                    // The viewer gets a one-item list holding iconUrl, with attr as its title.
                    dataSet.add(new DataImageObject(iconUrl));
                    Intent intent = new Intent(context, ImageViewer.class);
                    intent.putParcelableArrayListExtra("images", dataSet);
                    intent.putExtra("title", attr);
                    context.startActivity(intent);
                }
            }
        });

        return imageView;
    }

    @Override
    public View vehicle(String data) {
        // Parses the JSON twice: first as a map to read src, then into the concrete bean. Only the
        // string "new" selects VehicleNewVo. Any other value selects VehicleUsedVo, and so does a
        // missing src, for which String.valueOf gives "null".
        Map<String, Object> map = JsonUtils.read(data, Map.class);
        Object src = map.get("src");
        final boolean isNew = String.valueOf(src).equals("new");
        IVehicle baseVehicle = isNew ? JsonUtils.read(data, VehicleNewVo.class) : JsonUtils.read(data, VehicleUsedVo.class);
        ContentVehicleView vehicleView = new ContentVehicleView(this.context, baseVehicle);
        vehicleView.setLayoutParams(createViewLayout());
        return vehicleView;
    }

    @Override
    public void recycle() {
        // Each recorded URI is evicted from Fresco's memory and disk caches, and null entries are
        // skipped.
        if (this.imageUris != null && this.imageUris.size() > 0) {
            for (Uri uri : this.imageUris) {
                if (uri == null)
                    continue;
                ImagePipeline imagePipeline = Fresco.getImagePipeline();
                imagePipeline.evictFromMemoryCache(uri);
                imagePipeline.evictFromDiskCache(uri);
                imagePipeline.evictFromCache(uri);
            }
            this.imageUris.clear();
            this.imageUris = null;
        }
        // Drops the builder's context reference.
        this.context = null;
    }

    /**
     * Default layout: full width, wrap height, and viewMargin above and below.
     */
    private ViewGroup.LayoutParams createViewLayout() {
        return createViewLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ViewGroup.LayoutParams createViewLayout(int width, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(0, viewMargin, 0, viewMargin);
        return layoutParams;
    }

    private ViewGroup.LayoutParams createViewLayout(int width, int height, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        return layoutParams;
    }

    /**
     * 文字样式
     *
     * @param text
     * @return
     */
    private SpannableStringBuilder lineStyle(final String text) {
        // Applies the styles in a fixed order. Each pass replaces its markup matches with their
        // inner text, so every later pass matches against text that is already stripped of the
        // earlier markup.
        SpannableStringBuilder str = new SpannableStringBuilder(text);
        str = bold(str);
        str = italic(str);
        str = strike(str);
        str = underline(str);
        str = link(str);
        return str;
    }

    /**
     * 加粗样式
     *
     * @param str
     */
    private SpannableStringBuilder bold(SpannableStringBuilder str) {
        // Handles one match per call, then recurses on the rewritten text, so n bold runs take n+1
        // matcher calls. Recursion stops when no group is found or the inner text is empty; an
        // empty inner text leaves that match and any later ones unstyled.
        List<BoldGroup> groups = TextPattern.GroupPattern.matcher(str.toString(), TextPattern.bold, BoldGroup.class, true);
        if (groups != null && groups.size() > 0) {
            BoldGroup group = groups.get(0);
            String val = group.bold();
            if (StringUtils.notEmpty(val)) {
                int start = group.nospcStart();
                int end = group.nospcEnd();

                //先替换，再加入样式。
                str = str.replace(start, end, val);
                CharacterStyle span = new StyleSpan(Typeface.BOLD);
                // Example: if the match covers offsets 2 to 7 and its inner text is "b", those
                // five characters become "b" and the span covers 2 to 3. EXCLUSIVE_EXCLUSIVE keeps
                // text inserted later at either edge unstyled.
                str.setSpan(span, start, start + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str = bold(str);
            }
        }
        return str;
    }

    /**
     * 倾斜样式
     *
     * @param str
     */
    private SpannableStringBuilder italic(SpannableStringBuilder str) {
        // Uses the same one-match-then-recurse scheme as bold, with an ITALIC span.
        List<ItalicGroup> groups = TextPattern.GroupPattern.matcher(str.toString(), TextPattern.italic, ItalicGroup.class, true);
        if (groups != null && groups.size() > 0) {
            ItalicGroup group = groups.get(0);
            String val = group.italic();
            if (StringUtils.notEmpty(val)) {
                int start = group.nospcStart();
                int end = group.nospcEnd();

                str = str.replace(start, end, val);
                CharacterStyle span = new StyleSpan(Typeface.ITALIC);
                str.setSpan(span, start, start + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str = italic(str);
            }
        }
        return str;
    }

    /**
     * 删除线样式
     *
     * @param str
     * @return
     */
    private SpannableStringBuilder strike(SpannableStringBuilder str) {
        // Unlike bold, italic and link, this matcher call omits the trailing true argument;
        // otherwise it uses the same recursive scheme.
        List<StrikeGroup> groups = TextPattern.GroupPattern.matcher(str.toString(), TextPattern.strike, StrikeGroup.class);
        if (groups != null && groups.size() > 0) {
            StrikeGroup group = groups.get(0);
            String val = group.strike();
            if (StringUtils.notEmpty(val)) {
                int start = group.nospcStart();
                int end = group.nospcEnd();

                str = str.replace(start, end, val);
                CharacterStyle span = new StrikethroughSpan();
                str.setSpan(span, start, start + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str = strike(str);
            }
        }
        return str;
    }

    /**
     * 下划线样式
     *
     * @param str
     * @return
     */
    private SpannableStringBuilder underline(SpannableStringBuilder str) {
        // Uses the same recursive scheme, adding an UnderlineSpan over the inner text.
        List<UnderlineGroup> groups = TextPattern.GroupPattern.matcher(str.toString(), TextPattern.underline, UnderlineGroup.class);
        if (groups != null && groups.size() > 0) {
            UnderlineGroup group = groups.get(0);
            String val = group.underline();
            if (StringUtils.notEmpty(val)) {
                int start = group.nospcStart();
                int end = group.nospcEnd();

                str = str.replace(start, end, val);
                CharacterStyle span = new UnderlineSpan();
                str.setSpan(span, start, start + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str = underline(str);
            }
        }
        return str;
    }

    /**
     * 链接点击
     *
     * @param str
     * @return
     */
    private SpannableStringBuilder link(SpannableStringBuilder str) {
        // A match acts only when its URL is non-empty; an empty URL stops the recursion and leaves
        // that markup in the text.
        List<LinkGroup> groups = TextPattern.GroupPattern.matcher(str.toString(), TextPattern.link, LinkGroup.class, true);
        if (groups != null && groups.size() > 0) {
            LinkGroup group = groups.get(0);
            final String url = group.url();
            if (StringUtils.notEmpty(url)) {
                String val = group.text();
                // With no link text, the URL itself is shown, and the span length follows from it.
                if (StringUtils.isEmpty(val))
                    val = url;

                int start = group.nospcStart();
                int end = group.nospcEnd();

                str = str.replace(start, end, val);
                // A tap opens the in-app browser with the captured URL. Drawing uses the link
                // colour and an underline, both resolved through the builder's context.
                CharacterStyle span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context, WebBrowser.class);
                        intent.putExtra("url", url);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(context, R.color.stub_link));
                        ds.setUnderlineText(true);
                    }
                };
                str.setSpan(span, start, start + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str = link(str);
            }
        }
        return str;
    }

}
