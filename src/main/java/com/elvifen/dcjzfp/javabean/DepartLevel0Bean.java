package com.elvifen.dcjzfp.javabean;

/**
 * A department group: the first level of the department picker.
 */
public class DepartLevel0Bean extends com.chad.library.adapter.base.entity.AbstractExpandableItem<DepartBean> implements com.chad.library.adapter.base.entity.MultiItemEntity {
    public String name;

    public DepartLevel0Bean(String name) {
        this.name = name;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
