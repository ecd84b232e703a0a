/*
 * Receives the item chosen in the wheel dialog as its index and its display text.
 */
package com.fendelix.ddsx.common;

public interface WheelViewDialogCallBack {
    void onSelected(int position, String text);
}
