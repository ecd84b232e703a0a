/*
 * Connects the four views of the charity record layout to the fields of
 * ProjectCharityRecordActivity: the list, the empty-state container, and that container's image
 * and text. unbind sets those fields back to null.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class ProjectCharityRecordActivity_ViewBinding implements Unbinder {
  private ProjectCharityRecordActivity target;

  @UiThread
  public ProjectCharityRecordActivity_ViewBinding(ProjectCharityRecordActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectCharityRecordActivity_ViewBinding(ProjectCharityRecordActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectCharityRecordActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call reach the check
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
