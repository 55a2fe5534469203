/*
 * Immutable holder for one boolean selected state, fixed at construction.
 */
package com.elvifen.dcjzfp.model;

public class SwitchFlag {

    private boolean selected;
    public SwitchFlag(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
