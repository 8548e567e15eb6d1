/*
 * Parses a lightweight markup string into a list of Android Views. create() runs one regex per tag
 * kind (heading, image, linked image, quote, vehicle) through GroupPattern, which wraps each match
 * in the matching TagGroup subclass by reflection. It then fills the spans between matches with
 * plain-text groups, sorts everything by each group's sortPosition, and asks the ViewBuilder for
 * one view per group. The views are kept in a shared list, optionally placed into a container
 * ViewGroup, and released through Builder.recycle. A Builder sets the text, the view builder and
 * the container before create() is called.
 */
package com.zenderex.carbarn.prolate.view.richtext;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ralletor.frame.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenderex.carbarn.prolate.view.richtext.groups.H1Group;
import com.zenderex.carbarn.prolate.view.richtext.groups.ImgGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.LinkImgGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.MatcherGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.QuoteGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.TagGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.TextGroup;
import com.zenderex.carbarn.prolate.view.richtext.groups.VehicleGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章解析类
 * <p/>
 *  文章标记<br/>
 * # text   大号标题  <br/>
 * ![txt](url \"txt\")  配图  <br/>
 * [![txt](url \"txt\")](link) 外链配图  <br/>
 * \> text    引用文字  <br/>
 * [%]text[%] 车辆
 *
 */
public class TextPattern {

    /**
     * Heading: optional leading whitespace, "# ", then the rest of the line, since . stops at line
     * terminators, then one optional whitespace char that swallows the newline. For "#
     * Title\nbody" the match spans 0 to 8 and group 1 is "Title", starting at 2.
     */
    public static String h1 = "\\s?# (.*)(\\s{1})?";

    /**
     * Image: group 1 is the caption, group 2 the URL and group 3 an optional quoted title. The
     * lookbehind before "!" rejects a "![" preceded by "[", so an image nested in a linked image
     * is matched only by linkImg. For ![a](u.png "a") group 2 is u.png, because the lazy URL stops
     * at the first point where the title and ")" can match.
     */
    public static String img = "\\s?(?<!\\[)\\!\\[(.*?)\\]\\((.*?)( \".*?\"){0,1}\\)(?<!\\])(\\s{1})?";

    /**
     * Linked image [![caption](url "title")](link): the groups are caption, URL, optional title,
     * link and trailing whitespace, and LinkImgGroup reads the link at index 4.
     */
    public static String linkImg = "\\s?\\[\\!\\[(.*?)\\]\\((.*?)( \".*?\"){0,1}\\)\\]\\((.*?)\\)(\\s{1})?";

    /**
     * Quote: "> " then any characters, newlines included, up to the first run of whitespace; the
     * lazy {2,}? keeps that run at exactly two chars. "> hi\n\nnext" yields "hi", while a quote at
     * the very end of the text without two trailing whitespace chars does not match.
     */
    public static String quote = "\\s?> ([\\s\\S]*?)(\\s{2,}?)";

    /**
     * Vehicle: the text between a pair of [%] markers, so "[%]name[%]" gives group 1 "name".
     */
    public static String vehicle = "\\s?\\[\\%\\](.*?)\\[\\%\\](\\s{1})?";

    /* ** 以下扩展暂不支持 ** */
    public static String bold = "\\s?\\*\\*([\\s\\S]*?)\\*\\*(\\s?)?";

    /**
     * Italic, underline, strike and link, like bold, are not passed to GroupPattern by create(),
     * so they produce no groups or views.
     */
    public static String italic = "\\s?\\*([\\s\\S]*?)\\*(\\s?)?";

    public static String underline = "\\s?\\[u\\]([\\s\\S]*?)\\[u\\](\\s?)?";

    public static String strike = "\\s?~~([\\s\\S]*?)~~(\\s?)?";

    public static String link = "\\s?\\[(.*?)\\]\\((.*?) \\\"(.*?)\\\"\\)(\\s?)?";

    /* ** 字段集 ** */
    private ViewGroup container;

    /**
     * Markup source. create() returns null while StringUtils.isEmpty reports it empty, and every
     * start and end index in the groups refers to this string.
     */
    private String mText;

    /**
     * Views from the last create(). The same list instance is returned to callers, so the next
     * create() clears and refills a list they may still hold. Builder.recycle sets it to null.
     */
    private List<View> mViews = new ArrayList<>();

    /**
     * Supplies every view. create() calls it without a null check, so it must be set before
     * create() runs on non-empty text.
     */
    private ViewBuilder viewBuilder;

    /**
     * Private, so instances come only from Builder.
     */
    private TextPattern() {

    }

    /**
     * 匹配一级标签
     *
     * @return
     */
    private List h1() {
        // Each of these helpers returns the raw list of one tag kind's matches over mText, in the
        // order the regex finds them.
        return GroupPattern.matcher(mText, h1, H1Group.class);
    }

    /**
     * 匹配图片标签
     *
     * @return
     */
    private List img() {
        return GroupPattern.matcher(mText, img, ImgGroup.class);

    }

    private List linkImg() {
        return GroupPattern.matcher(mText, linkImg, LinkImgGroup.class);
    }

    /**
     * 匹配引用内容标签
     *
     * @return
     */
    private List quote() {
        return GroupPattern.matcher(mText, quote, QuoteGroup.class);
    }

    private List vehicle() {
        return GroupPattern.matcher(mText, vehicle, VehicleGroup.class);
    }

    /**
     * 匹配普通文字
     * @param groups
     * @return
     */
    private List<TagGroup> text(List<TagGroup> groups) {
        // Fills the gaps between tags with TextGroups. A tag that starts before the furthest end
        // seen so far adds no gap, and a tag nested in an earlier one never moves textStart back,
        // so no text is emitted twice. Example: "Hi ![a](u) ok" gives an
        // image match [2,11), because the spaces on both sides are swallowed, plus texts "Hi"
        // [0,2) and "ok" [11,13).
        ArrayList<TagGroup> textGroups = new ArrayList<>();
        int textStart = 0;
        // Sorts the caller's list in place by sortPosition, a position inside each match, so
        // non-overlapping tags are visited in text order.
        Collections.sort(groups, new Comparator<TagGroup>() {
            @Override
            public int compare(TagGroup o1, TagGroup o2) {
                return o1.sortPosition() - o2.sortPosition();
            }
        });

        for (TagGroup group : groups) {
            if (group.start() > textStart) {
                MatcherGroup matcherGroup = new MatcherGroup(textStart, group.start(), mText.substring(textStart, group.start()));
                MatcherGroup[] matcherGroups = {matcherGroup};
                textGroups.add(new TextGroup(matcherGroups));
            }
            textStart = Math.max(textStart, group.end());
        }

        // Trailing text after the furthest tag end. When there are no tags at all, this one group
        // holds the whole text.
        if (textStart != mText.length()) {
            MatcherGroup matcherGroup = new MatcherGroup(textStart, mText.length(), mText.substring(textStart, mText.length()));
            MatcherGroup[] matcherGroups = {matcherGroup};
            textGroups.add(new TextGroup(matcherGroups));
        }

        return textGroups;
    }


    /**
     * 创建
     *
     * @return
     */
    public List<View> create() {
        // Returns null without clearing mViews or the container, so views from a previous run stay
        // in place.
        if (StringUtils.isEmpty(mText)) {
            return null;
        }

        List<TagGroup> groups = new ArrayList<>();
        groups.addAll(h1());
        groups.addAll(img());
        groups.addAll(linkImg());
        groups.addAll(quote());
        groups.addAll(vehicle());
        // Must run after every tag list is added, because the gaps are computed from the tags
        // already in the list.
        groups.addAll(text(groups));


        // Sorts again, because the text gaps were appended after all tags and must be placed
        // between them by position.
        Collections.sort(groups, new Comparator<TagGroup>() {
            @Override
            public int compare(TagGroup o1, TagGroup o2) {
                return o1.sortPosition() - o2.sortPosition();
            }
        });

        // Reuses the shared list, so the views from a previous call are dropped from it here.
        mViews.clear();

        // Dispatches on the concrete group type. Linked images use the three-argument image
        // overload, and a group of any other type, or a null view from the builder, adds nothing.
        for (TagGroup group : groups) {
            View view = null;
            if (group instanceof H1Group) {
                view = viewBuilder.h1(((H1Group) group).h1());
            } else if (group instanceof ImgGroup) {
                ImgGroup imgGroup = (ImgGroup) group;
                view = viewBuilder.image(imgGroup.attr(), imgGroup.url());
            } else if(group instanceof LinkImgGroup) {
                LinkImgGroup linkImgGroup = (LinkImgGroup) group;
                view = viewBuilder.image(linkImgGroup.attr(), linkImgGroup.url(), linkImgGroup.link());
            }
            else if (group instanceof QuoteGroup) {
                view = viewBuilder.quote(((QuoteGroup) group).quota());
            } else if (group instanceof VehicleGroup) {
                view = viewBuilder.vehicle(((VehicleGroup) group).vehicle());
            } else if (group instanceof TextGroup) {
                view = viewBuilder.text(((TextGroup) group).text());
            }

            if (view != null) {
                mViews.add(view);
            }
        }

        // Without a container the views are only returned. With one, its children are replaced by
        // exactly this run's views, in order.
        if (container != null) {
            container.removeAllViews();
            for (View v : mViews) {
                if(v != null) {
                    container.addView(v);
                }
            }
        }

        return mViews;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Configures one TextPattern. text() clears the container right away only if viewContainer()
     * was called before it.
     */
    public static class Builder {
        private TextPattern mTextPattern;

        private Builder() {
            mTextPattern = new TextPattern();
        }

        public Builder text(String text) {
            mTextPattern.mText = text;
            if(mTextPattern.container != null) {
                mTextPattern.container.removeAllViews();
            }
            return this;
        }

        public Builder viewBuilder(ViewBuilder viewBuilder) {
            mTextPattern.viewBuilder = viewBuilder;
            return this;
        }

        public Builder viewContainer(ViewGroup viewContainer) {
            mTextPattern.container = viewContainer;
            return this;
        }

        public TextPattern build() {
            return mTextPattern;
        }

        /**
         * Runs TextPattern.create() and returns the instance so the caller can keep it. After
         * recycle() it does nothing and returns null.
         */
        public TextPattern create() {
            if(mTextPattern != null) {
                mTextPattern.create();
            }
            return mTextPattern;
        }

        /**
         * Clears the image of each SimpleDraweeView, drops the views, the text and the container,
         * calls the view builder's recycle before dropping it, and finally detaches the
         * TextPattern.
         */
        public void recycle() {
            if(mTextPattern != null) {
                if(mTextPattern.mViews != null) {
                    for (View v : mTextPattern.mViews) {
                        if(v != null && v instanceof SimpleDraweeView) {
                            ((SimpleDraweeView)v).setImageURI((Uri) null);
                        }
                    }
                    mTextPattern.mViews.clear();
                    mTextPattern.mViews = null;
                }

                mTextPattern.mText = null;

                mTextPattern.container = null;

                if(mTextPattern.viewBuilder != null) {
                    mTextPattern.viewBuilder.recycle();
                    mTextPattern.viewBuilder = null;
                }

                mTextPattern = null;
            }
        }
    }


    /**
     * 匹配器
     *
     * @param <T>
     */
    public static class GroupPattern<T extends TagGroup> {

        /**
         * The instance form keeps input, pattern and results, so matcher() can be rerun after
         * setInput or setPattern. The static matcher overloads that TextPattern uses do not touch
         * these fields.
         */
        protected String mInput;

        protected String mPattern;

        protected List<T> mMatcherGroups;

        private Class<T> groupClass;

        public GroupPattern(String input, String pattern, Class<T> groupClass) {
            this.mInput = input;
            this.mPattern = pattern;
            this.mMatcherGroups = new ArrayList<>();
            this.groupClass = groupClass;
        }

        public boolean matcher() {
            return matcher(false);
        }

        /**
         * Clears the previous results before matching, so groups() reflects only this run. With
         * lazy set, it stops after the first match. Returns whether anything matched.
         */
        public boolean matcher(boolean lazy) {
            mMatcherGroups.clear();
            matcher(mMatcherGroups, mInput, mPattern, groupClass, lazy);
            return mMatcherGroups.size() > 0;
        }

        public List<T> groups() {
            return mMatcherGroups;
        }

        public String pattern() {
            return mPattern;
        }

        public void setPattern(String pattern) {
            this.mPattern = pattern;
        }

        public void setInput(String input) {
            this.mInput = input;
        }

        /**
         * 普通匹配器
         *
         * @param input
         * @param pattern
         * @return
         */
        public static <T extends TagGroup> List<T> matcher(String input, String pattern, Class<T> groupClass) {
            return matcher(input, pattern, groupClass, false);
        }

        /**
         * 普通匹配器
         *
         * @param input
         * @param pattern
         * @param lazy    懒惰模式
         * @return
         */
        public static <T extends TagGroup> List<T> matcher(String input, String pattern, Class<T> groupClass, boolean lazy) {
            List<T> list = new ArrayList<>();
            matcher(list, input, pattern, groupClass, lazy);
            return list;
        }

        /**
         * Compiles the pattern on every call. For each find, the array holds groups 0 through
         * groupCount-1: the whole match sits at index 0 and the last capture group is not kept.
         * Every pattern in TextPattern ends with a whitespace group. An optional group that did
         * not take part gives start and end -1 and null content.
         */
        private static <T extends TagGroup> void matcher(List<T> matcherGroups, String input, String pattern, Class<T> groupClass, boolean lazy) {
            Pattern compiledPattern = Pattern.compile(pattern);
            Matcher matcher = compiledPattern.matcher(input);

            while (matcher.find()) {
                int count = matcher.groupCount();
                // A pattern with no capture groups adds nothing for its matches.
                if (count > 0) {
                    MatcherGroup[] group = new MatcherGroup[count];
                    for (int i = 0; i < count; i++) {
                        group[i] = new MatcherGroup(matcher.start(i), matcher.end(i), matcher.group(i));
                    }

                    // The group array is passed as a single constructor argument. If construction
                    // fails, newInstance returns null and that null is added to the list.
                    matcherGroups.add(newInstance(groupClass, new Object[]{group}));
                }

                if (lazy)
                    break;
            }
        }

        /**
         * Looks up a public constructor whose parameter types are the runtime classes of args,
         * here MatcherGroup[]. Each TagGroup subclass therefore needs a public constructor taking
         * MatcherGroup[]. Any exception is printed and null is returned.
         */
        private static <T> T newInstance(Class<T> classType, Object[] args) {
            Class[] argsClass = new Class[args.length];

            for (int i = 0, j = args.length; i < j; i++) {
                argsClass[i] = args[i].getClass();
            }

            T result = null;

            try {
                Constructor<T> cons = classType.getConstructor(argsClass);
                result = cons.newInstance(args);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

    }

}
