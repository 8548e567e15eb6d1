// Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger: told by the layout when a refresh starts.
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
