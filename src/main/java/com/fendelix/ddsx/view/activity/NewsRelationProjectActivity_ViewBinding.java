/*
 * Unbinder for NewsRelationProjectActivity. It fills the list field and the empty-view field once
 * from the layout and nulls them on a single unbind. There are no listeners to detach.
 */
package com.fendelix.ddsx.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelix.ddsx.R;

public class NewsRelationProjectActivity_ViewBinding implements Unbinder {
  private NewsRelationProjectActivity target;

  @UiThread
  public NewsRelationProjectActivity_ViewBinding(NewsRelationProjectActivity target) {
    // The root is the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsRelationProjectActivity_ViewBinding(NewsRelationProjectActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Throws unless R.id.empty is a LinearLayout.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRelationProjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeat unbind throw.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
