/*
 * Wraps a linked-image match: caption, URL and link come from groups 1, 2 and 4, with group 3
 * holding the optional title. The URL's start is the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

public class LinkImgGroup extends TagGroup {

    public LinkImgGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup attrGroup() {
        return group(1);
    }

    public MatcherGroup urlGroup() {
        return group(2);
    }


    public MatcherGroup linkGroup() {
        return group(4);
    }

    public String attr() {
        return attrGroup().content;
    }

    public String url() {
        return urlGroup().content;
    }


    public String link() { return linkGroup().content; }

    @Override
    public int sortPosition() {
        return urlGroup().start;
    }
}
