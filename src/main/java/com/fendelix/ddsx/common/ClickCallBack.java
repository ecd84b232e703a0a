/*
 * Callback pair for a two-way choice: confirm() for accepting, cancel() for declining.
 */
package com.fendelix.ddsx.common;

public interface ClickCallBack {

    void confirm();

    void cancel();
}
