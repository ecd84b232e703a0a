/*
 * Wraps a status code around a nested DataBean that carries update details: a version string, text
 * content, an address and an integer flag.
 */
package com.fendelix.ddsx.model;

public class ApkUpdateModel {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version_code;
        private String content;
        private String update_addr;
        /**
         * Kept as an int rather than a boolean; when unset it reads 0.
         */
        private int force_update;

        public String getVersion_code() {
            return version_code;
        }

        public String getContent() {
            return content;
        }

        public String getUpdate_addr() {
            return update_addr;
        }

        public int getForce_update() {
            return force_update;
        }
    }
}
