/*
 * Serializable bean with an appraiser's name, face image and display-ready level text.
 */
package com.zenderex.carbarn.bean;

import java.io.Serializable;

/**
 * 二手车评估师.
 */
public class FuCarAppraiserVo implements Serializable {

    private String name;
    private String userface;
    /**
     * Already-formatted text to show as it is, not a level value to compute with.
     */
    private String formatedLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getFormatedLevel() {
        return formatedLevel;
    }

    public void setFormatedLevel(String formatedLevel) {
        this.formatedLevel = formatedLevel;
    }
}
