/*
 * Jackson fills a page through its setters (content, totalElements, last), while the app reads it
 * through getDatas, getTotalCount and hasNext, so the JSON names and the reading names differ.
 */
package com.zenderex.carbarn.prolate.helper;

import java.util.List;

/**
 * One page of a list: {"content":[...],"totalElements":n,"last":bool,...}.
 */
public class Page<T> {
    private List<T> content;
    private long totalElements;
    /**
     * Defaults to true, so a response without the "last" key reports no further page and paging
     * stops.
     */
    private boolean last = true;

    public List<T> getDatas() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public long getTotalCount() {
        return totalElements;
    }

    public void setTotalElements(long totalElements) {
        this.totalElements = totalElements;
    }

    public boolean hasNext() {
        return !last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
