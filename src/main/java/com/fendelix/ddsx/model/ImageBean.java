/*
 * One image entry holding a url; being Serializable lets the Serializable records that list it
 * serialize.
 */
package com.fendelix.ddsx.model;

import java.io.Serializable;

public class ImageBean implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
