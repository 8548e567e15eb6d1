/*
 * Wraps a bold-pattern match: group(1) is the text between the double asterisks, and its start is
 * the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * bold group
 *
 */
public class BoldGroup extends TagGroup {

    public BoldGroup(MatcherGroup[] groups) {
        super(groups);
    }

    @Override
    public int sortPosition() {
        return boldGroup().start;
    }

    public MatcherGroup boldGroup() { return group(1); }

    public String bold() {
        return boldGroup().content;
    }
}
