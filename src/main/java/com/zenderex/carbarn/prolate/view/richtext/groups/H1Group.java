/*
 * Wraps a heading match: group(1) is the title after "# ", and its start, not the match start, is
 * the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * h1 group
 *
 */
public class H1Group extends TagGroup {


    public H1Group(MatcherGroup[] groups) {
        super(groups);

    }

    @Override
    public int sortPosition() {
        return h1Group().start;
    }

    public MatcherGroup h1Group() { return group(1); }

    public String h1() {
        return h1Group().content;
    }
}
