/*
 * Bottom sheet dialog that only supplies its layout; bindView wires nothing to the inflated view.
 */
package com.fendelix.ddsx.widget;

import android.view.View;

import com.fendelix.ddsx.R;

import me.shaohui.bottomdialog.BaseBottomDialog;

public class ShareBottomDialog extends BaseBottomDialog {
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_layout;
    }

    @Override
    public void bindView(View v) {
    }
}
