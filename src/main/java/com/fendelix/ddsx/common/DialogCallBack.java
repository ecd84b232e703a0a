/*
 * Two-method callback that a dialog reports to: ok() for the accepting choice and cancel() for the
 * declining one.
 */
package com.fendelix.ddsx.common;

public interface DialogCallBack {
    void ok();
    void cancel();
}
