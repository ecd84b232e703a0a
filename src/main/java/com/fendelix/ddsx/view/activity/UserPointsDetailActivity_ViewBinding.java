/*
 * Looks up the point total text and the record list by id in the given source view, and assigns
 * them to UserPointsDetailActivity's fields. unbind nulls both and drops the activity reference.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

/**
 * Fills the point total and the record list fields; there are no click handlers, so unbind only
 * clears fields.
 */
public class UserPointsDetailActivity_ViewBinding implements Unbinder {
  private UserPointsDetailActivity target;

  @UiThread
  public UserPointsDetailActivity_ViewBinding(UserPointsDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPointsDetailActivity_ViewBinding(UserPointsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails at bind time.
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPointsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPoint = null;
    target.mRecyclerView = null;
  }
}
