/*
 * Wraps an image match with the caption at group(1) and the URL at group(2). It sorts by the URL's
 * start, which lies inside the match, so its order among other tags follows text position.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * img group
 *
 */
public class ImgGroup extends TagGroup {

    public ImgGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup attrGroup() {
        return group(1);
    }

    public MatcherGroup urlGroup() {
        return group(2);
    }

    public String attr() {
        return attrGroup().content;
    }

    public String url() {
        return urlGroup().content;
    }


    @Override
    public int sortPosition() {
        return urlGroup().start;
    }
}
