/*
 * Binds the six views of ConfirmProjectActivity. The text views, inputs and button are found and
 * cast by type. The relation row and the confirm button also get debounced click listeners that
 * call onViewClicked with the tapped view, which is how the activity tells them apart. The lookups
 * run in the order written, and the first missing ID throws. unbind clears the fields and then the
 * two listeners, and it fails if called again.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ConfirmProjectActivity_ViewBinding implements Unbinder {
  private ConfirmProjectActivity target;

  /**
   * The relation row, kept so that unbind can remove its listener; view2131296307 holds the
   * confirm button for the same reason.
   */
  private View view2131296634;

  private View view2131296307;

  @UiThread
  public ConfirmProjectActivity_ViewBinding(ConfirmProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmProjectActivity_ViewBinding(final ConfirmProjectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it, and throws with this description if the
    // ID is missing or the type does not match.
    target.mTvRelation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'mTvRelation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relation, "field 'mRlRelation' and method 'onViewClicked'");
    target.mRlRelation = Utils.castView(view, R.id.rl_relation, "field 'mRlRelation'", RelativeLayout.class);
    view2131296634 = view;
    // Debouncing stops a quick double tap from opening two relationship dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'mEtIdNum'", EditText.class);
    target.mEtConfirmContent = Utils.findRequiredViewAsType(source, R.id.et_confirm_content, "field 'mEtConfirmContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'mBtConfirm' and method 'onViewClicked'");
    target.mBtConfirm = Utils.castView(view, R.id.bt_confirm, "field 'mBtConfirm'", Button.class);
    view2131296307 = view;
    // Together with isSubmit in the activity, this keeps a fast double tap from posting the form
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmProjectActivity target = this.target;
    // Throws on a second unbind instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelation = null;
    target.mRlRelation = null;
    target.mEtName = null;
    target.mEtIdNum = null;
    target.mEtConfirmContent = null;
    target.mBtConfirm = null;

    // The stored views are separate from the activity's fields, so they can still be reached here
    // to remove the listeners after those fields were cleared.
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
  }
}
