/*
 * Connects ReportActivity's fields to the views in its layout and routes taps on bt_point_detail
 * to the activity's onViewClicked(). The constructor finds and casts six views, attaching a
 * debouncing listener to the button only. unbind, which may run once, nulls the fields and removes
 * that listener.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.MyGridView;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Holds the button so that unbind can remove its listener.
   */
  private View view7f09003b;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mGvImg = Utils.findRequiredViewAsType(source, R.id.gv_img, "field 'mGvImg'", MyGridView.class);
    // Throws if bt_point_detail is missing, and castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_point_detail, "field 'mBtPointDetail' and method 'onViewClicked'");
    target.mBtPointDetail = Utils.castView(view, R.id.bt_point_detail, "field 'mBtPointDetail'", Button.class);
    view7f09003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument handler, which does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.mEtReportContent = Utils.findRequiredViewAsType(source, R.id.et_report_content, "field 'mEtReportContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtIdNum = null;
    target.mGvImg = null;
    target.mBtPointDetail = null;
    target.mEtReportContent = null;

    // Removing the listener drops the view's reference to the captured activity.
    view7f09003b.setOnClickListener(null);
    view7f09003b = null;
  }
}
