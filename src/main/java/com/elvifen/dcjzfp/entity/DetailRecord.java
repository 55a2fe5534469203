/*
 * Row value with a long id and seven text columns, all filled at once by the eight-argument
 * constructor. Only id has a setter; text2 to text7 are also public fields.
 */
package com.elvifen.dcjzfp.entity;

public class DetailRecord {
    private long id;
    private String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;

    public String getText7() {
        return text7;
    }

    public String getText6() {
        return text6;
    }

    public String getText5() {
        return text5;
    }

    public String getText4() {
        return text4;
    }

    public String getText3() {
        return text3;
    }

    public String getText2() {
        return text2;
    }

    public String getText1() {
        return text1;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DetailRecord(long id, String text1, String text2, String text3, String text4, String text5, String text6, String text7) {
        this.id = id;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
    }

    /**
     * The no-argument form leaves id at 0 and all seven text fields null until they are set.
     */
    public DetailRecord() {
    }
}
