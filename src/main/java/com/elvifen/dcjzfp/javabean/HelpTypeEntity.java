/*
 * Here data is a list of types directly, not an object wrapping one. Each type carries only an id
 * and a name.
 */
package com.elvifen.dcjzfp.javabean;

import java.util.List;

/**
 * Principal/getType answer: the help types.
 */
public class HelpTypeEntity {
    private List<HelpType> data;

    public List<HelpType> getData() {
        return data;
    }

    public static class HelpType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
