package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * One group of a regex match: its bounds in the input and its text. content is null (and the
 * bounds -1) for an optional group that took no part in the match.
 */
public class MatcherGroup {

    public final int start;
    public final int end;
    public final String content;

    public MatcherGroup(int start, int end, String content) {
        this.start = start;
        this.end = end;
        this.content = content;
    }
}
