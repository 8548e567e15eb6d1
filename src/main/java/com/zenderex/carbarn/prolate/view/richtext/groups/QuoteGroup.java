/*
 * Wraps a quote match: group(1) is the quoted text after "> ", without the closing whitespace, and
 * its start is the sort key.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * quote group
 *
 */
public class QuoteGroup extends TagGroup {

    public QuoteGroup(MatcherGroup[] groups) {
        super(groups);
    }

    public MatcherGroup quotaGroup() {
        return group(1);
    }

    public String quota() {
        return group(1).content;
    }

    @Override
    public int sortPosition() {
        return quotaGroup().start;
    }
}
