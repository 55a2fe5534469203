package com.elvifen.dcjzfp.javabean;

/**
 * A department: the second level of the department picker.
 */
public class DepartBean implements com.chad.library.adapter.base.entity.MultiItemEntity {
    public String name;
    public String id;

    public DepartBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
