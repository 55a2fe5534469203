/*
 * Plain holder for one followed object: a numeric id, a code string and an attention type.
 * LoginPresenter fills these from login data before it inserts them into the favorites database.
 */
package com.elvifen.dcjzfp.entity;

public class AttentionItem {
    public Long objectId;
    public String object_code;
    public String attention_type;

    public String getAttention_type() {
        return attention_type;
    }

    public String getObject_code() {
        return object_code;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public Long getObjectId() {
        return objectId;
    }

    /**
     * LoginPresenter passes the numeric value of object_code as objectId, so the two fields carry
     * the same code.
     */
    public AttentionItem(Long objectId, String object_code,String attention_type) {
        this.objectId = objectId;
        this.object_code = object_code;
        this.attention_type = attention_type;
    }

    public AttentionItem() {
    }
}
