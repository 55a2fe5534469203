/*
 * Immutable pair of an integer index and a string tag, both fixed at construction.
 */
package com.elvifen.dcjzfp.model;

public class IndexTag {
    public String getTag() {
        return tag;
    }

    private String tag;
    public IndexTag(int index, String tag) {
        this.index = index;
        this.tag = tag;
    }

    private int index;


    public int getIndex() {
        return index;
    }
}
