// Stand-in for the BottomDialog library's BottomDialog: a bottom dialog configured by chained
// setters, whose inflated layout goes to a ViewListener.
package me.shaohui.bottomdialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * The library saves layout, dim amount and cancel flag in onSaveInstanceState and restores them in
 * onCreate; this stub doesn't, so a recreated dialog gets layoutRes 0.
 */
public class BottomDialog extends BaseBottomDialog {
    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag;

    public interface ViewListener {
        void bindView(View v);
    }

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public void show() {
        show(fragmentManager, tag);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(View v) {
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    @Override
    float getDimAmount() {
        return dimAmount;
    }

    @Override
    boolean getCancelOutside() {
        return cancelOutside;
    }
}
