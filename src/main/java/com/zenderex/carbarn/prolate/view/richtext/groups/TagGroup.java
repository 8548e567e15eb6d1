/*
 * Base for a parsed tag. It holds the match's MatcherGroup array, where index 0 is the whole match
 * including any swallowed whitespace, and leaves the sort key to subclasses.
 */
package com.zenderex.carbarn.prolate.view.richtext.groups;

/**
 * 标签组
 */
public abstract class TagGroup {

    public abstract int sortPosition();

    protected MatcherGroup[] mGroups;

    public TagGroup(MatcherGroup[] groups) {
        this.mGroups = groups;
    }

    public void setGroups(MatcherGroup[] groups) {
        this.mGroups = groups;
    }

    public int start() {
        return start(0);
    }

    public int end() {
        return end(0);
    }

    public int start(int groupIndex) {
        return group(groupIndex).start;
    }

    public int end(int groupIndex) {
        return group(groupIndex).end;
    }

    /**
     * Skips a leading "\r\n" of the whole match. A match at 10 with content "\r\nab\r\n" gives 12,
     * and nospcEnd gives 10 + 6 - 2 = 14.
     */
    public int nospcStart() {
        return contentGroup().content.indexOf("\r\n") == 0 ?
                start() + 2 : start();
    }

    public int nospcEnd() {
        int endPosition = start() + contentGroup().content.length();
        if (contentGroup().content.endsWith("\r\n")) {
            endPosition -= 2;
        }
        return endPosition;
    }

    public String content() {
        return contentGroup().content;
    }

    public MatcherGroup contentGroup() {
        return group(0);
    }

    public MatcherGroup group(int groupIndex) {
        return mGroups[groupIndex];
    }
}
