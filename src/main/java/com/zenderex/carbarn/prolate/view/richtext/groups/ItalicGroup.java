/*
 * Wraps an italic-pattern match: group(1) is the text between the asterisks, and its start is the
 * sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * italic group
 *
 */
public class ItalicGroup extends TagGroup {

    public ItalicGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup italicGroup() { return group(1); }

    public String italic() { return italicGroup().content; }

    @Override
    public int sortPosition() { return italicGroup().start; }
}
