/*
 * Immutable holder for one Boolean checked state, which may be null.
 */
package com.elvifen.dcjzfp.model;

public class CheckedFlag {
    public CheckedFlag(Boolean flag) {
        this.checked = flag;
    }

    public Boolean getChecked() {
        return checked;
    }

    private Boolean checked;
}
