// Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger: told by the layout when a load-more starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
