/*
 * A plain-text span built by TextPattern.text() with one MatcherGroup at index 0, which supplies
 * both its content and, through its start, its sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * text group
 *
 */
public class TextGroup extends TagGroup {
    public TextGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public String text() {
        return group(0).content;
    }

    public MatcherGroup textGroup() {
        return group(0);
    }

    @Override
    public int sortPosition() {
        return textGroup().start;
    }
}
