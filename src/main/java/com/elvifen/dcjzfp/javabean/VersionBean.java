/*
 * Wraps the version check answer. data carries the version code and the download path as plain
 * strings, and each stays null until filled.
 */
package com.elvifen.dcjzfp.javabean;

/**
 * Answer of user/versionCompare.
 */
public class VersionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionCode;
        private String downloadPath;

        public String getVersionCode() {
            return versionCode;
        }

        public String getDownloadPath() {
            return downloadPath;
        }
    }
}
