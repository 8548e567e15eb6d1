/*
 * Holds a page number, a page size and a hasNext flag for paged loading. resetPage restores the
 * starting page recorded at construction and sets hasNext back to true.
 */
package com.zenderex.carbarn.prolate.helper;

/**
 * des:分页器
 */
public class PageManager {
    /**
     * A single shared instance, so nextPage or setHasNext calls from one user change its state for
     * every other user.
     */
    public final static PageManager LONG_PAGE = new PageManager(1, 10000);
    private int pageNumber, initPageNumber, pageSize;
    private boolean hasNext = true;

    public PageManager() {
        pageNumber = initPageNumber = 1;
        pageSize = 10;
    }

    public PageManager(int pageNumber) {
        this.pageNumber = this.initPageNumber = pageNumber;
        pageSize = 10;
    }

    public PageManager(int pageNumber, int pageSize) {
        this.pageNumber = this.initPageNumber = pageNumber;
        this.pageNumber = initPageNumber = pageNumber;
        this.pageSize = pageSize;
    }

    /**
     * Post-increment returns the page to load now and then advances; for example, at page 1 it
     * returns 1 and getPageNumber becomes 2.
     */
    public int nextPage() {
        return this.pageNumber++;
    }

    public int lastPage() {
        // Post-decrement with no lower bound, so repeated calls can move below the initial page
        // and past zero.
        return this.pageNumber--;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void resetPage() {
        this.pageNumber = initPageNumber;
        this.hasNext = true;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
