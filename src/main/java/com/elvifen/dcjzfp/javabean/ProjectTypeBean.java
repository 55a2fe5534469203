package com.elvifen.dcjzfp.javabean;

/**
 * A project type, shown by ProjectTypeAdapter.
 */
public class ProjectTypeBean {

    public static class TypeBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
