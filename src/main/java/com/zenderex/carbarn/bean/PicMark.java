/*
 * Describes one label placed on a picture, with a position, name and alignment, and turns such
 * labels into Mark objects whose gravity is derived from the alignment.
 */
package com.zenderex.carbarn.bean;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.bean.enums.MarkGravity;
import com.zenderex.carbarn.bean.obj.Mark;

import java.util.ArrayList;
import java.util.List;

public class PicMark{

    private double x;
    private double y;
    private String name;
    private String align;

    public static Mark createMark(PicMark picMark) {
        MarkGravity gravity;
        String align = picMark.align;
        if (StringUtils.isEmpty(align)) {
            gravity = MarkGravity.ADAPTIVE;
        } else {
            // Alignment maps to the opposite gravity: "left" gives RIGHT and "right" gives LEFT.
            // Matching is exact and case-sensitive, so "Left" or any other value falls to
            // ADAPTIVE.
            switch (align) {
                case "left":
                    gravity = MarkGravity.RIGHT;
                    break;
                case "right":
                    gravity = MarkGravity.LEFT;
                    break;
                default:
                    gravity = MarkGravity.ADAPTIVE;
                    break;
            }
        }
        return new Mark(picMark.x, picMark.y, picMark.name, gravity);
    }

    /**
     * Null or empty input gives a new empty list; otherwise it returns one Mark per element in
     * input order, and a null element throws NullPointerException when its align is read.
     */
    public static List<Mark> createMark(List<PicMark> picMarks) {
        List<Mark> marks = new ArrayList<>();
        if (picMarks == null || picMarks.size() == 0) {
            return marks;
        }
        for (PicMark picMark : picMarks) {
            marks.add(createMark(picMark));
        }
        return marks;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getY() {
        return y;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }
}
