/*
 * Holds a list of file entries in a field named file, each with a full url and a thumb url.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ImagesUploadModel {

    private List<FileBean> file;

    public List<FileBean> getFile() {
        return file;
    }

    public static class FileBean {

        private String url;
        private String thumb;

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
