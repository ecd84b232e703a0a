/*
 * Carries a list of URL strings that starts empty rather than null.
 */
package com.fendelix.ddsx.model;

import java.util.ArrayList;
import java.util.List;

public class EventMessageModel {
    public List<String> urlList = new ArrayList<>();
}
