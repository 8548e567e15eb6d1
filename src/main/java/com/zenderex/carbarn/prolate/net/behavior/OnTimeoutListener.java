/*
 * Listener for the empty-data view: onClick must be implemented, and onTimeOut does nothing by
 * default.
 */
package com.zenderex.carbarn.prolate.net.behavior;

public abstract class OnTimeoutListener {
    public void onTimeOut() {
        
    }
    public abstract void onClick(); 
}
