// Stand-in for SwipeToLoadLayout's SwipeTrigger: the header/footer follow a pull through these calls.
package com.aspsine.swipetoloadlayout;

public interface SwipeTrigger {
    void onPrepare();

    /** y: pull distance in px; automatic: started by setRefreshing/setLoadingMore(true). */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
