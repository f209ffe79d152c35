/*
 * Stores a position plus an optional list of sub-positions.
 */
package com.ralrorex.dingding.model.bean.main;

import java.util.List;

public class SquareAniPos {
    public int pos;
    public List<Integer> subPos;

    public SquareAniPos(int pos, List<Integer> subPos) {
        this.pos = pos;
        this.subPos = subPos;
    }

    /**
     * Leaves subPos null, so readers must check it before iterating.
     */
    public SquareAniPos(int pos) {
        this.pos = pos;
    }

}
