/*
 * Mutable holder of four strings, each with a plain getter and setter that checks nothing. Any
 * field stays null until it is set, and setting null is accepted.
 */
package com.elvifen.dcjzfp.javabean;

/**
 * The logged-in user as the user centre shows it; stored by PreferencesHelper("userdata") under "userinfo".
 */
public class UserInfoBean {
    private String name;
    private String phone;
    private String remark;
    /**
     * The accessors keep this exact spelling, getPostion and setPostion, so callers must use it
     * too.
     */
    private String postion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }
}
