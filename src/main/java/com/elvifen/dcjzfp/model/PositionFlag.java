/*
 * Immutable pair of a selected flag and a position string, set once in the constructor and read
 * through getters only.
 */
package com.elvifen.dcjzfp.model;

public class PositionFlag {

    private boolean selected;
    private String postion;
    public PositionFlag(boolean selected ,String positionString) {
        this.selected = selected;
        this.postion=positionString;
    }

    public boolean isSelected() {
        return selected;
    }
    public String getPostion() {
        return postion;
    }
}
