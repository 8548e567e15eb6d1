/*
 * Wraps an underline-pattern match: group(1) is the text between the [u] markers, and its start is
 * the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * underline group
 *
 */
public class UnderlineGroup extends TagGroup {

    public UnderlineGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup underlineGroup() { return group(1); }

    public String underline() { return underlineGroup().content; }

    @Override
    public int sortPosition() {
        return underlineGroup().start;
    }
}
