/*
 * Binds ProjectStatusFragment's list, its empty-state views and its refresh layout to views under
 * a given root, then clears them on unbind. Only the constructor taking a root view exists, so the
 * caller must pass the fragment's inflated view.
 */
package com.fendelix.ddsx.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ProjectStatusFragment_ViewBinding implements Unbinder {
  private ProjectStatusFragment target;

  @UiThread
  public ProjectStatusFragment_ViewBinding(ProjectStatusFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing from the root or has another
    // type, so a broken layout fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectStatusFragment target = this.target;
    // Unbind works once. The null target marks it as done, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
    target.mRefresh = null;
  }
}
