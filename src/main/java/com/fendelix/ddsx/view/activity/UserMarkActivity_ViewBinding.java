/*
 * Fills UserMarkActivity's list and empty-state views from its layout by id. No click handlers are
 * bound, so unbind only nulls those four fields and drops the activity reference.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class UserMarkActivity_ViewBinding implements Unbinder {
  private UserMarkActivity target;

  @UiThread
  public UserMarkActivity_ViewBinding(UserMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMarkActivity_ViewBinding(UserMarkActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The empty container is looked up without a type cast, since the activity holds it as a plain
    // View.
    target.mIvEmpty = Utils.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    target.mImageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mImageEmpty'", ImageView.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMarkActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mImageEmpty = null;
    target.mTextEmpty = null;
  }
}
