package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * A consultant's application to join a dealer; state holds an ApplyDealerState name.
 */
public class FuSaJoinapplyDealerVo implements Serializable {

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
