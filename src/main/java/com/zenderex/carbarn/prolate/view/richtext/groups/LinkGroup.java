/*
 * Wraps a link-pattern match: group(1) is the link text, group(2) the URL and group(3) the quoted
 * title, which attr() returns. The URL's start is the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * link group
 *
 */
public class LinkGroup extends TagGroup {

    public LinkGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup textGroup() { return group(1); }

    public String text() { return textGroup().content; }

    public MatcherGroup urlGroup() { return group(2); }

    public String url() { return urlGroup().content; }

    public MatcherGroup attrGroup() { return group(3); }

    public String attr() { return attrGroup().content; }

    @Override
    public int sortPosition() {
        return urlGroup().start;
    }
}
