/*
 * Binds EncashDetailActivity's eleven display views by id into the activity's fields and clears
 * them again on unbind. No click listeners are installed here, so unbind only has to release the
 * view references. Each lookup fails at once with the field's name if a view is missing or of the
 * wrong type. An instance can be unbound only once.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.widget.CircleImage;

public class EncashDetailActivity_ViewBinding implements Unbinder {
  private EncashDetailActivity target;

  @UiThread
  public EncashDetailActivity_ViewBinding(EncashDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncashDetailActivity_ViewBinding(EncashDetailActivity target, View source) {
    this.target = target;

    // The three step images must be CircleImage widgets; any other view type with this id fails
    // the cast check.
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'mImage1'", CircleImage.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'mImage2'", CircleImage.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'mImage3'", CircleImage.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIdNum'", TextView.class);
    target.mBankNum = Utils.findRequiredViewAsType(source, R.id.bank_num, "field 'mBankNum'", TextView.class);
    target.mBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'mBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncashDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings are cleared.
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;
    target.mTime = null;
    target.mTitle = null;
    target.mMoney = null;
    target.mName = null;
    target.mPhone = null;
    target.mIdNum = null;
    target.mBankNum = null;
    target.mBankName = null;
  }
}
