/*
 * Fills the four view fields of CharityRecordActivity from its layout and clears them on unbind.
 * No click listeners are set here because row clicks are handled through the adapter.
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

public class CharityRecordActivity_ViewBinding implements Unbinder {
  private CharityRecordActivity target;

  @UiThread
  public CharityRecordActivity_ViewBinding(CharityRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharityRecordActivity_ViewBinding(CharityRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // mIvEmpty is taken as a plain View without a cast, so the view carrying this ID can be of any
    // type.
    target.mIvEmpty = Utils.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'");
    // findRequiredViewAsType throws with this description if the ID is missing or the view is not
    // of the given class.
    target.mImageEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'mImageEmpty'", ImageView.class);
    target.mTextEmpty = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'mTextEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityRecordActivity target = this.target;
    // A second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null releases the views so the activity no longer refers to them.
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mImageEmpty = null;
    target.mTextEmpty = null;
  }
}
