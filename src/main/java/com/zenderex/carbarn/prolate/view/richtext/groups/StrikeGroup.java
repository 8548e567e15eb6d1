/*
 * Wraps a strike-pattern match: group(1) is the text between the ~~ pairs, and its start is the
 * sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * strike group
 *
 */
public class StrikeGroup extends TagGroup {

    public StrikeGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup strikeGroup() {
        return group(1);
    }

    public String strike() {
        return strikeGroup().content;
    }

    @Override
    public int sortPosition() {
        return strikeGroup().start;
    }
}
