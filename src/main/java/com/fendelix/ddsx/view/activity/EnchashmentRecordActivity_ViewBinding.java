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

/**
 * Binds EnchashmentRecordActivity's list and its empty-state views by id into the activity's
 * fields, and releases them on unbind. Lookups fail at once with the field's name if a view is
 * missing or has the wrong type. No listeners are installed, so unbinding only nulls references,
 * and it may be done only once.
 */
public class EnchashmentRecordActivity_ViewBinding implements Unbinder {
  private EnchashmentRecordActivity target;

  @UiThread
  public EnchashmentRecordActivity_ViewBinding(EnchashmentRecordActivity target) {
    // Searches the window's decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnchashmentRecordActivity_ViewBinding(EnchashmentRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", LinearLayout.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnchashmentRecordActivity target = this.target;
    // Repeated unbind throws because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mIvEmpty = null;
    target.mTvEmpty = null;
  }
}
