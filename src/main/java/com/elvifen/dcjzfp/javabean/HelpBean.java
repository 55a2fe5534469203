/*
 * Wraps data, whose list holds HelpPerson entries; the getters return the stored objects, null
 * unless filled in.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * principal/lists: the paired-help principals.
 */
public class HelpBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<HelpPerson> list;

        public List<HelpPerson> getList() {
            return list;
        }

        public static class HelpPerson {
        }
    }
}
